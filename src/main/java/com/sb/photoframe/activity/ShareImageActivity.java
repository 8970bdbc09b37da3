package com.sb.photoframe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sb.photoframe.R;
import com.sb.photoframe.base.BaseActivity;
import com.sb.photoframe.utils.AppConstants;
import com.sb.photoframe.utils.Share;
import com.sb.photoframe.utils.UtilLib;

import java.io.File;
import java.lang.reflect.Method;

public class ShareImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton mImageButtonBack, mImageButtonDone;
    private AppCompatImageView mImagePhotoSaved;
    private LinearLayout mLSetWallpapper, mLWhatsup, mLFacebook, mLInstagram,
            mLGooglePlus, mLFacebookMessanger, mLTwitter, mLMore;

    /**
     * URI-style string form of the saved path, passed to every Share helper; it stays empty until
     * onCreate sets it.
     */
    private String fullPathSave = "";

    private Share share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        share = new Share();
        // Built once here so all click handlers reuse the same string rather than rebuilding it
        // per tap.
        fullPathSave = "file:///" + AppConstants.SAVED_IMAGE_PATH;

        initUI();
        setClickListener();
        showPhoto();

        // The banner request is made after the photo is shown; the layout must contain an AdView
        // with id add_container, or loadAd is called on null.
        AdView hscrollContainer = findViewById(R.id.add_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        hscrollContainer.loadAd(adRequest);
    }


    private void setClickListener() {
        mImageButtonBack.setOnClickListener(this);
        mImageButtonDone.setOnClickListener(this);
        mLSetWallpapper.setOnClickListener(this);
        mLWhatsup.setOnClickListener(this);
        mLFacebook.setOnClickListener(this);
        mLInstagram.setOnClickListener(this);
        mLFacebookMessanger.setOnClickListener(this);
        mLGooglePlus.setOnClickListener(this);
        mLTwitter.setOnClickListener(this);
        mLMore.setOnClickListener(this);
    }

    private void initUI() {
        mImageButtonBack = findViewById(R.id.image_button_back);
        mImageButtonDone = findViewById(R.id.image_button_done);
        mImagePhotoSaved = findViewById(R.id.image_photo_saved);
        mLSetWallpapper = findViewById(R.id.ll_set_wallpapper);
        mLWhatsup = findViewById(R.id.ll_whatsup);
        mLFacebook = findViewById(R.id.ll_facebook);
        mLInstagram = findViewById(R.id.ll_instagram);
        mLGooglePlus = findViewById(R.id.ll_google);
        mLFacebookMessanger = findViewById(R.id.ll_facebookmsg);
        mLTwitter = findViewById(R.id.ll_twitter);
        mLMore = findViewById(R.id.ll_more);
    }

    /**
     * Dispatches on the clicked view's id; an id not listed here falls through and does nothing.
     * The ll_whatsup row calls shareSMS and the ll_facebookmsg row calls shareMessages, so the row
     * id and the helper name do not match one to one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_button_back:
                onBackPressed();
                break;
            case R.id.image_button_done:
                gotoHome();
                break;
            case R.id.ll_set_wallpapper:
                setPhotoWallpaper();
                break;
            case R.id.ll_facebook:
                share.shareFacebook(this, fullPathSave);
                break;
            case R.id.ll_facebookmsg:
                share.shareMessages(this, fullPathSave);
                break;
            case R.id.ll_google:
                share.shareGooglePlus(this, fullPathSave);
                break;
            case R.id.ll_instagram:
                share.shareInstagram(this, fullPathSave);
                break;
            case R.id.ll_more:
                shareImage();
                break;
            case R.id.ll_twitter:
                share.shareTwitter(this, fullPathSave);
                break;
            case R.id.ll_whatsup:
                share.shareSMS(this, fullPathSave);
                break;
        }
    }

    private File getCurrentPhoto() {
        return new File(AppConstants.SAVED_IMAGE_PATH);
    }

    /**
     * Shows the placeholder until the file is decoded, keeps the source data in Glide's disk cache
     * and fades the result in with anim_fade_in.
     */
    private void showPhoto() {
        Glide.with(this).load(AppConstants.SAVED_IMAGE_PATH).placeholder(R.drawable.ic_new_image_add)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .animate(R.anim.anim_fade_in)
                .into(mImagePhotoSaved);
    }

    /**
     * The caption is the app's store page link built from its own package name, preceded by a
     * phrase chosen by the UtilLib.isLocaleVn check; the raw path, the app name and that caption
     * are then passed to shareImageAndText.
     */
    private void shareImage() {
        String themeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String content;
        if (UtilLib.isLocaleVn()) {
            content = "Ảnh được tạo bởi: " + themeLink;
        } else {
            content = "Photo create by: " + themeLink;
        }


        UtilLib.getInstance().shareImageAndText(this, AppConstants.SAVED_IMAGE_PATH, getString(R.string.app_name),
                content);
    }

    private void setPhotoWallpaper() {
        if (UtilLib.getCurrentSdkVersion() >= 24) // 24: nougat os version
        {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ACTION_ATTACH_DATA with an image MIME type lets any app that accepts image attachments,
        // such as a wallpaper picker, receive the file; the chooser is titled with
        // text_set_wallpaper and started with request code 1.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(new File(AppConstants.SAVED_IMAGE_PATH)), "image/*");
        intent.putExtra("jpg", "image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and removes
     * the activities above it; finish() then drops this screen as well.
     */
    private void gotoHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        gotoHome();
    }
}
