/*
 * A titled number field with minus and plus buttons that steps a length and reports it through
 * OperateLisnnter. When XlabelConstant.unit is 1 the value shows as inches with up to two
 * decimals; otherwise it shows as whole millimetres. The same unit check drives display, stepping
 * and reporting. Styled attributes set the title, scale factor, floor, upper bound and whether a
 * text watcher is attached. Typed values are reported only after setInitData or setShapeInitData
 * has attached that watcher, and from then on button clicks leave reporting to it, so each step is
 * reported once.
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

public class AdShapeJustView extends LinearLayout {

    /**
     * Current value in millimetres. Clicks in millimetre mode reparse it from the text first, and
     * the listener's first argument is initData multiplied by times.
     */
    public int initData=0;
    public float times=0f;
    public boolean canLessZero=false;
    private boolean disable=false;
    private boolean isValid=true;
    /**
     * Set once a watcher is attached; after that, clicks skip their own listener call and let the
     * text change report instead.
     */
    private boolean hasWatcher=false;
    /**
     * Upper bound in millimetres, checked in both modes; inch values are converted before the
     * comparison.
     */
    public int max=999;
    DecimalFormat format;
    private float every;

    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Set by setShapeInitData; raises the decrement floor to 1 mm, or to 0.04 inch.
     */
    private boolean shape=false;

    public AdShapeJustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
        // Inflating with this as root returns this layout, so the binding finds edit_times,
        // txt_title and both buttons among its children.
        ButterKnife.bind(view);
        TypedArray adJustView = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
        // A fixed '.' separator keeps the formatted text readable by Float.parseFloat whatever the
        // device locale.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.CHINA);
        decimalFormatSymbols.setDecimalSeparator('.');
        format = new DecimalFormat("#.##", decimalFormatSymbols);
        // one millimetre in inches, rounded to the display format
        every = Float.parseFloat(format.format(1.0d / 25.4d));
        // Indexes into the AdJustView attributes: 4 is the title, 3 is times (default 1), 0 is
        // canLessZero, 1 is disable, 2 is max (default 999), and 5 hides the title when true.
        txtTitle.setText(adJustView.getString(4));
        times=adJustView.getFloat(3,1.0f);
        canLessZero=adJustView.getBoolean(0,false);
        // initData is still 0 here, so the field shows "0" until a setter runs.
        txtTimes.setText(initData+"");
        disable=adJustView.getBoolean(1,false);
        max=adJustView.getInt(2,999);

        txtTimes.setEnabled(disable);
        if (adJustView.getBoolean(5,false)){
            txtTitle.setVisibility(GONE);
        }
        adJustView.recycle();
    }


    /**
     * Shows the value in the current unit and, when disable is true, reattaches the watcher;
     * removing it first keeps repeated calls from stacking listeners. On the first call the text
     * is set before the watcher exists, so that change is not reported; later calls run setText
     * with the earlier watcher still attached.
     */
    public void setInitData(int initData) {
        this.isValid=false;
        this.initData = initData;
        if(XlabelConstant.unit==1){
            txtTimes.setText(ConvertUtil.toInch(initData));
        }else {
            txtTimes.setText(initData+"");
        }
        if(disable){
            hasWatcher=true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Works like setInitData but also turns on the shape floor, which stays on for later calls.
     */
    public void setShapeInitData(int initData) {
        this.initData = initData;
        this.shape=true;
        isValid=false;
        if(XlabelConstant.unit==1){
            txtTimes.setText(ConvertUtil.toInch(initData));
        }else{
            txtTimes.setText(initData+"");
        }

        if(disable){
            hasWatcher=true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View view) {
        String sTime = txtTimes.getText().toString();
        if(TextUtils.isEmpty(sTime)){return;}
        float fData=0F;
        if(XlabelConstant.unit==1){
            fData=StringUtil.toFloat(sTime);
        }else {
            initData=Integer.parseInt(sTime);
        }
        switch (view.getId()) {
            case R.id.iv_dec:
                if(XlabelConstant.unit==1){
                    if(fData>0){
                        fData-=every;
                        if(fData<0&&!canLessZero){fData=0;}
                        if(fData<0.05&&shape){fData=0.04f;}
                        txtTimes.setText(format.format(fData));
                    }
                }else {
                    --initData;
                    if(initData<0){
                        initData=0;
                    }
                    if(initData==0&&shape){
                        initData=1;
                    }
                    txtTimes.setText(initData+"");
                }
                if (operateLisnnter != null&&!hasWatcher) {
                    // In inch mode the reported millimetres come from fData, truncated by the int
                    // cast, while the first argument uses initData, which this method does not
                    // change in inch mode.
                    int mm = XlabelConstant.unit == 1 ? (int) ConvertUtil.toMm(fData) : initData;
                    operateLisnnter.onAdd(initData*times, mm);
                }
                break;
            case R.id.iv_add:
                if(XlabelConstant.unit==1){
                    fData+=every;
                    // The bound is checked on the truncated millimetre value, so an inch value
                    // that truncates to max still passes.
                    if((int)ConvertUtil.toMm(fData)>max){return;}
                    txtTimes.setText(format.format(fData)+"");
                }else {
                    ++initData;
                    if(initData>max){return;}
                    txtTimes.setText(initData+"");
                }
                if (operateLisnnter != null&&!hasWatcher) {
                    int mm = XlabelConstant.unit == 1 ? (int) ConvertUtil.toMm(fData) : initData;
                    operateLisnnter.onAdd(initData*times, mm);
                }
                break;
        }
    }

    public OperateLisnnter operateLisnnter;

    public interface OperateLisnnter {
        void onAdd(float res, int init);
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
            // Empty text and a lone "0" are ignored, so clearing the field or typing 0 reports
            // nothing.
            if(TextUtils.isEmpty(s.toString())||s.toString().equals("0")){return;}
            if (XlabelConstant.unit == 0) {
                // The typed number becomes initData, and reports scale it by times.
                initData = Integer.parseInt(s.toString());
                // Typing past max rewrites the text to max. That setText fires this watcher again,
                // which then reports max.
                if(initData>max){
                    txtTimes.setText(max+"");
                    return;
                }
                if (operateLisnnter != null) {
                    operateLisnnter.onAdd(initData*times, Integer.parseInt(s.toString()));
                }
            } else {
                // Inch text is converted to millimetres for the bound. For example, with max 999,
                // 40 inch is 1016 mm and is replaced by ConvertUtil.toInch(999), which fires this
                // watcher again.
                float inch = StringUtil.toFloat(s.toString());
                double mm = inch * 25.4;
                if(mm>max){
                    txtTimes.setText(ConvertUtil.toInch(max));
                    return;
                }
                if (operateLisnnter != null) {
                    operateLisnnter.onAdd(initData*times, (int) ConvertUtil.toMm(inch));
                }
            }

        }
    };

}
