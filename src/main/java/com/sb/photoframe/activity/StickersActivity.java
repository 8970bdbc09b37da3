/*
 * Shows the sticker drawables in AppConstants.IMAGE_LIST_STICKERS as a grid and registers this
 * activity as the click listener of StickersListAdapter.
 */
package com.sb.photoframe.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.R;
import com.sb.photoframe.adapter.StickersListAdapter;
import com.sb.photoframe.utils.AppConstants;

public class StickersActivity extends Activity implements StickersListAdapter.ItemListener {

    private RecyclerView mRecyclerViewStickers;
    private StickersListAdapter mStickersListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        initUI();
    }

    private void initUI() {
        mRecyclerViewStickers = findViewById(R.id.recyclerViewStickers);
        // Four columns, vertical scrolling, not reversed, so items fill left to right and then top
        // to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                4,
                GridLayoutManager.VERTICAL,
                false);
        mRecyclerViewStickers.setLayoutManager(gridLayoutManager);
        // This activity is passed twice: as the Context used to inflate rows and as the
        // ItemListener that receives tapped positions.
        mStickersListAdapter = new StickersListAdapter(this, AppConstants.IMAGE_LIST_STICKERS, this);
        mRecyclerViewStickers.setAdapter(mStickersListAdapter);
    }

    @Override
    public void onItemSelectedClick(int position) {

    }
}
