/*
 * Splits touch handling into down, up, move-out and other hooks, each getting the view and the raw
 * MotionEvent.
 */
package com.sb.photoframe.interface_;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomTouchListener {
    public void OnCustomTouchDown(View view, MotionEvent event);
    public void OnCustomTouchUp(View view, MotionEvent event);
    public void OnCustomTouchMoveOut(View view, MotionEvent event);
    public void OnCustomTouchOther(View view, MotionEvent event);
}
