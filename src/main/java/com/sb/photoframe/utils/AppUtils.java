/*
 * Groups static Android helpers used across the app: runtime permission checks and requests for
 * API 23 and up, confirm dialogs shown when permissions are denied or an update is offered, locale
 * and navigation-bar queries, drawable alpha lookup, rendering a view into a bitmap, announcing a
 * saved photo to the media scanner, and hashing the app's signing certificate. Permission requests
 * started here finish in the activity's onRequestPermissionsResult, which receives
 * REQUEST_CODE_ASK_PERMISSIONS or the caller's own code. The class keeps no mutable state; each
 * method works only on the context, view or drawable passed in.
 */
package com.sb.photoframe.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.sb.photoframe.R;
import com.sb.photoframe.dialog.CommonDialog;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    static final String GA_CATEGORY = "ACTION";
    /**
     * Request code that requestAllPermission passes to requestPermissions; the activity's result
     * callback gets it back and can use it to tell this batch apart from other requests.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 1000;

    /**
     * Returns true when the platform is below API 23, where permissions are granted at install
     * time, or when the wallpaper, external write and external read permissions are all already
     * granted. Otherwise it asks for only the missing ones in one system request and returns
     * false, so the caller has to wait for the result callback before going on.
     */
    @TargetApi(23)
    public static boolean requestAllPermission(Activity context) {
        if (ExtraUtils.getCurrentSdkVersion() < 23) {
            return true;
        }
        List<String> permission = new ArrayList<>();
        // Filled by addPermission with each permission that is not granted yet; these are the ones
        // actually requested.
        List<String> permissionsNeeded = new ArrayList<>();
        if (!addPermission(context, permissionsNeeded, Manifest.permission.SET_WALLPAPER)) {
            permission.add("SET_WALLPAPER");
        }
        if (!addPermission(context, permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permission.add("WRITE_EXTERNAL_STORAGE");
        }
        if (!addPermission(context, permissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permission.add("READ_EXTERNAL_STORAGE");
        }


        if (permissionsNeeded.size() > 0) {
            context.requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Appends the permission to the list whenever it is not granted. Returns false only when it is
     * missing and the system says no rationale should be shown, which is the case before the first
     * request and also after the user chose not to be asked again; in every other case it returns
     * true.
     */
    @TargetApi(23)
    public static boolean addPermission(Activity context, List<String> permissionsList, String permission) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!context.shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * Below API 23 this does nothing, since there is no runtime request there; on newer platforms
     * the answer arrives in the activity's result callback with requestCode.
     */
    @TargetApi(23)
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        if (ExtraUtils.getCurrentSdkVersion() >= 23) {
            List<String> permissionsNeeded = new ArrayList<>();
            permissionsNeeded.add(permission);
            activity.requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), requestCode);
        }
    }

    @TargetApi(23)
    public static boolean isPermissionAllow(Activity activity, String permission) {
        if (ExtraUtils.getCurrentSdkVersion() < 23) {
            return true;
        }
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Fixed value, not read from the installed package info.
     */
    public static int getVersionCode() {
        return 22;
    }

    public static void openRateApp(Context context) {
        ExtraUtils.openMarket(context, context.getPackageName());
    }

    /**
     * Cancel finishes the calling activity; Retry runs the caller's callback.
     */
    public static void showDenyDialog(final Activity activity, DialogInterface.OnClickListener callback) {
        showDenyDialog(activity, callback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    /**
     * Settings opens this app's page in the system settings, where a permission the dialog can no
     * longer ask for can still be switched on; Cancel finishes the activity.
     */
    public static void showRememberDialog(final Activity activity) {
        showRememberDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openAppSettings(activity, activity.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener callback, DialogInterface.OnClickListener nagetiveButton) {
        CommonDialog.showDialogConfirm(activity, R.string.message_permission_denied, "Retry", "Cancel", callback, nagetiveButton);
    }

    public static void showRememberDialog(Activity activity, DialogInterface.OnClickListener callback, DialogInterface.OnClickListener nagetiveButton) {
        CommonDialog.showDialogConfirm(activity, R.string.message_permission_denied_remember, "Settings", "Cancel", callback, nagetiveButton);
    }

    public static void showUpdateDialog(Activity activity, DialogInterface.OnClickListener callback, DialogInterface.OnClickListener nagetiveButton) {
        CommonDialog.showDialogConfirm(activity, R.string.message_update_new_version_app, "Update", "Cancel", callback, nagetiveButton);
    }

    /**
     * Uses an info dialog with only the Update button, so unlike showUpdateDialog the user gets no
     * Cancel choice.
     */
    public static void showForceUpdateDialog(Activity activity, DialogInterface.OnClickListener callback) {
        CommonDialog.showInfoDialog(activity, R.string.message_update_new_version_app, "Update", callback);
    }

    /**
     * Compares only the language part of the default locale, ignoring case, so both vi and vi_VN
     * count.
     */
    public static boolean isLocaleVn() {
        return getCurrentLocale().equalsIgnoreCase("vi");
    }

    public static String getCurrentLocale() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Looks up the platform dimension by name at runtime; getIdentifier returns 0 when no such
     * resource exists, and the height is then reported as 0.
     */
    public static int getNavigateBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Reads the alpha, 0 to 255, a drawable paints with. For a color the top byte is taken with an
     * unsigned shift: 0x80FF0000 >>> 24 gives 128, and 0xFF000000 gives 255 where a signed shift
     * would give -1. Rotate and scale wrappers are unwrapped recursively; every other type, and
     * null, reports fully opaque 255.
     */
    public static int getAlphaCompat(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor() >>> 24;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getPaint().getAlpha();
        } else if (drawable instanceof RotateDrawable) {
            return getAlphaCompat(((RotateDrawable) drawable).getDrawable());
        } else if (drawable instanceof ScaleDrawable) {
            return getAlphaCompat(((ScaleDrawable) drawable).getDrawable());
        } else if (drawable instanceof ClipDrawable) {
            return 255;
        } else if (drawable instanceof ShapeDrawable) {
            return 255;
        } else if (drawable instanceof GradientDrawable) {
            return 255;
        } else if (drawable instanceof DrawableContainer) {
            return 255;
        }
        return 255;
    }

    /**
     * Sends a media scanner broadcast with a file Uri so the photo at that path gets indexed and
     * shows up in gallery apps.
     */
    public static void addPhotoToGallery(Context context, String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Draws the background first and the view second, so the content lands on top, into an
     * ARGB_8888 bitmap of the view's current size.
     */
    public static Bitmap saveViewToBitmap(View view) {
        Bitmap temImg = null;
        try {
            temImg = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cas = new Canvas(temImg);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) bgDrawable.draw(cas);
            else cas.drawColor(Color.TRANSPARENT);
            view.draw(cas);
            return temImg;
        } catch (IllegalArgumentException ignored) {
        }
        // createBitmap throws IllegalArgumentException for a zero width or height, as with a view
        // not laid out yet, and null is returned then.
        return null;
    }

    /**
     * Builds the Base64 text of a SHA digest of the app's signing certificate. Base64.DEFAULT ends
     * the text with a line break. An unknown package name gives an empty string.
     */
    public static String genKeyHashFacebook(Activity activity) {
        String keyHash = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // The hash of the last signature wins
            for (Signature signature : info.signatures) {
                // A new digest per signature, so each hash covers one certificate only.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        } catch (NoSuchAlgorithmException e) {
            // Keep whatever hash was computed so far
        }
        return keyHash;
    }
}
