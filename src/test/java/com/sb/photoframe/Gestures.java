/*
 * Builds finger touch sequences and hands them straight to a view's dispatchTouchEvent, so tests
 * can drive its touch handling. drag and tap send a down, two moves and an up for one finger.
 * pinch adds a second finger after the first goes down and lifts it before the first goes up.
 * Every event of one gesture carries the down time taken when that gesture began.
 */
package com.sb.photoframe;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch gestures sent to a view as the system would deliver them, in the view's own coordinates.
 */
public class Gestures {

    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, new float[]{fromX, fromY});
        // The midpoint move adds a step between start and end; from (50,50) to (80,30) it lands at
        // (65,40).
        send(view, down, MotionEvent.ACTION_MOVE, new float[]{(fromX + toX) / 2, (fromY + toY) / 2});
        send(view, down, MotionEvent.ACTION_MOVE, new float[]{toX, toY});
        send(view, down, MotionEvent.ACTION_UP, new float[]{toX, toY});
    }

    public static void tap(View view, float x, float y) {
        // A tap is a drag of zero length, so the view sees a down, two moves and an up all at one
        // point.
        drag(view, x, y, x, y);
    }

    /**
     * Two fingers on a horizontal line through the centre, moving from startSpan apart to endSpan.
     */
    public static void pinch(View view, float centerX, float centerY, float startSpan, float endSpan) {
        long down = SystemClock.uptimeMillis();
        float[] first = {centerX - startSpan / 2, centerY};
        float[] second = {centerX + startSpan / 2, centerY};
        send(view, down, MotionEvent.ACTION_DOWN, first);
        // The shifted 1 puts pointer index 1 into the action's pointer-index bits, marking the
        // second finger as the one going down.
        send(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), first, second);
        for (int step = 1; step <= 4; step++) {
            // The span grows linearly and the fourth step reaches endSpan exactly; from 40 to 80
            // the moves are 50, 60, 70 and 80 apart.
            float span = startSpan + (endSpan - startSpan) * step / 4;
            send(view, down, MotionEvent.ACTION_MOVE, new float[]{centerX - span / 2, centerY}, new float[]{centerX + span / 2, centerY});
        }
        float[] endFirst = {centerX - endSpan / 2, centerY};
        float[] endSecond = {centerX + endSpan / 2, centerY};
        send(view, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), endFirst, endSecond);
        // Only the first finger remains after the pointer-up, so the final up carries one pointer.
        send(view, down, MotionEvent.ACTION_UP, endFirst);
    }

    private static void send(View view, long downTime, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, points.length,
                properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
