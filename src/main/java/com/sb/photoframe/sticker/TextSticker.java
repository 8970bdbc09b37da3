/*
 * Draws a text sticker: the text is laid out with a StaticLayout at the largest size that fits,
 * inset by padding and centred vertically over an optional drawable. getWidth and getHeight take
 * the drawable's intrinsic size or measure the text at maxTextSizePixels, and buildLayout wraps at
 * a width taken from getWidth. resizeText builds and caches staticLayout, and drawContent builds
 * it only when none is cached. After changing the text, paint or alignment, call resizeText again
 * so the drawing matches.
 */
package com.sb.photoframe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text over an optional drawable. With a drawable the sticker takes the drawable's size; without
 * one its bounds are made to hold the text at the max text size. resizeText fits the text into the
 * bounds, from the max size down.
 */
public class TextSticker extends Sticker {
    private static final float DEFAULT_MAX_TEXT_SIZE_SP = 32f;
    private static final float MIN_TEXT_SIZE_SP = 6f;
    private static final float PADDING_DP = 8f;

    private final Context context;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * Kept in pixels, converted from sp with the display metrics current when set; at a scaled
     * density of 2 the 32sp default becomes 64px.
     */
    private float maxTextSizePixels;
    /**
     * Null until resizeText runs; holds the layout at the chosen size, which drawContent reuses on
     * every draw.
     */
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        this.context = context;
        maxTextSizePixels = toPixels(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MAX_TEXT_SIZE_SP);
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Bounds start at the origin at intrinsic size, the same size getWidth and getHeight
        // report, so the drawable fills the sticker.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public Layout.Alignment getTextAlign() {
        return alignment;
    }

    /**
     * In sp, as text sizes are given.
     */
    public TextSticker setMaxTextSize(float size) {
        maxTextSizePixels = toPixels(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    @Override
    public int getWidth() {
        if (drawable != null) {
            return drawable.getIntrinsicWidth();
        }
        TextPaint measure = new TextPaint(textPaint);
        measure.setTextSize(maxTextSizePixels);
        float widest = 0f;
        // Each hard line is measured at the max size; the widest plus padding on both sides,
        // rounded up, is the width, so at the max size no line needs to wrap.
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, measure.measureText(line));
        }
        return (int) Math.ceil(widest + 2 * padding());
    }

    @Override
    public int getHeight() {
        if (drawable != null) {
            return drawable.getIntrinsicHeight();
        }
        return buildLayout(maxTextSizePixels).getHeight() + (int) (2 * padding());
    }

    /**
     * Takes the largest text size, from the max size down to MIN_TEXT_SIZE_SP, at which the text
     * fits inside the bounds.
     */
    public TextSticker resizeText() {
        float minSize = toPixels(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP);
        // Without a drawable this equals the max-size layout's own height, so the first layout
        // already fits and the loop does not run.
        int availableHeight = getHeight() - (int) (2 * padding());
        float size = maxTextSizePixels;
        staticLayout = buildLayout(size);
        // Steps down one pixel at a time, clamped at the minimum: with max 64px and min 12px it
        // tries 64, 63 and so on until a layout fits, or keeps the 12px one even if it still
        // overflows.
        while (staticLayout.getHeight() > availableHeight && size > minSize) {
            size = Math.max(minSize, size - 1f);
            staticLayout = buildLayout(size);
        }
        return this;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
        if (staticLayout == null) {
            resizeText();
        }
        canvas.save();
        // A sticker 200px high with a 120px layout gives a 40px top offset; horizontally the text
        // starts at the padding.
        canvas.translate(padding(), (getHeight() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    private StaticLayout buildLayout(float textSize) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        // The wrap width is the sticker width less padding on both sides, never below 0.
        int width = Math.max(0, getWidth() - (int) (2 * padding()));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
    }

    private float padding() {
        return toPixels(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP);
    }

    private float toPixels(int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
