/*
 * Receives the loaded Bitmap on success, or a no-argument call on failure.
 */
package com.sb.photoframe.interface_;

import android.graphics.Bitmap;

public interface IOnResourceReady {
    public void OnResourceReady(Bitmap bitmap);
    public void onLoadFailed();
}
