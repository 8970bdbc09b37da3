/*
 * Flip event that supplies direction code 1 to StickerView.flipCurrentSticker.
 */
package com.sb.photoframe.sticker;

@SuppressWarnings("unused")
public class FlipHorizontallyEvent extends AbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
