/*
 * Click hooks for a dialog's yes, no and rate buttons, each receiving the clicked view.
 */
package com.sb.photoframe.interface_;

import android.view.View;

public interface IButtonMoreDialogClick {

    void onclickYes(View view);

    void onclickNo(View view);

    void onclickRate(View view);
}
