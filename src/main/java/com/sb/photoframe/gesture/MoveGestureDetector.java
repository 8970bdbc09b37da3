package com.sb.photoframe.gesture;

/**
 * Declared as a field type by PhotoFrameActivity, whose onTouch handles moving a photo itself.
 */
public class MoveGestureDetector {
}
