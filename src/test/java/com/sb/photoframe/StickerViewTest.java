/*
 * Drives the StickerView of PhotoFrameActivity's Single frame with touch gestures from the
 * Gestures helper, and writes each listener callback into events as a string, so tests can check
 * which callbacks fired and in what order. setUp builds the activity with setup() so the view has
 * a measured size, then sets the recording listener. Stickers are TextStickers that carry a
 * drawable; their on-screen geometry is read back through getMappedBoundPoints and
 * getMappedCenterPoint, and the corner icons are reached by tapping those mapped corners.
 */
package com.sb.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sb.photoframe.activity.PhotoFrameActivity;
import com.sb.photoframe.sticker.Sticker;
import com.sb.photoframe.sticker.StickerView;
import com.sb.photoframe.sticker.TextSticker;
import com.sb.photoframe.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker engine as the editor sets it up: the Single frame's StickerView with its four icons.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private PhotoFrameActivity activity;
    private StickerView stickerView;
    /**
     * Callbacks in the order they arrived; tests check both whether an entry is present and which
     * entry came last.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Selects the Single frame before the activity is built; the intent itself carries only id
        // 0 and from=frame.
        AppConstants.SELECTED_FRAME_TYPE = "Single";
        PhotoFrameActivity.mGetStickerDrawable = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class)
                .putExtra("id", 0).putExtra("from", "frame");
        // setup() runs the lifecycle through resume and makes the activity visible, so the view is
        // laid out and getWidth() is positive, which the centring and clamping checks depend on.
        activity = Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup().get();
        stickerView = activity.findViewById(R.id.sticker_view);
        // Every callback only appends a fixed name, so events shows the exact order the view
        // reported them in.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(@NonNull Sticker sticker) { events.add("added"); }
            public void onStickerClicked(@NonNull Sticker sticker) { events.add("clicked"); }
            public void onStickerDeleted(@NonNull Sticker sticker) { events.add("deleted"); }
            public void onStickerDragFinished(@NonNull Sticker sticker) { events.add("dragFinished"); }
            public void onStickerTouchedDown(@NonNull Sticker sticker) { events.add("touchedDown"); }
            public void onStickerZoomFinished(@NonNull Sticker sticker) { events.add("zoomFinished"); }
            public void onStickerFlipped(@NonNull Sticker sticker) { events.add("flipped"); }
            public void onStickerDoubleTapped(@NonNull Sticker sticker) { events.add("doubleTapped"); }
        });
    }

    private Sticker addPictureSticker() {
        // Colour 0 is fully transparent ARGB, so the caption is drawn invisibly and only the
        // drawable shows.
        Sticker sticker = new TextSticker(activity).setDrawable(ContextCompat.getDrawable(activity, R.drawable.sticker_1))
                .setText("\nStickers\n").setTextColor(0).setMaxTextSize(14f).resizeText();
        // The sticker is added with position flag 1; addedStickerIsCurrentAndCentred checks that
        // this puts it at the view's centre.
        stickerView.addSticker(sticker, 1);
        return sticker;
    }

    /** Corner 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
    private float[] corner(Sticker sticker, int corner) {
        // The mapped bound points are eight floats, one x,y pair per corner in the order above, so
        // corner n is at indexes 2n and 2n+1; for corner 3 that is p[6] and p[7].
        float[] p = sticker.getMappedBoundPoints();
        return new float[]{p[2 * corner], p[2 * corner + 1]};
    }

    @Test
    public void addedStickerIsCurrentAndCentred() {
        assertTrue(stickerView.getWidth() > 0);
        Sticker sticker = addPictureSticker();
        assertSame(sticker, stickerView.getCurrentSticker());
        assertEquals("added", events.get(0));
        PointF center = sticker.getMappedCenterPoint();
        // A tolerance of 1 px allows for an odd integer width or height being halved and for float
        // error in the matrix.
        assertEquals(stickerView.getWidth() / 2f, center.x, 1f);
        assertEquals(stickerView.getHeight() / 2f, center.y, 1f);
    }

    @Test
    public void dragMovesStickerAndReportsDragFinished() {
        Sticker sticker = addPictureSticker();
        PointF before = sticker.getMappedCenterPoint();
        // Starting the press at the centre keeps it clear of the corner icons, so the gesture
        // moves the sticker instead of working an icon.
        Gestures.drag(stickerView, before.x, before.y, before.x + 30, before.y - 20);
        PointF after = sticker.getMappedCenterPoint();
        // The centre moves by exactly the finger's movement, 30 px right and 20 px up.
        assertEquals(before.x + 30, after.x, 0.5f);
        assertEquals(before.y - 20, after.y, 0.5f);
        assertTrue(events.contains("touchedDown"));
        // dragFinished comes on release, after touchedDown, so it has to be the last entry.
        assertEquals("dragFinished", events.get(events.size() - 1));
    }

    @Test
    public void dragIsKeptInsideWhenConstrained() {
        Sticker sticker = addPictureSticker();
        PointF before = sticker.getMappedCenterPoint();
        // A 5000 px drag would take the centre far off screen; the view is expected to stop it on
        // the right edge, at x equal to the width.
        Gestures.drag(stickerView, before.x, before.y, before.x + 5000, before.y);
        assertEquals(stickerView.getWidth(), sticker.getMappedCenterPoint().x, 0.5f);
    }

    @Test
    public void tapIsAClickAndTwoTapsADoubleTap() {
        Sticker sticker = addPictureSticker();
        PointF center = sticker.getMappedCenterPoint();
        // One tap gives a click but no double tap; a second tap at the same point counts as the
        // double tap.
        Gestures.tap(stickerView, center.x, center.y);
        assertTrue(events.contains("clicked"));
        assertFalse(events.contains("doubleTapped"));
        Gestures.tap(stickerView, center.x, center.y);
        assertTrue(events.contains("doubleTapped"));
    }

    @Test
    public void deleteIconRemovesSticker() {
        Sticker sticker = addPictureSticker();
        float[] leftTop = corner(sticker, 0);
        // The delete icon sits on the left-top corner.
        Gestures.tap(stickerView, leftTop[0], leftTop[1]);
        assertNull(stickerView.getCurrentSticker());
        assertTrue(events.contains("deleted"));
        PointF center = sticker.getMappedCenterPoint();
        events.clear();
        Gestures.tap(stickerView, center.x, center.y);
        // The centre is still read from the removed sticker's matrix; nothing is reported there
        // because the view no longer holds the sticker.
        assertFalse(events.contains("touchedDown"));
    }

    @Test
    public void laterBoundFrameVariantHasTheIconsToo() {
        // Three frame index 4 shows the layout_frame_three_type_four variant; deleting through its
        // left-top corner shows that this variant's StickerView has the icons too.
        PhotoFrameActivity three = PhotoFrameActivityTest.startEditor("Three", 4);
        StickerView variant = three.findViewById(R.id.layout_frame_three_type_four).findViewById(R.id.sticker_view_three);
        Sticker sticker = new TextSticker(three).setDrawable(ContextCompat.getDrawable(three, R.drawable.sticker_2));
        variant.addSticker(sticker);
        float[] p = sticker.getMappedBoundPoints();
        Gestures.tap(variant, p[0], p[1]);
        assertNull(variant.getCurrentSticker());
    }

    @Test
    public void flipIconFlipsSticker() {
        Sticker sticker = addPictureSticker();
        float[] rightTop = corner(sticker, 1);
        Gestures.tap(stickerView, rightTop[0], rightTop[1]);
        // The right-top icon flips horizontally only.
        assertTrue(sticker.isFlippedHorizontally());
        assertFalse(sticker.isFlippedVertically());
        assertTrue(events.contains("flipped"));
    }

    @Test
    public void zoomIconScalesSticker() {
        Sticker sticker = addPictureSticker();
        float[] rightBottom = corner(sticker, 3);
        PointF center = sticker.getMappedCenterPoint();
        float width = distance(corner(sticker, 0), corner(sticker, 1));
        Gestures.drag(stickerView, rightBottom[0], rightBottom[1],
                center.x + 2 * (rightBottom[0] - center.x), center.y + 2 * (rightBottom[1] - center.y));
        assertEquals(2 * width, distance(corner(sticker, 0), corner(sticker, 1)), 1f);
        assertEquals(center.x, sticker.getMappedCenterPoint().x, 0.5f);
        assertTrue(events.contains("zoomFinished"));
    }

    @Test
    public void twoFingersZoomSticker() {
        Sticker sticker = addPictureSticker();
        PointF center = sticker.getMappedCenterPoint();
        float width = distance(corner(sticker, 0), corner(sticker, 1));
        // The doubled width asserted below matches the ratio 40 / 20 of the last two arguments.
        Gestures.pinch(stickerView, center.x, center.y, 20, 40);
        assertEquals(2 * width, distance(corner(sticker, 0), corner(sticker, 1)), 1f);
        assertTrue(events.contains("zoomFinished"));
    }

    @Test
    public void touchOffStickerClearsCurrentAndReachesChildBelow() {
        Sticker sticker = addPictureSticker();
        // Moved to the left edge, off the slot's add button in the middle.
        PointF center = sticker.getMappedCenterPoint();
        // Putting the centre at halfWidth + 1 leaves the left edge 1 px inside the view and moves
        // the sticker off the slot button.
        float halfWidth = distance(corner(sticker, 0), corner(sticker, 1)) / 2;
        Gestures.drag(stickerView, center.x, center.y, halfWidth + 1, center.y);
        assertSame(sticker, stickerView.getCurrentSticker());

        View button = activity.findViewById(R.id.image_button_frame_one);
        // The two window positions turn the button's centre into the StickerView's own
        // coordinates, which Gestures.tap takes.
        int[] sv = new int[2];
        int[] bt = new int[2];
        stickerView.getLocationInWindow(sv);
        button.getLocationInWindow(bt);
        Gestures.tap(stickerView, bt[0] - sv[0] + button.getWidth() / 2f, bt[1] - sv[1] + button.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        // A tap that hits no sticker clears the current sticker, and the touch still reaches the
        // button below, which opens the image picker.
        assertNull(stickerView.getCurrentSticker());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
    }

    @Test
    public void lockedViewLeavesStickersAlone() {
        Sticker sticker = addPictureSticker();
        // Once locked, the view neither moves stickers nor reports touchedDown.
        stickerView.setLocked(true);
        PointF before = sticker.getMappedCenterPoint();
        Gestures.drag(stickerView, before.x, before.y, before.x + 30, before.y + 30);
        assertEquals(before.x, sticker.getMappedCenterPoint().x, 0.01f);
        assertFalse(events.contains("touchedDown"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesJpegOfTheViewsSizeWithoutIcons() throws Exception {
        Sticker sticker = addPictureSticker();
        File file = new File(activity.getCacheDir(), "saved.jpg");
        stickerView.save(file);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(2, in.read(head));
        }
        // Every JPEG file begins with the start-of-image marker FF D8.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertNotNull(bitmap);
        assertEquals(stickerView.getWidth(), bitmap.getWidth());
        assertEquals(stickerView.getHeight(), bitmap.getHeight());
        // The current sticker's delete icon sits on its left-top corner on screen, not in the file.
        float[] leftTop = corner(sticker, 0);
        // The sample is taken 2 px inside the left-top corner, where the delete icon is drawn on
        // screen.
        int pixel = bitmap.getPixel((int) leftTop[0] + 2, (int) leftTop[1] + 2);
        // A pixel from the delete icon's own bitmap is the reference colour.
        int icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_ic_close_white_18dp).getPixel(9, 9);
        // A summed red and green difference above 60 shows the saved pixel is not the icon colour,
        // so icons are left out of the saved image.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(icon)) + Math.abs(Color.green(pixel) - Color.green(icon)) > 60);
    }

    private static float distance(float[] a, float[] b) {
        // Euclidean distance; between corners 0 and 1 it is the sticker's width on screen at any
        // rotation.
        return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
