/*
 * Lets the user create a label template or change an existing one: the size, gap, paper type,
 * print direction, printer model, print mode, tearing method, multi-row layout and shape.
 * receiveDataFromPreActivity loads the template passed in and marks the screen as editing.
 * initComponent then fills the widgets, shows or hides sections by paper type and printer model,
 * and locks the choices an existing template may not change. Lengths are kept in millimetres but
 * can be shown and typed in inches, depending on XlabelConstant.unit, so they are converted on the
 * way in and again on save. Saving checks the input, writes it into the same TemplateConfigBean
 * and records a print mode in Hawk. It then opens the template editor for a new template, or
 * returns the bean as the result for an existing one.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.AdjustmentV2Btn;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.lanlatra.ezlabel.widget.SwitchTypeBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * All edits go into the single templateConfig object, which is both the source of the initial
 * widget values and the object handed on when saving. isNew decides between the create flow and
 * the edit flow throughout the class.
 */
public class TemplateConfigEditActivity extends XlabelActivity {

    /**
     * Supplies the option lists for the print-direction and paper-type selectors. Other selectors
     * build their own XlabelData instance instead.
     */
    private XlabelData xlabelData = null;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * 标签名称
     */
    @BindView(R.id.tv_label_name)
    TextView mTvLabelName;
    /**
     * 标签宽度
     */
    @BindView(R.id.tv_label_width)
    TextView mTvLabelWidth;
    /**
     * 标签高度
     */
    @BindView(R.id.tv_label_height)
    TextView mTvLabelHeight;
    /**
     * 标签间距
     */
    @BindView(R.id.tv_label_gap)
    TextView mTvLabelGap;
    /**
     * 纵向 横向
     */
    @BindView(R.id.tv_label_print_direction)
    TextView mTvLabelPrintDirection;
    /**
     * 纸张类型
     */
    @BindView(R.id.tv_label_paper_type)
    TextView mTvLabelPaperType;

    @BindView(R.id.et_label_name)
    EditText mEtLabelName;
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;
    @BindView(R.id.adjbtn_label_gap)
    AdjustmentV2Btn mAdjbtnLabelGap;
    /**
     * 横向 纵向
     */
    @BindView(R.id.selector_btn_print_direction)
    SelectorBtn mSelectorBtnPrintDirection;
    /**
     * 纸张类型
     */
    @BindView(R.id.selector_btn_paper_type)
    SelectorBtn mSelectorBtnPaperType;
    @BindView(R.id.et_label_content_gap)
    TextView mEtLabelContentGap;
    @BindView(R.id.switch_btn_cut_paper)
    SwitchBtn mSwitchBtnCutPaper;

    @BindView(R.id.cl_cut_paper)
    ConstraintLayout mClCutPaper;

    @BindView(R.id.view_line_cut_paper)
    View mViewLineCutPaper;
    @BindView(R.id.cl_multi_row_set)
    ConstraintLayout mClMultiRowSet;
    @BindView(R.id.view_line_black_label)
    View mViewLineBlackLabel;
    @BindView(R.id.view_line_gap)
    View mViewLineGap;
    @BindView(R.id.cl_gap)
    ConstraintLayout mClGap;
    @BindView(R.id.et_black_label_content_gap)
    TextView mEtBlackLabelContentGap;
    @BindView(R.id.et_black_label_content_offset)
    TextView mEtBlackLabelContentOffset;
    @BindView(R.id.cl_black_label)
    ConstraintLayout mClBlackLabel;
    @BindView(R.id.adjbtn_black_label_gap)
    AdjustmentV2Btn mAdjbtnBlackLabelGap;
    @BindView(R.id.adjbtn_black_label_offset)
    AdjustmentV2Btn mAdjbtnBlackLabelOffset;
    @BindView(R.id.switch_btn_multi_copy)
    SwitchTypeBtn mSwitchBtnMultiCopy;
    /**
     * 打印模式
     */
    @BindView(R.id.selector_btn_print_mode)
    SelectorBtn mSelectorBtnPrintMode;
    /**
     * 打印机型
     */
    @BindView(R.id.selector_btn_print_machine)
    SelectorBtn mSelectorBtnPrintMachine;

    /**
     * 撕纸方式
     */
    @BindView(R.id.selector_btn_paper_tearing_method)
    SelectorBtn mSelectorBtnPaperTearingMethod;
    @BindView(R.id.view_line_paper_tearing_method)
    View mViewLinePaperTearingMethod;
    @BindView(R.id.ll_paper_type)
    LinearLayout mLlLabelPaperType;
    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;
    @BindView(R.id.btn_save_template_config)
    Button btnSave;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.ll_paper_tearing_method)
    LinearLayout llPaperTearingMethod;
    @BindView(R.id.adjbtn_multi_row_num)
    AdjustmentV2Btn mAdjbtnMultiRowNum;
    @BindView(R.id.et_multi_row_num)
    EditText mEtMultiRowNum;
    @BindView(R.id.adjbtn_multi_row_gap)
    AdjustmentV2Btn mAdjbtnMultiRowGap;
    @BindView(R.id.et_multi_row_gap)
    EditText mEtMultiRowGap;
    @BindView(R.id.ll_multi_row)
    LinearLayout llMultiRow;
    @BindView(R.id.iv_rectangle)
    ImageView ivRectangle;
    @BindView(R.id.iv_rounded_rectangle)
    ImageView ivRoundedRectangle;
    @BindView(R.id.iv_circular)
    ImageView ivCircular;
    @BindView(R.id.iv_gone)
    ImageView ivGone;
    @BindView(R.id.tv_open)
    TextView TvOpen;
    @Override
    protected int layoutId() {
        return R.layout.activity_template_config_edit;
    }

    /**
     * The template being built or edited. It is filled from the widgets only after all checks in
     * the save handler pass.
     */
    private TemplateConfigBean templateConfig = null;
    /**
     * True until receiveDataFromPreActivity runs. It then stays false, so every later branch
     * treats the screen as editing an existing template.
     */
    private Boolean isNew = true;

    @Override
    protected void receiveDataFromPreActivity(Bundle data) {
        // The same "data_template_config" key is used when the result is sent back or passed to
        // the editor on save.
        templateConfig = (TemplateConfigBean) data.getSerializable("data_template_config");
        // isNew becomes false whenever this method runs, even when the bundle held no template and
        // a default one is built just below.
        isNew = false;
        // Hawk's default of 2 applies when no print mode has been stored yet. The save handler
        // writes 1 or 4 for the non-1 printer models, and this check reacts to exactly those two
        // values.
        int printMode = Hawk.get("device_print_mode", 2);
        if (templateConfig == null) {
            // Uses the same rule as initComponent for the sixth argument: a stored print mode of 1
            // or 4 gives 2, and anything else gives 1.
            templateConfig = new TemplateConfigBean("label", 40, 30, 0, 0, printMode == 1 || printMode == 4 ? 2 : 1, 1);
        }
    }

    /**
     * Kept only for looking up string resources when building the list of printer models that
     * cannot be chosen.
     */
    private Context context;

    @Override
    protected void initComponent() {
        super.initComponent();
        context = this;
        // 0 is Activity.RESULT_CANCELED, so leaving without saving reports a cancel. The save
        // handler replaces this with RESULT_OK for existing templates.
        setResult(0);
        int printMode = Hawk.get("device_print_mode", 2);
        // -1 means no paper type has been remembered. The paper-type listener stores one here, but
        // only while creating a new template.
        int paperType = Hawk.get("paperType", -1);
        int printMachine = Hawk.get("printMachine", 1);
        // This is only still null when receiveDataFromPreActivity has not run, because that method
        // always leaves a non-null bean.
        if (templateConfig == null) {
            // A remembered paper type wins. Without one, the print mode decides: for example, a
            // stored mode of 4 and no stored paper type give paper type 2.
            if (paperType > 0) {
                templateConfig = new TemplateConfigBean("label", 40, 30, 2, 0, paperType, printMachine, 1, 2);
            } else {
                templateConfig = new TemplateConfigBean("label", 40, 30, 2, 0, printMode == 1 || printMode == 4 ? 2 : 1, printMachine, 1, 2);
            }
        }
        if (isNew) {
            txtTitle.setText(R.string.title_add_label);
            btnSave.setText(R.string.title_add_template_add_button);
        }
        // New templates may use 1 to 5 rows. For existing templates the range is pinned to the
        // stored count further down.
        mAdjbtnMultiRowNum.setMaxValue(5f);
        mAdjbtnMultiRowNum.setMinValue(1);
        mAdjbtnMultiRowGap.setMaxValue(5f);
        mAdjbtnMultiRowGap.setMinValue(1);
        xlabelData = new XlabelData();


        mSelectorBtnPrintDirection.setData(xlabelData.getPrintDirection(this));
        mSelectorBtnPaperType.setData(xlabelData.getPaperType(this));
        // Links each adjustment button to the text view that shows its value.
        mAdjbtnLabelGap.setContentView(mEtLabelContentGap);
        mAdjbtnMultiRowNum.setColor(true);
        mAdjbtnMultiRowNum.setContentView(mEtMultiRowNum);
        mAdjbtnMultiRowGap.setContentView(mEtMultiRowGap);

        // The paper-type selector must hold the template's value before paperTypeRefreshUI reads
        // it back below.
        mSelectorBtnPrintDirection.setValue(templateConfig.getPrintDirection());
        mSelectorBtnPaperType.setValue(templateConfig.getPaperType());
        // 黑标类型
        mAdjbtnBlackLabelGap.setContentView(mEtBlackLabelContentGap);
        // The 0 to 25.4 limit matches the black-label gap check in the save handler.
        mAdjbtnBlackLabelGap.setMinValue(0);
        mAdjbtnBlackLabelGap.setMaxValue(25.4f);
        mAdjbtnBlackLabelOffset.setContentView(mEtBlackLabelContentOffset);

        // Any unit other than 0 switches the size fields to decimal input and moves the step to
        // 0.04. The minimum row gap also drops from 1 to 0.04, so fine inch values can be entered.
        if (XlabelConstant.unit != 0) {
            mEtLabelWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtLabelHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mAdjbtnLabelGap.setInterval(0.04f);
            mAdjbtnBlackLabelGap.setInterval(0.04f);
            mAdjbtnBlackLabelOffset.setInterval(0.04f);
            mAdjbtnMultiRowGap.setInterval(0.04f);
            mAdjbtnMultiRowGap.setMinValue(0.04f);
        }
        // Existing templates fill the fields from the stored millimetre values. New templates keep
        // the defaults and hints set elsewhere.
        if (!isNew) {
            if (XlabelConstant.unit == 0) {
                // The stored size is shown with any fraction it has, so a stored 40.6 mm is shown as 40.6.
                mEtLabelWidth.setText(String.valueOf(templateConfig.getWidth()));
                mEtLabelHeight.setText(String.valueOf(templateConfig.getHeight()));
                mAdjbtnLabelGap.setValue(templateConfig.getGap());
                mAdjbtnMultiRowGap.setValue(templateConfig.getLabelGap());
                mAdjbtnBlackLabelGap.setValue(templateConfig.getBlackLabelGap());
                mAdjbtnBlackLabelOffset.setValue(templateConfig.getBlackLabelOffset());
            } else {
                // Inch mode shows the converted values. The save handler converts them back to
                // millimetres before checking and storing.
                mEtLabelWidth.setText("" + ConvertUtil.toInch(templateConfig.getWidth()));
                mEtLabelHeight.setText("" + ConvertUtil.toInch(templateConfig.getHeight()));
                mAdjbtnLabelGap.setValue(ConvertUtil.toInch(templateConfig.getGap()));
                mAdjbtnMultiRowGap.setValue(ConvertUtil.toInch(templateConfig.getLabelGap()));
                mAdjbtnBlackLabelGap.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelGap()));
                mAdjbtnBlackLabelOffset.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelOffset()));
            }

            // Setting both the minimum and the maximum to the stored count means an existing
            // template's row count cannot be changed with the button.
            mAdjbtnMultiRowNum.setMaxValue(templateConfig.getLabelNum());
            mAdjbtnMultiRowNum.setMinValue(templateConfig.getLabelNum());
            mEtLabelName.setText(templateConfig.getName());
            mAdjbtnMultiRowNum.setValue(templateConfig.getLabelNum());
            mAdjbtnMultiRowNum.setColor(false);
            // Only reached for existing templates, where isNew is false. The same call runs again
            // below for every template.
            mSwitchBtnMultiCopy.setSwitch(templateConfig.getMultiLabelType() == 1, isNew);
        }
        // Only new templates get inch default values. Existing templates only get the inch hints.
        initInch(isNew);
        // Highlights the icon matching the stored shape. The shape clicks in onTemplateSaveClick
        // change it only while creating.
        labelShapeRefreshUI(templateConfig.getLabelType());
        // 纸张类型
        paperTypeRefreshUI(mSelectorBtnPaperType.getValue());
        // Remembering the paper type in Hawk only for new templates makes it the default the next
        // time a template is created (see the paperType read above).
        mSelectorBtnPaperType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean selectedItem) {
                if (isNew) {
                    Hawk.put("paperType", selectedItem.getValue());
                }
                paperTypeRefreshUI(selectedItem.getValue());
            }
        });
        // 是否切纸
        mSwitchBtnCutPaper.setSwitch(templateConfig.getCutAfterPrint() == 1);
        // Runs for new and existing templates alike. The second argument passes isNew through to
        // the switch.
        mSwitchBtnMultiCopy.setSwitch(templateConfig.getMultiLabelType() == 1, isNew);
        // printMode is the value read when the screen opened. It is not re-read, so a print mode
        // saved elsewhere later does not affect this listener.
        mSelectorBtnPrintMachine.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean selectedItem) {
                // Like the paper type, the chosen printer model is remembered only while creating,
                // and is read back as the printMachine default.
                if (isNew) {
                    Hawk.put("printMachine", selectedItem.getValue());
                }
                // Model 1 uses the small default size and shows the tearing and multi-row options.
                // Model 2 also uses the small size but hides them. Model 3 switches to the large
                // 63 by 100 mm default (2.48 by 3.94 inches) and hides them.
                switch (selectedItem.getValue()) {
                    case 1:
                        mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
                        llMultiRow.setVisibility(View.VISIBLE);
                        mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditActivity.this));
                        // A stored print mode of 3 is what the save handler writes for model 1
                        // when mode 1 was not chosen, so it is mapped back to selector value 2
                        // here.
                        if (printMode == 3) {
                            mSelectorBtnPrintMode.setValue(2);
                            mViewLinePaperTearingMethod.setVisibility(View.GONE);
                        }
                        refresh(false);
                        break;
                    case 2:
                        refresh(false);
                        // Only ever reached with value 2 or 3 from here, so extracted hides the
                        // tearing line and the multi-row block.
                        extracted(selectedItem, printMode);
                        break;
                    case 3:
                        refresh(true);
                        extracted(selectedItem, printMode);
                        break;

                }

            }
        });


        // 编辑已有模板时不可切换到的机型
        List<String> list = new ArrayList<>();
        // When editing, the template's layout limits the models: a template with two or more rows
        // cannot move to model 2 or 3, a model 3 template cannot move to 1 or 2, and any other
        // template cannot move to 3. When creating, the list stays empty and every model is
        // available.
        if (!isNew) {
            if (templateConfig.getLabelNum() >= 2) {
                list.add(context.getString(R.string.machine_2));
                list.add(context.getString(R.string.machine_3));
            } else if (templateConfig.getMachineType() == 3) {
                list.add(context.getString(R.string.machine_1));
                list.add(context.getString(R.string.machine_2));
            } else {
                list.add(context.getString(R.string.machine_3));
            }
            mSelectorBtnPrintMachine.setNoAvailable(list);
        }
        mSelectorBtnPrintMachine.setData(new XlabelData().getPrinterMachine(this));
        // The same list of unavailable models is passed along with the initial value to both
        // selectors.
        mSelectorBtnPrintMachine.setValue(templateConfig.getMachineType(), list);
        mSelectorBtnPaperTearingMethod.setData(new XlabelData().getPaperTearType(this));
        mSelectorBtnPaperTearingMethod.setValue(templateConfig.getPaperTearType(), list);
        // Sets the starting state for model 1 directly, because the machine listener is only used
        // for later changes.
        if (templateConfig.getMachineType() == 1) {
            mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
            llMultiRow.setVisibility(View.VISIBLE);
            mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditActivity.this));
            if (printMode == 3) {
                mSelectorBtnPrintMode.setValue(2);
            }
        }
    }

    /**
     * The fallback size used on save when a size field is left empty. It is in whatever unit is
     * active, and refresh and initInch keep it in step with the hints. For example, in inch mode
     * with model 3 an empty width saves 2.48 inches, which is converted to millimetres before the
     * range check.
     */
    float width = 40;
    float height = 30;

    /**
     * Sets both the size hints and the fallback size together, so an empty field saves exactly
     * what its hint showed. islarge picks the model 3 size. Only unit 1 counts as inches here; any
     * other unit uses millimetres.
     */
    private void refresh(Boolean islarge) {

        if (islarge) {
            if (XlabelConstant.unit == 1) {
                mEtLabelWidth.setHint("2.48");
                mEtLabelHeight.setHint("3.94");
                width = 2.48f;
                height = 3.94f;
            } else {
                mEtLabelWidth.setHint("63mm");
                mEtLabelHeight.setHint("100mm");
                width = 63;
                height = 100;
            }
        } else {
            if (XlabelConstant.unit == 1) {
                mEtLabelWidth.setHint("1.57");
                mEtLabelHeight.setHint("1.18");
                width = 1.57f;
                height = 1.18f;
            } else {
                mEtLabelWidth.setHint("40mm");
                mEtLabelHeight.setHint("30mm");
                width = 40;
                height = 30;
            }
        }

    }


    /**
     * Only acts in inch mode (unit 1). The hints always switch to the inch forms of 40, 30 and 2
     * mm, and the values and fallback sizes change only when isInitValue is true, which happens
     * for new templates.
     */
    private void initInch(Boolean isInitValue) {
        if (XlabelConstant.unit == 1) {
            mEtLabelWidth.setHint(ConvertUtil.toInch(40));
            mEtLabelHeight.setHint(ConvertUtil.toInch(30));
            mEtLabelContentGap.setHint(ConvertUtil.toInch(2));
            mEtMultiRowGap.setHint(ConvertUtil.toInch(2));
            if (isInitValue) {
                // toInch returns text here, so it is parsed back to a float for the adjustment
                // buttons. All four spacing values start at the inch form of 2 mm.
                mAdjbtnLabelGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
                mAdjbtnMultiRowGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
                mAdjbtnBlackLabelGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
                mAdjbtnBlackLabelOffset.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
                width = 1.57f;
                height = 1.18f;
            }
        }
    }

    /**
     * 纸张类型UI
     */
    private void paperTypeRefreshUI(int value) {
        // Values 1 and 4 show only the gap section, 2 shows only the cut-after-print option, and 3
        // shows only the black-label settings. Any other value hides all three, so the selector
        // must keep to these codes.
        if (value == 1) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
            mViewLineGap.setVisibility(View.VISIBLE);

        } else if (value == 2) {
            mClCutPaper.setVisibility(View.VISIBLE);
            mViewLineCutPaper.setVisibility(View.VISIBLE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        } else if (value == 3) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.VISIBLE);
            mViewLineBlackLabel.setVisibility(View.VISIBLE);
            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        } else if (value == 4) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
            mViewLineGap.setVisibility(View.VISIBLE);
        } else {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the tearing line and the multi-row block first, so values other than 1 leave them
     * hidden. Value 1 shows them again and fills the print-mode choices, selecting 2 when the
     * stored print mode is 3.
     */
    private void extracted(SelectorBtn.Bean selectedItem, int printMode) {
        mViewLinePaperTearingMethod.setVisibility(View.GONE);
        llMultiRow.setVisibility(View.GONE);
        switch (selectedItem.getValue()) {
            case 1:
                mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
                llMultiRow.setVisibility(View.VISIBLE);
                mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditActivity.this));
                if (printMode == 3) {
                    mSelectorBtnPrintMode.setValue(2);
                }
                break;
            case 3:
            case 2:
                mViewLinePaperTearingMethod.setVisibility(View.GONE);
                llMultiRow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One handler covers saving, the three shape icons and the multi-row expand toggle, switching
     * on the clicked view's id.
     */
    @OnClick(value = {R.id.btn_save_template_config, R.id.iv_rectangle, R.id.iv_rounded_rectangle, R.id.iv_circular, R.id.rl_multi_row})
    public void onTemplateSaveClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_template_config:
                boolean isCloseTheAntenna = false;
                // 根据机型保存打印方式
                int printMachine = mSelectorBtnPrintMachine.getValue();
                // Maps the model to the stored print mode: model 1 with print mode 1 gives 2, and
                // otherwise 3. Model 2 gives 1, and any other model gives 4. These writes, and the
                // row count reset to 1 for models 2 and 3, happen before the checks below, so they
                // stay even when a check rejects the input.
                if (printMachine == 1) {
                    int printDirection = mSelectorBtnPrintMode.getValue();
                    if (printDirection == 1) {
                        Hawk.put("device_print_mode", 2);
                    } else {
                        Hawk.put("device_print_mode", 3);
                    }
                } else if (printMachine == 2) {
                    mAdjbtnMultiRowNum.setValue(1);
                    Hawk.put("device_print_mode", 1);
                } else {
                    mAdjbtnMultiRowNum.setValue(1);
                    Hawk.put("device_print_mode", 4);
                    // This flag later picks TemplateEditImpactActivity instead of
                    // TemplateEditActivity for a new template.
                    isCloseTheAntenna = true;
                }
                // A blank name falls back to "label" rather than stopping the save.
                String label_name = (!mEtLabelName.getText().toString().trim().equals("")) ? mEtLabelName.getText().toString().trim() : "label";
                // Takes the fallback size that refresh or initInch last set. It is replaced only
                // when the field has text.
                float width = this.width;
                float height = this.height;
                if (!mEtLabelWidth.getText().toString().trim().equals("")) {
                    width = StringUtil.toFloat(mEtLabelWidth.getText().toString().trim());
                }
                if (!mEtLabelHeight.getText().toString().trim().equals("")) {
                    height = StringUtil.toFloat(mEtLabelHeight.getText().toString().trim());
                }
                float gap = mAdjbtnLabelGap.getValue();
                // The adjustment value is a float and is cut to an int row count.
                int labelNum = (int) mAdjbtnMultiRowNum.getValue();
                float labelGap = mAdjbtnMultiRowGap.getValue();
                int direction = mSelectorBtnPrintDirection.getValue();
                int paperType = mSelectorBtnPaperType.getValue();
                float blackGap = mAdjbtnBlackLabelGap.getValue();
                float blackOffset = mAdjbtnBlackLabelOffset.getValue();
                int cutAfterPrint = mSwitchBtnCutPaper.isSwitch() ? 1 : 0;
                int copyTag = mSwitchBtnMultiCopy.isSwitch() ? 1 : 0;
                int paperTearingMethod = mSelectorBtnPaperTearingMethod.getValue();

                if (StringUtil.isEmpty(label_name)) {
                    XlabelToastUtil.show(R.string.please_enter_a_label_name);
                    return;
                }
                // Every limit below is in millimetres, so inch input is converted first. The
                // values hold millimetres from here on.
                if (XlabelConstant.unit == 1) {
                    width = ConvertUtil.toMm(width);
                    height = ConvertUtil.toMm(height);
                    gap = ConvertUtil.toMm(gap);
                    labelGap = ConvertUtil.toMm(labelGap);
                    blackGap = ConvertUtil.toMm(blackGap);
                    blackOffset = ConvertUtil.toMm(blackOffset);
                }
                // Width must be 20 to 108 mm for every model. For example, 15 mm is rejected with
                // the message for the active unit.
                if (width < 20 || width > 108) {
                    if (XlabelConstant.unit == 1) {
                        XlabelToastUtil.show(R.string.please_enter_the_correct_width_inch);
                    } else XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                    return;
                }
                // Height limits depend on the model. Model 2 accepts 10 to 500 mm, while models 1
                // and 3 accept 10 to 200 mm, so a 300 mm height passes only for model 2.
                if (printMachine == 2 && (height < 10 || height > 500)) {
                    if (XlabelConstant.unit == 1) {
                        XlabelToastUtil.show(R.string.Please_enter_the_correct_height_500_inch);
                    } else XlabelToastUtil.show(R.string.Please_enter_the_correct_height_500);
                    return;
                }
                if ((printMachine == 1 || printMachine == 3) && (height < 10 || height > 200)) {
                    if (XlabelConstant.unit == 1) {
                        XlabelToastUtil.show(R.string.Please_enter_the_correct_height_inch);
                    } else XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                    return;
                }
                // The black-label limits apply only to paper type 3. The offset may not exceed the
                // label height, which is already in millimetres here.
                if (paperType == 3) {
                    if (blackGap < 0 || blackGap > 25.4f) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                    if (blackOffset < 0 || blackOffset > height) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                }

                // Written only after every check has passed, so a rejected save leaves the bean
                // unchanged.
                templateConfig.setName(label_name);
                templateConfig.setWidth(width);
                templateConfig.setHeight(height);
                templateConfig.setGap(gap);
                templateConfig.setMachineType(mSelectorBtnPrintMachine.getValue());
                templateConfig.setPrintDirection(direction);
                templateConfig.setPaperType(paperType);
                templateConfig.setBlackLabelGap(blackGap);
                templateConfig.setBlackLabelOffset(blackOffset);
                templateConfig.setCutAfterPrint(cutAfterPrint);
                templateConfig.setLabelNum(labelNum);
                templateConfig.setLabelGap(labelGap);
                templateConfig.setMultiLabelType(copyTag);
                templateConfig.setPaperTearType(paperTearingMethod);

                // A new template goes on to an editor with the bean, while an existing one is
                // returned to the caller as RESULT_OK under the same key it arrived with. The
                // screen closes in both cases.
                if (isNew) {
                    Intent intent = new Intent(this, isCloseTheAntenna ? TemplateEditImpactActivity.class : TemplateEditActivity.class);
                    intent.putExtra("data_template_config", templateConfig);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data_template_config", templateConfig);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.iv_rectangle:
                // The shape can only be chosen while creating. For an existing template, a tip is
                // shown and the stored shape is kept.
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    break;
                } else {
                    // Shape codes are 1 for a rectangle, 2 for a rounded rectangle and 3 for a
                    // circle, matching labelShapeRefreshUI.
                    templateConfig.setLabelType(1);
                    labelShapeRefreshUI(templateConfig.getLabelType());
                }
                break;
            case R.id.iv_rounded_rectangle:
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    break;
                } else {
                    templateConfig.setLabelType(2);
                    labelShapeRefreshUI(templateConfig.getLabelType());
                }
                break;
            case R.id.iv_circular:
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    break;
                } else {
                    templateConfig.setLabelType(3);
                    labelShapeRefreshUI(templateConfig.getLabelType());
                }
                break;
            // 展开或收起多排设置
            case R.id.rl_multi_row:
                // Toggles the multi-row block. The arrow icon turns to -180 degrees when it opens
                // and back to 0 when it closes, over 150 ms, and the label text changes with it.
                if (mClMultiRowSet.getVisibility() == View.GONE) {
                    mClMultiRowSet.setVisibility(View.VISIBLE);
                    ivGone.animate().rotation(-180f).setDuration(150).start();
                    TvOpen.setText(getString(R.string.tx_click_to_collapse));
                } else {
                    ivGone.animate().rotation(0f).setDuration(150).start();
                    mClMultiRowSet.setVisibility(View.GONE);
                    TvOpen.setText(getString(R.string.tx_expand));
                }
                break;
        }
    }

    // 刷新标签形状的选中状态
    private void labelShapeRefreshUI(int labelType) {
        // Exactly one of the three icons gets its selected drawable. Any code other than 1 to 3
        // leaves all icons as they are.
        switch (labelType) {
            case 1:
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_select_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_circular));
                break;
            case 2:
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_select_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_circular));
                break;
            case 3:
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_select_circular));
                break;
        }
    }
}
