/*
 * A minus/plus image pair that steps a number held as text in a separate TextView given to
 * setContentView. Each tap reads that text back through getValue, steps by interval, clamps to min
 * and max, writes the result with two decimals and reports it. The button backgrounds switch to
 * grey images to show when a bound is reached. Without a content view, getValue returns 0 and
 * setValue does nothing, so taps still report values stepped from 0.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AdjustmentV2Btn extends LinearLayout {

    private ImageView subBtn = null;
    private ImageView incBtn = null;
    private TextView content = null;
    private float interval = 1; // set the value increase interval
    private float defaultValue = 0;  // the default value
    private float minValue = 0;  // the min value
    private float maxValue = Float.MAX_VALUE;  // the max value
    private boolean isClick = true;
    private DecimalFormat format;
    private OnAdjustListener adjustListener = null;

    private View.OnClickListener adjustClickListener = new View.OnClickListener() {
        @Override
        public void onClick (View v) {
            // Set false by setColor(false); taps then change nothing and report nothing.
            if (!isClick){
                return;
            }
            float value = getValue();
            // Minus greys itself when the result is at or below min or equals 0, and always
            // restores plus. Plus greys itself only when the step went past max and was clamped,
            // so landing exactly on max leaves it active.
            if (v == subBtn) {
                value -= interval;
                if (value < minValue) {
                    value = minValue;
                    subBtn.setBackgroundResource(R.drawable.dec_press_gary);
                }else if (value==0){
                    subBtn.setBackgroundResource(R.drawable.dec_press_gary);
                }else if (value ==1 && minValue == 1){
                    subBtn.setBackgroundResource(R.drawable.dec_press_gary);
                }else if (value <= minValue){
                    subBtn.setBackgroundResource(R.drawable.dec_press_gary);
                }else {
                    subBtn.setBackgroundResource(R.drawable.bg_dec);
                }
                incBtn.setBackgroundResource(R.drawable.bg_add);
            } else if (v == incBtn) {
                value += interval;
                if (value > maxValue) {
                    value = maxValue;
                    incBtn.setBackgroundResource(R.drawable.add_press_gary);
                }else {
                    incBtn.setBackgroundResource(R.drawable.bg_add);
                }
                subBtn.setBackgroundResource(R.drawable.bg_dec);
            }
            if(content!=null){
                content.setText(format.format(value));
            }
            if (adjustListener != null) {
                adjustListener.onValueChanged(value);
            }
            XLabelLogUtil.e("t",value+"");
        }
    };

    public AdjustmentV2Btn(Context context) {
        this(context, null);
    }

    public AdjustmentV2Btn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustmentV2Btn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.CHINA);
        decimalFormatSymbols.setDecimalSeparator('.');
        // "0.00" always writes two decimals, so 1.5 becomes "1.50", and the fixed '.' keeps that
        // text within the digits-and-dots pattern that getValue accepts.
        format = new DecimalFormat("0.00", decimalFormatSymbols);
        TypedArray adJustView = context.obtainStyledAttributes(attrs, R.styleable.AdjustmentV2Btn);
        if(adJustView!=null){
            // Attribute index 0 gives the value returned for empty or unparseable text.
            defaultValue = adJustView.getFloat(0,0);
            adJustView.recycle();
        }

        setOrientation(HORIZONTAL);
        subBtn = new ImageView(context);
        // Sizes and margin are raw pixels, not scaled by screen density.
        LayoutParams lparams = new LayoutParams(66, 66);
        subBtn.setLayoutParams(lparams);
        subBtn.setBackgroundResource(R.drawable.bg_dec);
        addView(subBtn);
        Log.e("test","开始初始化");
        incBtn = new ImageView(context);
        LayoutParams lparams1 = new LayoutParams(66, 66);
        lparams1.leftMargin = 30;
        incBtn.setLayoutParams(lparams1);
        incBtn.setBackgroundResource(R.drawable.bg_add);
        addView(incBtn);
        subBtn.setOnClickListener(adjustClickListener);
        incBtn.setOnClickListener(adjustClickListener);
    }

    public void setContentView(TextView t){
        this.content=t;
    }

    /**
     * Always greys minus; when the argument is false, it also greys plus and stops taps.
     */
    public void setColor(boolean combustible){
        subBtn.setBackgroundResource(R.drawable.dec_press_gary);
        if(!combustible){
            isClick = false;
            incBtn.setBackgroundResource(R.drawable.add_press_gary);
        }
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
    //获取当前值
    public float getValue() {
        // Empty text gives defaultValue. Text containing characters other than digits and dots,
        // such as "-1.00", gives 0. Text that matches but fails to parse, such as "1.2.3", throws
        // inside and gives defaultValue.
        if(content==null){return 0;}
        String trim = content.getText().toString();
        if (trim==null || trim.length()==0){return defaultValue;}
        float value = 0;
        try {
            String pattern = "^[0-9.]*$";
            if (trim.matches(pattern)){
                value = Float.valueOf(trim);
            }
        }catch (Exception e) {
            return defaultValue;
        }
        return value;
    }
    /**
     * Writes the text without clamping, without updating the button backgrounds and without
     * calling the listener.
     */
    public void setValue(float value) {
        if(content!=null){
            content.setText(format.format(value));
        }
    }

    public interface OnAdjustListener {
        void onValueChanged(float value);
    }
}
