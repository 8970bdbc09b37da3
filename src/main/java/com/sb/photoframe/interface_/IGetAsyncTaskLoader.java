/*
 * Callback that receives an AsyncTaskLoader instance once one is ready.
 */
package com.sb.photoframe.interface_;

public interface IGetAsyncTaskLoader {
    void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader);
}
