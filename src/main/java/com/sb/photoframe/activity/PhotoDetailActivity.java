/*
 * Shows photo files from the launching Intent in a swipeable pager, starting at the selected file,
 * with footer actions to go back, delete, set as wallpaper or share the current photo. initView
 * reads the file list and the selected path from the extras, removes "/Ad" placeholder entries and
 * finds the starting index. It then calls showListPhoto, which either requests read-storage
 * permission or attaches a ListImageAdapter. The permission callback calls showListPhoto again
 * once access is granted. The adapter and every action read the single shared list mPhotoFiles, so
 * removing a deleted file from it changes the page count and what each page shows.
 */
package com.sb.photoframe.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.rilixtech.materialfancybutton.MaterialFancyButton;
import com.sb.photoframe.R;
import com.sb.photoframe.base.BaseActivity;
import com.sb.photoframe.base.BaseFragment;
import com.sb.photoframe.utils.AppUtils;
import com.sb.photoframe.utils.ExtraUtils;
import com.sb.photoframe.utils.Toasts;
import com.sb.photoframe.utils.UtilLib;
import com.sb.photoframe.widget.TouchImageView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The activity is its own click listener for the four footer images, telling them apart by view id
 * in onClick, and it receives the storage-permission result through onRequestPermissionsResult.
 */
@SuppressWarnings("CanBeFinal")
public class PhotoDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    private static final String TAG = "PhotoDetailActivity";
    /**
     * Pixel sizes on a 720x1280 reference layout; resizeToolAction scales them to the real screen.
     */
    private static final int FOOTER_ORIGIN_HEIGHT = 178;
    private static final int ICON_ORIGIN_WIDTH = 139;
    private static final int ICON_ORIGIN_HEIGHT = 117;
    /**
     * Request code that onRequestPermissionsResult matches to know the answer is for the
     * read-storage request.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 2222;
    public final String keyManagerAd = System.currentTimeMillis() + "";
    ImageView mImageBack;
    ImageView mImageDelete;
    ImageView mImageSetWallpaper;
    ImageView mImageShare;
    ViewPager mPager;
    View viewShadowBottom;
    LinearLayout rootFooter;
    private ListImageAdapter mAdapter;
    /**
     * After initView, mPhotoFiles and mPhotoFiles_withad point to the same list object, so
     * removing an item through either one changes both.
     */
    private List<File> mPhotoFiles;
    private List<File> mPhotoFiles_withad;
    private ImageView banner_ad, left, right;
    private String mediation;
    private AdView adView_exit;
    /**
     * Pager index to open at; it stays 0 when the selected path is not in the list, and deletion
     * resets it to 0.
     */
    private int mInitialPosition = 0;

    // ================================================
    //   overridden
    // ================================================

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        // Binding runs before initView, which then looks up the footer views by id itself.
        ButterKnife.bind(this);
        initView();
        Window window = this.getWindow();
        // setStatusBarColor needs API 21, which is why this method is annotated as requiring
        // Lollipop.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        left = findViewById(R.id.left);
        right = findViewById(R.id.right);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPager.getCurrentItem();
                // The left arrow does nothing on the first page, so the index never goes below 0.
                if (mPager.getCurrentItem() != 0) {
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upper bound is the last index of the shared list, so after a deletion the
                // right arrow stops at the new last page.
                if (mPager.getCurrentItem() < mPhotoFiles.size() - 1) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
            }
        });

        //admob
        com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) this.findViewById(R.id.add_container);
        // A default ad request with no targeting; the banner loads as soon as the activity is
        // created.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private void resizeToolAction() {
        DisplayMetrics info = ExtraUtils.getDisplayInfo();
        int screenWidth = info.widthPixels;
        int screenHeight = info.heightPixels;

        // sizes are scaled from a 720x1280 reference layout
        int widthIcon = screenWidth * ICON_ORIGIN_WIDTH / 720;
        // Integer division truncates; on a 1080x1920 screen the icons become 1080*139/720 = 208 by
        // 1920*117/1280 = 175 pixels.
        int heightIcon = screenHeight * ICON_ORIGIN_HEIGHT / 1280;

        ExtraUtils.setLayoutParams(mImageShare, widthIcon, heightIcon);
        ExtraUtils.setLayoutParams(mImageDelete, widthIcon, heightIcon);
        // The wallpaper button is wider than the other icons: 176 reference pixels, so 264 on a
        // 1080-pixel-wide screen.
        ExtraUtils.setLayoutParams(mImageSetWallpaper, screenWidth * 176 / 720, heightIcon);

        int heightFooter = FOOTER_ORIGIN_HEIGHT * screenHeight / 1280;
        rootFooter.getLayoutParams().height = heightFooter;
        // The shadow keeps its 13:178 share of the footer; a 267-pixel footer on a 1920-pixel
        // screen gives a 19-pixel shadow.
        viewShadowBottom.getLayoutParams().height = heightFooter * 13 / 178;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_SHOW_PHOTO:
                // The grant is checked again here instead of reading grantResults, so the branch
                // follows the current permission state.
                if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showListPhoto();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showDenyDialog();
                } else {
                    AppUtils.showRememberDialog(this);
                }
                break;
            default:
                break;
        }
    }

    private void showDenyDialog() {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing the dialog action sends the same request again, which comes back
                // through onRequestPermissionsResult.
                requestPermission();
            }
        });
    }

    // ================================================
    //   action handler
    // ================================================

    @Override
    public void onClick(View v) {
        File file;
        int id = v.getId();
        switch (id) {
            case R.id.image_back_gallery:
                finish();
                break;

            case R.id.image_delete_photo:
                // The size check keeps getCurrentPhoto from indexing an empty list, and the
                // adapter check keeps it from casting a missing pager adapter.
                if (mPhotoFiles != null && mPhotoFiles.size() > 0 && mAdapter != null) {
                    file = getCurrentPhoto();
                    deletePhoto(file);
                }

                break;

            case R.id.image_set_wallpaper:
                // The pager has no adapter until the read permission is granted.
                if (mPhotoFiles != null && mPhotoFiles.size() > 0 && mAdapter != null) {
                    file = getCurrentPhoto();
                    setWallpaper(file);
                }
                break;

            case R.id.image_share_photo:
                if (mPhotoFiles != null && mPhotoFiles.size() > 0 && mAdapter != null) {
                    file = getCurrentPhoto();
                    shareImage(file);
                }
                break;
        }
    }

    private void setWallpaper(File file) {
        // allow passing a file:// Uri to other apps on Android N and above
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                // The method is looked up by reflection and invoked with a null target because it
                // is static; any failure is only printed, and the Intent is still sent.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ACTION_ATTACH_DATA with an image type lets the chooser list apps that can take the
        // photo, such as a wallpaper setter.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        Uri uri = Uri.fromFile(file);

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("jpg", "image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
    }

    // ================================================
    //   main methods
    // ================================================

    private void initView() {
        mImageBack = findViewById(R.id.image_back_gallery);
        mImageDelete = findViewById(R.id.image_delete_photo);
        mImageSetWallpaper = findViewById(R.id.image_set_wallpaper);
        mImageShare = findViewById(R.id.image_share_photo);
        mPager = findViewById(R.id.pager_photo);
        rootFooter = findViewById(R.id.linear_root_footer);
        viewShadowBottom = findViewById(R.id.view_shadow_bottom_common);

        mImageBack.setOnClickListener(this);
        mImageDelete.setOnClickListener(this);
        mImageSetWallpaper.setOnClickListener(this);
        mImageShare.setOnClickListener(this);

        // The launching Intent must carry extras with the "IMAGE_SELECTED" path and the
        // serializable "LIST_PHOTO" file list.
        Bundle bundle = getIntent().getExtras();
        String imgFilePath = bundle.getString("IMAGE_SELECTED");

        int size = 0;
        mPhotoFiles_withad = (List<File>) bundle.getSerializable("LIST_PHOTO");

        // drop the ad placeholder entries from the list
        for (int i = 0; i < mPhotoFiles_withad.size(); i++) {
            if ((mPhotoFiles_withad.get(i).getAbsolutePath().equals("/Ad"))) {
                // Decrementing i after removal makes the loop check the element that moved into
                // slot i; with [a, /Ad, /Ad, b] both placeholders are removed and a, b remain.
                mPhotoFiles_withad.remove(i--);
            }
        }
        mPhotoFiles = mPhotoFiles_withad;

        if (mPhotoFiles != null) {
            size = mPhotoFiles.size();
            for (int i = 0; i < size; i++) {
                // Files are matched by absolute path, and the first match sets the start page.
                if (mPhotoFiles.get(i).getAbsolutePath().equals(imgFilePath)) {
                    mInitialPosition = i;
                    break;
                }
            }

            showListPhoto();
        }
    }

    private void requestPermission() {
        AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_SHOW_PHOTO);
    }

    /**
     * This runs both at start-up and after a deletion; with permission it builds a fresh adapter
     * over the current list each time.
     */
    private void showListPhoto() {
        if (!AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermission();
        } else if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
            mAdapter = new ListImageAdapter(getSupportFragmentManager());
            mPager.setAdapter(mAdapter);
            mPager.setCurrentItem(mInitialPosition);
        } else {
            Toasts.show(R.string.message_no_photo);
            // An empty list, for example after the last photo is deleted, ends with a toast and
            // closes the screen.
            finish();
        }
    }

    public void deletePhoto(final File file) {
        final Dialog deleteDialog = new Dialog(PhotoDetailActivity.this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setCancelable(true);
        deleteDialog.setContentView(R.layout.delete_new);

        Window window = deleteDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The window background is made transparent so only the dialog layout's own drawing shows.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        // The layout is set after show-related attributes so the dialog spans the full screen
        // width with height fitting its content.
        deleteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MaterialFancyButton no = deleteDialog.findViewById(R.id.no);
        MaterialFancyButton yes = deleteDialog.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Everything inside runs only when the file is really removed; if delete fails,
                // the dialog just closes with no message.
                if (file.delete()) {
                    ExtraUtils.scanFile(PhotoDetailActivity.this, file.getAbsolutePath());
                    Toasts.show(R.string.message_photo_deleted);
                    // The file at the current page is removed from the shared list, so the pager's
                    // count drops by one.
                    mAdapter.removePosition(mPager.getCurrentItem());

                    // The pager is rebuilt from page 0; if the list is now empty, showListPhoto
                    // shows the no-photo toast and finishes.
                    mInitialPosition = 0;
                    showListPhoto();
                    // The flag is set before this screen finishes, so MyGalleryActivity can see it
                    // when it comes back to the front.
                    MyGalleryActivity.FILE_CHANGED = true;
                    finish();
                }
                deleteDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    private void shareImage(File file) {
        // The share text is a Play Store link built from this app's package name.
        String share = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // AppUtils.isLocaleVn chooses one of two caption prefixes placed before the store link.
        UtilLib.getInstance().shareImageAndText(PhotoDetailActivity.this, file.getAbsolutePath(), getString(R.string.app_name), (AppUtils.isLocaleVn() ? "Ảnh được tạo bởi: " : "Photo create by: ") + share);
    }

    private File getCurrentPhoto() {
        // getItem builds a new ImageFragment for the current index instead of returning the one on
        // screen, so this returns mPhotoFiles at the pager's current index.
        return ((ImageFragment) ((ListImageAdapter) this.mPager.getAdapter()).getItem(this.mPager.getCurrentItem())).getImageSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // ================================================
    //   classes
    // ================================================

    private class ListImageAdapter extends FragmentStatePagerAdapter {

        ListImageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Used only after a successful delete; notifyDataSetChanged together with getItemPosition
         * below makes the pager drop its stale pages.
         */
        void removePosition(int position) {
            mPhotoFiles.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is built each time the pager asks for a page, holding the file at
            // that index.
            return ImageFragment.newInstance(mPhotoFiles.get(position));
        }

        @Override
        public int getCount() {
            return mPhotoFiles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged recreate all
            // pages, so none keeps showing a removed file.
            return POSITION_NONE;
        }
    }

    /**
     * Holds one photo file in a field set through init, not in fragment arguments, and shows it in
     * a zoomable TouchImageView.
     */
    public static class ImageFragment extends BaseFragment {
        private File mImageFile;
        private TouchImageView mImage;

        public ImageFragment() {
        }

        public static ImageFragment newInstance(File imageFile) {
            ImageFragment fragment = new ImageFragment();
            fragment.init(imageFile);
            return fragment;
        }

        public void init(File imageFile) {
            this.mImageFile = imageFile;
        }

        public File getImageSource() {
            return mImageFile;
        }

        @Override
        protected int getLayoutId() {
            // The view comes from onCreateView below, which builds a TouchImageView in code
            // instead of inflating a layout.
            return 0;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            mImage = new TouchImageView(getContext());
            mImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_INSIDE shrinks large photos to fit the page and leaves small ones at their
            // own size.
            mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return mImage;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // mImageFile is null when the fragment is created through the empty constructor
            // without init, and then nothing is loaded into the view.
            if (mImageFile != null) {
                // The load shows a placeholder until it is ready, caches the decoded source on
                // disk and fades the image in.
                Glide.with(this.getActivity())
                        .load(mImageFile.getAbsolutePath())
                        .placeholder(R.drawable.mylibsutil_bg_null)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(R.anim.anim_fade_in).into(mImage);
            }
        }
    }
}
