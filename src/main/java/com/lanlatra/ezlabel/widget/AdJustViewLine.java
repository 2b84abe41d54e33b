/*
 * Provides a length stepper that reports a whole number checked against max. The number is shown
 * as an integer or, when XlabelConstant.unit is 1, as inches with up to two decimals via
 * ConvertUtil. A button click re-reads the text, steps it by 1 or 0.04 inch, rewrites it and,
 * unless a bound stops it, calls the listener directly. Typed edits are reported by a watcher that
 * setInitData attaches, gated by a focus listener.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.util.ConvertUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AdJustViewLine extends LinearLayout {

    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    public int initData = 0;

    public float times = 0f;

    public boolean canLessZero=false;

    private boolean disable=false;

    /**
     * Mirrors focus, and is briefly cleared inside the watcher. The watcher ignores changes while
     * it is false, so text set by code while the field is unfocused is not reported by the
     * watcher.
     */
    private boolean isValid=false;
    private boolean hasWatcher=false;
    public int max=999;

    /**
     * Inch step per click: 1/25.4 = 0.03937..., which the "#.##" pattern rounds to 0.04.
     */
    private float every;

    public interface OperateLisnnter {
        void onAdd(float times,int value);
    }

    public OperateLisnnter operateLisnnter;

    DecimalFormat format;


    public AdJustViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_adjust, this));
        // The separator is forced to '.' so that the formatted text can be read back by
        // Float.parseFloat.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        format = new DecimalFormat("#.##",symbols);
        // one millimetre expressed in inches
        every = Float.parseFloat(format.format(1d/25.4d));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
        txtTitle.setText(typedArray.getString(4));
        times = typedArray.getFloat(3, 1);
        canLessZero=typedArray.getBoolean(0,false);
        if(XlabelConstant.unit==1){
            txtTimes.setText(ConvertUtil.toInch(initData)+"");
        }else {
            txtTimes.setText(initData + "");
        }

        disable=typedArray.getBoolean(1,false);
        max=typedArray.getInt(2,999);
        txtTimes.setEnabled(disable);
        if(typedArray.getBoolean(5,false)){
            txtTitle.setVisibility(GONE);
        }
        typedArray.recycle();
        txtTimes.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isValid=hasFocus;
            }
        });
    }

    /**
     * isValid is cleared first so the watcher skips the text set here. In inch mode, data goes
     * through ConvertUtil.toInch for display.
     */
    public void setInitData(int data) {
        initData = data;
        isValid=false;
        if(XlabelConstant.unit==1){
            txtTimes.setText(ConvertUtil.toInch(initData)+"");
        }else {
            txtTimes.setText(initData + "");
        }
        if(disable){
            hasWatcher=true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View view) {
        // The step starts from the current text rather than stored state, so the shown value is
        // always the base. Empty text makes the click do nothing.
        String s = txtTimes.getText().toString();
        float per = 0f;
        if(TextUtils.isEmpty(s)){
            return;
        }
        if(XlabelConstant.unit==1){
            per= StringUtil.toFloat(s);
        }else {
            per=0f;
            initData=Integer.parseInt(s);
        }

        switch (view.getId()) {
            case R.id.iv_dec:
                if(XlabelConstant.unit==1){
                    if(per<=0){
                        return;
                    }
                    // Example: "0.10" becomes 0.06, and "0.02" would go below zero, so it is
                    // clamped to 0.
                    per-=every;
                    if(per<0){
                        per=0;
                    }
                    txtTimes.setText(format.format(per)+"");

                }else {
                    // Clamped at 0 whatever canLessZero says; e.g. 0 stays 0 and 0 is still
                    // reported.
                    int i = initData-1;
                    if(i<0){
                        i=0;
                    }
                    initData=i;
                    txtTimes.setText(initData+"");
                }


                if (operateLisnnter != null) {
                    operateLisnnter.onAdd(initData * times,XlabelConstant.unit==1?(int) ConvertUtil.toMm(per):initData);
                }

                break;
            case R.id.iv_add:
                if(XlabelConstant.unit==1){
                    per+=every;
                    // The limit is checked on the ConvertUtil.toMm result, truncated to int,
                    // before the text changes; if it is over max, the click is dropped.
                    if((int) ConvertUtil.toMm(per)>max){
                        return;
                    }
                    txtTimes.setText(""+ (format.format(per)));
                }else {
                    // When the check below returns, initData is left one past max. The text is
                    // unchanged, though, and the next click re-reads initData from it.
                    ++initData;
                    if(initData>max){
                        return;
                    }
                    txtTimes.setText(initData+"");
                }
                if (operateLisnnter != null) {
                    operateLisnnter.onAdd(initData * times,XlabelConstant.unit==1?(int) ConvertUtil.toMm(per):initData);
                }
                break;
        }
    }



    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips changes made by code while the field is unfocused, and the re-entrant call
            // caused by the max reset below.
            if(!isValid)return;
            if (!TextUtils.isEmpty(s.toString())&&!s.toString().equals("0")) {
                // Inch text is parsed as a decimal and converted to millimetres. Text that cannot
                // be parsed is caught and that edit is ignored.
                try {
                    int value = XlabelConstant.unit==1?(int) ConvertUtil.toMm(Float.parseFloat(s.toString())):Integer.parseInt(s.toString());
                    // Clearing isValid around the reset stops the re-entrant watcher call, so max
                    // is reported only once here; e.g. 1200 with max 999 shows 999 and reports
                    // 999.
                    if(value>max){
                        isValid=false;
                        txtTimes.setText((XlabelConstant.unit==1?ConvertUtil.toInch(max):max) + "");
                        isValid=true;
                        value=max;
                    }
                    if (operateLisnnter != null ) {
                        operateLisnnter.onAdd(initData * times,value);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    };
}
