/*
 * Runs the attribute panel for a label's background view, tying print density, print speed,
 * horizontal and vertical offset, the label lock switch, the background image and Excel
 * batch-print controls to relatedView and templatePage. initComponent installs the listeners,
 * bindAttribute copies relatedView's current values into the labels, and refreshUI syncs the lock
 * switch with templatePage. A background image is chosen in three steps: a click asks for
 * permissions under code 60000, the success handler opens the Matisse picker with request 2, and
 * onActivityResult stores the picked Uri. An Excel file comes back from XlabelFolderActivity under
 * request 9, is stored on relatedView and is announced as an ExcelEvent on EventBus.
 * isExcelLoaded, set by showExcelAttribute, gates the page-range checks, and excelMode decides
 * what getExcelPageStart and getExcelPageEnd return.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.function.XlabelFolderActivity;
import com.lanlatra.ezlabel.util.GlideEngine;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.AdjustmentBtn;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.lanlatra.ezlabel.widget.XlabelBgView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttributeBgModuleFragment extends AttributeModuleFragment<XlabelBgView> {

    @BindView(R.id.btn_set_bg)
    Button mBtnSetBg;
    @BindView(R.id.btn_clear_bg)
    Button mBtnClearBg;
    @BindView(R.id.tv_h_offset)
    TextView mTvHOffset;
    @BindView(R.id.adjbtn_h_offset)
    AdjustmentBtn mAdjbtnHOffset;
    @BindView(R.id.tv_v_offset)
    TextView mTvVOffset;
    @BindView(R.id.adjbtn_v_offset)
    AdjustmentBtn mAdjbtnVOffset;
    @BindView(R.id.switch_btn_lock_label)
    SwitchBtn mSwitchBtnLockLabel;
    @BindView(R.id.tv_select_excel_file)
    TextView mTvSelectExcelFile;
    @BindView(R.id.tv_print_speed)
    TextView mTvPrintSpeed;
    @BindView(R.id.adjbtn_print_speed)
    AdjustmentBtn mAdjbtnPrintSpeed;
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;
    @BindView(R.id.excel_attribute)
    LinearLayout mExcelAttribute;
    @BindView(R.id.selector_btn_excel_print)
    SelectorBtn mExcelPrintMode;
    @BindView(R.id.excel_page)
    LinearLayout mExcelPageRange;
    @BindView(R.id.excel_page_start)
    EditText mExcelStartPage;
    @BindView(R.id.excel_page_end)
    EditText mExcelEndPage;

    /**
     * Written only by showExcelAttribute; while false, the page-range text watchers and focus
     * listeners return at once.
     */
    private boolean isExcelLoaded = false;
    /**
     * Value of the selected batch mode (0, 1 or 2, built in initExcelPrintMode). Mode 0 gives
     * templatePage.getExcelIndex() for both start and end, mode 1 gives 1 through getExcelMax(),
     * and mode 2 uses the typed range.
     */
    private int excelMode = 0;

    @Override
    protected void initComponent() {
        super.initComponent();
        //打印浓度
        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(getContext()));
        // The listener writes the selected bean's value into relatedView, so density takes effect
        // as soon as the user picks it.
        mSelectorBtnPrintDensity.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                relatedView.setPrintDensity(bean.getValue());
            }
        });

        //打印速度
        mAdjbtnPrintSpeed.setInterval(1);
        mAdjbtnPrintSpeed.setMinValue(0);
        // Speed runs from 0 to 12 in steps of 1. The float from the adjuster is cut to an int
        // below (3.0 becomes 3) before it is stored and shown.
        mAdjbtnPrintSpeed.setMaxValue(12);
        mAdjbtnPrintSpeed.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                int v = (int) value;
                relatedView.setPrintSpeed(v);
                mTvPrintSpeed.setText(String.valueOf(v));
            }
        });

        //打印偏移
        mAdjbtnHOffset.setInterval(0.5f);
        // Offsets move in 0.5 steps, and no minimum or maximum is set here. The label shows the
        // raw float through the unit_2_millimeter format string.
        mAdjbtnHOffset.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.sethOffset(value);
                mTvHOffset.setText(getString(R.string.unit_2_millimeter, value));
            }
        });

        mAdjbtnVOffset.setInterval(0.5f);
        mAdjbtnVOffset.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.setvOffset(value);
                mTvVOffset.setText(getString(R.string.unit_2_millimeter, value));
            }
        });

        //锁定标签开关
        mSwitchBtnLockLabel.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(boolean isOn) {
                // The switch acts on every element of templatePage, not only on relatedView.
                if (isOn) {
                    templatePage.lockAllElements();
                } else {
                    templatePage.unlockAllElements();
                }
            }
        });

        //批量打印
        initExcelPrintMode();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Reads the combined lock state from templatePage, so the switch also reflects locks that
        // were changed elsewhere.
        mSwitchBtnLockLabel.setSwitch(templatePage.allElementsLockStatus());
    }

    /**
     * Only the text labels and the density selector are filled from relatedView; the positions of
     * the adjustment buttons are not set here.
     */
    @Override
    public void bindAttribute() {
        mSelectorBtnPrintDensity.setValue(relatedView.getPrintDensity());
        mTvPrintSpeed.setText(String.valueOf(relatedView.getPrintSpeed()));
        mTvHOffset.setText(getString(R.string.unit_2_millimeter, relatedView.gethOffset()));
        mTvVOffset.setText(getString(R.string.unit_2_millimeter, relatedView.getvOffset()));
        mTvSelectExcelFile.setText(relatedView.getExeclFile());
    }

    @OnClick({R.id.btn_set_bg, R.id.btn_clear_bg})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_bg:
                // From API 33 on, media access needs the granular READ_MEDIA_* permissions instead
                // of external-storage permissions. Both branches use code 60000, so the result
                // reaches the handlers annotated with that code.
                if(Build.VERSION.SDK_INT>=33){
                    needPermission(60000, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
                }else {
                    needPermission(60000, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
                }
                break;
            case R.id.btn_clear_bg:
                // Clears the image on the view at once; no permission or result round trip is
                // needed.
                relatedView.clearBackground();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for both request codes, and relatedView keeps
        // its old values.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 2) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // The picker is limited to one image by maxSelectable(1), so only the first Uri is
            // used. It is stored as its string form.
            Uri get=mSelected.get(0);
            relatedView.setBackground(get.toString());
            XLabelLogUtil.d(TAG, "mSelected: " + mSelected);
        } else if (requestCode == 9) {
            // An empty path leaves the earlier file in place, but the label and the event are
            // still refreshed from whatever relatedView holds.
            String path = data.getStringExtra("path");
            if(!StringUtil.isEmpty(path)){
                relatedView.setExeclFile(path);
            }
            mTvSelectExcelFile.setText(relatedView.getExeclFile());
            // Tells other listeners which file is now attached; clearing the file posts an
            // ExcelEvent with no argument instead.
            EventBus.getDefault().post(new ExcelEvent(relatedView.getExeclFile()));
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Request code 2 matches the branch in onActivityResult. Camera capture is offered
        // alongside the gallery, and the picker is fixed to portrait and uses Glide for
        // thumbnails.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        // Called when the permissions for code 60000 are denied; the user only sees a toast and no
        // picker opens.
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @OnClick({R.id.btn_select_file, R.id.btn_clear_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_file:
                // Request code 9 matches the Excel branch in onActivityResult.
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                break;
            case R.id.btn_clear_file:
                // Clears the label and relatedView's file together, so that bindAttribute will not
                // bring back the old name.
                mTvSelectExcelFile.setText("");
                relatedView.setExeclFile("");
                EventBus.getDefault().post(new ExcelEvent());
                break;
        }
    }

    /**
     * Builds the three batch modes and the validation for the start and end page fields, then
     * applies the current loaded state.
     */
    private void initExcelPrintMode() {
        List<SelectorBtn.Bean> list = new ArrayList<>();
        list.add(new SelectorBtn.Bean(getString(R.string.excel_mode0), 0));
        list.add(new SelectorBtn.Bean(getString(R.string.excel_mode1), 1));
        list.add(new SelectorBtn.Bean(getString(R.string.excel_mode2), 2));
        mExcelPrintMode.setData(list);
        mExcelPrintMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // The page-range inputs are shown only in mode 2, the only mode that reads them.
                if (bean.getValue() == 2)
                    mExcelPageRange.setVisibility(View.VISIBLE);
                else
                    mExcelPageRange.setVisibility(View.GONE);

                excelMode = bean.getValue();
            }
        });
        // Preselects the mode held in excelMode, which is 0 on first use.
        mExcelPrintMode.setValue(excelMode);

        mExcelStartPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, since Integer.parseInt would throw on it; an empty start
                // field is filled with "1" when the field loses focus.
                if (editable.length() <= 0 || !isExcelLoaded)
                    return;
                int start = Integer.parseInt(editable.toString());
                int end = mExcelEndPage.getText().length() > 0 ? Integer.parseInt(mExcelEndPage.getText().toString()) : 0;
                // Start is checked only when an end is present. With end 10, typing 0 resets start
                // to "1" and typing 15 resets it to "10". The corrected text fires this watcher
                // again, and it then passes the check, so it does not loop.
                if (end > 0 && (start < 1 || start > end)) {
                    showExcelPageRangeError();
                    if (start < 1) {
                        mExcelStartPage.setText("1");
                    } else {
                        mExcelStartPage.setText("" + end);
                    }
                }

            }
        });

        mExcelStartPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When focus leaves an empty start field, it becomes "1". That setText also runs
                // the start watcher.
                if (!b && isExcelLoaded) {
                    if (mExcelStartPage.getText().length() == 0) {
                        mExcelStartPage.setText("1");
                    }
                }
            }
        });

        mExcelEndPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0 || !isExcelLoaded)
                    return;
                int end = Integer.parseInt(editable.toString());
                // A missing start counts as 1 for the comparison.
                int start = mExcelStartPage.getText().length() > 0 ? Integer.parseInt(mExcelStartPage.getText().toString()) : 1;
                // End is kept at most getExcelMax() while typing when a maximum is known. For
                // example, with max 20, typing 25 gives 20. An end below start is corrected on
                // focus loss.
                if (templatePage.getExcelMax() > 0 && end > templatePage.getExcelMax()) {
                    showExcelPageRangeError();
                    // This branch runs only when end is above the maximum. With max 20 and start
                    // 30, typing 25 sets end to 30; the watcher then fires again and, since 30 is
                    // above 20, sets end to 20.
                    if (end < start) {
                        mExcelEndPage.setText("" + start);
                    } else {
                        mExcelEndPage.setText("" + templatePage.getExcelMax());
                    }
                }

            }
        });

        mExcelEndPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss, an empty end takes getExcelMax() when a maximum is known.
                // Otherwise an end below start is raised to it: start 5 and end 3 give end 5.
                if (!b && isExcelLoaded) {
                    if (mExcelEndPage.getText().length() == 0) {
                        if (templatePage.getExcelMax() > 0)
                            mExcelEndPage.setText("" + templatePage.getExcelMax());
                    } else if (mExcelStartPage.getText().length() > 0) {
                        int end = Integer.parseInt(mExcelEndPage.getText().toString());
                        int start = Integer.parseInt(mExcelStartPage.getText().toString());
                        if (end < start) {
                            showExcelPageRangeError();
                            mExcelEndPage.setText("" + start);
                        }
                    }
                }
            }
        });

        // Applies the current isExcelLoaded to the panel's visibility once the listeners are in
        // place.
        showExcelAttribute(isExcelLoaded);
    }

    /**
     * Any mode value outside 0 to 2 falls back to the current index, the same as mode 0. In mode 2
     * an empty start field gives 1.
     */
    public int getExcelPageStart() {
        if (excelMode == 0)
            return templatePage.getExcelIndex();
        else if (excelMode == 1)
            return 1;
        else if (excelMode == 2)
            return mExcelStartPage.getText().length() > 0 ? Integer.parseInt(mExcelStartPage.getText().toString()) : 1;
        else
            return templatePage.getExcelIndex();
    }

    /**
     * In mode 2 an empty end field gives getExcelMax(). For example, with start empty and end "7",
     * the range is 1 to 7.
     */
    public int getExcelPageEnd() {
        if (excelMode == 0)
            return templatePage.getExcelIndex();
        else if (excelMode == 1)
            return templatePage.getExcelMax();
        else if (excelMode == 2)
            return mExcelEndPage.getText().length() > 0 ? Integer.parseInt(mExcelEndPage.getText().toString()) : templatePage.getExcelMax();
        else
            return templatePage.getExcelIndex();
    }

    public void showExcelPageRangeError() {
        Toast.makeText(getContext(), getString(R.string.excel_page_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hiding also hides the page range. Showing does not bring the range back; it stays hidden
     * until mode 2 is picked again.
     */
    public void showExcelAttribute(boolean isExcel) {
        isExcelLoaded = isExcel;
        if (isExcel) {
            mExcelAttribute.setVisibility(View.VISIBLE);
        } else {
            mExcelPageRange.setVisibility(View.GONE);
            mExcelAttribute.setVisibility(View.GONE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_bg_module;
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void notifySerialContent() {

    }

}
