/*
 * Hooks AsyncTaskLoader and TasksHandler call: background work, then completion or cancellation.
 */
package com.sb.photoframe.interface_;

public interface IAsyncLoaderCallBack {
    public void workToDo();
    public void onComplete();
    public void onCancelled();
    public void onCancelled(boolean result);
}
