/*
 * Single no-argument hook that signals a back action.
 */
package com.sb.photoframe.interface_;

public interface IOnBackLoading {
    public void onBack();
}
