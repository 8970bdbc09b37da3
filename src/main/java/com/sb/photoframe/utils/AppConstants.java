/*
 * Holds app-wide statics with no instance needed. Three mutable fields are read and written by any
 * screen, live as long as the process and start again from their initializers in a new one. Fixed
 * arrays of drawable resource ids are indexed by screens for frame and sticker art.
 */
package com.sb.photoframe.utils;

import com.sb.photoframe.R;

/**
 * Values shared between screens: the chosen frame type, the editor's back-press state, the last
 * saved picture, and the frame and sticker art of each frame type.
 */
public class AppConstants {
    /**
     * "Single", "Double", "Three", "Four" or "Five"; SelectFrameTypeActivity sets it.
     */
    public static String SELECTED_FRAME_TYPE = "Single";
    /**
     * 1 while the text editor shows, so that back closes only the editor; 0 otherwise.
     */
    public static int BACKPRESS_EVENT = 0;
    public static String SAVED_IMAGE_PATH = "";

    /**
     * Three ids at indexes 0 to 2; the array reference is final, but its elements can still be
     * replaced.
     */
    public static final Integer[] IMAGE_LIST_FRAME_ONE = {
            R.drawable.frame_one_1, R.drawable.frame_one_2, R.drawable.frame_one_3};
    /**
     * Also three ids, indexes 0 to 2.
     */
    public static final Integer[] IMAGE_LIST_FRAME_TWO = {
            R.drawable.frame_two_1, R.drawable.frame_two_2, R.drawable.frame_two_3};
    /**
     * Fourteen ids, indexes 0 to 13.
     */
    public static final Integer[] IMAGE_LIST_FRAME_THREE = {
            R.drawable.frame_three_1, R.drawable.frame_three_2, R.drawable.frame_three_3,
            R.drawable.frame_three_4, R.drawable.frame_three_5, R.drawable.frame_three_6,
            R.drawable.frame_three_7, R.drawable.frame_three_8, R.drawable.frame_three_9,
            R.drawable.frame_three_10, R.drawable.frame_three_11, R.drawable.frame_three_12,
            R.drawable.frame_three_13, R.drawable.frame_three_14};
    /**
     * Ten ids, indexes 0 to 9.
     */
    public static final Integer[] IMAGE_LIST_FRAME_FOUR = {
            R.drawable.frame_four_1, R.drawable.frame_four_2, R.drawable.frame_four_3,
            R.drawable.frame_four_4, R.drawable.frame_four_5, R.drawable.frame_four_6,
            R.drawable.frame_four_7, R.drawable.frame_four_8, R.drawable.frame_four_9,
            R.drawable.frame_four_10};
    /**
     * Nineteen ids, indexes 0 to 18.
     */
    public static final Integer[] IMAGE_LIST_FRAME_FIVE = {
            R.drawable.frame_five_1, R.drawable.frame_five_2, R.drawable.frame_five_3,
            R.drawable.frame_five_4, R.drawable.frame_five_5, R.drawable.frame_five_6,
            R.drawable.frame_five_7, R.drawable.frame_five_8, R.drawable.frame_five_9,
            R.drawable.frame_five_10, R.drawable.frame_five_11, R.drawable.frame_five_12,
            R.drawable.frame_five_13, R.drawable.frame_five_14, R.drawable.frame_five_15,
            R.drawable.frame_five_16, R.drawable.frame_five_17, R.drawable.frame_five_18,
            R.drawable.frame_five_19};
    /**
     * Twelve sticker ids, indexes 0 to 11; the elements are boxed Integers, so each is unboxed
     * wherever an int resource id is needed.
     */
    public static final Integer[] IMAGE_LIST_STICKERS = {
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6,
            R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9,
            R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12};
}
