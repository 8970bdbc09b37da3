/*
 * Binds a list of font names to RecyclerView rows, and draws each row's label in the typeface that
 * FontProvider returns for that same name, so every entry previews its own font. A tap on a row's
 * RelativeLayout reports the bound position to the ItemListener given at construction. The list is
 * stored as passed in, so the owner's later changes show only once it notifies this adapter.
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
import com.sb.photoframe.utils.FontProvider;

import java.util.List;

public class FontTypeListAdapter extends RecyclerView.Adapter<FontTypeListAdapter.ViewHolder> {

    private List<String> mImageArray;
    private Context mContext;
    protected ItemListener mListener;
    /**
     * Source of the Typeface for each font name; the lookup key is the same string shown as the
     * row label.
     */
    private final FontProvider fontProvider;

    public FontTypeListAdapter(Context mContext, List<String> mImageArray, ItemListener mListener, FontProvider fontProvider) {
        this.mImageArray = mImageArray;
        this.mContext = mContext;
        this.mListener = mListener;
        this.fontProvider = fontProvider;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View viewFontType = layoutInflater.inflate(R.layout.list_items_fonts, parent, false);
        return new ViewHolder(viewFontType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The name is used twice, as the FontProvider key and as the visible text; for example, an
        // entry "Serif" would show the word Serif drawn in that face.
        holder.textView.setTypeface(fontProvider.getTypeface(mImageArray.get(position)));
        holder.textView.setText(mImageArray.get(position));
        // Each bind installs a new listener that holds this position, replacing the one left on a
        // recycled holder.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemSelectedClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageArray.size();
    }

    /**
     * Both overrides keep the base behaviour: no stable ids, and a single view type.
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
        private TextView textView;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.imageView_fonts);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Receives the adapter index of the tapped font name, which the caller can use to index its
     * own list.
     */
    public interface ItemListener {
        void onItemSelectedClick(int position);
    }
}
