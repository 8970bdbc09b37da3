/*
 * Runs the editing screen where the user places gallery photos into a decorative frame, adds
 * picture and text stickers, and saves or shares the result. AppConstants.SELECTED_FRAME_TYPE
 * (Single, Double, Three, Four or Five) decides, at each branch point, which layout, StickerView,
 * photo slots and frame drawable list are in use. For Three, Four and Five, a position from the
 * bottom RecyclerView also picks one of several layout variants, and the binding methods repoint
 * the shared view fields at that variant. A slot button sets a per-slot flag and opens the
 * gallery; onActivityResult decodes the picked file and shows it in the flagged slot, and for
 * Three to Five also stores it in mGetBitmapDrawable so a variant switch can restore it. Touching
 * a photo runs onTouch, which drags, pinch-scales and rotates it through one shared Matrix, while
 * Three to Five picture stickers are kept in the static mGetStickerDrawable and replayed into a
 * freshly bound StickerView.
 */
package com.sb.photoframe.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sb.photoframe.R;
import com.sb.photoframe.adapter.FrameOneAdapter;
import com.sb.photoframe.base.BaseActivity;
import com.sb.photoframe.base.HelloIconEvent;
import com.sb.photoframe.fragment.StickerFragment;
import com.sb.photoframe.fragment.TextEditorDialogFragment;
import com.sb.photoframe.gesture.MoveGestureDetector;
import com.sb.photoframe.gesture.RotateGestureDetector;
import com.sb.photoframe.sticker.BitmapStickerIcon;
import com.sb.photoframe.sticker.DeleteIconEvent;
import com.sb.photoframe.sticker.FlipHorizontallyEvent;
import com.sb.photoframe.sticker.Sticker;
import com.sb.photoframe.sticker.StickerView;
import com.sb.photoframe.sticker.TextSticker;
import com.sb.photoframe.sticker.ZoomIconEvent;
import com.sb.photoframe.utils.AppConstants;
import com.sb.photoframe.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as click listener for the slot buttons and the top and bottom bars, touch listener for
 * every photo slot ImageView, and receiver of the sticker picker's and text editor's callbacks.
 * Each registration passes this activity itself, so onClick and onTouch tell the sources apart by
 * view id rather than by separate listener objects.
 */
public class PhotoFrameActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        StickerFragment.StickerListener, TextEditorDialogFragment.TextEditor {

    /**
     * Log tag for the sticker operation callbacks installed in setStickerConfiguration.
     */
    private static final String TAG = "PhotoFrameActivity";
    private ImageButton mImageButtonBack;
    private ImageButton mImageButtonComplete;
    public View view;
    private AdView mAdView;
    private RecyclerView mRecyclerView;
    private FrameOneAdapter mFrameOneAdapter;
    private LinearLayoutManager mLayoutManager;

    private View mLayoutFrameOne;
    private StickerView mStickerView;
    private ImageView mPhotoviewFrameOne;
    private AppCompatImageView mImageviewSelectedUserImage;
    private ImageButton mImageButtonSelectedFrameOne;

    private View mLayoutFrameTwo;
    private StickerView mStickerViewTwo;
    private ImageView mPhotoviewFrameTwo;
    private AppCompatImageView mImageviewSelectedUserImageFTOne;
    private AppCompatImageView mImageviewSelectedUserImageFTTwo;
    private ImageButton mImageButtonSelectedFrameFTOne;
    private ImageButton mImageButtonSelectedFrameFTTwo;

    private View mLayoutFrameThree;
    private View mLayoutFrameThreeTypeTwo;
    private View mLayoutFrameThreeTypeThree;
    private View mLayoutFrameThreeTypeFour;
    private View mLayoutFrameThreeTypeFive;
    private View mLayoutFrameThreeTypeSix;
    private StickerView mStickerViewThree;
    private ImageView mPhotoviewFrameThree;
    private AppCompatImageView mImageviewSelectedUserImageThreeOne;
    private AppCompatImageView mImageviewSelectedUserImageThreeTwo;
    private AppCompatImageView mImageviewSelectedUserImageThreeThree;
    private ImageButton mImageButtonSelectedFrameThreeOne;
    private ImageButton mImageButtonSelectedFrameThreeTwo;
    private ImageButton mImageButtonSelectedFrameThreeThree;

    private View mLayoutFrameFourTypeOne;
    private View mLayoutFrameFourTypeTwo;
    private View mLayoutFrameFourTypeThree;
    private View mLayoutFrameFourTypeFour;
    private View mLayoutFrameFourTypeFive;
    private View mLayoutFrameFourTypeSix;
    private View mLayoutFrameFourTypeEight;
    private StickerView mStickerViewFour;
    private ImageView mPhotoviewFrameFour;
    private AppCompatImageView mImageviewSelectedUserImageFourOne;
    private AppCompatImageView mImageviewSelectedUserImageFourTwo;
    private AppCompatImageView mImageviewSelectedUserImageFourThree;
    private AppCompatImageView mImageviewSelectedUserImageFourFour;
    private ImageButton mImageButtonSelectedFrameFourOne;
    private ImageButton mImageButtonSelectedFrameFourTwo;
    private ImageButton mImageButtonSelectedFrameFourThree;
    private ImageButton mImageButtonSelectedFrameFourFour;

    private View mLayoutFrameFiveTypeOne;
    private View mLayoutFrameFiveTypeTwo;
    private View mLayoutFrameFiveTypeThree;
    private View mLayoutFrameFiveTypeFour;
    private View mLayoutFrameFiveTypeFive;
    private View mLayoutFrameFiveTypeSix;
    private View mLayoutFrameFiveTypeSeven;
    private View mLayoutFrameFiveTypeEight;
    private View mLayoutFrameFiveTypeNine;
    private View mLayoutFrameFiveTypeTen;
    private View mLayoutFrameFiveTypeElevan;
    private View mLayoutFrameFiveTypeTwelve;
    private View mLayoutFrameFiveTypeThirteen;
    private View mLayoutFrameFiveTypeFourteen;
    private View mLayoutFrameFiveTypeFifteen;
    private View mLayoutFrameFiveTypeSixteen;
    private View mLayoutFrameFiveTypeSeventeen;
    private View mLayoutFrameFiveTypeEighteen;

    private StickerView mStickerViewFive;
    private ImageView mPhotoviewFrameFive;
    private AppCompatImageView mImageviewSelectedUserImageFiveOne;
    private AppCompatImageView mImageviewSelectedUserImageFiveTwo;
    private AppCompatImageView mImageviewSelectedUserImageFiveThree;
    private AppCompatImageView mImageviewSelectedUserImageFiveFour;
    private AppCompatImageView mImageviewSelectedUserImageFiveFive;
    private ImageButton mImageButtonSelectedFrameFiveOne;
    private ImageButton mImageButtonSelectedFrameFiveTwo;
    private ImageButton mImageButtonSelectedFrameFiveThree;
    private ImageButton mImageButtonSelectedFrameFiveFour;
    private ImageButton mImageButtonSelectedFrameFiveFive;

    private LinearLayout mLLayoutFrame;
    private LinearLayout mLLayoutStickers;
    private LinearLayout mLLayoutText;
    private LinearLayout mLLayoutShare;

    /**
     * The same four icon objects are handed to every StickerView that setStickerConfiguration
     * configures, including each variant bound later.
     */
    private BitmapStickerIcon mDeleteIcon;
    private BitmapStickerIcon mZoomIcon;
    private BitmapStickerIcon mFlipIcon;
    private BitmapStickerIcon mHeartIcon;

    /**
     * Path of the most recently picked gallery image, read from the MediaStore DATA column in
     * onActivityResult; it is null when the last pick gave no path, and the pick is then ignored.
     */
    private String mGetImagePath;
    /**
     * Bitmap decoded from mGetImagePath on the last pick. It is placed in one slot view and, for
     * Three to Five, also stored in mGetBitmapDrawable, so the same object can be referenced by
     * both the view and the list.
     */
    private Bitmap mBitmap;

    private StickerFragment mStickerFragment;
    private TextEditorDialogFragment mTextEditorDialogFragment;

    // These matrices will be used to move and zoom image
    private Matrix matrix = new Matrix();
    /**
     * Baseline transform captured on ACTION_DOWN and again when a pinch starts. Each move resets
     * matrix to this copy and applies the total offset, scale or turn measured since the baseline,
     * rather than adding small per-move steps, so rounding errors do not pile up over a gesture.
     */
    private Matrix savedMatrix = new Matrix();

    /**
     * Gesture states for onTouch: NONE ignores moves, DRAG translates with the first finger, and
     * ZOOM scales and rotates with two fingers.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * Current gesture state. ACTION_DOWN sets DRAG, a pointer-down with the first two fingers more
     * than 10 pixels apart sets ZOOM, and any pointer-up sets NONE until the next ACTION_DOWN.
     */
    private int mode = NONE;

    /**
     * Position of the first finger at ACTION_DOWN, in the touched view's coordinates; drag offsets
     * are measured from here, not from the previous move.
     */
    private PointF start = new PointF();
    /**
     * Midpoint of the first two fingers when ZOOM began. It is the fixed point of the scale, so
     * the spot between the fingers stays put while the picture grows or shrinks.
     */
    private PointF mid = new PointF();

    /**
     * Finger distance recorded on pointer-down and used as the divisor of the zoom scale factor.
     * It is rewritten on every pointer-down, even when the fingers are 10 pixels apart or closer
     * and the mode is left as it was.
     */
    private float oldDist = 1f;
    /**
     * Angle in whole degrees between the first two fingers when the last finger landed; rotation
     * during ZOOM is newRot minus this baseline.
     */
    private float oldRot = 0f;
    /**
     * Latest finger angle from rotation(), recomputed on each two-finger move while zooming.
     */
    private float newRot = 0f;

    /**
     * Finger coordinates saved on pointer-down as x0, x1, y0, y1. onTouch only tests it for null;
     * ACTION_DOWN clears it so rotation waits until a second finger has landed.
     */
    private float[] lastEvent = null;

    /**
     * Index into the current frame type's drawable list. It is set from the launching intent's id
     * extra and updated by RecyclerView taps only for Single and Double.
     */
    private int mGetSelectedFramePosition = 0;
    private MoveGestureDetector mMoveDetector;
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    /**
     * Pointer id recorded on ACTION_DOWN and handed to the remaining finger on pointer-up;
     * ACTION_UP and ACTION_CANCEL reset it to INVALID_POINTER_ID.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Photos picked for the Three, Four and Five slots, indexed by slot number from 0, with null
     * for an empty slot. The binding methods read it to refill a newly bound layout variant, so
     * once filled its size must exceed the highest index they read: 3 entries for Three, 4 for
     * Four and 5 for Five.
     */
    private ArrayList<Bitmap> mGetBitmapDrawable = new ArrayList();

    private TextSticker mStickerText;

    /**
     * Which Double slot the next gallery result belongs to. onClick sets exactly one of the pair
     * before opening the picker, and onActivityResult reads them to route the bitmap.
     */
    private boolean mImageButtonFrameTwoOne = false;
    private boolean mImageButtonFrameTwoTwo = false;

    /**
     * Same role for the three Three slots. The flags are not cleared after the result arrives, so
     * they keep naming the last slot button tapped.
     */
    private boolean mImageButtonFrameThreeOne = false;
    private boolean mImageButtonFrameThreeTwo = false;
    private boolean mImageButtonFrameThreeThree = false;

    /**
     * Same role for the four Four slots; slot one maps to list index 0 and slot four to index 3.
     */
    private boolean mImageButtonFrameFourOne = false;
    private boolean mImageButtonFrameFourTwo = false;
    private boolean mImageButtonFrameFourThree = false;
    private boolean mImageButtonFrameFourFour = false;

    /**
     * Same role for the five Five slots, mapping to list indices 0 to 4.
     */
    private boolean mImageButtonFrameFiveOne = false;
    private boolean mImageButtonFrameFiveTwo = false;
    private boolean mImageButtonFrameFiveThree = false;
    private boolean mImageButtonFrameFiveFour = false;
    private boolean mImageButtonFrameFiveFive = false;
    /**
     * Drawables of picture stickers added while the type is Three, Four or Five, in the order they
     * were added. Being static, the list outlives this activity instance; it is replaced by an
     * empty list on Discard in either dialog and when the frame bar item is tapped, and the
     * binding methods rebuild a variant's stickers from it.
     */
    public static List<Drawable> mGetStickerDrawable = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: initUI finds every view and binds default variants, the
     * listener setup methods then need those views, and only afterwards does the intent choose the
     * frame drawable and layout variant and the bottom frame list get built. initUI must run first
     * because the visibility methods called below rebind the Three, Four and Five fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);

        initUI();
        setClickListener();
        setOnTouchListener();

        mActivePointers = new SparseArray<PointF>();

        // Without extras no branch below sets a frame picture or visibility, so the layouts keep
        // what the layout file and initUI gave them; the frame list is still built.
        if (getIntent().getExtras() != null) {
            // The id extra is a position in the current type's drawable list; it must lie within
            // that list's bounds, since it is used directly as an array index below.
            mGetSelectedFramePosition = getIntent().getExtras().getInt("id");
            // Layout setup only runs when the from extra equals frame, ignoring case; any other
            // value skips the type-specific setup while the frame list below is still built.
            if (getIntent().getExtras().getString("from").equalsIgnoreCase("frame")) {
                if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
                    mLayoutFrameOne.setVisibility(View.VISIBLE);
                    mLayoutFrameTwo.setVisibility(View.GONE);
                    mLayoutFrameThree.setVisibility(View.GONE);
                    mLayoutFrameFourTypeOne.setVisibility(View.GONE);
                    mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
                    // Single shows its own layout and hides the Double, first Three and first two
                    // Four layouts, then draws the chosen frame from IMAGE_LIST_FRAME_ONE.
                    mPhotoviewFrameOne.setImageResource(AppConstants.IMAGE_LIST_FRAME_ONE[mGetSelectedFramePosition]);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
                    mLayoutFrameOne.setVisibility(View.GONE);
                    mLayoutFrameThree.setVisibility(View.GONE);
                    mLayoutFrameFourTypeOne.setVisibility(View.GONE);
                    mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
                    mLayoutFrameTwo.setVisibility(View.VISIBLE);
                    mPhotoviewFrameTwo.setImageResource(AppConstants.IMAGE_LIST_FRAME_TWO[mGetSelectedFramePosition]);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
                    mLayoutFrameOne.setVisibility(View.GONE);
                    mLayoutFrameFourTypeOne.setVisibility(View.GONE);
                    mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
                    mLayoutFrameTwo.setVisibility(View.GONE);
                    // Three hides Single, Double and two Four layouts, then lets
                    // setFrameTypeThreeVisibility pick, bind and show the right variant for the
                    // position.
                    setFrameTypeThreeVisibility(mGetSelectedFramePosition);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
                    // Four replaces the five-entry list from initUI with four empty slots,
                    // matching indices 0 to 3 used by setFrameTypeFourLayoutBinding and
                    // onActivityResult.
                    mGetBitmapDrawable = new ArrayList();
                    mGetBitmapDrawable.add(null);
                    mGetBitmapDrawable.add(null);
                    mGetBitmapDrawable.add(null);
                    mGetBitmapDrawable.add(null);
                    setFrameTypeFourVisibility(mGetSelectedFramePosition);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Five")) {
                    // Five rebuilds five empty slots, the count setFrameTypeFiveLayoutBinding
                    // reads; Three keeps initUI's five-entry list and uses its first three.
                    mGetBitmapDrawable = new ArrayList();
                    mGetBitmapDrawable.add(null);
                    mGetBitmapDrawable.add(null);
                    mGetBitmapDrawable.add(null);
                    mGetBitmapDrawable.add(null);
                    mGetBitmapDrawable.add(null);
                    setFrameTypeFiveVisibility(mGetSelectedFramePosition);
                } else {
                    // A type matching none of the five names falls back to the Single frame image
                    // without changing any layout visibility.
                    mPhotoviewFrameOne.setImageResource(AppConstants.IMAGE_LIST_FRAME_ONE[mGetSelectedFramePosition]);
                }
            }
        }

        // Setting the layout Manager
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter gets the same drawable array that the tap handler below indexes, so an
        // item's adapter position is a valid index into it; the choice uses the same name tests as
        // onCreate and initUI, with Single's list as fallback.
        if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
            mFrameOneAdapter = new FrameOneAdapter(this, AppConstants.IMAGE_LIST_FRAME_ONE);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
            mFrameOneAdapter = new FrameOneAdapter(this, AppConstants.IMAGE_LIST_FRAME_TWO);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
            mFrameOneAdapter = new FrameOneAdapter(this, AppConstants.IMAGE_LIST_FRAME_THREE);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
            mFrameOneAdapter = new FrameOneAdapter(this, AppConstants.IMAGE_LIST_FRAME_FOUR);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Five")) {
            mFrameOneAdapter = new FrameOneAdapter(this, AppConstants.IMAGE_LIST_FRAME_FIVE);
        } else {
            mFrameOneAdapter = new FrameOneAdapter(this, AppConstants.IMAGE_LIST_FRAME_ONE);
        }
        mRecyclerView.setAdapter(mFrameOneAdapter);
        // setHasFixedSize tells RecyclerView that adapter changes will not alter its own size,
        // letting it skip relayout of the list container.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //Click event for every single item of recyclerview
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new ClickListener() {
            // RecyclerTouchListener delivers confirmed single taps here with the tapped child's
            // adapter position, which indexes the same array the adapter was given.
            @Override
            public void onClick(View view, final int position) {
                if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
                    // Single and Double only swap the frame drawable over the existing photo slots
                    // and record the position; their photos and stickers are untouched.
                    mGetSelectedFramePosition = position;
                    mPhotoviewFrameOne.setImageResource(AppConstants.IMAGE_LIST_FRAME_ONE[position]);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
                    mGetSelectedFramePosition = position;
                    mPhotoviewFrameTwo.setImageResource(AppConstants.IMAGE_LIST_FRAME_TWO[position]);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
                    // Three, Four and Five may move to another layout variant, so they go through
                    // the visibility methods, which rebind fields, restore stored photos and
                    // rebuild stickers; mGetSelectedFramePosition is not updated for these types.
                    setFrameTypeThreeVisibility(position);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
                    setFrameTypeFourVisibility(position);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Five")) {
                    setFrameTypeFiveVisibility(position);
                } else {
                    mPhotoviewFrameOne.setImageResource(AppConstants.IMAGE_LIST_FRAME_ONE[position]);
                }
            }

            // Long press and double tap on a frame item do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }

            @Override
            public void onDoubleClick(View view, int position) {

            }
        }));
    }

    /**
     * Finds the views the activity uses, starts an ad load, creates the four sticker handle icons,
     * binds default Three, Four and Five variants, configures the active type's StickerView and
     * finally gives mGetBitmapDrawable five empty slots. The binding calls run while that list is
     * still the empty field initializer, so their photo restore step is skipped.
     */
    private void initUI() {
        view = getWindow().getDecorView().getRootView();

        mAdView = findViewById(R.id.add_container);

        // An ad request with default settings is built and loaded into the banner found under
        // add_container; the load result is not observed here.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The icons come first, since each sticker view bound below is given them.
        mDeleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        mDeleteIcon.setIconEvent(new DeleteIconEvent());

        mZoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        mZoomIcon.setIconEvent(new ZoomIconEvent());

        mFlipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        mFlipIcon.setIconEvent(new FlipHorizontallyEvent());

        mHeartIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_white_24dp), 2);
        mHeartIcon.setIconEvent(new HelloIconEvent());

        // The Single and Double views are looked up once from the activity layout and never
        // rebound, unlike the Three to Five fields, which move with each variant binding.
        mImageButtonBack = findViewById(R.id.image_button_back);
        mImageButtonComplete = findViewById(R.id.image_button_complete);
        mRecyclerView = findViewById(R.id.recyclerview);
        mLayoutFrameOne = findViewById(R.id.layout_frame_one);
        mStickerView = findViewById(R.id.sticker_view);
        mPhotoviewFrameOne = findViewById(R.id.photoview_frame_one);
        mImageviewSelectedUserImage = findViewById(R.id.imageview_selected_fo_one);
        mImageButtonSelectedFrameOne = findViewById(R.id.image_button_frame_one);

        mLayoutFrameTwo = findViewById(R.id.layout_frame_two);
        mStickerViewTwo = findViewById(R.id.sticker_view_two);
        mPhotoviewFrameTwo = findViewById(R.id.photoview_frame_two);
        mImageviewSelectedUserImageFTOne = findViewById(R.id.imageview_selected_ft_one);
        mImageviewSelectedUserImageFTTwo = findViewById(R.id.imageview_selected_ft_two);
        mImageButtonSelectedFrameFTOne = findViewById(R.id.image_button_frame_two_one);
        mImageButtonSelectedFrameFTTwo = findViewById(R.id.image_button_frame_two_two);

        // All six Three variants are found up front so the visibility method can show one and hide
        // the rest; the binding call then points the shared Three fields at the first variant as a
        // default.
        mLayoutFrameThree = findViewById(R.id.layout_frame_three_type_one);
        mLayoutFrameThreeTypeTwo = findViewById(R.id.layout_frame_three_type_two);
        mLayoutFrameThreeTypeThree = findViewById(R.id.layout_frame_three_type_three);
        mLayoutFrameThreeTypeFour = findViewById(R.id.layout_frame_three_type_four);
        mLayoutFrameThreeTypeFive = findViewById(R.id.layout_frame_three_type_five);
        mLayoutFrameThreeTypeSix = findViewById(R.id.layout_frame_three_type_six);
        setFrameTypeThreeLayoutBinding(mLayoutFrameThree);

        mLayoutFrameFourTypeOne = findViewById(R.id.layout_frame_four_type_one);
        mLayoutFrameFourTypeTwo = findViewById(R.id.layout_frame_four_type_two);
        mLayoutFrameFourTypeThree = findViewById(R.id.layout_frame_four_type_three);
        mLayoutFrameFourTypeFour = findViewById(R.id.layout_frame_four_type_four);
        mLayoutFrameFourTypeFive = findViewById(R.id.layout_frame_four_type_five);
        mLayoutFrameFourTypeSix = findViewById(R.id.layout_frame_four_type_six);
        mLayoutFrameFourTypeEight = findViewById(R.id.layout_frame_four_type_eight);
        // Two Four variants are bound in turn. The second call moves the shared Four fields to
        // type two, while type one's buttons and photo views keep this activity as listener and
        // its StickerView keeps its configuration.
        setFrameTypeFourLayoutBinding(mLayoutFrameFourTypeOne);
        setFrameTypeFourLayoutBinding(mLayoutFrameFourTypeTwo);

        mLayoutFrameFiveTypeOne = findViewById(R.id.layout_frame_five_type_one);
        mLayoutFrameFiveTypeTwo = findViewById(R.id.layout_frame_five_type_two);
        mLayoutFrameFiveTypeThree = findViewById(R.id.layout_frame_five_type_three);
        mLayoutFrameFiveTypeFour = findViewById(R.id.layout_frame_five_type_four);
        mLayoutFrameFiveTypeFive = findViewById(R.id.layout_frame_five_type_five);
        mLayoutFrameFiveTypeSix = findViewById(R.id.layout_frame_five_type_six);
        mLayoutFrameFiveTypeSeven = findViewById(R.id.layout_frame_five_type_seven);
        mLayoutFrameFiveTypeEight = findViewById(R.id.layout_frame_five_type_eight);
        mLayoutFrameFiveTypeNine = findViewById(R.id.layout_frame_five_type_nine);
        mLayoutFrameFiveTypeTen = findViewById(R.id.layout_frame_five_type_ten);
        mLayoutFrameFiveTypeElevan = findViewById(R.id.layout_frame_five_type_elevan);
        mLayoutFrameFiveTypeTwelve = findViewById(R.id.layout_frame_five_type_twelve);
        mLayoutFrameFiveTypeThirteen = findViewById(R.id.layout_frame_five_type_thirteen);
        mLayoutFrameFiveTypeFourteen = findViewById(R.id.layout_frame_five_type_fourteen);
        mLayoutFrameFiveTypeFifteen = findViewById(R.id.layout_frame_five_type_fifteen);
        mLayoutFrameFiveTypeSixteen = findViewById(R.id.layout_frame_five_type_sixteen);
        mLayoutFrameFiveTypeSeventeen = findViewById(R.id.layout_frame_five_type_seventeen);
        mLayoutFrameFiveTypeEighteen = findViewById(R.id.layout_frame_five_type_eightteen);
        // Only the type two Five variant is bound here, giving mStickerViewFive a value before
        // setLock or the configuration call below can touch it; other Five variants are bound on
        // demand by setFrameTypeFiveVisibility.
        setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeTwo);

        // Bottom bar items; onClick dispatches them to open the frame type picker, show the
        // sticker picker, show the text editor, or save and share.
        mLLayoutFrame = findViewById(R.id.ll_layout_frame);
        mLLayoutStickers = findViewById(R.id.ll_layout_sticker);
        mLLayoutText = findViewById(R.id.ll_layout_text);
        mLLayoutShare = findViewById(R.id.ll_layout_share);

        // This must run after the binding calls above, since those assign mStickerViewThree,
        // mStickerViewFour and mStickerViewFive. Each Three, Four and Five sticker view gets the
        // icons and the operation listener when it is bound; Single and Double get them here.
        if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
            setStickerConfiguration(mStickerView);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
            setStickerConfiguration(mStickerViewTwo);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
            setStickerConfiguration(mStickerViewThree);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
            setStickerConfiguration(mStickerViewFour);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Five")) {
            setStickerConfiguration(mStickerViewFive);
        } else {
            setStickerConfiguration(mStickerView);
        }

        // Reset to five empty slots after the binding calls, which ran against the empty initial
        // list and so restored nothing; five is the largest count any type reads, and onCreate
        // shrinks it to four for Four.
        mGetBitmapDrawable = new ArrayList();
        mGetBitmapDrawable.add(null);
        mGetBitmapDrawable.add(null);
        mGetBitmapDrawable.add(null);
        mGetBitmapDrawable.add(null);
        mGetBitmapDrawable.add(null);
    }

    /**
     * Points every Three field at the views inside the given layout variant, puts back photos
     * already chosen, gives the variant's sticker view its icons and listener, and rebuilds the
     * stickers, because each variant has its own sticker view.
     * After a later call with another layout these fields move, while the previous layout's views
     * keep their listeners.
     */
    private void setFrameTypeThreeLayoutBinding(View view) {
        mStickerViewThree = view.findViewById(R.id.sticker_view_three);
        mPhotoviewFrameThree = view.findViewById(R.id.photoview_frame_three);
        mImageviewSelectedUserImageThreeOne = view.findViewById(R.id.imageview_selected_three_one);
        mImageviewSelectedUserImageThreeTwo = view.findViewById(R.id.imageview_selected_three_two);
        mImageviewSelectedUserImageThreeThree = view.findViewById(R.id.imageview_selected_three_three);
        mImageButtonSelectedFrameThreeOne = view.findViewById(R.id.image_button_frame_three_one);
        mImageButtonSelectedFrameThreeTwo = view.findViewById(R.id.image_button_frame_three_two);
        mImageButtonSelectedFrameThreeThree = view.findViewById(R.id.image_button_frame_three_three);

        // The size check lets the bindings made during initUI, which run before the list gets its
        // empty slots, skip restoring. Once filled, the list must hold at least three entries here
        // because indices 0 to 2 are read.
        if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
            if (mGetBitmapDrawable.get(0) != null) {
                mImageButtonSelectedFrameThreeOne.setVisibility(View.GONE);
                mImageviewSelectedUserImageThreeOne.setImageBitmap(mGetBitmapDrawable.get(0));
            }
            if (mGetBitmapDrawable.get(1) != null) {
                mImageviewSelectedUserImageThreeTwo.setImageBitmap(mGetBitmapDrawable.get(1));
                mImageButtonSelectedFrameThreeTwo.setVisibility(View.GONE);
            }
            if (mGetBitmapDrawable.get(2) != null) {
                mImageviewSelectedUserImageThreeThree.setImageBitmap(mGetBitmapDrawable.get(2));
                mImageButtonSelectedFrameThreeThree.setVisibility(View.GONE);
            }
        }
        // Each variant has its own StickerView, so the newly bound one needs the icons and
        // operation listener before stickers are added to it.
        setStickerConfiguration(mStickerViewThree);
        // Clearing first keeps a repeated binding of the same variant from doubling its stickers
        // when the saved drawables are replayed below.
        mStickerViewThree.removeAllStickers();
        // Replayed stickers use the same transparent-text TextSticker wrapper as addSticker, in
        // the order they were added. Only drawables are stored, so position, size and rotation
        // from before the switch are not restored.
        if (mGetStickerDrawable != null && mGetStickerDrawable.size() > 0) {
            for(Drawable d : mGetStickerDrawable) {
                Sticker sticker = new TextSticker(getApplicationContext()).setDrawable(d)
                        .setText("\nStickers\n")
                        .setTextColor(Color.TRANSPARENT)
                        .setMaxTextSize(14f)
                        .resizeText();
                mStickerViewThree.addSticker(sticker, 1);
            }
        }
        // Listeners are attached on each bind because the fields now name views in a different
        // variant; views of a variant bound earlier keep the listeners they were given.
        mImageButtonSelectedFrameThreeOne.setOnClickListener(this);
        mImageButtonSelectedFrameThreeTwo.setOnClickListener(this);
        mImageButtonSelectedFrameThreeThree.setOnClickListener(this);

        mImageviewSelectedUserImageThreeOne.setOnTouchListener(this);
        mImageviewSelectedUserImageThreeTwo.setOnTouchListener(this);
        mImageviewSelectedUserImageThreeThree.setOnTouchListener(this);

    }

    /**
     * Points the shared Four fields at the sticker view, frame image, four photo views and four
     * slot buttons inside the given variant, then restores photos from mGetBitmapDrawable,
     * configures the variant's StickerView, rebuilds its stickers from mGetStickerDrawable and
     * attaches this activity as click and touch listener. It reads list indices 0 to 3, so once
     * filled the list must have at least four entries.
     */
    private void setFrameTypeFourLayoutBinding(View view) {
        mStickerViewFour = view.findViewById(R.id.sticker_view_four);
        mPhotoviewFrameFour = view.findViewById(R.id.photoview_frame_four);
        mImageviewSelectedUserImageFourOne = view.findViewById(R.id.imageview_selected_four_one);
        mImageviewSelectedUserImageFourTwo = view.findViewById(R.id.imageview_selected_four_two);
        mImageviewSelectedUserImageFourThree = view.findViewById(R.id.imageview_selected_four_three);
        mImageviewSelectedUserImageFourFour = view.findViewById(R.id.imageview_selected_four_four);
        mImageButtonSelectedFrameFourOne = view.findViewById(R.id.image_button_frame_four_one);
        mImageButtonSelectedFrameFourTwo = view.findViewById(R.id.image_button_frame_four_two);
        mImageButtonSelectedFrameFourThree = view.findViewById(R.id.image_button_frame_four_three);
        mImageButtonSelectedFrameFourFour = view.findViewById(R.id.image_button_frame_four_four);

        // A non-null stored bitmap hides that slot's add button and shows the photo; a null slot
        // leaves the variant's views as they are.
        if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
            if (mGetBitmapDrawable.get(0) != null) {
                mImageButtonSelectedFrameFourOne.setVisibility(View.GONE);
                mImageviewSelectedUserImageFourOne.setImageBitmap(mGetBitmapDrawable.get(0));
            }
            if (mGetBitmapDrawable.get(1) != null) {
                mImageviewSelectedUserImageFourTwo.setImageBitmap(mGetBitmapDrawable.get(1));
                mImageButtonSelectedFrameFourTwo.setVisibility(View.GONE);
            }
            if (mGetBitmapDrawable.get(2) != null) {
                mImageviewSelectedUserImageFourThree.setImageBitmap(mGetBitmapDrawable.get(2));
                mImageButtonSelectedFrameFourThree.setVisibility(View.GONE);
            }
            if (mGetBitmapDrawable.get(3) != null) {
                mImageButtonSelectedFrameFourFour.setVisibility(View.GONE);
                mImageviewSelectedUserImageFourFour.setImageBitmap(mGetBitmapDrawable.get(3));
            }
        }
        // Configuration, then clearing, then replay of stickers follows the same order as the
        // Three binding, so a rebound variant never keeps stickers from its last showing.
        setStickerConfiguration(mStickerViewFour);
        mStickerViewFour.removeAllStickers();
        if (mGetStickerDrawable != null && mGetStickerDrawable.size() > 0) {
            for(Drawable d : mGetStickerDrawable) {
                Sticker sticker = new TextSticker(getApplicationContext()).setDrawable(d)
                        .setText("\nStickers\n")
                        .setTextColor(Color.TRANSPARENT)
                        .setMaxTextSize(14f)
                        .resizeText();
                mStickerViewFour.addSticker(sticker, 1);
            }
        }
        mImageButtonSelectedFrameFourOne.setOnClickListener(this);
        mImageButtonSelectedFrameFourTwo.setOnClickListener(this);
        mImageButtonSelectedFrameFourThree.setOnClickListener(this);
        mImageButtonSelectedFrameFourFour.setOnClickListener(this);

        mImageviewSelectedUserImageFourOne.setOnTouchListener(this);
        mImageviewSelectedUserImageFourTwo.setOnTouchListener(this);
        mImageviewSelectedUserImageFourThree.setOnTouchListener(this);
        mImageviewSelectedUserImageFourFour.setOnTouchListener(this);
    }

    /**
     * Maps a Three list position to one of six layout variants: 0, 2, 5 and 10 use type one; 1 and
     * 6 type two; 3 and 13 type three; 4 type four; 7, 9, 11 and 12 type five; any other position,
     * such as 8 or 14, type six. Every branch sets the frame drawable from IMAGE_LIST_FRAME_THREE
     * at the same position.
     */
    private void setFrameTypeThreeVisibility(int position) {
        if (position == 0 || position == 2 || position == 5 || position == 10) {
            // Binding precedes the drawable call at the end of the branch, so mPhotoviewFrameThree
            // already names the chosen variant's frame view; in the reverse order the drawable
            // would land in the previous variant's ImageView.
            setFrameTypeThreeLayoutBinding(mLayoutFrameThree);

            // Only Single, Double and the six Three variants have their visibility set here;
            // exactly one Three variant ends up visible.
            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.VISIBLE);
            mLayoutFrameThreeTypeTwo.setVisibility(View.GONE);
            mLayoutFrameThreeTypeThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFour.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFive.setVisibility(View.GONE);
            mLayoutFrameThreeTypeSix.setVisibility(View.GONE);
            // The position indexes IMAGE_LIST_FRAME_THREE directly, so the frame drawable comes
            // from the same list the RecyclerView shows and the position must be within it.
            mPhotoviewFrameThree.setImageResource(AppConstants.IMAGE_LIST_FRAME_THREE[position]);
        } else if (position == 1 || position == 6) {
            setFrameTypeThreeLayoutBinding(mLayoutFrameThreeTypeTwo);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeTwo.setVisibility(View.VISIBLE);
            mLayoutFrameThreeTypeThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFour.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFive.setVisibility(View.GONE);
            mLayoutFrameThreeTypeSix.setVisibility(View.GONE);
            mPhotoviewFrameThree.setImageResource(AppConstants.IMAGE_LIST_FRAME_THREE[position]);
        } else if (position == 3 || position == 13) {
            setFrameTypeThreeLayoutBinding(mLayoutFrameThreeTypeThree);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeTwo.setVisibility(View.GONE);
            mLayoutFrameThreeTypeThree.setVisibility(View.VISIBLE);
            mLayoutFrameThreeTypeFour.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFive.setVisibility(View.GONE);
            mLayoutFrameThreeTypeSix.setVisibility(View.GONE);
            mPhotoviewFrameThree.setImageResource(AppConstants.IMAGE_LIST_FRAME_THREE[position]);
        } else if (position == 4) {
            setFrameTypeThreeLayoutBinding(mLayoutFrameThreeTypeFour);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeTwo.setVisibility(View.GONE);
            mLayoutFrameThreeTypeThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFour.setVisibility(View.VISIBLE);
            mLayoutFrameThreeTypeFive.setVisibility(View.GONE);
            mLayoutFrameThreeTypeSix.setVisibility(View.GONE);
            mPhotoviewFrameThree.setImageResource(AppConstants.IMAGE_LIST_FRAME_THREE[position]);
        } else if (position == 9 || position == 11 || position == 12 || position == 7) {
            setFrameTypeThreeLayoutBinding(mLayoutFrameThreeTypeFive);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeTwo.setVisibility(View.GONE);
            mLayoutFrameThreeTypeThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFour.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFive.setVisibility(View.VISIBLE);
            mLayoutFrameThreeTypeSix.setVisibility(View.GONE);
            mPhotoviewFrameThree.setImageResource(AppConstants.IMAGE_LIST_FRAME_THREE[position]);
        } else {
            setFrameTypeThreeLayoutBinding(mLayoutFrameThreeTypeSix);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeTwo.setVisibility(View.GONE);
            mLayoutFrameThreeTypeThree.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFour.setVisibility(View.GONE);
            mLayoutFrameThreeTypeFive.setVisibility(View.GONE);
            mLayoutFrameThreeTypeSix.setVisibility(View.VISIBLE);
            mPhotoviewFrameThree.setImageResource(AppConstants.IMAGE_LIST_FRAME_THREE[position]);
        }
    }

    /**
     * Maps a Four list position to a layout variant: 0 uses type two, 7 type six, 9 type eight,
     * and every other position type one. Types three, four and five are set hidden in each branch
     * and shown by none. As in the Three method, the variant is bound before its frame drawable is
     * set.
     */
    private void setFrameTypeFourVisibility(int position) {
        if (position == 0) {
            setFrameTypeFourLayoutBinding(mLayoutFrameFourTypeTwo);

            // Single, Double, the first Three variant and all Four variants have their visibility
            // set; the remaining Three variants and the Five layouts are left as they were.
            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.VISIBLE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mPhotoviewFrameFour.setImageResource(AppConstants.IMAGE_LIST_FRAME_FOUR[position]);
        } else if (position == 7) {
            setFrameTypeFourLayoutBinding(mLayoutFrameFourTypeSix);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.VISIBLE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mPhotoviewFrameFour.setImageResource(AppConstants.IMAGE_LIST_FRAME_FOUR[position]);
        } else if (position == 9) {
            setFrameTypeFourLayoutBinding(mLayoutFrameFourTypeEight);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.VISIBLE);
            mPhotoviewFrameFour.setImageResource(AppConstants.IMAGE_LIST_FRAME_FOUR[position]);
        } else {
            setFrameTypeFourLayoutBinding(mLayoutFrameFourTypeOne);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.VISIBLE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mPhotoviewFrameFour.setImageResource(AppConstants.IMAGE_LIST_FRAME_FOUR[position]);
        }
    }

    /**
     * Points the shared Five fields at the given variant's sticker view, frame image, five photo
     * views and five slot buttons, restores photos from list indices 0 to 4, configures the
     * StickerView, rebuilds its stickers and attaches listeners, in the same order as the Three
     * and Four bindings.
     */
    private void setFrameTypeFiveLayoutBinding(View view) {
        mStickerViewFive = view.findViewById(R.id.sticker_view_five);
        mPhotoviewFrameFive = view.findViewById(R.id.photoview_frame_five);
        mImageviewSelectedUserImageFiveOne = view.findViewById(R.id.imageview_selected_five_one);
        mImageviewSelectedUserImageFiveTwo = view.findViewById(R.id.imageview_selected_five_two);
        mImageviewSelectedUserImageFiveThree = view.findViewById(R.id.imageview_selected_five_three);
        mImageviewSelectedUserImageFiveFour = view.findViewById(R.id.imageview_selected_five_four);
        mImageviewSelectedUserImageFiveFive = view.findViewById(R.id.imageview_selected_five_five);
        mImageButtonSelectedFrameFiveOne = view.findViewById(R.id.image_button_frame_five_one);
        mImageButtonSelectedFrameFiveTwo = view.findViewById(R.id.image_button_frame_five_two);
        mImageButtonSelectedFrameFiveThree = view.findViewById(R.id.image_button_frame_five_three);
        mImageButtonSelectedFrameFiveFour = view.findViewById(R.id.image_button_frame_five_four);
        mImageButtonSelectedFrameFiveFive = view.findViewById(R.id.image_button_frame_five_five);

        // Indices 0 to 4 are read, so once filled the list needs five entries; onCreate and initUI
        // both give it five when the type is Five.
        if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
            if (mGetBitmapDrawable.get(0) != null) {
                mImageButtonSelectedFrameFiveOne.setVisibility(View.GONE);
                mImageviewSelectedUserImageFiveOne.setImageBitmap(mGetBitmapDrawable.get(0));
            }
            if (mGetBitmapDrawable.get(1) != null) {
                mImageviewSelectedUserImageFiveTwo.setImageBitmap(mGetBitmapDrawable.get(1));
                mImageButtonSelectedFrameFiveTwo.setVisibility(View.GONE);
            }
            if (mGetBitmapDrawable.get(2) != null) {
                mImageviewSelectedUserImageFiveThree.setImageBitmap(mGetBitmapDrawable.get(2));
                mImageButtonSelectedFrameFiveThree.setVisibility(View.GONE);
            }
            if (mGetBitmapDrawable.get(3) != null) {
                mImageButtonSelectedFrameFiveFour.setVisibility(View.GONE);
                mImageviewSelectedUserImageFiveFour.setImageBitmap(mGetBitmapDrawable.get(3));
            }
            if (mGetBitmapDrawable.get(4) != null) {
                mImageButtonSelectedFrameFiveFive.setVisibility(View.GONE);
                mImageviewSelectedUserImageFiveFive.setImageBitmap(mGetBitmapDrawable.get(4));
            }
        }
        // Because the StickerView is configured and cleared on every bind, a variant shown again
        // later has its stickers rebuilt from the shared list rather than kept from its last
        // showing.
        setStickerConfiguration(mStickerViewFive);
        mStickerViewFive.removeAllStickers();
        if (mGetStickerDrawable != null && mGetStickerDrawable.size() > 0) {
            for(Drawable d : mGetStickerDrawable) {
                Sticker sticker = new TextSticker(getApplicationContext()).setDrawable(d)
                        .setText("\nStickers\n")
                        .setTextColor(Color.TRANSPARENT)
                        .setMaxTextSize(14f)
                        .resizeText();
                mStickerViewFive.addSticker(sticker, 1);
            }
        }

        // The freshly bound variant's buttons and photo views get this activity as listener;
        // onClick and onTouch recognise them by their ids, which are the same in every Five
        // variant.
        mImageButtonSelectedFrameFiveOne.setOnClickListener(this);
        mImageButtonSelectedFrameFiveTwo.setOnClickListener(this);
        mImageButtonSelectedFrameFiveThree.setOnClickListener(this);
        mImageButtonSelectedFrameFiveFour.setOnClickListener(this);
        mImageButtonSelectedFrameFiveFive.setOnClickListener(this);

        mImageviewSelectedUserImageFiveOne.setOnTouchListener(this);
        mImageviewSelectedUserImageFiveTwo.setOnTouchListener(this);
        mImageviewSelectedUserImageFiveThree.setOnTouchListener(this);
        mImageviewSelectedUserImageFiveFour.setOnTouchListener(this);
        mImageviewSelectedUserImageFiveFive.setOnTouchListener(this);
    }

    /**
     * Maps a Five list position to a layout variant: 0 to 5 use types two to seven in order, 6 and
     * 9 type eight, 7 type ten, 8 and 14 type elevan, 10 type twelve, 11 and 12 type thirteen, 13
     * type fourteen, and 15 to 18 types fifteen to eighteen. A position outside 0 to 18 matches no
     * branch and changes nothing.
     */
    private void setFrameTypeFiveVisibility(int position) {
        if (position == 0) {
            // Binding comes first, so mPhotoviewFrameFive names the chosen variant's frame view
            // when the drawable is set at the end of the branch.
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeTwo);

            // Each branch hides Single, Double, the first Three variant and every Four variant,
            // then shows only the chosen one among the Five variants it sets.
            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 1) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeThree);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 2) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeFour);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 3) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeFive);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 4) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeSix);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 5) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeSeven);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 6 || position == 9) {
            // Positions 6 and 9 share one variant, so switching between them binds the same views
            // again; the bind still clears and rebuilds the stickers and refills the photos.
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeEight);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 7) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeTen);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 8 || position == 14) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeElevan);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 10) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeTwelve);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 11 || position == 12) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeThirteen);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 13) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeFourteen);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 15) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeFifteen);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 16) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeSixteen);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 17) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeSeventeen);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.VISIBLE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.GONE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }else if (position == 18) {
            setFrameTypeFiveLayoutBinding(mLayoutFrameFiveTypeEighteen);

            mLayoutFrameOne.setVisibility(View.GONE);
            mLayoutFrameTwo.setVisibility(View.GONE);
            mLayoutFrameThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeOne.setVisibility(View.GONE);
            mLayoutFrameFourTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFourTypeThree.setVisibility(View.GONE);
            mLayoutFrameFourTypeFour.setVisibility(View.GONE);
            mLayoutFrameFourTypeFive.setVisibility(View.GONE);
            mLayoutFrameFourTypeSix.setVisibility(View.GONE);
            mLayoutFrameFourTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwo.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThree.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFour.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFive.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSix.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeven.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEight.setVisibility(View.GONE);
            mLayoutFrameFiveTypeNine.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeElevan.setVisibility(View.GONE);
            mLayoutFrameFiveTypeTwelve.setVisibility(View.GONE);
            mLayoutFrameFiveTypeThirteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFourteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeFifteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSixteen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeSeventeen.setVisibility(View.GONE);
            mLayoutFrameFiveTypeEighteen.setVisibility(View.VISIBLE);
            mPhotoviewFrameFive.setImageResource(AppConstants.IMAGE_LIST_FRAME_FIVE[position]);
        }
    }

    /**
     * Creates the sticker picker and text editor fragments once, registering this activity for
     * their callbacks, and attaches onClick to the Single and Double slot buttons and the top and
     * bottom bar controls. The Three to Five slot buttons are left out because each binding
     * attaches them; the two fragments are reused on every later show.
     */
    private void setClickListener() {
        mStickerFragment = new StickerFragment();
        mStickerFragment.setStickerListener(this);

        mTextEditorDialogFragment = new TextEditorDialogFragment();
        mTextEditorDialogFragment.setOnTextEditorListener(this);

        mImageButtonSelectedFrameOne.setOnClickListener(this);
        mImageButtonSelectedFrameFTOne.setOnClickListener(this);
        mImageButtonSelectedFrameFTTwo.setOnClickListener(this);

        mImageButtonBack.setOnClickListener(this);
        mImageButtonComplete.setOnClickListener(this);

        mLLayoutFrame.setOnClickListener(this);
        mLLayoutStickers.setOnClickListener(this);
        mLLayoutText.setOnClickListener(this);
        mLLayoutShare.setOnClickListener(this);
    }

    /**
     * Only the Single and Double photo views are registered here; the Three to Five photo views
     * are registered by the binding methods each time a variant is bound.
     */
    private void setOnTouchListener() {
        mImageviewSelectedUserImage.setOnTouchListener(this);
        mImageviewSelectedUserImageFTOne.setOnTouchListener(this);
        mImageviewSelectedUserImageFTTwo.setOnTouchListener(this);
    }

    /**
     * Wraps a drawable resource in a TextSticker whose placeholder text is drawn in
     * Color.TRANSPARENT and adds it to the active type's StickerView. Three, Four and Five also
     * append the drawable to the static mGetStickerDrawable so a later variant rebind can rebuild
     * it; Single and Double stickers live only in their view, and an unmatched type adds nothing.
     */
    private void addSticker(int image) {
        Drawable myDrawable = ContextCompat.getDrawable(this, image);
        if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
            mStickerView.addSticker(new TextSticker(getApplicationContext()).setDrawable(myDrawable)
                    .setText("\nStickers\n")
                    .setTextColor(Color.TRANSPARENT)
                    .setMaxTextSize(14f)
                    .resizeText(), 1);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
            mStickerViewTwo.addSticker(new TextSticker(getApplicationContext()).setDrawable(myDrawable)
                    .setText("\nStickers\n")
                    .setTextColor(Color.TRANSPARENT)
                    .setMaxTextSize(14f)
                    .resizeText(), 1);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
            // The drawable is recorded before the sticker is added, matching the order in which
            // the binding methods replay the list.
            mGetStickerDrawable.add(myDrawable);
            mStickerViewThree.addSticker(new TextSticker(getApplicationContext()).setDrawable(myDrawable)
                    .setText("\nStickers\n")
                    .setTextColor(Color.TRANSPARENT)
                    .setMaxTextSize(14f)
                    .resizeText(), 1);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
            mGetStickerDrawable.add(myDrawable);
            mStickerViewFour.addSticker(new TextSticker(getApplicationContext()).setDrawable(myDrawable)
                    .setText("\nStickers\n")
                    .setTextColor(Color.TRANSPARENT)
                    .setMaxTextSize(14f)
                    .resizeText(), 1);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Five")) {
            mGetStickerDrawable.add(myDrawable);
            mStickerViewFive.addSticker(new TextSticker(getApplicationContext()).setDrawable(myDrawable)
                    .setText("\nStickers\n")
                    .setTextColor(Color.TRANSPARENT)
                    .setMaxTextSize(14f)
                    .resizeText(), 1);
        }
    }

    /**
     * Locks or unlocks all five type StickerViews at once, whichever is showing. It depends on
     * initUI having assigned each sticker view field; views of variants no longer bound to the
     * fields are not touched.
     */
    public void setLock(boolean isLocked) {
        mStickerView.setLocked(isLocked);
        mStickerViewTwo.setLocked(isLocked);
        mStickerViewThree.setLocked(isLocked);
        mStickerViewFour.setLocked(isLocked);
        mStickerViewFive.setLocked(isLocked);
    }

    /**
     * Builds a TextSticker from the text editor's result and adds it to the active type's
     * StickerView. Text stickers are not stored in mGetStickerDrawable, so a Three to Five variant
     * switch, which clears the StickerView, drops them.
     */
    public void addText(String text, int textAlign, int colorCode, Typeface typeface) {
        TextSticker sticker = new TextSticker(this);
        sticker.setText(text);

        // A transparent color code (0) is treated as unset and replaced with black.
        if (colorCode == Color.TRANSPARENT) {
            sticker.setTextColor(Color.BLACK);
        } else {
            sticker.setTextColor(colorCode);
        }
        sticker.setTypeface(typeface);
        // textAlign 16 maps to ALIGN_NORMAL, 17 to ALIGN_CENTER and 5 to ALIGN_OPPOSITE; any other
        // value, such as 3, falls back to centre.
        if (textAlign == 16) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        } else if (textAlign == 17) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        } else if (textAlign == 5) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        } else {
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        }
        sticker.resizeText();

        // A type other than the five names leaves the new sticker unattached, so it is discarded
        // when the method returns.
        if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
            mStickerView.addSticker(sticker);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
            mStickerViewTwo.addSticker(sticker);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
            mStickerViewThree.addSticker(sticker);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
            mStickerViewFour.addSticker(sticker);
        } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Five")) {
            mStickerViewFive.addSticker(sticker);
        }
    }

    /**
     * Opens the system gallery picker for images. Request code 2 is the only code onActivityResult
     * acts on, and the target slot comes from the flags onClick set just before this call.
     */
    private void SelectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Gives a StickerView the delete, zoom, flip and heart handle icons, a white background,
     * unlocked editing and constrained movement, and installs an operation listener that captures
     * this StickerView. It runs again whenever a variant is bound, setting the icons and listener
     * anew on that view.
     */
    private void setStickerConfiguration(StickerView stickerView) {
        stickerView.setIcons(Arrays.asList(mDeleteIcon, mZoomIcon, mFlipIcon, mHeartIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Every callback logs; only onStickerClicked does more.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // A tapped text sticker is passed to replace on the StickerView that owns it, then
                // invalidate schedules a redraw. Picture stickers from addSticker are TextSticker
                // instances too, so they take this path as well.
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    /**
     * Dispatches every click registered in this activity by view id. Slot buttons set their type's
     * flags so that exactly one is true, then open the gallery; onActivityResult routes the picked
     * image by those flags.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_button_back:
                onBackPressed();
                break;

            // The complete button's dialog: Save writes the image and stays here, Cancel closes
            // the dialog, and Discard clears the static sticker list and finishes without
            // resetting the frame type, unlike the back button's dialog.
            case R.id.image_button_complete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to saving image ?");
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveImage();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mGetStickerDrawable = new ArrayList<>();
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;

            // Single has one slot, so no flag is needed; onActivityResult puts any Single result
            // in that slot.
            case R.id.image_button_frame_one:
                SelectImage();
                break;

            // Setting the other Double flag false matters because onActivityResult tests the first
            // flag before the second; a stale true would send the photo to the wrong slot.
            case R.id.image_button_frame_two_one:
                mImageButtonFrameTwoOne = true;
                mImageButtonFrameTwoTwo = false;
                SelectImage();
                break;

            case R.id.image_button_frame_two_two:
                mImageButtonFrameTwoOne = false;
                mImageButtonFrameTwoTwo = true;
                SelectImage();
                break;

            case R.id.image_button_frame_three_one:
                mImageButtonFrameThreeOne = true;
                mImageButtonFrameThreeTwo = false;
                mImageButtonFrameThreeThree = false;
                SelectImage();
                break;

            case R.id.image_button_frame_three_two:
                mImageButtonFrameThreeOne = false;
                mImageButtonFrameThreeTwo = true;
                mImageButtonFrameThreeThree = false;
                SelectImage();
                break;

            case R.id.image_button_frame_three_three:
                mImageButtonFrameThreeOne = false;
                mImageButtonFrameThreeTwo = false;
                mImageButtonFrameThreeThree = true;
                SelectImage();
                break;

            case R.id.image_button_frame_four_one:
                mImageButtonFrameFourOne = true;
                mImageButtonFrameFourTwo = false;
                mImageButtonFrameFourThree = false;
                mImageButtonFrameFourFour = false;
                SelectImage();
                break;

            case R.id.image_button_frame_four_two:
                mImageButtonFrameFourOne = false;
                mImageButtonFrameFourTwo = true;
                mImageButtonFrameFourThree = false;
                mImageButtonFrameFourFour = false;
                SelectImage();
                break;

            case R.id.image_button_frame_four_three:
                mImageButtonFrameFourOne = false;
                mImageButtonFrameFourTwo = false;
                mImageButtonFrameFourThree = true;
                mImageButtonFrameFourFour = false;
                SelectImage();
                break;

            case R.id.image_button_frame_four_four:
                mImageButtonFrameFourOne = false;
                mImageButtonFrameFourTwo = false;
                mImageButtonFrameFourThree = false;
                mImageButtonFrameFourFour = true;
                SelectImage();
                break;

            case R.id.image_button_frame_five_one:
                mImageButtonFrameFiveOne = true;
                mImageButtonFrameFiveTwo = false;
                mImageButtonFrameFiveThree = false;
                mImageButtonFrameFiveFour = false;
                mImageButtonFrameFiveFive = false;
                SelectImage();
                break;

            case R.id.image_button_frame_five_two:
                mImageButtonFrameFiveOne = false;
                mImageButtonFrameFiveTwo = true;
                mImageButtonFrameFiveThree = false;
                mImageButtonFrameFiveFour = false;
                mImageButtonFrameFiveFive = false;
                SelectImage();
                break;

            case R.id.image_button_frame_five_three:
                mImageButtonFrameFiveOne = false;
                mImageButtonFrameFiveTwo = false;
                mImageButtonFrameFiveThree = true;
                mImageButtonFrameFiveFour = false;
                mImageButtonFrameFiveFive = false;
                SelectImage();
                break;

            case R.id.image_button_frame_five_four:
                mImageButtonFrameFiveOne = false;
                mImageButtonFrameFiveTwo = false;
                mImageButtonFrameFiveThree = false;
                mImageButtonFrameFiveFour = true;
                mImageButtonFrameFiveFive = false;
                SelectImage();
                break;

            case R.id.image_button_frame_five_five:
                mImageButtonFrameFiveOne = false;
                mImageButtonFrameFiveTwo = false;
                mImageButtonFrameFiveThree = false;
                mImageButtonFrameFiveFour = false;
                mImageButtonFrameFiveFive = true;
                SelectImage();
                break;

            // Clears the static sticker list and the per-slot photos before opening the frame type
            // picker. This activity is not finished, so it stays beneath the picker on the back
            // stack.
            case R.id.ll_layout_frame:
                mGetStickerDrawable = new ArrayList<>();
                mGetBitmapDrawable = new ArrayList();
                mGetBitmapDrawable.add(null);
                mGetBitmapDrawable.add(null);
                mGetBitmapDrawable.add(null);
                mGetBitmapDrawable.add(null);
                mGetBitmapDrawable.add(null);
                startActivity(new Intent(this, SelectFrameTypeActivity.class));
                break;

            case R.id.ll_layout_sticker:
                // The same fragment instances are shown each time; their tags come from the
                // fragments themselves.
                mStickerFragment.show(getSupportFragmentManager(), mStickerFragment.getTag());
                break;

            case R.id.ll_layout_text:
                mTextEditorDialogFragment.show(getSupportFragmentManager(), mTextEditorDialogFragment.getTag());
                break;

            case R.id.ll_layout_share:
                // Saves first, then opens the share screen and finishes this activity, so Back
                // from the share screen does not return here.
                saveImage();
                startActivity(new Intent(this, ShareImageActivity.class));
                finish();
                break;
        }
    }

    /**
     * Handles the gallery pick: resolves the picked URI to a file path through MediaStore, decodes
     * it into mBitmap, and puts it in the slot chosen by the frame type and the flags onClick set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 2 from SelectImage are handled; a cancelled
        // pick changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            Uri selectedImage = data.getData();
            // The path comes from the MediaStore DATA column and the file is decoded straight from
            // disk. BitmapFactory.decodeFile returns null when the file cannot be decoded, and
            // that null is then shown and stored like any other result. A null cursor, or one
            // without a row or without the DATA column, gives no path, and the pick is ignored.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            // hasRow is checked before reading because getString on a cursor with no current row
            // throws.
            boolean hasRow = cursor.moveToFirst();

            // getColumnIndex returns -1 when the result has no DATA column, which the check below
            // turns into a null path.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            mGetImagePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // The cursor is closed before the early return below, so neither path leaves it open.
            cursor.close();
            if (mGetImagePath == null) {
                return;
            }

            // decodeFile loads the image at full size with default options.
            mBitmap = BitmapFactory.decodeFile(mGetImagePath);

            // Single fills its only slot regardless of which slot flags are set.
            if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
                mImageButtonFrameTwoOne = true;
                mImageviewSelectedUserImage.setImageBitmap(mBitmap);
                mImageButtonSelectedFrameOne.setVisibility(View.GONE);
            } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
                // For Double the first flag is tested first; if neither flag is set the picked
                // image is not shown anywhere.
                if (mImageButtonFrameTwoOne) {
                    mImageviewSelectedUserImageFTOne.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFTOne.setVisibility(View.GONE);
                } else if (mImageButtonFrameTwoTwo) {
                    mImageviewSelectedUserImageFTTwo.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFTTwo.setVisibility(View.GONE);
                }
            } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
                // Three to Five store the bitmap at the slot's index before showing it, so a later
                // variant switch restores the same photo; set needs the list to already have that
                // index.
                if (mImageButtonFrameThreeOne) {
                    mGetBitmapDrawable.set(0, mBitmap);
                    mImageviewSelectedUserImageThreeOne.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameThreeOne.setVisibility(View.GONE);
                } else if (mImageButtonFrameThreeTwo) {
                    mGetBitmapDrawable.set(1, mBitmap);
                    mImageviewSelectedUserImageThreeTwo.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameThreeTwo.setVisibility(View.GONE);
                } else if (mImageButtonFrameThreeThree) {
                    mGetBitmapDrawable.set(2, mBitmap);
                    mImageviewSelectedUserImageThreeThree.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameThreeThree.setVisibility(View.GONE);
                }
            } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
                if (mImageButtonFrameFourOne) {
                    mGetBitmapDrawable.set(0, mBitmap);
                    mImageviewSelectedUserImageFourOne.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFourOne.setVisibility(View.GONE);
                } else if (mImageButtonFrameFourTwo) {
                    mGetBitmapDrawable.set(1, mBitmap);
                    mImageviewSelectedUserImageFourTwo.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFourTwo.setVisibility(View.GONE);
                } else if (mImageButtonFrameFourThree) {
                    mGetBitmapDrawable.set(2, mBitmap);
                    mImageviewSelectedUserImageFourThree.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFourThree.setVisibility(View.GONE);
                } else if (mImageButtonFrameFourFour) {
                    mGetBitmapDrawable.set(3, mBitmap);
                    mImageviewSelectedUserImageFourFour.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFourFour.setVisibility(View.GONE);
                }
            } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Five")) {
                if (mImageButtonFrameFiveOne) {
                    mGetBitmapDrawable.set(0, mBitmap);
                    mImageviewSelectedUserImageFiveOne.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFiveOne.setVisibility(View.GONE);
                } else if (mImageButtonFrameFiveTwo) {
                    mGetBitmapDrawable.set(1, mBitmap);
                    mImageviewSelectedUserImageFiveTwo.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFiveTwo.setVisibility(View.GONE);
                } else if (mImageButtonFrameFiveThree) {
                    mGetBitmapDrawable.set(2, mBitmap);
                    mImageviewSelectedUserImageFiveThree.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFiveThree.setVisibility(View.GONE);
                } else if (mImageButtonFrameFiveFour) {
                    mGetBitmapDrawable.set(3, mBitmap);
                    mImageviewSelectedUserImageFiveFour.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFiveFour.setVisibility(View.GONE);
                } else if (mImageButtonFrameFiveFive) {
                    mGetBitmapDrawable.set(4, mBitmap);
                    mImageviewSelectedUserImageFiveFive.setImageBitmap(mBitmap);
                    mImageButtonSelectedFrameFiveFive.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The sticker fragment's callback. The passed bitmap is ignored; the position selects a
     * drawable resource from IMAGE_LIST_STICKERS, which addSticker loads again.
     */
    @Override
    public void onStickerClick(Bitmap bitmap, int position) {
        addSticker(AppConstants.IMAGE_LIST_STICKERS[position]);
    }

    /**
     * Writes the active type's StickerView to a new file when the storage permission check passes.
     * When requestPermission returns false, nothing is written and no message is shown.
     */
    @SuppressLint("MissingPermission")
    private void saveImage() {
        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // FileUtil.getNewFile can give null, which is reported below with a toast instead of
            // saving.
            File file = FileUtil.getNewFile(this, "Sticker");

            if (null != file) {
                // The path is stored in the static AppConstants.SAVED_IMAGE_PATH before saving,
                // where code outside this method can read it.
                AppConstants.SAVED_IMAGE_PATH = file.getAbsolutePath();
                // Any type other than Single, Double, Three and Four, including an unknown name,
                // saves the Five StickerView.
                if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Single")) {
                    mStickerView.save(file);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Double")) {
                    mStickerViewTwo.save(file);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Three")) {
                    mStickerViewThree.save(file);
                } else if (AppConstants.SELECTED_FRAME_TYPE.equalsIgnoreCase("Four")) {
                    mStickerViewFour.save(file);
                } else {
                    mStickerViewFive.save(file);
                }
                Toast.makeText(this, "saved in " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "the file is null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shown from the back button. Save only writes the image and stays on this screen. Discard
     * clears the static sticker list, resets the frame type to Single and returns to MainActivity.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to exit without saving image ?");
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveImage();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Discard here also resets the static frame type to Single, so the next editor
                // opened starts as Single, and starts MainActivity before finishing.
                mGetStickerDrawable = new ArrayList<>();
                AppConstants.SELECTED_FRAME_TYPE = "Single";
                Intent intent=new Intent(PhotoFrameActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Text editor callback; hands the entered text, alignment, color and typeface straight to
     * addText.
     */
    @Override
    public void onDone(String inputText, int textAlign, int colorCode, Typeface typeface) {
        addText(inputText, textAlign, colorCode, typeface);
    }

    private SparseArray<PointF> mActivePointers;
    /**
     * Marker for no tracked pointer; real pointer ids start at 0, so -1 cannot match one.
     */
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Moves, scales and rotates the photo in whichever slot was touched. The first switch finds
     * the slot's ImageView and, for Three to Five slots with a stored bitmap, sets it again and in
     * most of those cases hides the add button; the second switch updates mode and the shared
     * matrix by action. Returning true keeps the rest of the event stream coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppCompatImageView mImageViewTouch = null;
        switch (v.getId()) {
            case R.id.imageview_selected_fo_one:
                mImageViewTouch = mImageviewSelectedUserImage;
                break;
            case R.id.imageview_selected_ft_one:
                mImageViewTouch = mImageviewSelectedUserImageFTOne;
                break;
            case R.id.imageview_selected_ft_two:
                mImageViewTouch = mImageviewSelectedUserImageFTTwo;
                break;
            case R.id.imageview_selected_three_one:
                // Each touch sets the view's bitmap again from the stored slot when one is stored;
                // an empty slot is left as it is.
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(0) != null) {
                        mImageButtonSelectedFrameThreeOne.setVisibility(View.GONE);
                        mImageviewSelectedUserImageThreeOne.setImageBitmap(mGetBitmapDrawable.get(0));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageThreeOne;
                break;
            case R.id.imageview_selected_three_two:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(1) != null) {
                        mImageButtonSelectedFrameThreeTwo.setVisibility(View.GONE);
                        mImageviewSelectedUserImageThreeTwo.setImageBitmap(mGetBitmapDrawable.get(1));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageThreeTwo;
                break;
            case R.id.imageview_selected_three_three:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(2) != null) {
                        mImageButtonSelectedFrameThreeThree.setVisibility(View.GONE);
                        mImageviewSelectedUserImageThreeThree.setImageBitmap(mGetBitmapDrawable.get(2));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageThreeThree;
                break;
            case R.id.imageview_selected_four_one:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(0) != null) {
                        mImageButtonSelectedFrameFourOne.setVisibility(View.GONE);
                        mImageviewSelectedUserImageFourOne.setImageBitmap(mGetBitmapDrawable.get(0));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFourOne;
                break;
            case R.id.imageview_selected_four_two:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(1) != null) {
                        mImageviewSelectedUserImageFourTwo.setImageBitmap(mGetBitmapDrawable.get(1));
                        mImageButtonSelectedFrameFourTwo.setVisibility(View.GONE);
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFourTwo;
                break;
            case R.id.imageview_selected_four_three:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(2) != null) {
                        mImageviewSelectedUserImageFourThree.setImageBitmap(mGetBitmapDrawable.get(2));
                        mImageButtonSelectedFrameFourThree.setVisibility(View.GONE);
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFourThree;
                break;
            case R.id.imageview_selected_four_four:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(3) != null) {
                        mImageButtonSelectedFrameFourFour.setVisibility(View.GONE);
                        mImageviewSelectedUserImageFourFour.setImageBitmap(mGetBitmapDrawable.get(3));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFourFour;
                break;
            case R.id.imageview_selected_five_one:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(0) != null) {
                        mImageviewSelectedUserImageFiveOne.setImageBitmap(mGetBitmapDrawable.get(0));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFiveOne;
                break;
            case R.id.imageview_selected_five_two:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(1) != null) {
                        mImageviewSelectedUserImageFiveTwo.setImageBitmap(mGetBitmapDrawable.get(1));
                        mImageButtonSelectedFrameFiveTwo.setVisibility(View.GONE);
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFiveTwo;
                break;
            case R.id.imageview_selected_five_three:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(2) != null) {
                        mImageviewSelectedUserImageFiveThree.setImageBitmap(mGetBitmapDrawable.get(2));
                        mImageButtonSelectedFrameFiveThree.setVisibility(View.GONE);
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFiveThree;
                break;
            case R.id.imageview_selected_five_four:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(3) != null) {
                        mImageButtonSelectedFrameFiveFour.setVisibility(View.GONE);
                        mImageviewSelectedUserImageFiveFour.setImageBitmap(mGetBitmapDrawable.get(3));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFiveFour;
                break;
            case R.id.imageview_selected_five_five:
                if (mGetBitmapDrawable != null && mGetBitmapDrawable.size() > 0) {
                    if (mGetBitmapDrawable.get(4) != null) {
                        mImageButtonSelectedFrameFiveFive.setVisibility(View.GONE);
                        mImageviewSelectedUserImageFiveFive.setImageBitmap(mGetBitmapDrawable.get(4));
                    }
                }
                mImageViewTouch = mImageviewSelectedUserImageFiveFive;
                break;
        }

        int pointerCount;
        int pointerId;

        int DEFAULT_ACTIVE_POINTERS = 10;
        AppCompatImageView imageView = mImageViewTouch;
        // Index of the pointer that caused a pointer-down or pointer-up, taken from the high bits
        // of the action; a second finger landing gives index 1. For other actions these bits are
        // 0, the first pointer.
        final int pointerIndex1 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId1 = event.getPointerId(pointerIndex1);

        boolean[] activePointers = new boolean[DEFAULT_ACTIVE_POINTERS];
        float[] activePrevX = new float[DEFAULT_ACTIVE_POINTERS];
        float[] activePrevY = new float[DEFAULT_ACTIVE_POINTERS];

        // ACTION_MASK strips the pointer index, so every extra finger reports POINTER_DOWN or
        // POINTER_UP whatever its index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Snapshot of the touched view's current transform. Every later move or zoom
                // starts again from this copy.
                matrix.set(imageView.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());

                // One finger starts a drag; clearing lastEvent keeps rotation off until a second
                // finger lands.
                mode = DRAG;
                lastEvent = null;
                mActivePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_OUTSIDE: {
                break;
            }
            // A second finger starts a pinch only when the first two fingers are more than 10
            // pixels apart, which keeps the zoom ratio from dividing by a near-zero distance;
            // otherwise the mode stays as it was.
            case MotionEvent.ACTION_POINTER_DOWN: {
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    // The current matrix becomes the new baseline, so the pinch builds on any drag
                    // done so far.
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                activePointers[pointerId1] = true;
                activePrevX[pointerId1] = (int) event.getX(pointerIndex1);
                activePrevY[pointerId1] = (int) event.getY(pointerIndex1);

                // The first two pointers' coordinates are saved, which enables rotation on later
                // moves, and oldRot takes the current finger angle as the zero point.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Extract the index of the pointer that left the touch sensor
                final int pointerIndex2 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                // Lifting any finger ends the gesture: later moves are ignored until a new
                // ACTION_DOWN, even while another finger stays down.
                mode = NONE;
                // If the tracked finger lifted, tracking passes to one of the others: lifting
                // index 0 moves to index 1, and lifting any other index moves to index 0.
                if (event.getPointerId(pointerIndex2) == mActivePointerId) {
                    final int newPointerIndex = (pointerIndex2 == 0 ? 1 : 0);
                    mActivePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // With the last finger up no pointer is tracked; mode is left as it was and the
                // next ACTION_DOWN resets it.
                mActivePointerId = INVALID_POINTER_ID;

                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                event.findPointerIndex(mActivePointerId);

                pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    pointerId = event.getPointerId(i);
                    activePrevX[pointerId] = (int) event.getX(i);
                    activePrevY[pointerId] = (int) event.getY(i);
                }

                // Drag uses the first pointer's position. Example: start (100, 200) and a move to
                // (130, 180) give dx 30 and dy -20, so the saved transform is shifted 30 right and
                // 20 up.
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x; // create the transformation in the matrix of
                    float dy = event.getY() - start.y; // points
                    matrix.postTranslate(dx, dy); // apply the transformation to the matrix
                } else if (mode == ZOOM) {
                    // Zoom rebuilds from savedMatrix each move. Example: oldDist 100 and newDist
                    // 150 give scale 1.5 about mid; a later move at 80 gives 0.8 of the saved
                    // state, not of the previous move's result.
                    float newDist = spacing(event);
                    // A distance of 10 pixels or less skips the scale step, so matrix keeps the
                    // value from the last move, and the rotation below still runs on it.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }

                    // Rotation needs exactly two pointers and a saved lastEvent; with a third
                    // finger down the turn is skipped while scaling continues.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRot = rotation(event);
                        // The turn is measured from the angle saved when the second finger landed,
                        // not from the last move. Example: a baseline oldRot of 30 and a newRot of
                        // 75 rotate the saved state by 45 degrees.
                        float r = newRot - oldRot;
                        // Translation and x scale are read from the matrix after this move's scale
                        // to place the rotation pivot.
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // The pivot is the translation plus half the view size times sx, with
                        // integer division first. Example: width 401, height 300, sx 1.5, tx 20
                        // and ty 10 give xc 300, yc 225 and pivot (320, 235). Once the matrix
                        // holds a rotation, MSCALE_X is the scale times the cosine of that angle,
                        // so the pivot shifts as the turn grows.
                        float xc = (imageView.getWidth() / 2) * sx;
                        float yc = (imageView.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
            }
        }
        // A single matrix field serves every photo slot; ACTION_DOWN loads it from the touched
        // view, so each slot keeps its own transform. setImageMatrix only changes the picture
        // when the view's scale type is MATRIX. Each view this activity registers as a touch
        // listener must have a case in the switch at the top of onTouch, or imageView is still
        // null here.
        imageView.setImageMatrix(matrix);
        return true;
    }

    /**
     * Straight-line distance between the first two pointers, by Pythagoras; the event needs at
     * least two pointers. Example: (100, 100) and (160, 180) give dx -60 and dy -80, so 100.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointers into point. Example: (100, 100) and (160, 180)
     * give (130, 140).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees from -180 to 180, with atan2
     * choosing the quadrant and the int cast dropping the fraction. Example: deltas -100 and -100
     * give -135. Across the ±180 seam, a baseline of 170 and a new angle of -170 give r = -340,
     * the same turn as +20.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        return (int) ((Math.atan2(delta_y, delta_x) * 180d) / Math.PI);
    }

    /**
     * Routes Back by the static AppConstants.BACKPRESS_EVENT: 0 asks through showSaveDialog, 1
     * resets it to 0 and closes the text editor's dialog, and any other value returns to
     * MainActivity and finishes. This class only ever writes 0 to it.
     */
    @Override
    public void onBackPressed() {
        if (AppConstants.BACKPRESS_EVENT == 0) {
            showSaveDialog();
        } else if (AppConstants.BACKPRESS_EVENT == 1) {
            AppConstants.BACKPRESS_EVENT = 0;
            // The flag is reset before dismissing, so the next Back goes to the save dialog.
            mTextEditorDialogFragment.getDialog().dismiss();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Turns raw touches on the frame list into item callbacks through a GestureDetector: a
     * confirmed single tap, a double tap and a long press each find the child under the touch and
     * report its adapter position. A single tap is reported only after the double-tap timeout
     * passes without a second tap, so the frame swap comes slightly after the tap.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final
        ClickListener clicklistener) {
            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // findChildViewUnder returns null for touches between or beyond the items, and
                    // those touches are ignored.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        // getChildAdapterPosition can return RecyclerView.NO_POSITION, which is
                        // -1, for a child that is being removed or not yet laid out.
                        clicklistener.onClick(child, recycleView.getChildAdapterPosition(child));
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onDoubleClick(child, recycleView.getChildAdapterPosition(child));
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Returning true when the detector reports an event handled, as with the second press
            // of a double tap, makes RecyclerView send the rest of that gesture to onTouchEvent
            // here instead of to the item views.
            if (gestureDetector.onTouchEvent(e)) {
                return true;
            }
            return false;
        }

        /**
         * Requests from children to stop interception are ignored.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Events arriving after an interception end here and are not passed to the detector.
         */
        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }
    }

    /**
     * Callback contract between RecyclerTouchListener and the activity; each method gets the
     * tapped child view and its adapter position.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);

        void onDoubleClick(View view, int position);
    }
}
