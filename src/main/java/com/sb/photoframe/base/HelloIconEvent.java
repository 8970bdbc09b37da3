package com.sb.photoframe.base;

import android.view.MotionEvent;
import android.widget.Toast;

import com.sb.photoframe.sticker.StickerIconEvent;
import com.sb.photoframe.sticker.StickerView;

/**
 * The heart icon: greets the user when the touch on it is released.
 */
public class HelloIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Toast.makeText(stickerView.getContext(), "Hello!", Toast.LENGTH_SHORT).show();
    }
}
