/*
 * Adds a page-change hook with position and data to the grid listener's hooks.
 */
package com.sb.photoframe.interface_;

public interface OnViewPagerListener  extends OnGridHorizontalClickListener{
    public void onPageChanged(int position, Object data);
}
