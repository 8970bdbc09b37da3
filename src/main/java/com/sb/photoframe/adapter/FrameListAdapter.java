/*
 * Shows an array of drawable resource ids as tappable frame thumbnails, one list_items_frames row
 * per id. A tap on the row's RelativeLayout sends the position to the ItemListener given at
 * construction, and the caller can index the same array with it to find the chosen frame. Item
 * count and content both come straight from that array, so the array's length is the number of
 * rows.
 */
package com.sb.photoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.R;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.ViewHolder> {

    /**
     * Drawable ids, one per row; each is unboxed for setImageResource, so a null element throws
     * NullPointerException when its row is bound.
     */
    private Integer[] mImageArray;
    private Context mContext;
    protected ItemListener mListener;

    public FrameListAdapter(Context mContext, Integer[] mImageArray, ItemListener mListener) {
        this.mImageArray = mImageArray;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View viewFrame = layoutInflater.inflate(R.layout.list_items_frames, parent, false);
        return new ViewHolder(viewFrame);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.imageView.setImageResource(mImageArray[position]);
        // A new listener holding this position replaces any left on a recycled holder.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemSelectedClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageArray.length;
    }

    /**
     * Base behaviour is kept: no stable ids and one view type for every row.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView_frame);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Called with the tapped row's index into the drawable array.
     */
    public interface ItemListener {
        void onItemSelectedClick(int position);
    }
}
