/*
 * Holds the user's choices in fields that each onCreateView resets to the default typeface and
 * colour 0. A font row tap sets the typeface by name through FontProvider, and a swatch tap reads
 * the swatch's ColorDrawable background. Done reads the text and takes the checked radio button's
 * tag as an integer alignment. It calls onDone only for non-empty text and dismisses in every
 * case; onDismiss clears the static back-press flag.
 */
package com.sb.photoframe.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.R;
import com.sb.photoframe.adapter.FontTypeListAdapter;
import com.sb.photoframe.utils.AppConstants;
import com.sb.photoframe.utils.FontProvider;

/**
 * Text editor: the user types a text and picks a font, a colour and an alignment; Done hands them
 * to the listener. The alignment values are gravities: 16 left, 17 centre, 5 right. No colour
 * picked gives 0. AppConstants.BACKPRESS_EVENT is 1 while the editor shows.
 */
public class TextEditorDialogFragment extends DialogFragment implements FontTypeListAdapter.ItemListener {
    private TextEditor mTextEditor;
    private FontProvider mFontProvider;
    private Typeface mTypeface;
    private int mColorCode;

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editor, container, false);
        // Set on each view creation, so a recreated dialog sets it again; only onDismiss resets
        // it.
        AppConstants.BACKPRESS_EVENT = 1;
        mTypeface = Typeface.DEFAULT;
        mColorCode = 0;
        // The same provider supplies the adapter's font names and onItemSelectedClick's lookup, so
        // positions in both refer to one name list.
        mFontProvider = new FontProvider(getResources());

        RecyclerView recyclerFonts = view.findViewById(R.id.recyclerview_fonts);
        recyclerFonts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerFonts.setAdapter(new FontTypeListAdapter(getContext(), mFontProvider.getFontNames(), this, mFontProvider));

        ViewGroup colors = view.findViewById(R.id.layout_colors);
        // Every direct child of layout_colors is treated as a swatch whose background must be a
        // ColorDrawable, or the cast throws.
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View swatch) {
                    // getColor gives ARGB, e.g. opaque red 0xFFFF0000; a fully transparent black
                    // swatch would also give 0, the same as no pick.
                    mColorCode = ((ColorDrawable) swatch.getBackground()).getColor();
                }
            });
        }

        final EditText editText = view.findViewById(R.id.edit_text_input);
        final RadioGroup radioAlign = view.findViewById(R.id.radio_group_align);
        view.findViewById(R.id.button_text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // Each radio button's tag holds its gravity as text, e.g. tag "17" parses to
                    // 17 for centre.
                    int textAlign = Integer.parseInt((String) radioAlign.findViewById(radioAlign.getCheckedRadioButtonId()).getTag());
                    mTextEditor.onDone(text, textAlign, mColorCode, mTypeface);
                }
                // Dismissed whether or not text was typed, so Done with an empty field closes the
                // editor without calling onDone.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onItemSelectedClick(int position) {
        // The name at that position in getFontNames is passed to getTypeface, matching the list
        // the adapter shows.
        mTypeface = mFontProvider.getTypeface(mFontProvider.getFontNames().get(position));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal, by Done or otherwise, after the superclass has handled it.
        AppConstants.BACKPRESS_EVENT = 0;
    }

    public interface TextEditor {
        void onDone(String inputText, int textAlign, int colorCode, Typeface typeface);
    }
}
