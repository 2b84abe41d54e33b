/*
 * Provides a stepper in which one integer is both the shown value and the reported amount, so
 * listeners receive (times, times). The value starts at 1 and by default cannot drop below 1, and
 * the factor attribute is not read. setInitData attaches a text watcher when the field is
 * editable; after that, text changes report the value instead of the click handler.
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

public class AdJustView1 extends LinearLayout {

    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Shown value, starting at 1; the constructor writes it to the field before any setter runs.
     */
    public int times = 1;

    public boolean canLessZero=false;

    private boolean disable=false;

    private boolean isValid=true;
    private boolean hasWatcher=false;

    public int max=999;

    public interface OperateLisnnter {
        void onAdd(float times,int value);
    }

    public OperateLisnnter operateLisnnter;

    public AdJustView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_adjust, this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
        txtTitle.setText(typedArray.getString(4));
        canLessZero=typedArray.getBoolean(0,false);
        txtTimes.setText(times + "");
        disable=typedArray.getBoolean(1,false);
        max=typedArray.getInt(2,999);
        txtTimes.setEnabled(disable);
        if(typedArray.getBoolean(5,false)){
            txtTitle.setVisibility(GONE);
        }
        typedArray.recycle();
    }

    /**
     * Shows data without reporting it directly. Once the watcher is attached, the setText here and
     * in the click handler is what reports the value.
     */
    public void setInitData(int data) {
        times = data;
        isValid=false;
        txtTimes.setText(times + "");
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
                // The floor is 1 unless canLessZero is set; e.g. at 1 the click changes nothing
                // and reports nothing.
                if (times > 1||canLessZero) {
                    --times;
                    txtTimes.setText(times + "");
                    if (operateLisnnter != null&&!hasWatcher) {
                        operateLisnnter.onAdd(times * 1,times);
                    }
                }
                break;
            case R.id.iv_add:
                if(times>=max){
                    return;
                }
                ++times;
                txtTimes.setText(times + "");
                if (operateLisnnter != null&&!hasWatcher) {
                    operateLisnnter.onAdd(times * 1,times);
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

            // Only empty text is skipped, so "0" is parsed and reported here.
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            times = Integer.parseInt(s.toString());
            // Resetting the text to max re-enters this watcher, which reports max; e.g. 1500 with
            // max 999 reports (999, 999).
            if(times>max){
                txtTimes.setText(max + "");
                return;
            }
            if (operateLisnnter != null) {
                operateLisnnter.onAdd(times * 1,Integer.parseInt(s.toString()));
            }
        }
    };
}
