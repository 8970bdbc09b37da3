/*
 * Shows the sticker drawables in a four-column grid whose adapter reports taps back to this
 * fragment. A tap decodes the drawable at that index, passes the bitmap and index to the listener
 * from setStickerListener, then dismisses. The listener is used on every tap, so it must be set
 * before one.
 */
package com.sb.photoframe.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.R;
import com.sb.photoframe.adapter.StickersListAdapter;
import com.sb.photoframe.utils.AppConstants;

/**
 * Sticker picker: shows AppConstants.IMAGE_LIST_STICKERS, hands the picked one to the listener and
 * closes.
 */
public class StickerFragment extends DialogFragment implements StickersListAdapter.ItemListener {
    private StickerListener mStickerListener;

    public void setStickerListener(StickerListener stickerListener) {
        mStickerListener = stickerListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, hence the cast; any other root would throw
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_sticker, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new StickersListAdapter(getContext(), AppConstants.IMAGE_LIST_STICKERS, this));
        return recyclerView;
    }

    @Override
    public void onItemSelectedClick(int position) {
        // Decoded anew on each pick at the resource's density-scaled size. position indexes the
        // same array the adapter was given.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppConstants.IMAGE_LIST_STICKERS[position]);
        mStickerListener.onStickerClick(bitmap, position);
        // Dismissed after the listener returns, so the listener runs while the dialog still shows.
        dismiss();
    }

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap, int position);
    }
}
