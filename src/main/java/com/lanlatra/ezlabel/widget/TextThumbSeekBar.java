/*
 * Extends SeekBar to print a caller-supplied string centred on the thumb after the normal drawing.
 * The string is drawn only while showSeek is on and the string is not empty.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * SeekBar that writes a text (the current value) on its thumb when showSeek is on.
 */
public class TextThumbSeekBar extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String seekText = "";
    private boolean showSeek = false;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setSeekText(String seekText) {
        // Null becomes empty, which onDraw treats as nothing to draw.
        this.seekText = seekText == null ? "" : seekText;
        invalidate();
    }

    public void setShowSeek(boolean showSeek) {
        this.showSeek = showSeek;
        invalidate();
    }

    /**
     * Kept synchronized to match the ProgressBar onDraw it overrides.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        if (!showSeek || thumb == null || seekText.isEmpty()) {
            return;
        }
        Rect bounds = thumb.getBounds();
        // Thumb bounds are relative to the track; SeekBar draws the thumb shifted by the left
        // padding minus the thumb offset, and the same shift is added here to reach canvas
        // coordinates.
        float cx = getPaddingLeft() - getThumbOffset() + bounds.exactCenterX();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs vertically on the thumb
        // centre.
        float cy = getPaddingTop() + bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(seekText, cx, cy, textPaint);
    }
}
