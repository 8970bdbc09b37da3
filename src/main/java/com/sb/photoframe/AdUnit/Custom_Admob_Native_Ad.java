package com.sb.photoframe.AdUnit;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads an ad into a gallery slot and passes what became of it to MyAdViewAdListener.
 */
public class Custom_Admob_Native_Ad {
    private MyAdViewAdListener mListener;

    /**
     * The outcome arrives later on the main thread, so a listener set right after this call
     * still hears it.
     */
    public void loadNativeAd(Activity activity, LinearLayout container, String slot) {
        AdView adView = new AdView(activity);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mListener != null) mListener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded() {
                if (mListener != null) mListener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                if (mListener != null) mListener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                if (mListener != null) mListener.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                if (mListener != null) mListener.onAdLeftApplication();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setMyNativeAdListener(MyAdViewAdListener listener) {
        mListener = listener;
    }

    public interface MyAdViewAdListener {
        void onAdFailedToLoad();

        void onAdLeftApplication();

        void onAdOpened();

        void onAdLoaded();

        void onAdClosed();
    }
}
