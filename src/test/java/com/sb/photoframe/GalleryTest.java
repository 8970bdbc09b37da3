/*
 * Exercises the gallery and detail screens under Robolectric with native graphics. setUp writes
 * three small JPEGs with staggered modification times into the folder the gallery lists, resets
 * the shared FILE_CHANGED flag and starts the gallery. openDetail taps a grid item and launches
 * the detail activity from the intent that tap produced. The tests cover ordering with an ad slot,
 * the pager arrows, the wallpaper and share intents, the delete dialog and its effect on the
 * gallery, the permission-denied path, and pinch and drag on TouchImageView.
 */
package com.sb.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sb.photoframe.activity.MyGalleryActivity;
import com.sb.photoframe.activity.PhotoDetailActivity;
import com.sb.photoframe.adapter.MyGalleryAdapter;
import com.sb.photoframe.utils.FileUtil;
import com.sb.photoframe.widget.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The gallery of saved pictures and the photo detail screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * The three pictures written by setUp; saved[2] is the newest.
     */
    private final File[] saved = new File[3];
    private ActivityController<MyGalleryActivity> gallery;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // FILE_CHANGED is static, so a delete in an earlier test would otherwise still be flagged
        // here.
        MyGalleryActivity.FILE_CHANGED = false;
        // The parent of a file FileUtil would create is the folder the gallery reads, so pictures
        // written there show up in it.
        File folder = FileUtil.getNewFile(RuntimeEnvironment.getApplication(), "Sticker").getParentFile();
        for (int i = 0; i < saved.length; i++) {
            saved[i] = new File(folder, "2026121" + i + "_120000.jpg");
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            // The red channel is 0, 40 and 80, so the three pictures differ.
            bitmap.eraseColor(Color.rgb(40 * i, 100, 200));
            try (OutputStream out = new FileOutputStream(saved[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Modification times of 1, 2 and 3 million ms set the newest-first order the tests
            // rely on; setLastModified returns false on failure, hence the assert.
            assertTrue(saved[i].setLastModified(1_000_000L * (i + 1)));
        }
        // setup drives the activity through create, start and resume, so the grid is laid out
        // before any test touches it.
        gallery = Robolectric.buildActivity(MyGalleryActivity.class).setup();
        grid = gallery.get().findViewById(R.id.recycler_gallery);
    }

    /** Taps the gallery's picture at the position and opens the detail screen it asks for. */
    private PhotoDetailActivity openDetail(int position) {
        // The holder exists only for laid-out items; all four fit here, so none is null.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_sticker).performClick();
        Intent intent = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void savedPicturesShowNewestFirstWithAnAdSlot() {
        MyGalleryAdapter adapter = (MyGalleryAdapter) grid.getAdapter();
        // Three pictures plus one ad slot; the ad sits at position 2, which pushes the oldest
        // picture to 3.
        assertEquals(4, adapter.getItemCount());
        assertEquals(saved[2], adapter.getItem(0));
        assertEquals(saved[1], adapter.getItem(1));
        assertEquals(MyGalleryAdapter.AD, adapter.getItemViewType(2));
        assertEquals(saved[0], adapter.getItem(3));
        // Runs posted main-thread work so the ad slot has bound before its view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in fills no ad, so the slot keeps its placeholder text.
        View adSlot = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, adSlot.findViewById(R.id.text_load).getVisibility());

        // A tap past the ad still opens the matching file, so the adapter maps position 3 to
        // saved[0].
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_sticker).performClick();
        Intent intent = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(saved[0].getAbsolutePath(), intent.getStringExtra("IMAGE_SELECTED"));
    }

    @Test
    public void rightArrowPagesToTheLastPicture() {
        // Granted before opening, so the detail shows pictures instead of asking for the
        // permission as in deniedReadPermissionOffersRetry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoDetailActivity detail = openDetail(1);
        ViewPager pager = detail.findViewById(R.id.pager_photo);
        assertEquals(1, pager.getCurrentItem());
        // The arrow's word lies over it; a tap there still reaches the arrow.
        View right = detail.findViewById(R.id.right);
        ViewGroup arrows = (ViewGroup) right.getParent();
        // The word is the arrow's next sibling, so it is drawn above the arrow.
        TextView word = (TextView) arrows.getChildAt(arrows.indexOfChild(right) + 1);
        assertEquals(">", word.getText().toString());
        // Dispatched through the parent at the arrow's centre, in parent coordinates, so the
        // overlapping word receives the touch first.
        Gestures.tap(arrows, right.getLeft() + right.getWidth() / 2f, right.getTop() + right.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        detail.findViewById(R.id.right).performClick();
        // Index 2 is the last of three pictures, so another right tap leaves the pager there.
        assertEquals(2, pager.getCurrentItem());
        detail.findViewById(R.id.left).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void detailSetsWallpaperAndSharesTheShownPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.image_set_wallpaper).performClick();
        // The started activity is a chooser; the wallpaper intent it wraps sits in EXTRA_INTENT.
        Intent wallpaper = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        assertEquals(Uri.fromFile(saved[1]), wallpaper.getData());

        detail.findViewById(R.id.image_share_photo).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved[1]), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteYesRemovesThePictureAndNoKeepsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Position 0 is the newest picture, saved[2].
        PhotoDetailActivity detail = openDetail(0);
        detail.findViewById(R.id.image_delete_photo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(saved[2].exists());

        detail.findViewById(R.id.image_delete_photo).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Each press builds a new dialog rather than reshowing the dismissed one.
        assertNotSame(dialog, again);
        again.findViewById(R.id.yes).performClick();
        assertFalse(saved[2].exists());
        assertTrue(MyGalleryActivity.FILE_CHANGED);
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.message_photo_deleted), ShadowToast.getTextOfLatestToast());

        // Resuming with FILE_CHANGED set makes the gallery reload and clear the flag; the count
        // falls from 4 to 2 with two pictures left.
        gallery.pause().resume();
        assertFalse(MyGalleryActivity.FILE_CHANGED);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void deniedReadPermissionOffersRetry() {
        // No permission was granted, so the detail requests it with code 2222.
        PhotoDetailActivity detail = openDetail(0);
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertEquals(2222, shadowOf(detail).getLastRequestedPermission().requestCode);
        // No pictures are shown while the permission is pending, so the actions do nothing.
        shadowOf(detail).getNextStartedActivity();
        detail.findViewById(R.id.image_set_wallpaper).performClick();
        detail.findViewById(R.id.image_delete_photo).performClick();
        detail.findViewById(R.id.image_share_photo).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // With the rationale flag set, the denial shows an explanation dialog offering to ask
        // again.
        shadowOf(detail.getPackageManager()).setShouldShowRequestPermissionRationale(read[0], true);
        detail.onRequestPermissionsResult(2222, read, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.message_permission_denied), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void twoFingersZoomThePictureAndOneFingerPansIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoDetailActivity detail = openDetail(0);
        ViewPager pager = detail.findViewById(R.id.pager_photo);
        TouchImageView image = (TouchImageView) pager.getChildAt(0);
        // Glide loads off the main thread; this polls for up to 100 × 50ms, idling the looper each
        // time so the result can arrive.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        float[] before = new float[9];
        image.getImageMatrix().getValues(before);

        // The finger spacing grows from 60 to 120, and zoomBy multiplies the per-move ratios,
        // which telescope to 120 / 60 = 2. That lies inside the first zoom's clamp of 1 to 4, so
        // the x scale doubles.
        Gestures.pinch(image, image.getWidth() / 2f, image.getHeight() / 2f, 60, 120);
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01f);

        // The image is zoomed above 1, so a one-finger move of 30px to the right adds 30 to the x
        // translation.
        Gestures.drag(image, 100, 100, 130, 100);
        float[] panned = new float[9];
        image.getImageMatrix().getValues(panned);
        assertEquals(after[Matrix.MTRANS_X] + 30, panned[Matrix.MTRANS_X], 0.01f);
    }
}
