/*
 * Adds a hook reporting an old and a new row value to item clicks.
 */
package com.sb.photoframe.interface_;

public interface OnGridHorizontalClickListener  extends OnRecyclerClickListener{
    public void onDisplaySize(int rowOld, int rowNew);
}
