/*
 * Runs the workToDo of each AsyncCallBack in order on the AsyncTask background thread. It then
 * passes the task's completion or cancellation on to those same callbacks. The other three methods
 * only read the array that doInBackground stores, so they only reach callbacks once the background
 * step has begun.
 */
package com.sb.photoframe.interface_;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {
    private final String TAG = "AsyncTaskLoader";
    private AsyncCallBack[] mParams;
    @Override
    protected Boolean doInBackground(AsyncCallBack... params) {
        if(params != null)
        {
            // Kept so completion and cancel callbacks reach the same objects. If cancelled before
            // this runs, mParams stays null and nobody hears onCancelled.
            mParams = params;
            // Callbacks run one after another on a single background thread, and an exception in
            // one skips the rest and the completion step.
            for (AsyncCallBack ex:params) {
                ex.workToDo();
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if(mParams != null) {
            for (AsyncCallBack ex : mParams) {
                ex.onComplete();
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(mParams != null) {
            for (AsyncCallBack ex : mParams) {
                ex.onCancelled();
            }
        }
    }

    @Override
    protected void onCancelled(Boolean aBoolean) {
        // The framework's default here calls onCancelled(), which this class overrides, so each
        // callback hears both the no-argument and the boolean cancel hooks.
        super.onCancelled(aBoolean);
        if(mParams != null) {
            for (AsyncCallBack ex : mParams) {
                ex.onCancelled(aBoolean);
            }
        }
    }
}
