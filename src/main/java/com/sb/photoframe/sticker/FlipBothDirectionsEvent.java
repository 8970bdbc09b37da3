/*
 * Flip event that supplies direction code 3 to StickerView.flipCurrentSticker.
 */
package com.sb.photoframe.sticker;

@SuppressWarnings("unused")
public class FlipBothDirectionsEvent extends AbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        return 3;
    }
}
