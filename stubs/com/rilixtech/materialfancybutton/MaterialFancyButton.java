/*
 * Stand-in for the MaterialFancyButton library, which is not served here: a plain button.
 */
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialFancyButton extends Button {
    public MaterialFancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
