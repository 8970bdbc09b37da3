/*
 * Shows a list of saved photo files in a RecyclerView, with native ad slots mixed in. A File whose
 * absolute path is exactly "/Ad" marks an ad slot: getItemViewType returns AD for it and FRAMES
 * for anything else, and both onCreateViewHolder and onBindViewHolder branch on that type. Photo
 * rows load the file through UtilLib.displayImage with a fade-in, and a tap opens
 * PhotoDetailActivity with the tapped path and the whole list, ad markers included. Ad rows
 * request a native ad into their container while the loading text is still visible, and hide that
 * text once the ad arrives.
 */
package com.sb.photoframe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.sdk.AppLovinSdkUtils;
import com.sb.photoframe.AdUnit.Custom_Admob_Native_Ad;
import com.sb.photoframe.R;
import com.sb.photoframe.activity.PhotoDetailActivity;
import com.sb.photoframe.interface_.IOnResourceReady;
import com.sb.photoframe.utils.ExtraUtils;
import com.sb.photoframe.utils.UtilLib;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class MyGalleryAdapter extends RecyclerView.Adapter {
    private static final String TAG = "GalleryAdapter";
    private Activity mContext;
    private List<File> data;
    /**
     * View-type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int FRAMES = 1;
    public static final int AD = 2;

    public MyGalleryAdapter(Activity mContext, List<File> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FRAMES) {
            return new ViewHolder(inflater.inflate(R.layout.item_sticker_photo, parent, false));
        } else if (viewType == AD) {
            return new ViewHolder_ad(inflater.inflate(R.layout.loading_ad_gallary, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the File's path, so position alone decides which
        // holder cast follows.
        if (getItemViewType(position) == AD) {

            ViewHolder_ad holder_ad = (ViewHolder_ad) holder;
            final LinearLayout nativead = holder_ad.hscrollContainer;
            final TextView text_load = holder_ad.text_load;
            // The visible loading text acts as a not-yet-loaded flag: once an ad loads it is set
            // GONE, so a later bind of the same holder does not request another ad.
            if (text_load.getVisibility() == View.VISIBLE) {
                Custom_Admob_Native_Ad admob_native_ad = new Custom_Admob_Native_Ad();
                admob_native_ad.loadNativeAd(mContext, nativead,"2");
                admob_native_ad.setMyNativeAdListener(new Custom_Admob_Native_Ad.MyAdViewAdListener() {
                    @Override
                    public void onAdFailedToLoad() {
                        AppLovinSdkUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLoaded() {
                        // The view changes go through AppLovinSdkUtils.runOnUiThread, so they run
                        // on the UI thread whichever thread delivers the callback.
                        AppLovinSdkUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The black background appears behind the loaded ad, and hiding
                                // text_load also stops later binds of this holder from loading
                                // again.
                                nativead.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                                text_load.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
            }
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The fade-in starts only after the bitmap is ready; on failure the view is left as it
            // was.
            UtilLib.displayImage(mContext, viewHolder.imgPhoto, data.get(position).getAbsolutePath(), new IOnResourceReady() {
                @Override
                public void OnResourceReady(Bitmap resource) {
                    viewHolder.imgPhoto.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_fade_in));
                }

                @Override
                public void onLoadFailed() {

                }
            });

            viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The list is cast to Serializable for the extras. This holds when data is,
                    // for example, an ArrayList, since File is Serializable; a list class that is
                    // not Serializable would throw ClassCastException at this line.
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGE_SELECTED", data.get(position).getAbsolutePath());
                    bundle.putSerializable("LIST_PHOTO", (Serializable) data);
                    Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns the File at that index, ad markers included; an out-of-range index throws.
     */
    public File getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void displayFrame(String strUrl, ImageView imv) {
        ExtraUtils.displayImage(mContext, imv, strUrl);
    }

    /**
     * For example, new File("/Ad") has absolute path "/Ad" and gives AD, while "/storage/pic.jpg"
     * gives FRAMES; the match is exact and case-sensitive.
     */
    @Override
    public int getItemViewType(int position) {
        if (((data.get(position).getAbsolutePath()).equals("/Ad"))) {
            return AD;
        } else {
            return FRAMES;
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(View v, int position);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.image_sticker);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder_ad extends RecyclerView.ViewHolder {
        @BindView(R.id.hscrollContainer)
        LinearLayout hscrollContainer;
        @BindView(R.id.text_load)
        TextView text_load;

        ViewHolder_ad(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
