/*
 * Shows a horizontal row of frame type names above a three-column grid, which stays empty until a
 * type is tapped. Tapping type pos records its name in the static AppConstants.SELECTED_FRAME_TYPE
 * and fills the grid from FRAME_LISTS[pos]. The Intent to PhotoFrameActivity carries only the
 * frame's position and a "from" tag, so the type travels through that static field.
 */
package com.sb.photoframe.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.R;
import com.sb.photoframe.adapter.FrameListAdapter;
import com.sb.photoframe.adapter.FrameTypeListAdapter;
import com.sb.photoframe.base.BaseActivity;
import com.sb.photoframe.utils.AppConstants;

/**
 * Lists the frame types; a tapped type becomes AppConstants.SELECTED_FRAME_TYPE and its frames are
 * listed below, and a tapped frame opens in PhotoFrameActivity.
 */
public class SelectFrameTypeActivity extends BaseActivity implements FrameListAdapter.ItemListener {
    /**
     * Index-aligned with FRAME_LISTS: the name at index i labels the frames at index i, so both
     * arrays must keep the same order and length.
     */
    private static final String[] FRAME_TYPES = {"Single", "Double", "Three", "Four", "Five"};
    private static final Integer[][] FRAME_LISTS = {AppConstants.IMAGE_LIST_FRAME_ONE,
            AppConstants.IMAGE_LIST_FRAME_TWO, AppConstants.IMAGE_LIST_FRAME_THREE,
            AppConstants.IMAGE_LIST_FRAME_FOUR, AppConstants.IMAGE_LIST_FRAME_FIVE};

    private RecyclerView mRecyclerViewFrames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame_type);

        RecyclerView recyclerViewTypes = findViewById(R.id.recyclerview_frame_type);
        recyclerViewTypes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FrameTypeListAdapter typeAdapter = new FrameTypeListAdapter(this, FRAME_TYPES);
        typeAdapter.setOnItemClickListener(new FrameTypeListAdapter.UpdateDataClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Set before the grid is rebuilt. Being static, it keeps its value after this
                // screen closes.
                AppConstants.SELECTED_FRAME_TYPE = FRAME_TYPES[pos];
                showFrames(pos);
            }
        });
        recyclerViewTypes.setAdapter(typeAdapter);

        mRecyclerViewFrames = findViewById(R.id.recyclerview_frames);
        mRecyclerViewFrames.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void showFrames(int type) {
        // Each tap makes a new adapter that replaces the whole grid; this activity is its
        // listener, so a frame tap reaches onItemSelectedClick.
        mRecyclerViewFrames.setAdapter(new FrameListAdapter(this, FRAME_LISTS[type], this));
    }

    @Override
    public void onItemSelectedClick(int position) {
        // position is the index within the type shown now, e.g. the third frame of "Double" sends
        // id 2, so the receiver needs SELECTED_FRAME_TYPE to know which list it indexes.
        Intent intent = new Intent(this, PhotoFrameActivity.class);
        intent.putExtra("id", position);
        intent.putExtra("from", "frame");
        startActivity(intent);
    }
}
