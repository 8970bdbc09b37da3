/*
 * Three-phase touch contract for a sticker control icon, each phase getting the StickerView and
 * its MotionEvent.
 */
package com.sb.photoframe.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
