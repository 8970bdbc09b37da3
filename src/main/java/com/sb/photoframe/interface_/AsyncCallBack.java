/*
 * A no-op base implementation of IAsyncLoaderCallBack that stores one object; subclasses override
 * whichever hooks AsyncTaskLoader or TasksHandler should invoke.
 */
package com.sb.photoframe.interface_;

public class AsyncCallBack implements IAsyncLoaderCallBack {
    Object object;

    public AsyncCallBack(Object object) {
        this.object = object;
    }

    @Override
    public void workToDo() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onCancelled(boolean result) {

    }
}
