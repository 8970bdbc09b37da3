/*
 * Click hook that also passes the MotionEvent behind the click.
 */
package com.sb.photoframe.interface_;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {
    public void OnCustomClick(View view, MotionEvent event);
}
