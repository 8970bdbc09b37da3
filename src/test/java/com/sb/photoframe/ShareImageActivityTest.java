package com.sb.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sb.photoframe.activity.MainActivity;
import com.sb.photoframe.activity.ShareImageActivity;
import com.sb.photoframe.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The share screen on a picture the editor saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageActivityTest {
    private ShareImageActivity activity;

    @Before
    public void setUp() throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20261216_120000.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (OutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The path is set before setupActivity because the share screen is expected to read it as
        // it starts.
        AppConstants.SAVED_IMAGE_PATH = saved.getAbsolutePath();
        activity = Robolectric.setupActivity(ShareImageActivity.class);
    }

    @Test
    public void previewShowsTheSavedPicture() throws Exception {
        ImageView preview = activity.findViewById(R.id.image_photo_saved);
        Drawable drawable = preview.getDrawable();
        // Glide loads the preview off the main thread. The loop sleeps 50 ms and drains the main
        // looper up to 100 times, about five seconds, until the drawable is a GlideBitmapDrawable;
        // if it never is, the cast below fails.
        for (int i = 0; i < 100 && !(drawable instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            drawable = preview.getDrawable();
        }
        Bitmap shown = ((GlideBitmapDrawable) drawable).getBitmap();
        // The centre pixel is compared with tolerance because the file is JPEG.
        PhotoFrameActivityTest.assertColorNear(Color.MAGENTA, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    private void install(String packageName) throws Exception {
        // The activity name only needs to be unique per package; the intent filter is what lets a
        // SEND of an image resolve to it.
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void eachRowSendsThePictureToItsApp() throws Exception {
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves, so each package is installed before its row is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] rows = {R.id.ll_facebook, R.id.ll_facebookmsg, R.id.ll_google, R.id.ll_instagram, R.id.ll_twitter};
        String[] packages = {"com.facebook.katana", "com.facebook.orca", "com.google.android.apps.plus",
                "com.instagram.android", "com.twitter.android"};
        for (int i = 0; i < rows.length; i++) {
            install(packages[i]);
            activity.findViewById(rows[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Uri.parse("file:///" + AppConstants.SAVED_IMAGE_PATH), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void missingAppIsReportedNotStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ll_twitter).performClick();
        // Nothing is installed here, so the row must report the missing app through a toast built
        // from message_share_app_missing instead of starting anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.message_share_app_missing, "Twitter"), ShadowToast.getTextOfLatestToast());
        // No default SMS app on this device.
        activity.findViewById(R.id.ll_whatsup).performClick();
        assertEquals(activity.getString(R.string.message_share_app_missing, "SMS"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreWallpaperDoneAndBack() {
        activity.findViewById(R.id.ll_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(AppConstants.SAVED_IMAGE_PATH)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text is expected to end with a store details id naming this app's package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.sb.photoframe"));

        activity.findViewById(R.id.ll_set_wallpapper).performClick();
        Intent wallpaper = shadowOf(activity).getNextStartedActivity();
        // The wallpaper row's started intent wraps an ATTACH_DATA intent in EXTRA_INTENT, as a
        // chooser does.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) wallpaper.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.findViewById(R.id.image_button_done).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second activity is needed because done has already finished the first one.
        ShareImageActivity other = Robolectric.setupActivity(ShareImageActivity.class);
        assertNotSame(activity, other);
        other.findViewById(R.id.image_button_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
