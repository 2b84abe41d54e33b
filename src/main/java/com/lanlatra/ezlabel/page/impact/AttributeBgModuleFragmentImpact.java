/*
 * Edits the page-level settings of a label template held by the bound background view: background
 * image, print density, print speed, horizontal and vertical offsets, locking of all elements, and
 * a linked Excel data file with its print mode and page range. Listeners set up in initComponent
 * push each change straight into relatedView, while bindAttribute copies the view's current values
 * back into the widgets. Picking a background goes through a permission request, the image picker
 * and onActivityResult. Picking an Excel file goes through a folder activity and posts an
 * ExcelEvent. The page-range checks act only after showExcelAttribute(true), and excelMode decides
 * what getExcelPageStart and getExcelPageEnd return.
 */
package com.lanlatra.ezlabel.page.impact;

import android.Manifest;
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
import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.function.XlabelFolderActivity;
import com.lanlatra.ezlabel.util.GlideEngine;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.AdjustmentBtn;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SelectorBtn.Bean;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttributeBgModuleFragmentImpact extends AttributeModuleFragmentImpact<XlabelBgViewImpact> {

    @BindView(R.id.btn_set_bg)
    Button mBtnSetBg;
    @BindView(R.id.btn_clear_bg)
    Button mBtnClearBg;
    @BindView(R.id.adjbtn_h_offset)
    AdjustmentBtn mAdjbtnHOffset;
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
    @BindView(R.id.tv_h_offset)
    TextView mTvHOffset;
    @BindView(R.id.tv_v_offset)
    TextView mTvVOffset;
    @BindView(R.id.excel_page)
    LinearLayout mExcelPageRange;
    @BindView(R.id.excel_page_start)
    EditText mExcelStartPage;
    @BindView(R.id.excel_page_end)
    EditText mExcelEndPage;

    /**
     * Set only by showExcelAttribute. While false, the page-range text watchers and focus handlers
     * do nothing, so edits made before a file is loaded are left unchecked.
     */
    private boolean isExcelLoaded = false;
    /**
     * Selected Excel print mode, 0, 1 or 2. It starts at 0 and is changed only by the mode
     * selector's listener.
     */
    private int excelMode = 0;

    @Override
    protected void initComponent() {
        // The base call runs first so xlabelData and fontDataManager exist. The listeners below
        // dereference relatedView and templatePage, so setAttribute must have supplied them before
        // any of these listeners fires.
        super.initComponent();
        // Density choices come from XlabelData for this context, and a selection writes the bean's
        // value to the view.
        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(getContext()));
        mSelectorBtnPrintDensity.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(Bean bean) {
                relatedView.setPrintDensity(bean.getValue());
            }
        });
        // Speed moves in whole steps from 0 to 12. The float from the control is cast to int, so a
        // value of 7.0 is stored and shown as 7.
        mAdjbtnPrintSpeed.setInterval(1);
        mAdjbtnPrintSpeed.setMinValue(0);
        mAdjbtnPrintSpeed.setMaxValue(12);
        mAdjbtnPrintSpeed.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                int speed = (int) value;
                relatedView.setPrintSpeed(speed);
                mTvPrintSpeed.setText(String.valueOf(speed));
            }
        });
        // Offsets move in steps of 0.5 with no range set here. Each new value is shown through the
        // unit_2_millimeter string resource, e.g. 1.5 is passed as the format argument.
        mAdjbtnHOffset.setInterval(0.5f);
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
        // Toggling locks or unlocks every element on the template page, not just the background
        // view.
        mSwitchBtnLockLabel.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(boolean status) {
                if (status) {
                    templatePage.lockAllElements();
                } else {
                    templatePage.unlockAllElements();
                }
            }
        });
        // The Excel mode selector and the page-range listeners are wired last, after the other
        // widgets.
        initExcelPrintMode();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // After the base refresh rebinds the attributes, the switch is set from the page's
        // combined lock status so it matches lock changes made elsewhere.
        mSwitchBtnLockLabel.setSwitch(templatePage.allElementsLockStatus());
    }

    @Override
    public void setContent(String serialContent) {

    }

    @Override
    public void bindAttribute() {
        // Only the text labels are filled for speed and offsets; the adjustment controls
        // themselves are not given the stored values here.
        mSelectorBtnPrintDensity.setValue(relatedView.getPrintDensity());
        mTvPrintSpeed.setText(String.valueOf(relatedView.getPrintSpeed()));
        mTvHOffset.setText(getString(R.string.unit_2_millimeter, relatedView.gethOffset()));
        mTvVOffset.setText(getString(R.string.unit_2_millimeter, relatedView.getvOffset()));
        mTvSelectExcelFile.setText(relatedView.getExeclFile());
    }

    @Override
    public void notifySerialContent() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_bg_module;
    }

    @OnClick({R.id.btn_set_bg, R.id.btn_clear_bg})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_bg:
                // Request code 60000 ties the permission result to doStoragePermissionS or
                // doStoragePermissionF below. The set of permissions asked for depends on the API
                // level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //android 13 需要开启图片、视频、音频权限
                    needPermission(60000, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                }
                break;
            case R.id.btn_clear_bg:
                // Clearing needs no permission and is applied to the view at once.
                relatedView.clearBackground();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the background and the Excel file unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Code 2 is the image picker started in doStoragePermissionS. Since it allows one
            // selection, only the first URI is used, and its string form becomes the background.
            if (requestCode == 2) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                Uri uri = mSelected.get(0);
                relatedView.setBackground(uri.toString());
                XLabelLogUtil.d(TAG, "mSelected: " + mSelected);
            } else if (requestCode == 9) {
                // Code 9 is the folder activity started from onClick. An empty or missing path
                // keeps the previously stored file.
                String path = data.getStringExtra("path");
                if (!StringUtil.isEmpty(path)) {
                    relatedView.setExeclFile(path);
                }
                // The label and the event both read the view's stored value, so after an empty
                // path they still carry the previously chosen file.
                mTvSelectExcelFile.setText(relatedView.getExeclFile());
                // Posts the path on the default EventBus so subscribers elsewhere learn the
                // current file.
                EventBus.getDefault().post(new ExcelEvent(relatedView.getExeclFile()));
            }
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Opens the Matisse picker for images only, with camera capture, a single selectable item,
        // portrait orientation and Glide thumbnails. Its result returns with request code 2.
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
        // Runs when the permissions for code 60000 are refused, and no picker is opened.
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @OnClick({R.id.btn_select_file, R.id.btn_clear_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_file:
                // The chosen path comes back to onActivityResult as request code 9.
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                break;
            case R.id.btn_clear_file:
                // Clears the label and the stored path, then posts an ExcelEvent built without a
                // path.
                mTvSelectExcelFile.setText("");
                relatedView.setExeclFile("");
                EventBus.getDefault().post(new ExcelEvent());
                break;
            default:
                break;
        }
    }

    private void initExcelPrintMode() {
        // Mode values feed the range getters. Mode 0 gives the current index as both bounds, mode
        // 1 gives 1 up to the Excel maximum, and mode 2 gives the typed range.
        List<Bean> excelList = new ArrayList<>();
        excelList.add(new Bean(getString(R.string.excel_mode0), 0));
        excelList.add(new Bean(getString(R.string.excel_mode1), 1));
        excelList.add(new Bean(getString(R.string.excel_mode2), 2));
        mExcelPrintMode.setData(excelList);
        mExcelPrintMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(Bean bean) {
                // Only mode 2 shows the start and end fields; the other modes hide them.
                if (bean.getValue() == 2) {
                    mExcelPageRange.setVisibility(View.VISIBLE);
                } else {
                    mExcelPageRange.setVisibility(View.GONE);
                }
                excelMode = bean.getValue();
            }
        });
        mExcelPrintMode.setValue(excelMode);

        mExcelStartPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is allowed while typing, and the focus handler fills it in later.
                if (s.length() > 0 && isExcelLoaded) {
                    int start = Integer.parseInt(s.toString());
                    // An empty end counts as 0, which skips the check, so start is validated only
                    // once an end exists. Example: with end 5, typing 7 shows the error and resets
                    // start to 5, and typing 0 resets it to 1. The reset text re-enters this
                    // watcher but then passes the check.
                    int end = mExcelEndPage.getText().length() > 0 ? Integer.parseInt(mExcelEndPage.getText().toString()) : 0;

                    if (end > 0) {
                        if (start < 1 || start > end) {
                            showExcelPageRangeError();
                            if (start < 1) {
                                mExcelStartPage.setText("1");
                            } else {
                                mExcelStartPage.setText(end + "");
                            }
                        }
                    }

                }
            }
        });

        // When an empty start field loses focus after a file is loaded, start becomes 1.
        mExcelStartPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (isExcelLoaded) {
                        if (mExcelStartPage.getText().length() == 0) {
                            mExcelStartPage.setText("1");
                        }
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && isExcelLoaded) {
                    int end = Integer.parseInt(s.toString());
                    // An empty start defaults to 1 here, matching getExcelPageStart.
                    int start = mExcelStartPage.getText().length() > 0 ? Integer.parseInt(mExcelStartPage.getText().toString()) : 1;

                    // Clamps end to at most excelMax while typing. For example, with max 10,
                    // typing 12 gives "10". An end below start is corrected on focus loss. It is
                    // skipped while max is 0 or less.
                    if (templatePage.getExcelMax() > 0) {
                        if (end > templatePage.getExcelMax()) {
                            showExcelPageRangeError();
                            // Traced case: with max 10 and start 12, typing end 11 sets end to 12.
                            // That change re-enters this watcher, where 12 exceeds 10 but is not
                            // below start, so end finishes as 10.
                            if (end < start) {
                                mExcelEndPage.setText(start + "");
                            } else {
                                mExcelEndPage.setText(templatePage.getExcelMax() + "");
                            }
                        }
                    }

                }
            }
        });

        mExcelEndPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (isExcelLoaded) {
                        // When an empty end loses focus, it is filled with the maximum if one is
                        // known. A non-empty end below start is raised to start, e.g. start 4 and
                        // end 2 gives end 4.
                        if (mExcelEndPage.getText().length() == 0 && templatePage.getExcelMax() > 0) {
                            mExcelEndPage.setText(templatePage.getExcelMax() + "");
                        } else if (mExcelEndPage.getText().length() > 0 && mExcelStartPage.getText().length() > 0) {
                            int end = Integer.parseInt(mExcelEndPage.getText().toString());
                            int start = Integer.parseInt(mExcelStartPage.getText().toString());
                            if (end < start) {
                                showExcelPageRangeError();
                                mExcelEndPage.setText(start + "");
                            }
                        }
                    }
                }
            }
        });
        // Applies the initial state, which hides the Excel section until showExcelAttribute(true)
        // is called.
        showExcelAttribute(isExcelLoaded);
    }

    /**
     * First page of the range. Mode 0 uses the page's current Excel index, mode 1 starts at 1, and
     * mode 2 reads the start field, where empty means 1. Any other value falls back to the current
     * index.
     */
    public int getExcelPageStart() {
        if (excelMode == 0) {
            return templatePage.getExcelIndex();
        } else if (excelMode == 1) {
            return 1;
        } else if (excelMode == 2) {
            String startText = mExcelStartPage.getText().toString();
            return startText.isEmpty() ? 1 : Integer.parseInt(startText);
        }
        return templatePage.getExcelIndex();
    }

    /**
     * Last page of the range. Mode 0 returns the same current index, so start and end match. Mode
     * 1 returns the Excel maximum. Mode 2 reads the end field, where empty means the maximum. E.g.
     * in mode 2 with start "3", an empty end and max 8, the range is 3 to 8.
     */
    public int getExcelPageEnd() {
        if (excelMode == 0) {
            return templatePage.getExcelIndex();
        } else if (excelMode == 1) {
            return templatePage.getExcelMax();
        } else if (excelMode == 2) {
            String endText = mExcelEndPage.getText().toString();
            return endText.isEmpty() ? templatePage.getExcelMax() : Integer.parseInt(endText);
        }
        return templatePage.getExcelIndex();
    }

    public void showExcelPageRangeError() {
        Toast.makeText(getContext(), getString(R.string.excel_page_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the flag read by the page-range handlers. Hiding also hides the range fields, while
     * showing leaves their visibility as it was.
     */
    public void showExcelAttribute(boolean isLoaded) {
        isExcelLoaded = isLoaded;
        if (isLoaded) {
            mExcelAttribute.setVisibility(View.VISIBLE);
        } else {
            mExcelPageRange.setVisibility(View.GONE);
            mExcelAttribute.setVisibility(View.GONE);
        }
    }
}
