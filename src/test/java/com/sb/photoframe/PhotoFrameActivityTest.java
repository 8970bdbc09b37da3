/*
 * Robolectric tests that walk the frame editor from choosing a frame type and frame, through
 * filling slots with pictures and moving and zooming them, to saving, sharing and leaving. Frame
 * choice is checked by colour: frameColor samples the centre of a frame's drawable and shownColor
 * samples the centre of what an ImageView shows. Pictures reach the editor through a fake picker:
 * answerPicker registers PickedImages to answer the content query, clicks a slot's add button and
 * delivers the result. Static fields in AppConstants and PhotoFrameActivity carry state between
 * the editor and the tests, so setUp resets them before each test.
 */
package com.sb.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.activity.MainActivity;
import com.sb.photoframe.activity.PhotoFrameActivity;
import com.sb.photoframe.activity.SelectFrameTypeActivity;
import com.sb.photoframe.activity.ShareImageActivity;
import com.sb.photoframe.sticker.StickerView;
import com.sb.photoframe.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * From frame selection to a saved framed picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameActivityTest {

    @Before
    public void setUp() {
        // Static fields keep their values from test to test in the same class loader, so each test
        // starts from the Single type, a zero back-press count and an empty sticker list.
        AppConstants.SELECTED_FRAME_TYPE = "Single";
        AppConstants.BACKPRESS_EVENT = 0;
        PhotoFrameActivity.mGetStickerDrawable = new ArrayList<>();
    }

    static PhotoFrameActivity startEditor(String type, int position) {
        // The type is set before the activity is built because the editor reads it as it starts;
        // the id and from extras match the ones the frame picker sends, as the first test checks.
        AppConstants.SELECTED_FRAME_TYPE = type;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class)
                .putExtra("id", position).putExtra("from", "frame");
        return Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup().get();
    }

    /** The frame art's colour, each frame having its own. */
    private static int frameColor(int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId);
        // The centre pixel stands for the whole frame; comparing it with shownColor's centre pixel
        // tells which frame an ImageView displays.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int shownColor(ImageView imageView) {
        // The cast assumes the ImageView holds a BitmapDrawable and fails with ClassCastException
        // otherwise.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void choosingTypeAndFrameOpensItsLayoutVariant() {
        SelectFrameTypeActivity select = Robolectric.setupActivity(SelectFrameTypeActivity.class);
        RecyclerView types = select.findViewById(R.id.recyclerview_frame_type);
        // Position 2 of the type list is expected to set the Three type; the idle then lets the
        // frame list fill before its count is read.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Three", AppConstants.SELECTED_FRAME_TYPE);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView frames = select.findViewById(R.id.recyclerview_frames);
        assertEquals(AppConstants.IMAGE_LIST_FRAME_THREE.length, frames.getAdapter().getItemCount());
        frames.findViewHolderForAdapterPosition(4).itemView.performClick();

        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(PhotoFrameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("id", -1));
        assertEquals("frame", started.getStringExtra("from"));

        // Building the editor from the very intent the picker started checks that its extras alone
        // select layout_frame_three_type_four and hide the single-frame layout.
        PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class, started).setup().get();
        View variant = editor.findViewById(R.id.layout_frame_three_type_four);
        assertEquals(View.VISIBLE, variant.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_frame_one).getVisibility());
        ImageView frame = variant.findViewById(R.id.photoview_frame_three);
        assertEquals(frameColor(AppConstants.IMAGE_LIST_FRAME_THREE[4]), shownColor(frame));
    }

    @Test
    public void fiveFramePositionPicksItsVariant() {
        PhotoFrameActivity editor = startEditor("Five", 14);
        View variant = editor.findViewById(R.id.layout_frame_five_type_elevan);
        assertEquals(View.VISIBLE, variant.getVisibility());
        ImageView frame = variant.findViewById(R.id.photoview_frame_five);
        assertEquals(frameColor(AppConstants.IMAGE_LIST_FRAME_FIVE[14]), shownColor(frame));
    }

    @Test
    public void tapInFrameListSwitchesFrame() {
        PhotoFrameActivity editor = startEditor("Single", 0);
        RecyclerView list = editor.findViewById(R.id.recyclerview);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        // getLeft and getTop are relative to the list, the same coordinates the list's own touch
        // events use, so this is the centre of row 2.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Raw down and up events 50 ms apart at one point reach the list as a tap rather than as a
        // performClick; idling for a second lets delayed work the tap posted run before the frame
        // is checked.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView frame = editor.findViewById(R.id.photoview_frame_one);
        assertEquals(frameColor(AppConstants.IMAGE_LIST_FRAME_ONE[2]), shownColor(frame));
    }

    /** Serves the picker's answer: one row whose DATA column is the picture's path, none without. */
    public static class PickedImages extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; answerPicker sets it before
         * each pick and query reads it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A null path leaves the cursor empty, which models a picker answer that yields no
            // file path.
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * These return fixed values and change nothing.
         */
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Clicks the slot's add button and answers the picker with a solid picture of the colour. */
    static void pickPicture(Activity editor, View addButton, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Every pick writes the same file name, so a later pick overwrites the earlier picture on
        // disk.
        File file = new File(editor.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerPicker(editor, addButton, file.getAbsolutePath());
    }

    /** Clicks the slot's add button and answers the picker with the path, or with no row for null. */
    static void answerPicker(Activity editor, View addButton, String path) {
        PickedImages.path = path;
        Robolectric.setupContentProvider(PickedImages.class, "picked.images");

        addButton.performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // receiveResult feeds the editor's result handling as if the started picker had returned
        // RESULT_OK with that uri.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked.images/1")));
    }

    @Test
    public void pickedPictureFillsTheChosenSlot() throws Exception {
        PhotoFrameActivity editor = startEditor("Double", 0);
        View addButton = editor.findViewById(R.id.image_button_frame_two_two);
        // An answer without a row gives no path, and the slot stays as it was.
        answerPicker(editor, addButton, null);
        assertEquals(View.VISIBLE, addButton.getVisibility());
        pickPicture(editor, addButton, Color.RED);
        ImageView slot = editor.findViewById(R.id.imageview_selected_ft_two);
        assertEquals(Color.RED, shownColor(slot));
        assertEquals(View.GONE, addButton.getVisibility());
        // The word "Add photo" is on the button's picture, so nothing else in the slot shows it.
        ViewGroup slotFrame = (ViewGroup) slot.getParent();
        for (int i = 0; i < slotFrame.getChildCount(); i++) {
            assertFalse(slotFrame.getChildAt(i) instanceof TextView && slotFrame.getChildAt(i).isShown());
        }
        // The first slot's add button stays visible, so a pick fills only the slot whose button
        // was clicked.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.image_button_frame_two_one).getVisibility());
    }

    @Test
    public void photoInSlotMovesAndZooms() throws Exception {
        PhotoFrameActivity editor = startEditor("Single", 0);
        pickPicture(editor, editor.findViewById(R.id.image_button_frame_one), Color.BLUE);
        ImageView slot = editor.findViewById(R.id.imageview_selected_fo_one);

        // The image matrix translation follows the finger: from (50,50) to (80,30) moves it by
        // (30,-20).
        Gestures.drag(slot, 50, 50, 80, 30);
        float[] values = new float[9];
        slot.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(-20f, values[Matrix.MTRANS_Y], 0.01f);

        // The fingers go from 40 to 80 apart, a ratio of 2, so the scale becomes 2.
        Gestures.pinch(slot, 100, 60, 40, 80);
        slot.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);

        // A drag in another slot starts from that slot's own place, not the last one moved.
        PhotoFrameActivity two = startEditor("Double", 0);
        pickPicture(two, two.findViewById(R.id.image_button_frame_two_one), Color.BLUE);
        pickPicture(two, two.findViewById(R.id.image_button_frame_two_two), Color.RED);
        // The first slot is moved by (30,-20); if the second slot's drag began from that offset,
        // its translation would be (40,-20) instead of the expected (10,0).
        Gestures.drag(two.findViewById(R.id.imageview_selected_ft_one), 50, 50, 80, 30);
        ImageView other = two.findViewById(R.id.imageview_selected_ft_two);
        Gestures.drag(other, 50, 50, 60, 50);
        other.getImageMatrix().getValues(values);
        assertEquals(10f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void saveWritesTheFramedPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoFrameActivity editor = startEditor("Single", 1);
        pickPicture(editor, editor.findViewById(R.id.image_button_frame_one), Color.GREEN);

        editor.findViewById(R.id.image_button_complete).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the positive button posted, so the file is written before
        // SAVED_IMAGE_PATH is read.
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(AppConstants.SAVED_IMAGE_PATH);
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull(picture);
        StickerView stickerView = editor.findViewById(R.id.sticker_view);
        // The picture is as wide as the sticker view, so pixel positions in it match positions in
        // that view.
        assertEquals(stickerView.getWidth(), picture.getWidth());
        // The frame shows at the edge and the photo inside its slot.
        assertColorNear(frameColor(AppConstants.IMAGE_LIST_FRAME_ONE[1]), picture.getPixel(3, 3));
        View slot = editor.findViewById(R.id.imageview_selected_fo_one);
        int[] sv = new int[2];
        int[] sl = new int[2];
        stickerView.getLocationInWindow(sv);
        slot.getLocationInWindow(sl);
        // The slot's window position minus the sticker view's gives the slot's top-left in the
        // picture; with the view at (0,100) and the slot at (40,160), the sample is (45,65), five
        // pixels inside.
        assertColorNear(Color.GREEN, picture.getPixel(sl[0] - sv[0] + 5, sl[1] - sv[1] + 5));
    }

    @Test
    public void shareActionSavesThenOpensShareScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppConstants.SAVED_IMAGE_PATH = "";
        PhotoFrameActivity editor = startEditor("Double", 0);
        // No picture is picked; the share click alone must save a file and open the share screen,
        // with no looper idling in between.
        editor.findViewById(R.id.ll_layout_share).performClick();
        assertTrue(new File(AppConstants.SAVED_IMAGE_PATH).isFile());
        assertEquals(ShareImageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    private static void answerBackDialog(PhotoFrameActivity editor, int button) {
        // The test relies on each back press opening a new dialog, with getLatestAlertDialog
        // returning the newest, so the same editor can be asked several times.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backDialogCancelKeepsTheFrameThenSaveAndDiscardWork() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppConstants.SAVED_IMAGE_PATH = "";
        PhotoFrameActivity editor = startEditor("Five", 6);
        // The three buttons are tried in turn on one editor. Negative keeps it open with its type,
        // positive saves a decodable picture, and neutral returns home and resets the type to
        // Single.
        answerBackDialog(editor, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Five", AppConstants.SELECTED_FRAME_TYPE);
        assertFalse(editor.isFinishing());

        answerBackDialog(editor, AlertDialog.BUTTON_POSITIVE);
        assertNotNull(BitmapFactory.decodeFile(AppConstants.SAVED_IMAGE_PATH));

        answerBackDialog(editor, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertEquals("Single", AppConstants.SELECTED_FRAME_TYPE);
    }

    /** JPEG shifts colours a little. */
    static void assertColorNear(int expected, int actual) {
        // Each channel may differ by up to 8 and alpha is not compared, so a decoded (3, 250, 6)
        // still passes for pure green.
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
    }
}
