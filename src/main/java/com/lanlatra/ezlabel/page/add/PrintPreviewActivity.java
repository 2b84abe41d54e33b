/*
 * Shows a preview of the label bitmap and lets the user set density, paper type, print mode,
 * speed, copy count, offsets and a print-after value, then hands these back to the calling screen.
 * receiveDataFromPreActivity fills the controls from the launch extras and from values stored in
 * Hawk. onBtnClick steps the offsets and the print-after value. doPrint checks the copy count,
 * converts offsets to millimetres, stores them in Hawk, puts everything in the result intent and
 * finishes. Offsets are kept in showOffsetH/showOffsetV in the display unit: inches when
 * XlabelConstant.unit is 1, otherwise millimetres.
 */
package com.lanlatra.ezlabel.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.popup.PrintSpeedPopup;
import com.lanlatra.ezlabel.util.BitmapCacheUtil;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.AdJustView1;
import com.lanlatra.ezlabel.widget.SelectorBtn;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PrintPreviewActivity extends XlabelActivity {
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;
    @BindView(R.id.selector_btn_print_paper)
    SelectorBtn mSelectorBtnPrintPaper;
    @BindView(R.id.selector_btn_print_mode)
    SelectorBtn mSelectorBtnPrintMode;
    @BindView(R.id.seek_bar_print_speed)
    SeekBar mSeekBarPrintSpeed;
    @BindView(R.id.et_start)
    EditText mEtStart;
    @BindView(R.id.et_end)
    EditText mEEnd;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.ll_offset_name)
    LinearLayout llOffsetName;
    @BindView(R.id.txt_offset_title)
    TextView txtOffsetTitle;
    @BindView(R.id.ll_excel)
    LinearLayout llExcel;
    @BindView(R.id.ad_txt_space)
    AdJustView1 adTextspace;
    @BindView(R.id.txt_direction)
    TextView txtDirection;
    @BindView(R.id.txt_gg)
    TextView txtSpec;
    @BindView(R.id.img)
    ImageView image;
    @BindView(R.id.edit_times_v)
    EditText textOffsetV;
    @BindView(R.id.edit_times_h)
    EditText textOffsetH;
    @BindView(R.id.ll_print_after)
    LinearLayout llPrintAfter;
    @BindView(R.id.iv_print_add)
    ImageView ivPrintAdd;
    @BindView(R.id.et_print)
    EditText edittPrint;
    @BindView(R.id.iv_print_dec)
    ImageView ivPrintDec;
    @BindView(R.id.rl_print_speed)
    RelativeLayout rlPrintSpeed;
    @BindView(R.id.tv_print_speed)
    TextView tvPrintSpeed;
    private final Integer MAX_PRINT_COUNT = 999;
    /**
     * Copy count sent as "count"; it starts at 1 to match the adjuster's initial value and is
     * replaced by each onAdd callback.
     */
    private int printCount = 1;
    /**
     * Set only from the "showExcel" extra; when true the range row is shown and doPrint adds
     * "start" and "end" to the result.
     */
    private Boolean showExcel;
    /**
     * Two-decimal formatter used both to build every and to show the offset fields after each
     * step.
     */
    DecimalFormat format;
    /**
     * Offsets in the display unit; they start from the stored whole-millimetre Hawk values, or
     * their inch equivalents in inch mode.
     */
    private float showOffsetV = 0;
    private float showOffsetH = 0;
    /**
     * One millimetre in inches rounded to two decimals: 0.0393700… formats as "0.04", so each
     * inch-mode step is 0.04.
     */
    private float every;
    /**
     * Print-after value, default 8, reloaded from Hawk "priter_after_set" and saved back in
     * doPrint; the minus button stops it at 0.
     */
    private int printAfterSet = 8;
    /**
     * Speed chosen in PrintSpeedPopup, returned as the float extra "printSpeed" alongside the seek
     * bar's integer "speed".
     */
    private float printSpeed = 0;

    @Override
    protected void initComponent() {
        super.initComponent();
        // The decimal separator is forced to '.' so that Float.parseFloat below can read the
        // formatted text.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        format = new DecimalFormat("#.##", symbols);
        every = Float.parseFloat(format.format(0.039370078740157));
        adTextspace.setInitData(1);
        adTextspace.operateLisnnter = new AdJustView1.OperateLisnnter() {

            @Override
            public void onAdd(float d, int i) {
                printCount = i;
            }
        };
        mSelectorBtnPrintPaper.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Paper value 1 gets the first mode list and values 2 and 3 the second; any other
                // value leaves the mode list unchanged.
                switch (bean.getValue()) {
                    case 1:
                        //卷装纸 连续纸
                        mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(PrintPreviewActivity.this));
                        break;
                    case 2:
                    case 3:
                        // 标签纸 间隙纸 黑标纸
                        mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode2(PrintPreviewActivity.this));
                        break;


                }
            }
        });

        edittPrint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field keeps the previous printAfterSet, so clearing the text does not
                // reset it.
                if (!TextUtils.isEmpty(s)) {
                    printAfterSet = Integer.parseInt(s.toString());
                }
            }
        });


    }

    @Override
    protected void receiveDataFromPreActivity(Bundle extras) {
        super.receiveDataFromPreActivity(extras);
        extras.getInt("speed");
        int density = extras.getInt("density");
        int direction = extras.getInt("direction");
        int paperType = extras.getInt("paperType");
        showExcel = extras.getBoolean("showExcel");
        int excelMax = extras.getInt("excelMax");
        // The range end is prefilled with the row count; with no "excelMax" extra this is "0".
        mEEnd.setText("" + excelMax);
        if (showExcel) {
            llExcel.setVisibility(View.VISIBLE);
        }
        // The bitmap is taken into the ImageView and the shared cache is then cleared, so the view
        // holds the only reference kept here.
        Bitmap bitmap = BitmapCacheUtil.getBitmapShow();
        image.setImageBitmap(bitmap);
        //释放内存
        BitmapCacheUtil.setBitmapShow(null);
        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(this));

        // Stored mode defaults to 2; modes 2 and 3 reveal the offset and speed rows, which stay
        // hidden otherwise because nothing here hides them again.
        int printMode = Hawk.get("device_print_mode", 2);
        if (printMode == 2 || printMode == 3) {
            //标签间隙纸模式 黑标纸模式
            llOffset.setVisibility(View.VISIBLE);
            llOffsetName.setVisibility(View.VISIBLE);
            txtOffsetTitle.setVisibility(View.VISIBLE);
            rlPrintSpeed.setVisibility(View.VISIBLE);
        }
        // Continuous paper (1) uses the first mode list and selects 2 when the stored mode is 3;
        // other papers use the second list and select 4, showing the print-after row, when the
        // stored mode is 4.
        if (paperType == 1) {
            //连续纸
            mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(this));
            if (printMode == 3) {
                mSelectorBtnPrintMode.setValue(2);
            }
        } else {
            mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode2(this));
            if (printMode == 4) {
                mSelectorBtnPrintMode.setValue(4);
                llPrintAfter.setVisibility(View.VISIBLE);
            }
        }
        Integer h_offset = Hawk.get("h_offset", 0);
        Integer v_offset = Hawk.get("v_offset", 0);
        showOffsetH = h_offset;
        showOffsetV = v_offset;
        // In inch mode, a stored 1 mm shows as inch text and showOffsetH holds the matching float,
        // so later 0.04 steps add to inches.
        if (XlabelConstant.unit == 1) {
            //英寸
            textOffsetH.setText(ConvertUtil.toInch(h_offset));
            textOffsetV.setText(ConvertUtil.toInch(v_offset));
            //英寸
            showOffsetH = ConvertUtil.toInchReturnFloat(h_offset);
            showOffsetV = ConvertUtil.toInchReturnFloat(v_offset);
        } else {
            //毫米显示偏移
            textOffsetH.setText("" + h_offset);
            textOffsetV.setText("" + v_offset);
        }
        printAfterSet = Hawk.get("priter_after_set", 8);
        edittPrint.setText("" + printAfterSet);
        mSelectorBtnPrintPaper.setData(new XlabelData().getPaperType(this));
        mSelectorBtnPrintPaper.setValue(paperType);
        // The direction value is used as the caption text and as the preview's rotation in
        // degrees.
        txtDirection.setText(getString(R.string.print_direction, direction + ""));
        image.setRotation(direction);
        mSeekBarPrintSpeed.setProgress(extras.getInt("speed"));
        mSelectorBtnPrintDensity.setValue(density);
    }

    private void doPrint() {
        // Counts outside 1 to 200 show a toast and return without a result or saving anything.
        if (printCount < 1 || printCount > 200) {
            XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
            return;
        }
        if (XlabelConstant.unit == 1) {
            // Converts back to millimetres: 0.04 inch * 25.4 = 1.016 mm, which is rounded
            // to 1, and -1.016 to -1. The fields stay in millimetres afterwards, which
            // holds only because finish() follows.
            showOffsetV = Math.round(showOffsetV * 25.4);
            showOffsetH = Math.round(showOffsetH * 25.4);
        }
        Intent intent = new Intent();
        intent.putExtra("count", printCount);
        intent.putExtra("density", mSelectorBtnPrintDensity.getValue());
        intent.putExtra("speed", mSeekBarPrintSpeed.getProgress());
        //偏移以毫米为单位
        intent.putExtra("offsetV", (int) (showOffsetV));
        intent.putExtra("offsetH", (int) (showOffsetH));
        intent.putExtra("printSpeed",printSpeed);


        // Saved so that the next preview starts from these offsets.
        Hawk.put("h_offset", (int) showOffsetH);
        Hawk.put("v_offset", (int) showOffsetV);
        Hawk.put("priter_after_set", printAfterSet);
        if (showExcel) {
            String start = mEtStart.getText().toString();
            String end = mEEnd.getText().toString();
            // An empty start means 1 and an empty end means -1.
            intent.putExtra("start", TextUtils.isEmpty(start) ? 1 : Integer.parseInt(start));
            intent.putExtra("end", TextUtils.isEmpty(end) ? -1 : Integer.parseInt(end));
        }

        // Result code 155 carries the intent back to the caller before this screen closes.
        setResult(155, intent);
        finish();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_print_previrw;
    }

    @OnClick({R.id.btn_print, R.id.iv_dec_v, R.id.iv_dec_h, R.id.iv_add_v, R.id.iv_add_h, R.id.iv_print_add, R.id.iv_print_dec, R.id.rl_print_speed})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_print:
                doPrint();
                break;
            case R.id.iv_print_dec:
                // Stops the value from going below 0 through the button.
                if (printAfterSet == 0) {
                    return;
                }
                printAfterSet--;
                edittPrint.setText("" + printAfterSet);
                break;
            case R.id.iv_print_add:
                printAfterSet++;
                edittPrint.setText("" + printAfterSet);
                break;
            case R.id.iv_add_h:
                // Example in inch mode: from 0, three taps give about 0.12, shown as "0.12", which
                // doPrint turns into round(3.048) = 3 mm.
                if (XlabelConstant.unit == 1) {
                    //英寸
                    showOffsetH += every;
                } else {
                    showOffsetH += 1;
                }

                textOffsetH.setText(format.format(showOffsetH));
                break;
            case R.id.iv_add_v:
                if (XlabelConstant.unit == 1) {
                    //英寸
                    showOffsetV += every;
                } else {
                    showOffsetV += 1;
                }
                textOffsetV.setText(format.format(showOffsetV));
                break;

            case R.id.iv_dec_h:
                if (XlabelConstant.unit == 1) {
                    //英寸
                    showOffsetH -= every;
                } else {
                    showOffsetH -= 1;
                }
                textOffsetH.setText(format.format(showOffsetH));
                break;
            case R.id.iv_dec_v:
                if (XlabelConstant.unit == 1) {
                    //英寸
                    showOffsetV -= every;
                } else {
                    showOffsetV -= 1;
                }
                textOffsetV.setText(format.format(showOffsetV));
                break;
            case R.id.rl_print_speed:
                // The popup opens with the current speed; its callback stores the chosen speed and
                // shows its label.
                PrintSpeedPopup printSpeedPopup = new PrintSpeedPopup(PrintPreviewActivity.this, printSpeed);

                printSpeedPopup.setAction((speedNum, numStr) -> {
                    printSpeed = speedNum;
                    tvPrintSpeed.setText(numStr);
                    return null;
                });

                new XPopup.Builder(PrintPreviewActivity.this)
                        .asCustom(printSpeedPopup)
                        .show();

                break;
            default:
                break;
        }
    }
}
