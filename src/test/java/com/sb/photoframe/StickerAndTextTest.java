/*
 * Drives the editor's sticker picker and text editor dialogs through Robolectric clicks, checks
 * what each one adds to the frame's StickerView, and checks the sticker catalogue grid. Each
 * editor test opens its dialog through open(), which clicks a toolbar control, drains the main
 * looper so the fragment transaction runs, and takes the first fragment from the manager.
 * AppConstants.BACKPRESS_EVENT and PhotoFrameActivity.mGetStickerDrawable are static, so their
 * values carry over between tests, and setUp resets both before each one.
 */
package com.sb.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.activity.PhotoFrameActivity;
import com.sb.photoframe.activity.StickersActivity;
import com.sb.photoframe.fragment.StickerFragment;
import com.sb.photoframe.fragment.TextEditorDialogFragment;
import com.sb.photoframe.sticker.StickerView;
import com.sb.photoframe.sticker.TextSticker;
import com.sb.photoframe.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * The editor's sticker picker and text editor, and the sticker catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerAndTextTest {

    @Before
    public void setUp() {
        // Resetting the back-press counter keeps the later checks for 1 and 0 independent of which
        // test ran before.
        AppConstants.BACKPRESS_EVENT = 0;
        // A fresh list makes the size of 1 checked after a pick count only this test's sticker.
        PhotoFrameActivity.mGetStickerDrawable = new ArrayList<>();
    }

    /**
     * Takes the dialog as fragment 0, so the click must leave it as the first fragment in the
     * manager; if the wrong dialog type opened, the cast fails at once with a ClassCastException.
     */
    private static <T extends DialogFragment> T open(PhotoFrameActivity editor, int action, Class<T> type) {
        editor.findViewById(action).performClick();
        // Fragment commits are posted to the main looper, so without idling getFragments() would
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        T fragment = type.cast(editor.getSupportFragmentManager().getFragments().get(0));
        assertTrue(fragment.getDialog().isShowing());
        return fragment;
    }

    @Test
    public void pickedStickerIsAddedToTheFrame() {
        PhotoFrameActivity editor = PhotoFrameActivityTest.startEditor("Three", 0);
        StickerFragment picker = open(editor, R.id.ll_layout_sticker, StickerFragment.class);
        RecyclerView list = (RecyclerView) picker.getView();
        // The picker has exactly one row per entry of the catalogue array.
        assertEquals(AppConstants.IMAGE_LIST_STICKERS.length, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // clicked position has to be one of the visible rows.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With the Three frame and index 0 the sticker is expected in the
        // layout_frame_three_type_one variant's own sticker_view_three, not in the top-level
        // sticker_view.
        StickerView stickerView = editor.findViewById(R.id.layout_frame_three_type_one).findViewById(R.id.sticker_view_three);
        assertTrue(stickerView.getCurrentSticker() instanceof TextSticker);
        assertEquals(1, PhotoFrameActivity.mGetStickerDrawable.size());
        // A DialogFragment's getDialog() is null once it is dismissed, so this shows the picker
        // closed itself after the pick.
        assertNull(picker.getDialog());
    }

    @Test
    public void styledTextIsAddedAsTextSticker() {
        PhotoFrameActivity editor = PhotoFrameActivityTest.startEditor("Single", 0);
        TextEditorDialogFragment textEditor = open(editor, R.id.ll_layout_text, TextEditorDialogFragment.class);
        // Opening the text editor sets the back-press counter to 1, and Done is expected to set it
        // back to 0.
        assertEquals(1, AppConstants.BACKPRESS_EVENT);
        View view = textEditor.getView();
        ((EditText) view.findViewById(R.id.edit_text_input)).setText("Happy day");
        RecyclerView fonts = view.findViewById(R.id.recyclerview_fonts);
        // Font row 1 is clicked, but its typeface is not checked; only the text, colour and
        // alignment are.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((android.view.ViewGroup) view.findViewById(R.id.layout_colors)).getChildAt(2).performClick();
        // Right alignment becomes Layout.Alignment.ALIGN_OPPOSITE, which is the right edge in
        // left-to-right text.
        view.findViewById(R.id.radio_align_right).performClick();
        view.findViewById(R.id.button_text_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextSticker sticker = (TextSticker) ((StickerView) editor.findViewById(R.id.sticker_view)).getCurrentSticker();
        assertEquals("Happy day", sticker.getText());
        assertEquals(Color.parseColor("#E53935"), sticker.getTextColor());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.getTextAlign());
        assertEquals(0, AppConstants.BACKPRESS_EVENT);
    }

    @Test
    public void noColourPickedGivesBlackText() {
        PhotoFrameActivity editor = PhotoFrameActivityTest.startEditor("Single", 0);
        TextEditorDialogFragment textEditor = open(editor, R.id.ll_layout_text, TextEditorDialogFragment.class);
        ((EditText) textEditor.getView().findViewById(R.id.edit_text_input)).setText("Plain");
        // There is no looper idle before the sticker is read, so the sticker must be added
        // directly in the Done click.
        textEditor.getView().findViewById(R.id.button_text_done).performClick();
        TextSticker sticker = (TextSticker) ((StickerView) editor.findViewById(R.id.sticker_view)).getCurrentSticker();
        // When no swatch and no alignment are picked, the text is black and centred.
        assertEquals(Color.BLACK, sticker.getTextColor());
        assertEquals(Layout.Alignment.ALIGN_CENTER, sticker.getTextAlign());
    }

    @Test
    public void backWhileEditingClosesOnlyTheEditor() {
        PhotoFrameActivity editor = PhotoFrameActivityTest.startEditor("Single", 0);
        TextEditorDialogFragment textEditor = open(editor, R.id.ll_layout_text, TextEditorDialogFragment.class);
        // Back while the editor is showing must close only the dialog: the activity keeps running,
        // no exit AlertDialog appears and the counter returns to 0.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(textEditor.getDialog());
        assertFalse(editor.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, AppConstants.BACKPRESS_EVENT);
    }

    @Test
    public void catalogueShowsEveryStickerInFourColumns() {
        // setupActivity takes the activity through resume and makes it visible, so the grid is
        // laid out and has children to count.
        StickersActivity activity = Robolectric.setupActivity(StickersActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewStickers);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The child count equals the catalogue length only if every item is laid out in that
        // single pass.
        assertEquals(AppConstants.IMAGE_LIST_STICKERS.length, grid.getChildCount());
        // Items 0 and 3 share a top edge and item 4 sits lower, which shows rows of four.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(0).getTop());
    }
}
