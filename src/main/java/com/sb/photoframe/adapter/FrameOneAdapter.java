package com.sb.photoframe.adapter;

import android.content.Context;

/**
 * The editor's horizontal frame list. Its taps reach PhotoFrameActivity through the list's touch
 * listener, so the rows report to no listener of their own.
 */
public class FrameOneAdapter extends FrameListAdapter {

    public FrameOneAdapter(Context mContext, Integer[] mImageArray) {
        super(mContext, mImageArray, new ItemListener() {
            @Override
            public void onItemSelectedClick(int position) {
            }
        });
    }
}
