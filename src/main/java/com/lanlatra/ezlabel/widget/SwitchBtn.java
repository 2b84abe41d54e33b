/*
 * Draws an on/off switch as a rounded track with a white round thumb at its left or right end, and
 * flips the state on each click. performClick is the only path that notifies the listener;
 * setSwitch just stores and redraws.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: a track with a round thumb; a click flips it and tells the listener.
 */
public class SwitchBtn extends View {

    public interface OnSwitchListener {
        void onSwitch(boolean check);
    }

    private static final int COLOR_ON = 0xFF2D8CF0;
    private static final int COLOR_OFF = 0xFFD9D9D9;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean check = false;
    private OnSwitchListener onSwitchListener = null;

    public SwitchBtn(Context context) {
        this(context, null);
    }

    public SwitchBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isSwitch() {
        return check;
    }

    // set from code: the listener is not called
    public void setSwitch(boolean check) {
        this.check = check;
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so onSwitch receives the new value; super then
        // fires any OnClickListener.
        setSwitch(!check);
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch(check);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 44 by 24 dp unless the parent fixes it.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Capping the track height at half the width keeps a pill shape; e.g. 88 by 48 px gives a
        // 44 px track with radius 22.
        float trackH = Math.min(h, w / 2);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (h - trackH) / 2;
        float r = trackH / 2;
        rect.set(left, top, left + w, top + trackH);
        paint.setColor(check ? COLOR_ON : COLOR_OFF);
        // Set after setColor because setColor replaces the alpha; a disabled switch is drawn
        // faded.
        paint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawRoundRect(rect, r, r, paint);
        // setColor also resets the alpha, so the thumb is always opaque.
        paint.setColor(Color.WHITE);
        // The thumb centre sits one radius in from the chosen end; its radius is inset by at least
        // 2 px, e.g. 22 minus 2.75 gives 19.25.
        float cx = check ? left + w - r : left + r;
        canvas.drawCircle(cx, top + r, r - Math.max(2, r / 8), paint);
    }
}
