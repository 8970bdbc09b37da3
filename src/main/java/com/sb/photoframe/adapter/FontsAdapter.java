/*
 * ArrayAdapter that shows each font name in its own typeface, using the platform
 * simple_list_item_1 row. Rows are reused through a ViewHolder stored as the view's tag, so the
 * TextView lookup runs only when a row is inflated.
 */
package com.sb.photoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sb.photoframe.utils.FontProvider;

import java.util.List;

public class FontsAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private final FontProvider fontProvider;

    public FontsAdapter(Context context, List<String> fonts, FontProvider fontProvider) {
        // getView inflates its own layout, so the resource argument of 0 is not used by it.
        super(context, 0, fonts);
        this.inflater = LayoutInflater.from(context);
        this.fontProvider = fontProvider;
    }

    @Override
    public @NonNull
    View getView(int position, View view, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no recycled row to reuse: inflate one and attach a new holder
        // as its tag. Otherwise, read back the holder set earlier.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final String item = getItem(position);
        // getItem(position) is both the FontProvider key and the label, as in FontTypeListAdapter.
        holder.textView.setTypeface(fontProvider.getTypeface(item));
        holder.textView.setText(item);
        return view;
    }

    private static class ViewHolder {
        TextView textView;

        ViewHolder(View view) {
            textView = view.findViewById(android.R.id.text1);
        }
    }
}
