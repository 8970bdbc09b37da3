/*
 * Stand-in for the Audience Network banner view, which is not served here. The app only declares
 * a field of this type; it shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
