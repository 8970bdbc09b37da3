/*
 * Lists frame type names and highlights the one last tapped. A tap stores its position in
 * sPosition and rebinds every row, and the row whose position matches gets setSelected(true) on
 * its background, which a selector drawable can draw as highlighted. setOnItemClickListener must
 * be called before any row is tapped, since onClick passes the position straight to that listener.
 */
package com.sb.photoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.R;

public class FrameTypeListAdapter extends RecyclerView.Adapter<FrameTypeListAdapter.MyViewHolder> {

    private Context mContext;
    private String[] mFrameTypeArray;
    /**
     * -1 means nothing is selected yet, so on the first bind no row matches and none is
     * highlighted.
     */
    private int sPosition=-1;
    private UpdateDataClickListener sClickListener;

    public FrameTypeListAdapter(Context mContext, String[] mFrameTypeArray) {
        this.mContext = mContext;
        this.mFrameTypeArray = mFrameTypeArray;
    }

    public void setOnItemClickListener(UpdateDataClickListener listener)
    {
        this.sClickListener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lits_items_frame_type, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv.setText(mFrameTypeArray[position]);
        // Both branches set the state because holders are recycled, and a reused row would
        // otherwise keep the highlight of the row it showed before.
        if (sPosition==position){
            holder.mBackground.setSelected(true);
        }else{
            holder.mBackground.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store first, then rebind all rows so the old highlight clears and the new one
                // shows, then tell the caller. For example, tapping row 2 after row 0 sets
                // sPosition to 2, and the rebind unselects row 0.
                sPosition=position;
                notifyDataSetChanged();
                sClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Base behaviour is kept: no stable ids and a single view type.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mFrameTypeArray.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        RelativeLayout mBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBackground= itemView.findViewById(R.id.rl_frame_list);
            tv = itemView.findViewById(R.id.textview_frame_type);
        }
    }

    /**
     * Receives the tapped index into the frame type array.
     */
    public interface UpdateDataClickListener {
        void onItemClick(int pos);
    }
}
