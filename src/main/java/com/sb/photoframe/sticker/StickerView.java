/*
 * Keeps stickers in a list drawn in order, so the last is on top, and moves a touched sticker to
 * the end. A gesture's baselines (mode, down point, downMatrix, midPoint, oldDistance,
 * oldRotation) are captured on a down or second-finger down. Each move then rebuilds the sticker's
 * matrix from downMatrix, so changes do not pile up across events. onInterceptTouchEvent decides
 * from the down event alone whether the gesture is the stickers'. onTouchEvent then splits it into
 * down, move and up handlers that report to OnStickerOperationListener. Stickers added before
 * layout wait in unplaced until onSizeChanged.
 */
package com.sb.photoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sb.photoframe.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout whose stickers are drawn over its children. A touch on a sticker or on an icon of
 * the current sticker is the stickers' own; any other touch clears the current sticker and goes on
 * to the children.
 */
public class StickerView extends FrameLayout {
    private static final String TAG = "StickerView";
    /**
     * In dp and converted to pixels once in the constructor, e.g. 12 dp at density 3 gives a 36 px
     * radius.
     */
    private static final float ICON_RADIUS_DP = 12f;

    /**
     * Gesture modes: DRAG moves the sticker with one finger, ZOOM_WITH_TWO_FINGER scales and turns
     * it with two, and ICON hands the touch to the touched icon's event.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;

    /**
     * Draw order: index 0 is drawn first, and the last entry is on top and is searched first by
     * findSticker.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Stickers added before the view had a size; they are centred once it has one.
     */
    private final List<Sticker> unplaced = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downMatrix is the sticker's matrix at gesture start; moveMatrix is reused to build each new
     * matrix from it, without an allocation per move.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * A down and up closer together than this count as a click rather than a drag.
     */
    private final int touchSlop;
    private final float iconRadius;

    /**
     * The sticker whose border and icons show and which every operation acts on; null when none is
     * picked.
     */
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * locked hides the border and icons and leaves touches to the children; constrained keeps a
     * dragged sticker's centre inside the view.
     */
    private boolean locked;
    private boolean constrained;
    /**
     * Turned off only while save captures the bitmap.
     */
    private boolean showBorderAndIcons = true;

    private int mode = NONE;
    private float downX;
    private float downY;
    /**
     * Pivot for scaling and turning: the sticker's centre for a one-finger icon gesture, or the
     * midpoint of the two fingers for a pinch.
     */
    private PointF midPoint = new PointF();
    /**
     * Baselines taken at gesture start that later moves compare against, e.g. fingers 100 px apart
     * that spread to 150 px give scale 1.5.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * For double-tap detection: the last clicked sticker and the event time of that click.
     */
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconRadius = ICON_RADIUS_DP * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(2f);
    }

    // ================================================
    //   stickers
    // ================================================

    public void addSticker(Sticker sticker) {
        addSticker(sticker, 1);
    }

    /**
     * Position 1 is the centre, the only place the app asks for. The sticker becomes the current
     * one, sized to half the view's shorter side.
     */
    public void addSticker(Sticker sticker, int position) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            // With a size known the sticker is placed at once; otherwise onSizeChanged places it.
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        // The new sticker becomes current even while it waits to be placed.
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void place(Sticker sticker) {
        // Fits the longer side to half the view's shorter side, e.g. a 200 by 100 sticker in a
        // 1080 by 1920 view gets 540 / 200 = 2.7.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The translation after scaling centres it: (1080 − 540) / 2 = 270 across and (1920 − 270)
        // / 2 = 825 down.
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.setMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size leaves stickers waiting for a later change.
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            // Cleared so a later size change does not recentre stickers the user has already
            // moved.
            unplaced.clear();
        }
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = currentSticker;
        // Returns false with no current sticker, or one no longer listed, and then nothing
        // changes.
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        // Also dropped from the waiting list, so it is not placed after removal.
        unplaced.remove(sticker);
        currentSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /**
     * Unlike removeCurrentSticker, this sends no listener call.
     */
    public void removeAllStickers() {
        stickers.clear();
        unplaced.clear();
        currentSticker = null;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Puts the given sticker in the current one's place, keeping where it stands.
     */
    public boolean replace(Sticker sticker) {
        // With no current sticker, or one no longer listed, index is -1 and nothing changes.
        int index = stickers.indexOf(currentSticker);
        if (index < 0) {
            return false;
        }
        // setMatrix copies the values, so the old and new stickers do not share one Matrix object.
        sticker.setMatrix(currentSticker.getMatrix());
        stickers.set(index, sticker);
        currentSticker = sticker;
        invalidate();
        return true;
    }

    /**
     * 1 flips left to right, 2 top to bottom, 3 both.
     */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) {
            return;
        }
        // The flip state lives in the sticker and is applied about its centre at draw time, so the
        // matrix is untouched.
        currentSticker.flip(direction);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    /**
     * Scales and turns the current sticker about its centre as the finger moves away from, or
     * around, that centre, as measured from where the finger went down.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // oldDistance is 0 when the finger went down exactly on the centre; returning here keeps
        // the scale from dividing by zero.
        if (currentSticker == null || oldDistance == 0f) {
            return;
        }
        // midPoint is the sticker centre taken at touch down, so one finger scales and turns about
        // it, e.g. a finger 80 px from the centre that moves to 120 px gives scale 1.5.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        float rotation = angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation;
        // Rebuilt from downMatrix every time, so the result depends only on where the finger is
        // now.
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
        currentSticker.setMatrix(moveMatrix);
        invalidate();
    }

    /**
     * Copies the elements, so later changes to the caller's list have no effect here.
     */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    // ================================================
    //   drawing and saving
    // ================================================

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so every sticker lies over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null && showBorderAndIcons && !locked) {
            float[] p = currentSticker.getMappedBoundPoints();
            // Corners come as left-top (indices 0,1), right-top (2,3), left-bottom (4,5) and
            // right-bottom (6,7); the four lines draw the top, left, right and bottom edges.
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                // Icon position k reads the pair at 2k and 2k+1, e.g. position 3 takes the
                // right-bottom corner from indices 6 and 7.
                icon.draw(canvas, p[2 * icon.getPosition()], p[2 * icon.getPosition() + 1], iconRadius);
            }
        }
    }

    /**
     * Writes the picture as it shows, children and stickers but no border or icons, to the file as
     * JPEG, and tells the media scanner about it.
     */
    public void save(File file) {
        // Off only for this capture, so dispatchDraw leaves out the border and icons.
        showBorderAndIcons = false;
        Bitmap bitmap = AppUtils.saveViewToBitmap(this);
        showBorderAndIcons = true;
        // A null bitmap writes no file and skips the gallery call.
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; try-with-resources closes the stream either
            // way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // The error is logged and the method returns without adding the file to the gallery.
            Log.e(TAG, "save", e);
            return;
        }
        AppUtils.addPhotoToGallery(getContext(), file.getAbsolutePath());
    }

    // ================================================
    //   touch
    // ================================================

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event is judged; once a down is intercepted, the rest of that gesture goes
        // straight to onTouchEvent.
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // An icon wins over a sticker, and icons are found only around the current sticker.
        if (findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null) {
            return true;
        }
        // A down on empty space deselects and lets the child under the finger take the gesture.
        currentSticker = null;
        invalidate();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked the FrameLayout's own handling applies, and onInterceptTouchEvent claims
        // nothing, so the children get the touches.
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch unless an icon gesture is running; a third or
                // later finger starts nothing.
                if (currentSticker != null && mode != ICON && event.getPointerCount() == 2) {
                    downMatrix.set(currentSticker.getMatrix());
                    // The pivot is the two fingers' midpoint at this moment and stays fixed for
                    // the whole pinch.
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mode = ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch, and the remaining finger does not resume
                // dragging because mode becomes NONE.
                if (mode == ZOOM_WITH_TWO_FINGER && currentSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(currentSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Consumes every event while unlocked, so the gesture stays with this view.
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Icons are tested first, around the sticker that was current before this touch.
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
        } else {
            Sticker touched = findSticker(downX, downY);
            if (touched == null) {
                mode = NONE;
                // Returning false refuses the rest of this gesture.
                return false;
            }
            currentSticker = touched;
            // The touched sticker comes to the top.
            stickers.remove(touched);
            stickers.add(touched);
            mode = DRAG;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(touched);
            }
        }
        // currentSticker is set in both branches here, since an icon is found only when a current
        // sticker exists.
        downMatrix.set(currentSticker.getMatrix());
        // These baselines serve both the drag and icon gestures, e.g. an icon's move can call
        // zoomAndRotateCurrentSticker, which relies on them.
        midPoint = currentSticker.getMappedCenterPoint();
        oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = angle(midPoint.x, midPoint.y, downX, downY);
        if (currentIcon != null && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionDown(this, event);
        }
        invalidate();
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        // The sticker moves by the total offset from the down point applied to downMatrix, e.g.
        // down at (100, 100) and now at (130, 90) moves it 30 right and 10 up.
        if (mode == DRAG && currentSticker != null) {
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            currentSticker.setMatrix(moveMatrix);
            if (constrained) {
                // Runs after setMatrix because constrain shifts the sticker's own matrix.
                constrain(currentSticker);
            }
        } else if (mode == ZOOM_WITH_TWO_FINGER && currentSticker != null && event.getPointerCount() >= 2) {
            // Measured between the first two pointers and compared with the baselines from the
            // second-finger down.
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            float rotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
            currentSticker.setMatrix(moveMatrix);
        } else if (mode == ICON && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionMove(this, event);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        if (mode == ICON && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == DRAG && currentSticker != null && onStickerOperationListener != null) {
            // Movement under the slop counts as a click and more counts as a drag, so a small
            // jitter still counts as a tap.
            if (distance(downX, downY, event.getX(), event.getY()) < touchSlop) {
                onStickerOperationListener.onStickerClicked(currentSticker);
                // A second click on the same sticker within the platform's double-tap timeout is
                // also a double tap, and onStickerClicked fires for both taps.
                if (lastClickedSticker == currentSticker
                        && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    onStickerOperationListener.onStickerDoubleTapped(currentSticker);
                }
                // Every click renews the pair, so three quick taps on one sticker give two double
                // taps.
                lastClickedSticker = currentSticker;
                lastClickTime = event.getEventTime();
            } else {
                onStickerOperationListener.onStickerDragFinished(currentSticker);
            }
        }
        mode = NONE;
        invalidate();
    }

    /**
     * Keeps the sticker's centre inside the view.
     */
    private void constrain(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        // Pulls the centre back to the nearest edge: a centre at x −20 gives dx 20, one at width +
        // 15 gives dx −15, and one inside gives 0.
        float dx = Math.max(0f, -center.x) - Math.max(0f, center.x - getWidth());
        float dy = Math.max(0f, -center.y) - Math.max(0f, center.y - getHeight());
        // Posted onto the current matrix, so it applies after the drag translation just set.
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] p = currentSticker.getMappedBoundPoints();
        for (BitmapStickerIcon icon : icons) {
            // The hit area is the same circle of iconRadius around the corner that the icon is
            // drawn in.
            if (distance(x, y, p[2 * icon.getPosition()], p[2 * icon.getPosition() + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under the point.
     */
    private Sticker findSticker(float x, float y) {
        // Searched from the end, the top of the draw order.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // atan2 gives −180 to 180 degrees; a difference that crosses that seam is off by 360,
        // which is the same turn for postRotate.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
