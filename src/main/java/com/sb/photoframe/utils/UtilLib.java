package com.sb.photoframe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sb.photoframe.interface_.IOnResourceReady;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Picture loading and sharing helpers.
 */
public class UtilLib {
    private static UtilLib instance;

    public static UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    public static int getCurrentSdkVersion() {
        return ExtraUtils.getCurrentSdkVersion();
    }

    public static boolean isLocaleVn() {
        return AppUtils.isLocaleVn();
    }

    /**
     * Offers the picture at path with the subject and text to any app that takes them.
     */
    public void shareImageAndText(Activity activity, String path, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        allowFileUris();
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Loads the picture file into the view; the callback, when given, hears the bitmap or the
     * failure.
     */
    public static void displayImage(Context context, ImageView imageView, String path, final IOnResourceReady callback) {
        Glide.with(context).load(path).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (callback != null) {
                            callback.OnResourceReady(resource);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The pictures are handed to other apps as file:// uris, which Android N and later refuse
     * unless this check is turned off, as the wallpaper actions do.
     */
    static void allowFileUris() {
        if (getCurrentSdkVersion() >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
