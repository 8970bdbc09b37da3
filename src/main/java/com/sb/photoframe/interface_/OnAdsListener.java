/*
 * Three ad lifecycle hooks: closed, loaded and failed to load.
 */
package com.sb.photoframe.interface_;

public interface OnAdsListener {
    public void OnCloseAds();
    public void OnLoaded();
    public void OnLoadFail();
}
