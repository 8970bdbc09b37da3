/*
 * Item click hook that gives the position, the clicked view and the item's data object.
 */
package com.sb.photoframe.interface_;

import android.view.View;

public interface OnRecyclerClickListener {
    public void onItemClicked(int position, View view, Object data);
}
