package com.sb.photoframe.gesture;

/**
 * Declared as a field type by PhotoFrameActivity, whose onTouch handles rotating a photo itself.
 */
public class RotateGestureDetector {
}
