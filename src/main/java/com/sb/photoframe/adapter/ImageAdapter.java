/*
 * Gives an AdapterView one ImageView per drawable id in mThumbIds, stretched with FIT_XY into a
 * fixed cell with 10 pixels of padding.
 */
package com.sb.photoframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mThumbIds;

    public ImageAdapter(Context c, Integer[] mThumbIds) {
        mContext = c;
        this.mThumbIds = mThumbIds;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must index the
     * id array themselves to know what was picked.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgView = new ImageView(mContext);
        // 400 by 500 are raw pixels in AbsListView.LayoutParams, so the cell size does not scale
        // with screen density.
        imgView.setLayoutParams(new AbsListView.LayoutParams(400, 500));
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        imgView.setAdjustViewBounds(true);
        imgView.setPadding(10, 10, 10, 10);

        imgView.setImageResource(mThumbIds[position]);
        return imgView;
    }
}
