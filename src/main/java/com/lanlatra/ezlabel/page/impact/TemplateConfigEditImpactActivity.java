/*
 * Shows a form for a label template's name, size, gap, print direction, paper type, black-label
 * settings, cut option and printer machine and mode, fills it from a passed TemplateConfigBean or
 * from defaults, and saves it back. receiveDataFromPreActivity supplies the bean and clears isNew.
 * initComponent builds the selectors, loads values either as stored or converted to inches
 * depending on XlabelConstant.unit, and hooks listeners that show or hide panels.
 * onTemplateSaveClick writes the printer mode to Hawk, converts inch input with toMm, range-checks
 * it and copies it into the same bean. It then either opens TemplateEditImpactActivity for a new
 * template or returns the bean as the result.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.AdjustmentV2Btn;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SwitchBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板编辑
 */
public class TemplateConfigEditImpactActivity extends XlabelActivity {

    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;
    @BindView(R.id.tv_label_name)
    TextView mTvLabelName;
    @BindView(R.id.et_label_name)
    EditText mEtLabelName;
    @BindView(R.id.tv_label_width)
    TextView mTvLabelWidth;
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;
    @BindView(R.id.tv_label_height)
    TextView mTvLabelHeight;
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;
    @BindView(R.id.tv_label_gap)
    TextView mTvLabelGap;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @BindView(R.id.et_label_content_gap)
    TextView mEtLabelContentGap;

    @BindView(R.id.adjbtn_label_gap)
    AdjustmentV2Btn mAdjbtnLabelGap;

    @BindView(R.id.tv_label_print_direction)
    TextView mTvLabelPrintDirection;
    @BindView(R.id.selector_btn_print_direction)
    SelectorBtn mSelectorBtnPrintDirection;

    @BindView(R.id.tv_label_paper_type)
    TextView mTvLabelPaperType;
    @BindView(R.id.selector_btn_paper_type)
    SelectorBtn mSelectorBtnPaperType;

    @BindView(R.id.et_black_label_content_gap)
    TextView mEtBlackLabelContentGap;

    @BindView(R.id.adjbtn_black_label_gap)
    AdjustmentV2Btn mAdjbtnBlackLabelGap;

    @BindView(R.id.et_black_label_content_offset)
    TextView mEtBlackLabelContentOffset;
    @BindView(R.id.adjbtn_black_label_offset)
    AdjustmentV2Btn mAdjbtnBlackLabelOffset;

    @BindView(R.id.cl_black_label)
    ConstraintLayout mClBlackLabel;
    @BindView(R.id.cl_gap)
    ConstraintLayout mClGap;

    @BindView(R.id.switch_btn_cut_paper)
    SwitchBtn mSwitchBtnCutPaper;

    @BindView(R.id.selector_btn_print_machine)
    SelectorBtn mSelectorBtnPrintMachine;

    @BindView(R.id.selector_btn_print_mode)
    SelectorBtn mSelectorBtnPrintMode;

    @BindView(R.id.ll_mode)
    LinearLayout llMode;

    @BindView(R.id.ll_paper_type)
    LinearLayout mLlLabelPaperType;

    @BindView(R.id.cl_cut_paper)
    ConstraintLayout mClCutPaper;



    @BindView(R.id.btn_save_template_config)
    Button btnSave;

    /**
     * Supplies the option lists for the direction and paper type selectors; the machine and mode
     * lists further down come from fresh XlabelData instances.
     */
    private XlabelData xlabelData = null;
    /**
     * Bean being edited; the save handler changes this same instance and passes it on, and values
     * reach it only after every check passes.
     */
    private TemplateConfigBean templateConfig = null;
    private Context context;
    /**
     * Starts true and is cleared only in receiveDataFromPreActivity; while true the screen shows
     * add-label titles, leaves fields empty so hints show, and saving opens the template editor
     * instead of returning a result.
     */
    private Boolean isNew = true;

    @Override
    protected void receiveDataFromPreActivity(Bundle arguments) {
        // Same extra key the save handler uses when sending the bean onward or back.
        templateConfig = (TemplateConfigBean) arguments.getSerializable("data_template_config");

        isNew = false;
        // Stored print mode, 2 when nothing is saved; mode 1 or 4 makes the sixth constructor
        // argument 2, any other mode makes it 1, e.g. the default 2 gives 1.
        int printMode = Hawk.get("device_print_mode", 2);
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 40, 30, 0, 0, printMode == 1||printMode==4?2:1, 1);
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        context = this;
        // Leaving without saving therefore reports RESULT_CANCELED; only the edit-mode save
        // replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        int printMode = Hawk.get("device_print_mode", 2);
        // Fallback when no bean was received; it differs from the one in
        // receiveDataFromPreActivity only in the fourth argument, 2 instead of 0.
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 40, 30, 2, 0, printMode == 1||printMode==4?2:1, 1);
        }

        if (isNew) {
            txtTitle.setText(R.string.title_add_label);
            btnSave.setText(R.string.title_add_template_add_button);
        }
        xlabelData = new XlabelData();
        mSelectorBtnPrintDirection.setData(xlabelData.getPrintDirection(this));
        mSelectorBtnPaperType.setData(xlabelData.getPaperType(this));
        mAdjbtnLabelGap.setContentView(mEtLabelContentGap);
        mSelectorBtnPrintDirection.setValue(templateConfig.getPrintDirection());
        mSelectorBtnPaperType.setValue(templateConfig.getPaperType());

        mAdjbtnBlackLabelGap.setContentView(mEtBlackLabelContentGap);
        mAdjbtnBlackLabelGap.setMinValue(0);
        // Caps the black-label gap at 25.4, the same upper bound the save handler checks after
        // conversion.
        mAdjbtnBlackLabelGap.setMaxValue(25.4f);
        mAdjbtnBlackLabelOffset.setContentView(mEtBlackLabelContentOffset);

        if (!isNew) {
            // Unit 0 shows the stored values as they are; any other unit converts each through
            // ConvertUtil.toInch, and the save handler converts back with toMm when unit is 1.
            if (XlabelConstant.unit == 0) {
                mEtLabelWidth.setText(String.valueOf(templateConfig.getWidth()));
                mEtLabelHeight.setText(String.valueOf(templateConfig.getHeight()));
                mAdjbtnLabelGap.setValue(templateConfig.getGap());
                mAdjbtnBlackLabelGap.setValue(templateConfig.getBlackLabelGap());
                mAdjbtnBlackLabelOffset.setValue(templateConfig.getBlackLabelOffset());
            } else {
                mEtLabelWidth.setText(ConvertUtil.toInch(templateConfig.getWidth())+"");
                mEtLabelHeight.setText(ConvertUtil.toInch(templateConfig.getHeight())+"");
                mAdjbtnLabelGap.setValue(ConvertUtil.toInch(templateConfig.getGap()));
                mAdjbtnBlackLabelGap.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelGap()));
                mAdjbtnBlackLabelOffset.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelOffset()));
            }

            mEtLabelName.setText(templateConfig.getName());
        }
        initInch(isNew);

        // Sets panel visibility from the paper type just loaded; the listener registered next
        // keeps it in step with later selections.
        paperTypeRefreshUI(mSelectorBtnPaperType.getValue());
        mSelectorBtnPaperType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean value) {
                paperTypeRefreshUI(value.getValue());
            }
        });
        mSwitchBtnCutPaper.setSwitch(templateConfig.getCutAfterPrint() == 1);
        mSelectorBtnPrintMachine.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean value) {
                // Machine 1 shows the mode row with its options and, when the stored mode is 3,
                // preselects mode option 2; machines 2 and 3 hide the row. printMode is the value
                // read from Hawk during setup, not a later selection.
                switch (value.getValue()) {
                    case 1:
                        llMode.setVisibility(View.VISIBLE);
                        mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditImpactActivity.this));
                        if (printMode == 3) {
                            mSelectorBtnPrintMode.setValue(2);
                        }
                        break;
                    case 2:
                    case 3:
                        llMode.setVisibility(View.GONE);
                        break;
                }
            }
        });

//编辑已有模板且机型为3时，机型1和机型2不可选
        List<String> arr = new ArrayList<>();
        // When editing a machine-3 template, machine_1 and machine_2 are marked unavailable; other
        // edited templates pass an empty list, and new templates skip setNoAvailable but still
        // pass the empty list to setValue.
        if (!isNew){
            if (templateConfig.getMachineType() == 3) {
                arr.add(context.getString(R.string.machine_1));
                arr.add(context.getString(R.string.machine_2));
            }
            mSelectorBtnPrintMachine.setNoAvailable(arr);
        }

        mSelectorBtnPrintMachine.setData(new XlabelData().getPrinterMachine(this));
        mSelectorBtnPrintMachine.setValue(templateConfig.getMachineType(),arr);
        // Repeats the listener's case 1 for the loaded machine type so the mode row matches the
        // initial selection.
        if (templateConfig.getMachineType() == 1) {
            llMode.setVisibility(View.VISIBLE);
            mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditImpactActivity.this));
            if (printMode == 3) {
                mSelectorBtnPrintMode.setValue(2);
            }
        }
    }

    /**
     * Value 1 or 4 shows only the gap panel, 2 only the cut-paper panel, 3 only the black-label
     * panel, and anything else hides all three; e.g. switching from 3 to 2 hides the black-label
     * panel and shows the cut-paper one.
     */
    private void paperTypeRefreshUI(int value) {
        if (value == 1) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
        } else if (value == 2) {
            mClCutPaper.setVisibility(View.VISIBLE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
        } else if (value == 3) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.VISIBLE);
            mClGap.setVisibility(View.GONE);
        } else if (value == 4) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
        } else {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
        }
    }


    /**
     * Runs only for a new template in unit 1: shows the 40, 30 and 2 defaults converted with
     * toInch as hints and sets the gap button to the converted 2. toInch yields text here, hence
     * the parseFloat.
     */
    private void initInch(Boolean isNew) {
        if (XlabelConstant.unit == 1 && isNew) {
            mEtLabelWidth.setHint(ConvertUtil.toInch(40));
            mEtLabelHeight.setHint(ConvertUtil.toInch(30));
            mEtLabelContentGap.setHint(ConvertUtil.toInch(2));
            mAdjbtnLabelGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_template_config_edit;
    }

    @OnClick(R.id.btn_save_template_config)
    public void onTemplateSaveClick(View view) {
        // Machine 1 stores mode 2 when mode option 1 is chosen and 3 otherwise, machine 2 stores
        // 1, and any other machine stores 4; initComponent reverses this by preselecting mode
        // option 2 for stored mode 3. This is written before the checks below, so it stays stored
        // even when the save is then rejected.
        int pos = mSelectorBtnPrintMachine.getValue();
        if (pos == 1) {
            boolean isSel = (mSelectorBtnPrintMode.getValue() == 1);
            Hawk.put("device_print_mode", isSel ? 2 : 3);
        } else if (pos == 2) {
            Hawk.put("device_print_mode", 1);
        } else {
            Hawk.put("device_print_mode", 4);
        }
        //模板名称
        String templateName = "label";
        // A blank name falls back to "label"; blank width and height fall back to 40 and 30.
        if (!mEtLabelName.getText().toString().trim().equals("")) {
            templateName = mEtLabelName.getText().toString().trim();
        }
        //模板宽度
        float templateWidth = 40;
        if (!mEtLabelWidth.getText().toString().trim().equals("")) {
            templateWidth = StringUtil.toFloat(mEtLabelWidth.getText().toString().trim());
        }
        //模板高度
        float templateHeight = 30;
        if (!mEtLabelHeight.getText().toString().trim().equals("")) {
            templateHeight = StringUtil.toFloat(mEtLabelHeight.getText().toString().trim());
        }
        float templateLabelGap = mAdjbtnLabelGap.getValue();
        int printDirection = mSelectorBtnPrintDirection.getValue();
        int paperType = mSelectorBtnPaperType.getValue();

        float blackLabelGap = mAdjbtnBlackLabelGap.getValue();
        float blackLabelOffset = mAdjbtnBlackLabelOffset.getValue();
        int cutPaper = mSwitchBtnCutPaper.isSwitch() ? 1 : 0;

        if (StringUtil.isEmpty(templateName)) {
            XlabelToastUtil.show(R.string.please_enter_a_label_name);
            return;
        }
        // In unit 1 the entered values are inches; converting them here means every range check
        // below and every stored value uses the toMm result.
        if (XlabelConstant.unit == 1) {
            templateWidth = ConvertUtil.toMm(templateWidth);
            templateHeight = ConvertUtil.toMm(templateHeight);
            templateLabelGap = ConvertUtil.toMm(templateLabelGap);
            blackLabelGap = ConvertUtil.toMm(blackLabelGap);
            blackLabelOffset = ConvertUtil.toMm(blackLabelOffset);
        }


        // Width must lie in 20..108 and height in 10..200, bounds inclusive; e.g. a width of 120
        // in unit 0 fails and shows the width message, choosing the inch wording when unit is 1.
        if (templateWidth < 20 || templateWidth > 108) {
            if (XlabelConstant.unit == 1) {
                XlabelToastUtil.show(R.string.please_enter_the_correct_width_inch);
            } else {
                XlabelToastUtil.show(R.string.please_enter_the_correct_width);
            }
            return;
        }
        if (templateHeight < 10 || templateHeight > 200) {
            if (XlabelConstant.unit == 1) {
                XlabelToastUtil.show(R.string.Please_enter_the_correct_height_inch);
            } else {
                XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
            }
            return;
        }
        // Black-label values are checked only for paper type 3: gap in 0..25.4 and offset from 0
        // up to the height, e.g. height 30 with offset 31 is rejected.
        if (paperType == 3) {
            if (blackLabelGap < 0 || blackLabelGap > 25.4f) {
                XlabelToastUtil.show(R.string.black_label_parameter_error);
                return;
            }
            if (blackLabelOffset < 0 || blackLabelOffset > templateHeight) {
                XlabelToastUtil.show(R.string.black_label_parameter_error);
                return;
            }
        }

        // Reached only after all checks pass, so a rejected save leaves the bean unchanged.
        templateConfig.setName(templateName);
        templateConfig.setWidth(templateWidth);
        templateConfig.setHeight(templateHeight);
        templateConfig.setGap(templateLabelGap);
        templateConfig.setMachineType(mSelectorBtnPrintMachine.getValue());
        templateConfig.setPrintDirection(printDirection);
        templateConfig.setPaperType(paperType);
        templateConfig.setBlackLabelGap(blackLabelGap);
        templateConfig.setBlackLabelOffset(blackLabelOffset);
        templateConfig.setCutAfterPrint(cutPaper);
        // A new template continues into TemplateEditImpactActivity with the bean; an existing one
        // goes back to the caller with RESULT_OK. finish closes this screen in both cases.
        if (isNew) {
            Intent item = new Intent(this, TemplateEditImpactActivity.class);
            item.putExtra("data_template_config", templateConfig);
            startActivity(item);
        } else {
            Intent data = new Intent();
            data.putExtra("data_template_config", templateConfig);
            setResult(RESULT_OK, data);
        }
        finish();
    }


}
