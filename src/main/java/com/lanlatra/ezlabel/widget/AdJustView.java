/*
 * Provides a labelled stepper: an integer count in a text field with decrement and increment
 * buttons. Each change is reported to an OperateLisnnter as the count times a per-unit factor,
 * together with the raw count. Layout attributes set the title, the factor, the minimum rule, the
 * maximum and editability. Once a setter attaches the text watcher, the watcher takes over most
 * reporting from the click handler and also catches typed values.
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

import com.lanlatra.ezlabel.R;

public class AdJustView extends LinearLayout {

    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    public int initData = 0;

    /**
     * Per-unit factor from attribute 3, default 1; reports send initData * times, e.g. 4 * 2.5 =
     * 10.0.
     */
    public float times = 0f;

    public boolean canLessZero=false;

    private boolean disable=false;

    private boolean isValid=true;
    /**
     * Turns true the first time a setter attaches the watcher and is never reset. From then on,
     * the click handler leaves reporting to the text changes the watcher sees.
     */
    private boolean hasWatcher=false;
    public int max=999;
    /**
     * Set only by setShapeInitData, so that a decrement landing on 0 is bumped back to 1.
     */
    private boolean shape=false;

    public interface OperateLisnnter {
        void onAdd(float times,int value);
    }

    public OperateLisnnter operateLisnnter;

    public AdJustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_adjust, this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
        txtTitle.setText(typedArray.getString(4));
        times = typedArray.getFloat(3, 1);
        canLessZero=typedArray.getBoolean(0,false);
        txtTimes.setText(initData + "");
        disable=typedArray.getBoolean(1,false);
        max=typedArray.getInt(2,999);
        txtTimes.setEnabled(disable);
        if(typedArray.getBoolean(5,false)){
            txtTitle.setVisibility(GONE);
        }
        typedArray.recycle();
    }

    /**
     * Shows data as the count without calling the listener directly. On the first call the watcher
     * is not attached yet, so nothing reports. On later calls the watcher reports the new text
     * unless it is 0.
     */
    public void setInitData(int data) {
        initData = data;
        isValid=false;
        txtTimes.setText(initData + "");
        if(disable){
            hasWatcher=true;
            // Removing before adding keeps repeated calls from stacking a second copy of the
            // watcher.
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }
    public void setShapeInitData(int data) {
        initData = data;
        shape=true;
        isValid=false;
        txtTimes.setText(initData + "");
        if(disable){
            hasWatcher=true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dec:
                // Without canLessZero the count stops at 0: a click at 0 changes nothing and
                // reports nothing.
                if (initData > 0||canLessZero) {
                    --initData;
                    txtTimes.setText(initData + "");
                    // Once the watcher is attached, the setText above already reports through it
                    // (except for 0), so the direct call is skipped to avoid a second report.
                    if (operateLisnnter != null&&(!hasWatcher||initData==0)) {
                        operateLisnnter.onAdd(initData * times,initData);
                    }
                }
                // This also runs when the decrement was skipped at 0. Without the watcher,
                // stepping down from 1 in shape mode reports 0 and then 1.
                if (initData==0&&shape){
                    initData =1;
                    txtTimes.setText(initData + "");
                    if (operateLisnnter != null&&!hasWatcher) {
                        operateLisnnter.onAdd(initData * times,initData);
                    }
                }
                break;
            case R.id.iv_add:
                if(initData>=max){
                    return;
                }
                ++initData;
                txtTimes.setText(initData + "");
                if (operateLisnnter != null&&!hasWatcher) {
                    operateLisnnter.onAdd(initData * times,initData);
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

            if (!TextUtils.isEmpty(s.toString())&&!s.toString().equals("0")) {
                // A typed value replaces the count, not the multiplier times.
                initData = Integer.parseInt(s.toString());
                // Setting the text to max re-enters this watcher, which then reports max. For
                // example, typing 1200 with max 999 shows 999 and reports (999 * times, 999).
                if(initData>max){
                    txtTimes.setText(max + "");
                    return;
                }
                if (operateLisnnter != null ) {
                    operateLisnnter.onAdd(initData * times,Integer.parseInt(s.toString()));
                }
            }
        }
    };
}
