package com.sb.photoframe.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture zooms with two fingers, up to MAX_ZOOM times, and pans with one
 * finger while zoomed. The picture keeps its scale type until the first zoom.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix mZoomMatrix = new Matrix();
    private final PointF mLast = new PointF();
    private float mZoom = 1f;
    private float mStartSpacing;

    public TouchImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While zoomed, the pager must not take the drag for a swipe.
                getParent().requestDisallowInterceptTouchEvent(mZoom > 1f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mStartSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && mStartSpacing > 0f) {
                    float spacing = spacing(event);
                    zoomBy(spacing / mStartSpacing, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mStartSpacing = spacing;
                } else if (event.getPointerCount() == 1 && mZoom > 1f) {
                    mZoomMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    setImageMatrix(mZoomMatrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mStartSpacing = 0f;
                break;
        }
        // After a finger lifts, panning goes on from the finger that stays.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        mLast.set(event.getX(index), event.getY(index));
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        factor = Math.max(1f / mZoom, Math.min(factor, MAX_ZOOM / mZoom));
        if (getScaleType() != ScaleType.MATRIX) {
            mZoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        mZoom *= factor;
        mZoomMatrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(mZoomMatrix);
    }

    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
