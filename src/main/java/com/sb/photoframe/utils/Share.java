/*
 * Builds an ACTION_SEND intent that carries the picture as a stream and pins it to one package.
 * When the package is null or no activity in it takes the intent, it shows a toast naming the app
 * instead. Each public method only supplies a package and a display name.
 */
package com.sb.photoframe.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;

import com.sb.photoframe.R;

/**
 * Sends a picture, given as a uri string, straight to one app. When that app is not installed the
 * user is told so.
 */
public class Share {

    public void shareFacebook(Activity activity, String uri) {
        share(activity, uri, "com.facebook.katana", "Facebook");
    }

    public void shareMessages(Activity activity, String uri) {
        share(activity, uri, "com.facebook.orca", "Messenger");
    }

    public void shareGooglePlus(Activity activity, String uri) {
        share(activity, uri, "com.google.android.apps.plus", "Google+");
    }

    public void shareInstagram(Activity activity, String uri) {
        share(activity, uri, "com.instagram.android", "Instagram");
    }

    public void shareTwitter(Activity activity, String uri) {
        share(activity, uri, "com.twitter.android", "Twitter");
    }

    /**
     * Goes to the device's default SMS app.
     */
    public void shareSMS(Activity activity, String uri) {
        // getDefaultSmsPackage returns null when the device has no default SMS app, and share then
        // goes straight to the toast.
        share(activity, uri, Telephony.Sms.getDefaultSmsPackage(activity), "SMS");
    }

    private void share(Activity activity, String uri, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        if (packageName != null) {
            intent.setPackage(packageName);
            UtilLib.allowFileUris();
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        // Reached when the package is null or the start throws ActivityNotFoundException; the app
        // name is formatted into the message.
        Toasts.show(activity.getString(R.string.message_share_app_missing, appName));
    }
}
