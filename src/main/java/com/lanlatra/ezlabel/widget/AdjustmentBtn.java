/*
 * A horizontal minus/plus control that holds a float value. Each tap steps it by interval, clamps
 * it to the min and max bounds and reports it to OnAdjustListener. Both buttons are TextViews
 * built in code with equal weight, and one shared click listener tells them apart by reference.
 * setValue and the bound setters only store values, so new bounds take effect from the next tap.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;

public class AdjustmentBtn extends LinearLayout {

    private TextView subBtn = null;
    private TextView incBtn = null;
    private float value = 0;//存储当前的数值
    private float interval = 1; // 每次增减的单位
    private float minValue = 0;  // the min value
    private float maxValue = Float.MAX_VALUE;  // the max value
    private OnAdjustListener adjustListener = null;

    /**
     * Clamps after stepping, so a tap at a bound still calls the listener with an unchanged value.
     * For example, with value 0.5, interval 1 and min 0, minus gives -0.5, which is clamped to 0.
     */
    private View.OnClickListener adjustClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == subBtn) {
                value -= interval;
                if (value < minValue) {
                    value = minValue;
                }
            } else if (v == incBtn) {
                value += interval;
                if (value > maxValue) {
                    value = maxValue;
                }
            }

            if (adjustListener != null) {
                adjustListener.onValueChanged(value);
            }
            XLabelLogUtil.e("t",value+"");
        }
    };

    public AdjustmentBtn(Context context) {
        this(context, null);
    }

    public AdjustmentBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustmentBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int themecolor = Color.parseColor("#006DB9");

        setOrientation(HORIZONTAL);

        subBtn = new TextView(context);
        // Width 0 with weight 1 splits the row width evenly between the two buttons.
        LayoutParams lparams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lparams.weight = 1;
        subBtn.setLayoutParams(lparams);
        subBtn.setBackgroundResource(R.drawable.bg_adjustment_button_left);
        subBtn.setText("-");
        subBtn.setTextColor(themecolor);
        subBtn.setGravity(Gravity.CENTER);
        subBtn.setTextSize(20);
        subBtn.setIncludeFontPadding(false);
        addView(subBtn);

        incBtn = new TextView(context);
        LayoutParams lparams1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lparams1.weight = 1;
        incBtn.setLayoutParams(lparams1);
        incBtn.setBackgroundResource(R.drawable.bg_adjustment_button_right);
        incBtn.setText("+");
        incBtn.setTextColor(themecolor);
        incBtn.setGravity(Gravity.CENTER);
        incBtn.setTextSize(20);
        incBtn.setIncludeFontPadding(false);
        addView(incBtn);

        subBtn.setOnClickListener(adjustClickListener);
        incBtn.setOnClickListener(adjustClickListener);
    }

    public void setAdjustListener(OnAdjustListener l) {
        adjustListener = l;
    }

    public void setInterval(float value) {
        this.interval = value;
    }
    public void setMinValue(float min) {
        this.minValue = min;
    }
    public void setMaxValue(float max) {
        this.maxValue = max;
    }
    public OnAdjustListener getAdjustListener() {
        return adjustListener;
    }
    public float getValue() {
        return value;
    }
    /**
     * Neither clamped nor reported; a value outside the bounds stays until the next tap clamps it.
     */
    public void setValue(float value) {
        this.value = value;
    }

    public interface OnAdjustListener {
        void onValueChanged(float value);
    }
}
