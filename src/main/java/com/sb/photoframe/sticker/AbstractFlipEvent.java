/*
 * Base for sticker icon events that flip the current sticker when the finger lifts and ignore down
 * and move events. Subclasses supply only the direction code passed to
 * StickerView.flipCurrentSticker.
 */
package com.sb.photoframe.sticker;

import android.view.MotionEvent;

public abstract class AbstractFlipEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    /**
     * @return Wanted flip direction
     */
    protected abstract int getFlipDirection();
}
