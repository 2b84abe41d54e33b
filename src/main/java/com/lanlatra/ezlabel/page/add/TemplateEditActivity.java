package com.lanlatra.ezlabel.page.add;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.adapter.TemplatePagerAdapter;
import com.lanlatra.ezlabel.bean.AttributeFragmentResult;
import com.lanlatra.ezlabel.bean.BorderLabelAttributeBean;
import com.lanlatra.ezlabel.bean.ElementSelectedResult;
import com.lanlatra.ezlabel.bean.PrintConfigBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.ezlabel.dialog.PrintConfigDialog;
import com.lanlatra.ezlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.ezlabel.dialog.SaveAsDialog;
import com.lanlatra.ezlabel.dialog.SaveTipsDialog;
import com.lanlatra.ezlabel.download.MyAsyncTask;
import com.lanlatra.ezlabel.dto.online_data.BorderData;
import com.lanlatra.ezlabel.event.BackForwardEvent;
import com.lanlatra.ezlabel.event.ChangTextSizeEvent;
import com.lanlatra.ezlabel.event.CurrentEditViewEvent;
import com.lanlatra.ezlabel.event.DeleteEditViewEvent;
import com.lanlatra.ezlabel.event.DeselectEvent;
import com.lanlatra.ezlabel.event.EditContentEvent;
import com.lanlatra.ezlabel.event.EditTemplateConfigEvent;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.event.HideAttributeEvent;
import com.lanlatra.ezlabel.event.LockEvent;
import com.lanlatra.ezlabel.event.MoveEvent;
import com.lanlatra.ezlabel.event.PrintStartEvent;
import com.lanlatra.ezlabel.event.SingleModeEvent;
import com.lanlatra.ezlabel.event.WriteBitmapEvent;
import com.lanlatra.ezlabel.event.WriteEvent;
import com.lanlatra.ezlabel.function.ExcelListActivity;
import com.lanlatra.ezlabel.function.XlabelFolderActivity;
import com.lanlatra.ezlabel.listenner.OssTaskCallBack;
import com.lanlatra.ezlabel.listenner.SaveCoverListener;
import com.lanlatra.ezlabel.listenner.UploadAllPictureListener;
import com.lanlatra.ezlabel.page.border.BorderManagerActivity;
import com.lanlatra.ezlabel.page.jump.RNActivity;
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity;
import com.lanlatra.ezlabel.util.BitmapCacheUtil;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.FileUtil;
import com.lanlatra.ezlabel.util.FileUtils;
import com.lanlatra.ezlabel.util.GlideEngine;
import com.lanlatra.ezlabel.util.ImgUtil;
import com.lanlatra.ezlabel.util.MultiUtil;
import com.lanlatra.ezlabel.util.OssUtil;
import com.lanlatra.ezlabel.util.RecognizeService;
import com.lanlatra.ezlabel.util.UseZipUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.util.port.PrinterPortUtils;
import com.lanlatra.ezlabel.widget.BaseControlView;
import com.lanlatra.ezlabel.widget.ControlIdUtil;
import com.lanlatra.ezlabel.widget.IDTControlView;
import com.lanlatra.ezlabel.widget.InsertView;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelBarCodeView;
import com.lanlatra.ezlabel.widget.XlabelBgView;
import com.lanlatra.ezlabel.widget.XlabelBorderView;
import com.lanlatra.ezlabel.widget.XlabelLogoView;
import com.lanlatra.ezlabel.widget.XlabelPictureView;
import com.lanlatra.ezlabel.widget.XlabelQrCodeView;
import com.lanlatra.ezlabel.widget.XlabelTableView;
import com.lanlatra.ezlabel.widget.XlabelTextView;
import com.lanlatra.ezlabel.widget.XlabelViewPager;
import com.lanlatra.ezlabel.worker.template.TemplatePrintV2P;
import com.lanlatra.ezlabel.worker.template.TemplatePrintWorker;
import com.lanlatra.ezlabel.worker.template.TemplateSaveV2P;
import com.lanlatra.ezlabel.worker.template.TemplateSaveWorker;
import com.lanlatra.ezlabel.worker.template.TemplateUploadV2P;
import com.lanlatra.ezlabel.worker.template.TemplateUploadWorker;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.tablemanager.Connector;

/**
 * Implements the three worker view interfaces, so the print, save and upload workers report back
 * through printSuccess/printFailure, saveSuccess/saveFailure and uploadSuccess/uploadFailure;
 * CustomAdapt is answered by getSizeInDp and isBaseOnWidth near the end of the class.
 */
public class TemplateEditActivity extends XlabelActivity implements CustomAdapt, TemplatePrintV2P.XView, TemplateSaveV2P.XView, TemplateUploadV2P.XView {
    /**
     * Insert toolbar; most handlers show it while hiding llTabel and the other way round, so in
     * those paths only one of the two bars is visible.
     */
    @BindView(R.id.inset_view)
    InsertView insertView;
    /**
     * Zoom readout; reset to "1.0x" by changeItemToDo and the reset button, and updated from
     * MoveEvent type 2.
     */
    @BindView(R.id.txt_scale)
    TextView txtScale;

    /**
     * Hidden whenever mLayoutPaginate is shown for Excel paging, and shown again by ExcelEvent
     * types that have no branch of their own.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Attribute panel holding mTabWorkLayout and the work_layout fragment container; shown by
     * onEditContentEvent, img_show1 and insertCallBack.edit.
     */
    @BindView(R.id.ll_tabel)
    LinearLayout llTabel;

    @BindView(R.id.main)
    LinearLayout mLayoutMain;

    /**
     * The enlarge and reduce images carry the selected control view as their tag when its font
     * size can change, or null, via setSizeTag.
     */
    @BindView(R.id.img_reduce1)
    ImageView imgReduce1;

    @BindView(R.id.img_enlarge1)
    ImageView imgEnlarge1;

    /**
     * Undo and redo images, tinted black or grey by onBackForwardEvent from the page's edit
     * position.
     */
    @BindView(R.id.img_back1)
    ImageView ImgBack;
    @BindView(R.id.img_forward1)
    ImageView imgForward;

    @BindView(R.id.img_save_as)
    ImageView imgSaveAs;

    /**
     * Excel paging control; clicking it opens ExcelListActivity, and mTvPage shows
     * getCurrentPageStatus of the current page.
     */
    @BindView(R.id.layout_paginate)
    LinearLayout mLayoutPaginate;

    @BindView(R.id.tv_page)
    TextView mTvPage;

    /**
     * Delete image whose tag is the Boolean set by setDeleteTag.
     */
    @BindView(R.id.img_delete1)
    ImageView imgDelete1;

    /**
     * Footer whose touch listener in initComponent consumes every touch.
     */
    @BindView(R.id.layout_foot)
    LinearLayout mLayoutFoot;

    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;

    /**
     * Multi-row navigator: tvMultiRowNum shows "current/row" and the two arrows step through
     * pages; the whole bar is only visible when row is above 1.
     */
    @BindView(R.id.tv_multi_row_num)
    TextView tvMultiRowNum;

    @BindView(R.id.iv_multi_row_back)
    ImageView ivMultiRowBack;

    @BindView(R.id.iv_multi_row_next)
    ImageView ivMultiRowNext;

    @BindView(R.id.rl_multi_row)
    RelativeLayout rlMultiRow;

    /**
     * tab架构
     */
    @BindView(R.id.tab_work_layout)
    TabLayout mTabWorkLayout;

    /**
     * Tabs created in initComponent; onTabSelected maps position 0 to editTemplateModuleFragment,
     * 1 to operateModuleFragment and 2 to inputFragment. tab3 is replaced by a new Tab object each
     * time onEditContentEvent re-adds it.
     */
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    private TabLayout.Tab tab3;

    /**
     * Handles the multi-row arrows, the reset-zoom and config buttons, the single-mode toggle and
     * the Excel paging bar.
     */
    @OnClick({R.id.btn_reset_scale, R.id.btn_set_template_config, R.id.img_show_operate,
            R.id.iv_multi_row_back, R.id.iv_multi_row_next, R.id.layout_paginate})
    public void onClick(View view) {
        switch (view.getId()) {

            // multiRowNum is 1-based and runs from 1 to row; the back arrow is greyed at 1 and the
            // forward arrow at row. Example with row 3 and multiRowNum 2: it becomes 1, the text
            // reads "1/3", back turns grey, next turns white and ViewPager item 0 is shown.
            case R.id.iv_multi_row_back: //多排通联判断
                // With multi-label type 1 every label is rendered from page 0, so stepping between
                // pages is refused; initData also hides both arrows in that case.
                if (templateConfig.getMultiLabelType() == 1){
                    return;
                }
                if (multiRowNum > 1) {
                    multiRowNum -= 1;
                    tvMultiRowNum.setText(multiRowNum+"/"+row);
                    if (multiRowNum == 1) {
                        ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_909090)));
                    } else {
                        ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_color)));
                    }
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_color)));
                } else {
                    // Already on the first page: only the tints are reset and page 0 is selected
                    // again.
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_color)));
                    ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_909090)));
                }
                // ViewPager items are zero-based, hence multiRowNum - 1; changeItemToDo has to
                // follow the reassignment so the fragments and dialogs target the new page.
                viewPager.setCurrentItem(multiRowNum-1);
                mTemplatePageView = templatePageViewList.get(multiRowNum-1);
                changeItemToDo();
                break;
            case R.id.iv_multi_row_next: //多排通联判断
                if (templateConfig.getMultiLabelType() == 1){
                    return;
                }
                // Example with row 3 and multiRowNum 2: it becomes 3, the text reads "3/3" and the
                // next arrow turns grey; the back arrow is whitened in every case below.
                if (multiRowNum < row) {
                    multiRowNum += 1;
                    tvMultiRowNum.setText(multiRowNum+"/"+row);
                    if (multiRowNum == row) {
                        ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_909090)));
                    } else {
                        ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_color)));
                    }
                } else {
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_909090)));
                }
                ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_color)));
                viewPager.setCurrentItem(multiRowNum-1);
                mTemplatePageView = templatePageViewList.get(multiRowNum-1);
                changeItemToDo();
                break;
            // Leaves element editing: SingleModeEvent goes out to its subscribers and the insert
            // toolbar replaces the attribute panel.
            case R.id.img_show_operate:
                EventBus.getDefault().post(new SingleModeEvent());
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_set_template_config:
                // Request code 4 comes back to onActivityResult, which resizes every page when
                // width or height changed and then copies the new values into templateConfig.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data_template_config", templateConfig);
                gotoActivityForResult(4, TemplateConfigEditActivity.class, bundle);
                break;
            // Resets both the page's scale and its zoom layout; ConvertUtil type 1 is the same
            // value onCavasChange(MoveEvent) sets when the scale formats as "1.0".
            case R.id.btn_reset_scale:
                //重置缩放
                mTemplatePageView.resetScale();
                mTemplatePageView.getZoomLayout().resetScale();
                txtScale.setText("1.0x");
                ConvertUtil.setType(1);
                break;
            case R.id.layout_paginate:
                // Sends the current Excel data, the position list and the current index; the
                // chosen index returns under request code 10020 and is stored 1-based.
                Intent intent = new Intent(this, ExcelListActivity.class);
                intent.putExtra("data", (Serializable) mTemplatePageView.getExcelData());
                intent.putIntegerArrayListExtra("postions", postions);
                intent.putExtra("currentPos", mTemplatePageView.getExcelIndex());
                startActivityForResult(intent, 10020);
                break;
        }
    }


    /**
     * 改变item所有的都要改变
     */
    private void changeItemToDo(){
        // Must run after each reassignment of mTemplatePageView that changes the visible page: it
        // drops selection and zoom on the new page, returns to the insert toolbar, then re-points
        // every fragment, the print dialog and the insert view at that page, since each of them
        // keeps its own page reference.
        txtScale.setText("1.0x");
        ConvertUtil.setType(1);
        //移除选择框
        mTemplatePageView.deSelectAll();
        //重置缩放
        mTemplatePageView.resetScale();

        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);

        operateModuleFragment.setAttribute(mTemplatePageView);
        inputFragment.setAttribute(mTemplatePageView);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);
        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        attributeMultipleModuleFragment.setAttribute(mTemplatePageView);
    }

    /**
     * The tag is the selected BaseControlView when exactly one element is selected and
     * canAdjustFontSize() is true, otherwise null (see onCurrentEditViewEvent and
     * insertCallBack.edit).
     */
    public void setSizeTag(Object tag) {
        imgEnlarge1.setTag(tag);
        imgReduce1.setTag(tag);
    }

    /**
     * The tag is a Boolean that is true while at least one element is selected; onTabClick treats
     * a null tag as false.
     */
    public void setDeleteTag(Object tag) {
        imgDelete1.setTag(tag);
    }

    /**
     * The ids are raw resource integers; the switch compares the clicked view against R.id
     * constants for the header tools.
     */
    @OnClick({2131231230, 2131231239, 2131231232, 2131231224, 2131231226, 2131231235, 2131231222, 2131231228,
            2131231220, 2131231236})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.img_hidden1:
                EventBus.getDefault().post(new SingleModeEvent());
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;

            case R.id.img_input1:
                refreshAttributeFragment();
                break;
            case R.id.img_show1:
                llTabel.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back1:
                mTemplatePageView.goBack();
                break;
            case R.id.img_delete1:
                // Only deletes when the tag says something is selected; a null tag, as before any
                // selection event, counts as false. insertCallBack.delete runs either way to
                // refresh both delete buttons.
                if (view.getTag() != null ? (boolean) view.getTag() : false) {
                    mTemplatePageView.deleteSelectedElement();
                }
                insertCallBack.delete();
                break;
            case R.id.img_reduce1:
                mTemplatePageView.subTextSize();
                break;
            case R.id.img_enlarge1:
                // Reads the selected element; when it is a barcode view and ChangTextSizeEvent
                // does not allow size changes, a toast is shown instead of growing the text.
                BaseControlView Enlarge = mTemplatePageView.hasSelectedElement().getControlView();
                if (!ChangTextSizeEvent.getISChangSize() && Enlarge instanceof XlabelBarCodeView) {
                    XlabelToastUtil.show();
                } else {
                    ChangTextSizeEvent.setType(0);
                    mTemplatePageView.addTextSize();
                }
                break;
            case R.id.img_forward1:
                mTemplatePageView.goForward();
                break;
            case R.id.img_save_as:
                // Clearing isUpdate makes the local save insert a new row with a fresh localId and
                // the upload pass false, instead of overwriting the template being edited; the
                // entered name replaces templateConfig's name before multiPreparatory or
                // extractedSave runs, without the empty-page check that insertCallBack.save makes.
                isUpdate = false;
                SaveAsDialog dialog = new SaveAsDialog(mContext);
                dialog.setOnSaveAsListener(name -> {
                    templateConfig.setName(name);
                    if (row >= 2) {
                        multiPreparatory();
                    } else {
                        extractedSave();
                    }
                });
                dialog.show();
                break;

        }
    }

    private final int CANVAS_SHRINK = 0;

    /**
     * View绘制类
     */
    TemplatePageView mTemplatePageView;

    /**
     * True when the bundle opened an existing template; it shows the save-as image and decides
     * between update and insert in locationUpload and templateUploadWorker.upload.
     */
    private boolean isUpdate = false;
    /* 当前模版类型 */
    private int type = 1;

    /**
     * Cover reference for the local fallback in uploadFailure: the multi-row upload first stores
     * the local cover path, and both upload paths replace it with the URL returned by OssUtil.
     */
    private String coverUrl;
    /**
     * Registered in initActivityResultLauncher and launched by insertCallBack.border; its result
     * sets a border on page 0.
     */
    private ActivityResultLauncher<Intent> borderManagerActivityResultLauncher;
    /**
     * Excel position list; stays null until Excel data is bound. Being non-empty turns on
     * showExcel in the preview bundle and the per-label setExcelIndex in drawLabel2BitmapMulti.
     */
    private ArrayList<Integer> postions;

    //多排
    private int multiRowNum = 1;
    /**
     * row is the page count, taken from the config's label number and kept at least 1; 2 or more
     * switches saving, previewing and printing to the multi-row paths. multiRowNum is the 1-based
     * page shown by the navigator.
     */
    private int row = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_template_edit;
    }


    @Override
    protected void activityConfigure() {
        // Registering here lets every @Subscribe method in this class receive EventBus events.
        super.activityConfigure();
        registerEventBus();
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // checkList is replaced a few lines down by the bundle's "checkList" entry, which may be
        // null; initComponent checks for null before using it.
        checkList = new ArrayList<>();
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        isUpdate = bundle.getBoolean("isUpdate", false);
        // Save-as is only offered when an existing template is being updated.
        if (isUpdate) {
            imgSaveAs.setVisibility(View.VISIBLE);
        }
        type = bundle.getInt("type");
        // type 0 marks a new template: the title changes here and initComponent only runs load on
        // each page. type 2 makes initComponent print automatically about one second after setup;
        // every non-zero type loads saved content.
        if (type == 0) {
            //添加模板
            txtTitle.setText(getString(R.string.title_add_label));
        }

        if (templateConfig == null) {
            // Used when the bundle carries no config, so later code can read templateConfig
            // without null checks; its name is "label".
            templateConfig = new TemplateConfigBean("label", 50, 40, 0.0F, 0, 1, 1, 0, 0.0F);
        }

        // Element JSON of a saved template; for row 2 or more initComponent reads it as an array
        // of per-page arrays.
        templateContent = bundle.getString("data_template_content", null);
        checkList = (ArrayList<String>) bundle.getSerializable("checkList");
    }

    private ArrayList<String> checkList;
    private TemplateConfigBean templateConfig = null;
    private String templateContent = null;

    private Context mContext;

    /**
     * One TemplatePageView per row; index i is ViewPager item i and multiJsonArray entry i.
     */
    private List<TemplatePageView> templatePageViewList;
    /**
     * Per-page element arrays built by multiExtracteSave; entries are overwritten by index on each
     * save rather than appended.
     */
    private JSONArray multiJsonArray = null;

    @Override
    protected void initData() {
        // Reads templateConfig, so receiveDataFromPreActivity must already have run; initComponent
        // in turn needs the pages, workers, fragments and dialogs made here.
        super.initData();
        mContext = this;
        ConvertUtil.refreshRatio();
        multiJsonArray = new JSONArray();
        bitmapList = new ArrayList<>();
        cuttersBitmapList = new ArrayList<>();
        templatePageViewList = new ArrayList<>();
        // Example: a label number of 0 or less gives row 1, so one page is built and the navigator
        // is hidden.
        row = templateConfig.getLabelNum();
        if (row <= 0) {
            row = 1;
        }
        // MultiUtil keeps the row count and label gap in its own state for other code that renders
        // several labels.
        MultiUtil.setRow(row);
        MultiUtil.setRowGag(templateConfig.getLabelGap());
        if (row > 1) {
            rlMultiRow.setVisibility(View.VISIBLE);
            tvMultiRowNum.setText("1/" + row);
            // Type 1 shows the row_of_label text with the row count and removes both arrows, since
            // all labels come from page 0.
            if (templateConfig.getMultiLabelType() == 1) {
                tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label), row + ""));
                ivMultiRowNext.setVisibility(View.GONE);
                ivMultiRowBack.setVisibility(View.GONE);
            }
        } else {
            rlMultiRow.setVisibility(View.GONE);
        }
        for (int i = 0; i < row; i++) {
            TemplatePageView templatePageView = new TemplatePageView(this);
            templatePageViewList.add(templatePageView);
        }
        // Page 0 is the starting target for every binding below.
        mTemplatePageView = templatePageViewList.get(0);
        ControlIdUtil.reset();
        templatePrintWorker = new TemplatePrintWorker();
        addPresenter(templatePrintWorker);
        templateSaveWorker = new TemplateSaveWorker();
        addPresenter(templateSaveWorker);
        templateUploadWorker = new TemplateUploadWorker();
        addPresenter(templateUploadWorker);
        editTemplateModuleFragment = new EditTemplateModuleFragment();
        attributeMultipleModuleFragment = new AttributeMultipleModuleFragment();
        operateModuleFragment = new OperateModuleFragment();
        operateModuleFragment.setAttribute(mTemplatePageView);
        // Closing the operate fragment returns the bars to the insert toolbar.
        operateModuleFragment.eventListener = new OperateModuleFragment.SetEventListener() {
            @Override
            public void close() {
                cancelEdit();
            }
        };
        inputFragment = new InputFragment();
        inputFragment.setAttribute(mTemplatePageView);
        printConfigDialog = new PrintConfigDialog(this);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);

        // The adapter is given templatePageViewList, so the list must be filled before this point.
        adapter = new TemplatePagerAdapter(templatePageViewList, this);
        // ViewPager keeps up to five pages on each side of the current one instantiated, so with
        // few rows the pages keep their views while the user moves between them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume as well as in initData.
        ConvertUtil.refreshRatio();
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // Type 1 is the unzoomed state, matching the "1.0x" readout.
        ConvertUtil.setType(1);
        saveTipsDialog = new SaveTipsDialog(this);
        recognitionChooseDialog = new RecognitionChooseDialog(this);
        // Each choice asks for permissions; the granted callback for 60004 opens the camera for
        // text recognition and the one for 60005 starts barcode scanning.
        recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {
            @Override
            public void onGraphic() {
                //拍照并识别图片中的文字
                if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 the READ_MEDIA_* permissions replace the external-storage ones,
                    // so the requested set depends on the SDK level; the same split recurs in each
                    // permission request in this class.
                    needPermission(60004, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                    );
                } else {
                    needPermission(60004, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onBarcode() {
                //进行二维码扫描, 并将结果填写到二维码控件中
                if (Build.VERSION.SDK_INT >= 33) {
                    needPermission(60005, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(60005, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        // Print mode stored in Hawk, default 2; mode 4 sizes only page 0 with fixed multipliers on
        // the millimetre values, other modes size every page through ConvertUtil.mm2px.
        // onActivityResult repeats this split for config changes.
        int modeD = Hawk.get("device_print_mode", 2);

        //固定宽和高
        Hawk.put("height", templateConfig.getHeight());

        if (templateConfig != null) {
            float mTemplateWidth = templateConfig.getWidth();
            if (templateConfig.getPaperType() == 1) {
                mTemplateWidth -= 0.0F;
            }
            // The mm2px loop walks mTemplatePageView across all pages, so it is reset to page 0
            // afterwards.
            if (modeD == 4) {
                mTemplatePageView.setLabelSize(
                        (int) (mTemplateWidth * 3.54),
                        (int) (templateConfig.getHeight() * 2.36));
            } else {
                for (int i = 0; i < row; i++) {
                    mTemplatePageView = templatePageViewList.get(i);
                    mTemplatePageView.setLabelSize(
                            ConvertUtil.mm2px(mTemplateWidth),
                            ConvertUtil.mm2px(templateConfig.getHeight()));
                }
                mTemplatePageView = templatePageViewList.get(0);
            }
            //添加文本
            if (checkList != null) {
                // The scanned text list is passed in its List.toString form, for example "[a, b]";
                // when templateContent is also present both strings are handed to the page.
                mTemplatePageView.setWantCreateElementsByString(checkList.toString());
            }
            //从模板选择的进入的时候 创建好模板上的元素
            if (!StringUtil.isEmpty(templateContent)) {
                // Saved template content is handed to the page here; for multi-row templates the
                // per-page elements are added from JSON in the delayed block below.
                mTemplatePageView.setWantCreateElementsByString(templateContent);
            }
        }
        tab1 = mTabWorkLayout.newTab().setText(R.string.edit_attribute);
        tab2 = mTabWorkLayout.newTab().setText(R.string.operate_title);
        tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
        mTabWorkLayout.addTab(tab1);
        mTabWorkLayout.addTab(tab2);
        mTabWorkLayout.addTab(tab3);


        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);


        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        attributeMultipleModuleFragment.setAttribute(mTemplatePageView);

        // Existing templates load after a 10 ms post on the page view, behind a loading indicator
        // that the block hides when done.
        if (type != 0) {
            XpLoadingUtil.show();
            mTemplatePageView.postDelayed(() -> {
                // Example with row 2: page 0 gets jsonArray[0] and page 1 gets jsonArray[1]; with
                // multi-label type 1 both pages get jsonArray[0]. load runs before
                // autoAddElementByData on each page.
                if (row >= 2) {
                    try {
                        JSONArray jsonArray = new JSONArray(templateContent);
                        for (int i = 0; i < row; i++) {
                            mTemplatePageView = templatePageViewList.get(i);
                            JSONArray array;
                            if (templateConfig.getMultiLabelType() == 1) {
                                array = jsonArray.getJSONArray(0);
                            } else {
                                array = jsonArray.getJSONArray(i);
                            }

                            mTemplatePageView.load(row, templateConfig);
                            mTemplatePageView.autoAddElementByData(array);
                        }
                        mTemplatePageView = templatePageViewList.get(0);
                    } catch (JSONException e) {
                        // A parse error leaves the pages as they are but still points
                        // mTemplatePageView back at page 0.
                        XLabelLogUtil.e(TAG, "多排解析json错误=" + e);
                        mTemplatePageView = templatePageViewList.get(0);
                        e.printStackTrace();
                    }
                } else {
                    // Single-row templates only run load here; their elements were handed over
                    // through setWantCreateElementsByString.
                    for (TemplatePageView templatePageView : templatePageViewList) {
                        templatePageView.load(row, templateConfig);
                    }
                }
                Log.e("速度", String.valueOf(System.currentTimeMillis()));
                XpLoadingUtil.hidden();
            }, 10);
        } else {
            // New templates only run load on each page; an exception is shown as a toast instead
            // of stopping setup.
            mTemplatePageView.postDelayed(() -> {
                try {
                    for (TemplatePageView templatePageView : templatePageViewList) {
                        templatePageView.load(row, templateConfig);
                    }
                } catch (Exception e) {
                    XlabelToastUtil.show(e.toString());
                    e.printStackTrace();
                }
            }, 10);
        }

        // Auto-print mode: insert clicks stay disabled until goPreView or printFailure re-enables
        // them one second after they run.
        if (type == 2) {
            insertView.disableClick();
        }
        // One second after setup, type 2 clears the selection, returns to page 0 through
        // setCurrent and starts doPrint; errors are only printed.
        mTemplatePageView.postDelayed(() -> {
            if (type == 2) {
                try {
                    mTemplatePageView.deSelectAll();
                    setCurrent();
                    doPrint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

        // Returning true consumes every touch on the footer, so none fall through to views below
        // it.
        mLayoutFoot.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // registerForActivityResult has to be called before the activity reaches STARTED, so the
        // border launcher is registered during setup.
        initActivityResultLauncher();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Tab positions 0, 1 and 2 swap the work_layout fragment; choosing tab 0 also calls
        // refreshAttributeFragment, which may replace it again with the selected element's own
        // fragment or jump to tab 1.
        mTabWorkLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        replaceFragment(R.id.work_layout, editTemplateModuleFragment, "editTemplateModuleFragment");
                        refreshAttributeFragment();
                        break;
                    case 1:
                        replaceFragment(R.id.work_layout, operateModuleFragment, "operateModuleFragment");
                        break;
                    case 2:
                        replaceFragment(R.id.work_layout, inputFragment, "inputFragment");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Backs the unsaved-changes dialog shown by onReturnClick and onBackPressed: exit finishes
        // without saving, save runs the checks below.
        mOnSaveListener = new SaveTipsDialog.OnSaveListener() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onSave() {
                // Five or fewer child views on the current page count as empty and block the save.
                if (mTemplatePageView.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);

                } else {
                    // Multi-row saves go through multiPreparatory; a single row with no user_id in
                    // Hawk saves locally; with a nonzero user_id storage access is asked first,
                    // and a granted request 60000 runs doStoragePermissionS, which uploads.
                    if (row >= 2) {
                        multiPreparatory();
                    } else {
                        if (Hawk.get("user_id", 0) == 0) {
                            extractedSave();
                            return;
                        }
                        /**
                         * 保存的权限和上传的权限是一样的
                         */
                        if (Build.VERSION.SDK_INT >= 33) {
                            needPermission(60000, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO
                            );
                        } else {
                            needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            );
                        }
                    }
                }
            }
        };
        saveTipsDialog.setOnSaveListener(mOnSaveListener);
        mTabWorkLayout.getTabAt(0).select();
    }

    private void initActivityResultLauncher() {

        // Only an OK result with a BorderData extra is applied; the border goes to page 0, and
        // mTemplatePageView is pointed at page 0 without changeItemToDo.
        borderManagerActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        BorderData data = (BorderData) result.getData().getSerializableExtra("border");
                        if (data == null) {
                            return;
                        }
                        mTemplatePageView = templatePageViewList.get(0);
                        if (mTemplatePageView == null) {
                            return;
                        }
                        // The fill, footer and header image URLs from BorderData become the page's
                        // border label.
                        BorderLabelAttributeBean bean = new BorderLabelAttributeBean.Builder().setFillImg(data.getFillImgUrl())
                                .setFooterImg(data.getFooterImgUrl())
                                .setHeaderImg(data.getHeaderImgUrl())
                                .build();
                        mTemplatePageView.getBorderView().setBorderLabel(bean);
                    }
                });
    }

    /**
     * 多排保存
     */
    private void multiPreparatory() {
        // setCurrent returns to page 0 first so the covers and JSON start from the first page.
        // Both branches wait 500 ms on the handler before continuing.
        setCurrent();

        // With no user_id, every page's JSON goes into multiJsonArray, saveCoverMulti renders a
        // combined cover, and locationUpload writes both to the local database.
        if (Hawk.get("user_id", 0) == 0) {
            //先暂存 ( 此次暂存的是 封面的截屏)
            handler.postDelayed(() -> {
                //多排的时候保存的数据 (此方法是多排使用的)
                multiExtracteSave();
                mTemplatePageView.saveCoverMulti(new SaveCoverListener() {
                    @Override
                    public void onComplate(String path) {
                        //有封面了以后 location Upload 要干的事情
                        locationUpload(path, multiJsonArray, isUpdate);
                    }

                    @Override
                    public void onError() {
                        XlabelToastUtil.show(R.string.FailedToSaveLabel);
                    }
                });
            }, 500);

        } else {
            // With a user_id, the granted result for 60000 continues in doStoragePermissionS,
            // which uploads instead of saving locally.
            handler.postDelayed(() -> {
                /**
                 * 保存的权限和上传的权限是一样的
                 */
                if (Build.VERSION.SDK_INT >= 33) {
                    needPermission(60000, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                    );
                } else {
                    needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                }
            }, 500);
        }
    }

    private void setCurrent() {
        // total is the running label counter of drawLabel2BitmapMulti, so each print or save
        // starts it from zero.
        total = 0;

        viewPager.setCurrentItem(0);
        mTemplatePageView = templatePageViewList.get(0);
        // Type 1 only refreshes the label text and does not call changeItemToDo; other types
        // rebind everything to page 0 and reset the navigator to "1/N" with back greyed.
        if (templateConfig.getMultiLabelType() == 1) {
            tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label), row + ""));
        } else {
            changeItemToDo();
            tvMultiRowNum.setText("1/" + templateConfig.getLabelNum());
            ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_909090)));
            ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_color)));
        }
    }

    private List<Bitmap> bitmapList = null;

    /**
     * Appends the current page's bitmap and returns the same list object, so callers see every
     * bitmap added so far.
     */
    private List<Bitmap> getItemBitMap() {
        bitmapList.add(MultiUtil.createBitmap(mTemplatePageView));
        return bitmapList;
    }

    private List<Bitmap> cuttersBitmapList = null;

    /**
     * 获取多张bitMap 进行合成
     * 目前是两张
     */
    private void getMultiBitMap() {
        // Saves the zero-based current item in multiRowNum, renders each page in turn, combines
        // entries 0 and 1 of the list with MultiUtil.add2Bitmap_port, restores the original page,
        // and finally adds 1 to turn multiRowNum back into its 1-based form. get(1) needs at least
        // two pages.
        multiRowNum = viewPager.getCurrentItem();
        for (int i = 0; i < templatePageViewList.size(); i++) {
            viewPager.setCurrentItem(i);
            mTemplatePageView = templatePageViewList.get(i);
            changeItemToDo();
            cuttersBitmapList = getItemBitMap();
        }

        MultiUtil.setMultiAllBitmap(MultiUtil.add2Bitmap_port(cuttersBitmapList.get(0), cuttersBitmapList.get(1)));
        viewPager.setCurrentItem(multiRowNum);
        mTemplatePageView = templatePageViewList.get(multiRowNum);
        changeItemToDo();
        multiRowNum += 1;
    }

    /**
     * 多排存储数据使用
     */
    private void multiExtracteSave() {
        // jsonArray stays empty; with multi-label type 1 it is written for every page after the
        // first.
        JSONArray jsonArray = new JSONArray();
        // Each page runs abs and both deselects before its element data is read, so the data is
        // taken with nothing selected.
        for (int i = 0; i < templatePageViewList.size(); i++) {
            mTemplatePageView = templatePageViewList.get(i);
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAllLock();
            mTemplatePageView.deSelectAll();
            try {
                // Example with row 3 and type 1: the result is [page 0 elements, [], []], matching
                // initComponent, which reads only index 0 for type 1; other types store each
                // page's own elements.
                if (templateConfig.getMultiLabelType() == 1) {
                    if (i == 0) {
                        multiJsonArray.put(i, mTemplatePageView.getElementData());
                    } else {
                        multiJsonArray.put(i, jsonArray);

                    }
                } else {
                    multiJsonArray.put(i, mTemplatePageView.getElementData());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                XlabelToastUtil.loge("3777", "CHUCUO=" + e);
            }
        }
        XlabelToastUtil.loge("3777", "多排数据=" + multiJsonArray);
        // Ends on page 0 without calling changeItemToDo, so the fragments stay bound to whichever
        // page they had.
        mTemplatePageView = templatePageViewList.get(0);
    }

    /**
     * 保存使用 (单页)
     */
    private void extractedSave() {
        // Single-page save: the page is cleaned up first; with no user_id its cover is saved and
        // locationUpload writes the page's JSON locally, otherwise the upload path starts through
        // permission request 60000 after 10 ms.
        int userId = Hawk.get("user_id", 0);
        mTemplatePageView.abs();
        mTemplatePageView.deSelectAllLock();
        mTemplatePageView.deSelectAll();

        if (userId == 0) {
            mTemplatePageView.saveCover(new SaveCoverListener() {
                @Override
                public void onComplate(String path) {
                    locationUpload(path, mTemplatePageView.getElementData(), isUpdate);
                }

                @Override
                public void onError() {
                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 33) {
                        needPermission(60000, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                        );
                    } else {
                        needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        );
                    }
                }
            }, 10);

        }
    }

    /**
     * Any selection (count above 0) marks both delete buttons active and opens the attribute
     * content; no selection returns to the insert toolbar.
     */
    public void refreshDeleteBtnStatus(ElementSelectedResult elementSelectedResult) {
        int count = elementSelectedResult.getCount();
        boolean res = count > 0;


        insertView.setDeleteTag(res);
        setDeleteTag(res);

        if (res) {
            refreshAttributeFragment();
        } else {
            llTabel.setVisibility(View.GONE);
            insertView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A DeselectEvent returns the bars to the insert toolbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    public void cancelEdit() {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }


    /**
     * Exactly one selected element opens its own attribute fragment, and IDTControlView or table
     * elements are also bound to inputFragment; several elements in multiple mode open
     * editTemplateModuleFragment; otherwise tab 1 is selected.
     */
    public void refreshAttributeFragment() {
        AttributeFragmentResult attributeFragmentResult = mTemplatePageView.getAttributeFragment();
        if (attributeFragmentResult.getCount() == 1) {
            replaceFragment(R.id.work_layout, attributeFragmentResult.getAttributeModuleFragment(), attributeFragmentResult.getAttributeModuleFragment().getFragmentId());
            if (attributeFragmentResult.getBaseControlView() instanceof IDTControlView) {
                inputFragment.setControlView((IDTControlView) attributeFragmentResult.getBaseControlView());
            } else if (attributeFragmentResult.getBaseControlView() instanceof XlabelTableView) {
                inputFragment.setTableView((XlabelTableView) attributeFragmentResult.getBaseControlView());
            }
        } else {
            // Example: two elements selected outside multiple mode, or none selected, reach the
            // last branch and tab 1 is chosen.
            if (mTemplatePageView.isMultipleMode() && attributeFragmentResult.getCount() > 1) {
                replaceFragment(R.id.work_layout, editTemplateModuleFragment, "editTemplateModuleFragment");
            } else {
                mTabWorkLayout.getTabAt(1).select();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentEvent(EditContentEvent event) {
        // Any content edit shows the attribute panel; the input tab exists only for IDTControlView
        // elements, being re-added when two tabs remain and removed when three are present.
        llTabel.setVisibility(View.VISIBLE);
        insertView.setVisibility(View.GONE);

        BaseControlView baseControlView = event.getEditView();
        if (baseControlView instanceof XlabelTextView) {
            baseControlView.refreshUI();
        }
        if (baseControlView instanceof IDTControlView) {
            if (mTabWorkLayout.getTabCount() == 2) {
                tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
                mTabWorkLayout.addTab(tab3);
            }

        } else {
            if (mTabWorkLayout.getTabCount() == 3) {
                mTabWorkLayout.removeTab(tab3);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEditViewEvent(CurrentEditViewEvent event) {
        // Size tags are set only for exactly one selected element that canAdjustFontSize; the
        // event then refreshes delete state, selects tab 0 and posts LockEvent and
        // BackForwardEvent, the latter handled by onBackForwardEvent to tint undo and redo.
        ElementSelectedResult elementSelectedResult = mTemplatePageView.hasSelectedElement();
        int count = elementSelectedResult.getCount();
        boolean res = count == 1 && elementSelectedResult.getControlView() != null && elementSelectedResult.getControlView().canAdjustFontSize();
        insertView.setSizeTag(res ? elementSelectedResult.getControlView() : null);
        setSizeTag(res ? elementSelectedResult.getControlView() : null);
        refreshDeleteBtnStatus(elementSelectedResult);

        mTabWorkLayout.getTabAt(0).select();

        EventBus.getDefault().post(new LockEvent(mTemplatePageView.isSomeLock()));
        EventBus.getDefault().post(new BackForwardEvent(mTemplatePageView.getEditPos(), mTemplatePageView.getLemplateEditslistSize()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEditViewEvent(DeleteEditViewEvent event) {
        // Selection is queried again after deleting so the delete buttons and bars reflect what is
        // left.
        mTemplatePageView.deleteSelectedElement();
        ElementSelectedResult elementSelectedResult = mTemplatePageView.hasSelectedElement();
        refreshDeleteBtnStatus(elementSelectedResult);
    }

    /**
     * Path from ExcelEvent type 1, kept until permission 60010 is granted and doEXcelPermissionS
     * parses it.
     */
    private String excelNeedPath = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcelEvent(ExcelEvent event) {
        // Event types: 1 asks for permissions to open an Excel file, 3 refreshes the page label, 4
        // binds loaded Excel data, 5 drops a position, 6 shows paging and adds a position, 7
        // clears positions, 8 only shows paging, 9 replaces positions with the page's, and
        // anything else hides paging.
        if (event.getType() == 1) {
            excelNeedPath = event.getPath();
            if (Build.VERSION.SDK_INT >= 33) {
                needPermission(60010, Manifest.permission.CAMERA,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                );
            } else {
                needPermission(60010, Manifest.permission.CAMERA,
                        Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
            }
        } else if (event.getType() == 3) {
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
        } else if (event.getType() == 4) {
            // Binds data, keys and index range, then laseForExcel runs and the paging text
            // refreshes.
            mTemplatePageView.setExcelData(event.getExcelData());
            mTemplatePageView.setExcelKeyData(event.getExcelKeyData());
            mTemplatePageView.setIndex(event.getIndex(), event.getMax());
            mTemplatePageView.laseForExcel();
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            // The file name is the last path segment, for example "/x/y/list.xlsx" gives
            // "list.xlsx".
            String[] pathNames = event.getPath().split("/");
            mTemplatePageView.setExcelName(pathNames[pathNames.length - 1]);
            event.clear();

        } else if (event.getType() == 5) {
            int positon = event.getExcelPostion();
            // Integer.valueOf makes remove match the value rather than an index; nothing is
            // removed when the list is null or has no more entries than the position value.
            if (postions != null && postions.size() > positon) {
                postions.remove(Integer.valueOf(positon));
            }
        } else if (event.getType() == 6) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            int postion = event.getExcelPostion();
            if (postions == null) {
                postions = new ArrayList<>();
            }
            postions.add(postion);
        } else if (event.getType() == 7) {
            if (postions != null) {
                postions.clear();
            }
        } else if (event.getType() == 8) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
        } else if (event.getType() == 9) {
            // Type 9 clears and refills the existing list in place rather than replacing it.
            postions.clear();
            postions.addAll(mTemplatePageView.getNewPostions());
        } else {
            // Every other type hides paging and brings the title back.
            mLayoutPaginate.setVisibility(View.GONE);
            txtTitle.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTemplateConfigEvent(EditTemplateConfigEvent event) {
        // The config goes to RNActivity without a result request, so nothing here reacts when it
        // closes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfig);
        Intent intent = new Intent(this, RNActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 正在打印时, 禁止息屏/休眠
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        // The flag is cleared again in printSuccess and printFailure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onReturnClick(View view) {
        // Only the page currently shown is checked for unsaved edits; onBackPressed makes the same
        // check.
        if (mTemplatePageView.isHasEditTemplate()) {
            saveTipsDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mTemplatePageView.isHasEditTemplate()) {
            saveTipsDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which is the main thread.
     */
    Handler handler = new Handler();

    /**
     * Formats the zoom to one decimal; for example 0.96 becomes "1.0", which onCavasChange treats
     * as unzoomed.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    public void printSuccess() {
        XpLoadingUtil.hidden();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int code, String errorMessage) {
        XpLoadingUtil.hidden();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Code 1 is also what doPrint reports when no printer is connected; it opens
        // DeviceConnectionActivity under request 188, and a result with data there runs goPreView
        // again.
        if (code == 1) {
            gotoActivityForResult(188, DeviceConnectionActivity.class, null);
        } else {
            XlabelToastUtil.show(R.string.ErrorPrinting);
        }
        // Re-enables the insert toolbar one second later, which also ends the disable from
        // auto-print mode.
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }

    private void doPrint() {
        // Without a connection the failure path runs at once and no preview is built.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            printFailure(1, null);
            return;
        }
        int modek = Hawk.get("device_print_mode", 2);

        // In print mode 1, when UseZipUtil.noCheck() is true, the printer port is queried for
        // compressed-print support before the preview.
        if (modek == 1) {
            if (UseZipUtil.getInstance().noCheck()) {
                acceptZip();
            }
        }

        // The preview opens 500 ms later on the page view's queue.
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                goPreView();
            }
        }, 500);
    }

    private TemplatePrintWorker templatePrintWorker;
    private TemplateSaveWorker templateSaveWorker;
    private TemplateUploadWorker templateUploadWorker;

    private EditTemplateModuleFragment editTemplateModuleFragment;
    private AttributeMultipleModuleFragment attributeMultipleModuleFragment;
    private OperateModuleFragment operateModuleFragment;
    private InputFragment inputFragment;

    private PrintConfigDialog printConfigDialog;
    private SaveTipsDialog saveTipsDialog;
    private SaveTipsDialog.OnSaveListener mOnSaveListener;
    private RecognitionChooseDialog recognitionChooseDialog;


    private TemplatePagerAdapter adapter;
    private SQLiteDatabase db;

    /**
     * Writes the template to the local LitePal table and closes the editor. jsonArray is either
     * one page's elements or multiJsonArray, and path is the cover.
     */
    private void locationUpload(String path, JSONArray jsonArray, boolean isUpdate) {
        XpLoadingUtil.hidden();
        try {
            //保存本地数据库
            db = Connector.getDatabase();
            // Every config field is copied across, and isLocal is set to 1.
            TemplateSaveBean templateTaskSaveBean = new TemplateSaveBean();
            templateTaskSaveBean.setName(templateConfig.getName());
            templateTaskSaveBean.setCover(path);
            templateTaskSaveBean.setData(jsonArray.toString());
            templateTaskSaveBean.setWidth(templateConfig.getWidth());
            templateTaskSaveBean.setHeight(templateConfig.getHeight());
            templateTaskSaveBean.setGap(templateConfig.getGap());
            templateTaskSaveBean.setCutAfterPrint(templateConfig.getCutAfterPrint());
            templateTaskSaveBean.setPrintDirection(templateConfig.getPrintDirection());
            templateTaskSaveBean.setPaperType(templateConfig.getPaperType());
            templateTaskSaveBean.setMachineType(templateConfig.getMachineType());
            templateTaskSaveBean.setTemplateId(templateConfig.getTemplateId());
            templateTaskSaveBean.setBlackLabelGap(templateConfig.getBlackLabelGap());
            templateTaskSaveBean.setBlackLabelOffset(templateConfig.getBlackLabelOffset());
            templateTaskSaveBean.sethOffset(templateConfig.gethOffset());
            templateTaskSaveBean.setvOffset(templateConfig.getvOffset());
            templateTaskSaveBean.setPeelOrTear(templateConfig.getPeelOrTear());
            templateTaskSaveBean.setLabelNum(templateConfig.getLabelNum());
            templateTaskSaveBean.setLabelGap(templateConfig.getLabelGap());
            templateTaskSaveBean.setIsLocal(1);
            templateTaskSaveBean.setLocalGroupId(templateConfig.getLocalGroupId());
            templateTaskSaveBean.setDuplicate(templateConfig.getDuplicate());
            templateTaskSaveBean.setMultiLabelType(templateConfig.getMultiLabelType());
            templateTaskSaveBean.setPaperTearType(templateConfig.getPaperTearType());
            templateTaskSaveBean.setLabelType(templateConfig.getLabelType());
            // Example: with 7 stored in Hawk under localId, a new row gets localId 8; after save()
            // the row's generated id is written back to Hawk and to templateConfig.
            int localId = Hawk.get("localId", 0);
            // Update mode rewrites the row identified by templateConfig's localId instead of
            // inserting.
            if (isUpdate) {
                templateTaskSaveBean.update(templateConfig.getLocalId());
            } else {
                templateTaskSaveBean.setLocalId(localId + 1);
                templateTaskSaveBean.save();
                Hawk.put("localId", templateTaskSaveBean.getId());
                templateConfig.setLocalId(templateTaskSaveBean.getId());
            }
            XlabelToastUtil.show(R.string.save_successfully);
            db.close();
            // React Native listeners receive a "save_success" event before the activity finishes;
            // the upload and save-as success callbacks emit the same event.
            MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("save_success", "");
            finish();
        } catch (Exception e) {
            // Any failure while building or writing the row shows a toast and leaves the editor
            // open.
            db.close();
            XlabelToastUtil.show(R.string.FailToUpload);
            e.printStackTrace();
        }
    }

    /**
     * Save-as callback from templateSaveWorker: marks the page saved, stores the returned template
     * id, emits save_success and finishes.
     */
    @Override
    public void saveSuccess(long templateId) {
        XpLoadingUtil.hidden();
        mTemplatePageView.saveEditTemplate();
        templateConfig.setTemplateId(templateId);
        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("save_success", "");
        finish();
    }

    @Override
    public void saveFailure(int message) {
        XpLoadingUtil.hidden();

        XlabelToastUtil.show(message);
    }

    /**
     * 缩放判断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent event) {
        // Only type 2 events carry a zoom change; the formatted scale decides whether ConvertUtil
        // switches to type 1 or type 2.
        if (event.getType() == 2) {
            String xsd = decimalFormat.format(event.getScale());
            txtScale.setText(xsd + "x");
            if (xsd.equals("1.0")) {
                ConvertUtil.setType(1);
            } else {
                ConvertUtil.setType(2);
            }
        }
    }

    /**
     * Upload success emits the same save_success event as the local save and closes the editor.
     */
    @Override
    public void uploadSuccess() {
        XpLoadingUtil.hidden();

        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("save_success", "");
        finish();
    }

    @Override
    public void uploadFailure(int code, String message) {
        XpLoadingUtil.hidden();
        // Code 5001 keeps the editor open and offers renaming through the config editor (request
        // 4); any other code falls back to locationUpload with coverUrl and either multiJsonArray
        // or the current page's elements.
        if (code == 5001) {
            //云端模板重名, 提示修改名称
            CloudDuplicationTipsDialog dialog = new CloudDuplicationTipsDialog(this);
            dialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
                @Override
                public void onRename() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_template_config", templateConfig);
                    gotoActivityForResult(4, TemplateConfigEditActivity.class, bundle);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else if (row >= 2) {
            //上传失败时保存到本地
            locationUpload(coverUrl, multiJsonArray, isUpdate);
        } else {
            locationUpload(coverUrl, mTemplatePageView.getElementData(), isUpdate);
        }
    }

    /**
     * The preview bitmap goes through BitmapCacheUtil rather than the intent; multi-row templates
     * reset total and render every page side by side with drawLabel2BitmapMulti(true, true).
     */
    private void goPreView() {
        Bitmap bitmap = null;
        if (row >= 2) {
            total = 0;
            bitmap = drawLabel2BitmapMulti(true, true);
            BitmapCacheUtil.setBitmapShow(bitmap);
        } else {
            bitmap = mTemplatePageView.getPrintBitmap(true);
            BitmapCacheUtil.setBitmapShow(bitmap);
        }

        Intent intent = new Intent(this, PrintPreviewActivity.class);
        Bundle bundle = new Bundle();

        // Speed and density come from the current page's background view; direction, paper type
        // and size come from templateConfig, with size sent as width*height.
        XlabelBgView mControlView = mTemplatePageView.getLabelBackground();
        bundle.putInt("speed", mControlView.getPrintSpeed());
        bundle.putInt("density", mControlView.getPrintDensity());
        bundle.putInt("direction", templateConfig.getPrintDirection());
        bundle.putInt("paperType", templateConfig.getPaperType());
        bundle.putString("size", templateConfig.getWidth() + "*" + templateConfig.getHeight());
        // showExcel is true only when at least one Excel position is recorded.
        bundle.putBoolean("showExcel", postions != null && postions.size() > 0 ? true : false);
        bundle.putInt("excelMax", mTemplatePageView.getExcelMax());
        intent.putExtras(bundle);
        // Request 177 returns the chosen print settings, and onActivityResult starts the actual
        // print from them.
        startActivityForResult(intent, 177);
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        XLabelLogUtil.e(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below needs the result intent. A result without data does nothing.
        if (data == null) {
            return;
        }
        // 188 comes back from DeviceConnectionActivity after a failed print and retries the
        // preview whatever the result code is.
        if (requestCode == 188) {
            //从设备连接返回的回调
            goPreView();
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            //模板配置
            TemplateConfigBean newTemplateConfig = (TemplateConfigBean) data.getSerializableExtra("data_template_config");
            // Nothing changes when no config came back or unequals reports no difference.
            if (newTemplateConfig == null || !templateConfig.unequals(newTemplateConfig)) {
                return;
            }
            // Pages are resized only when width or height changed, with the same mode-4 split as
            // initComponent; afterwards mTemplatePageView follows the ViewPager's current item.
            if (templateConfig.getHeight() != newTemplateConfig.getHeight() || templateConfig.getWidth() != newTemplateConfig.getWidth()) {
                float mTemplateWidth = newTemplateConfig.getWidth();
                if (newTemplateConfig.getPaperType() == 1) {
                    mTemplateWidth -= 0.0F;
                }
                int modeD = Hawk.get("device_print_mode", 2);

                if (modeD == 4) {
                    mTemplatePageView.changeLabelSize(
                            (int) (mTemplateWidth * 3.54),
                            (int) (newTemplateConfig.getHeight() * 2.36));
                } else {
                    for (int i = 0; i < row; i++) {
                        mTemplatePageView = templatePageViewList.get(i);
                        mTemplatePageView.changeLabelSize(
                                ConvertUtil.mm2px(mTemplateWidth),
                                ConvertUtil.mm2px(newTemplateConfig.getHeight()));
                    }
                    mTemplatePageView = templatePageViewList.get(viewPager.getCurrentItem());
                }
            }
            // The new values are copied into the existing templateConfig object, which the
            // fragments and print dialog were given, and the page is flagged as edited.
            templateConfig.setAttribute(newTemplateConfig);
            mTemplatePageView.setHasEditTemplate();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            //添加Logo回调
            String path = data.getStringExtra("data_logo_address");
            // The logo path from request 3 becomes a new logo element at the page's scale.
            mTemplatePageView.addElementView(new XlabelLogoView(path, mTemplatePageView, mTemplatePageView.getScale()));
        } else if (requestCode == 177) {
            // Print settings from PrintPreviewActivity: loading shows after 800 ms,
            // PrintStartEvent keeps the screen on, and missing extras fall back to count 0, start
            // 1, end -1 (which the code treats as unset) and zero offsets.
            mTemplatePageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    XpLoadingUtil.show();
                }
            }, 800);
            EventBus.getDefault().post(new PrintStartEvent());
            int count = data.getIntExtra("count", 0);

            int density = data.getIntExtra("density", 0);
            int speed = data.getIntExtra("speed", 0);
            int start = data.getIntExtra("start", 1);
            int end = data.getIntExtra("end", -1);
            int offsetV = data.getIntExtra("offsetV", 0);
            int offsetH = data.getIntExtra("offsetH", 0);
            float printSpeed = data.getFloatExtra("printSpeed", 0);
            // Only multi-row templates with multi-label type 1 convert the range: the raw count,
            // start and end are kept in the fields for drawLabel2BitmapMulti, and the locals
            // become page counts rounded up by labels per row. Since row is above 1 here and
            // equals the label number, the divisor is not zero.
            if (row > 1) {
                if (templateConfig.getMultiLabelType() == 1) {
                    this.count = count;
                    this.start = start;
                    this.end = end;
                    // 按每排标签数折算, 不足一页按一页计算
                    if (end != -1) {
                        // Example: start 1, end 4 and 2 labels per row: end becomes 5, (5 - 1) / 2
                        // = 2.0 is whole, so end is 2.
                        end++;
                        float page = (float) (end - start) / (float) templateConfig.getLabelNum();
                        boolean interger = (int) page == page ? true : false;
                        if (interger) {
                            end = (int) page;
                        } else {
                            end = (int) (page + 1);
                        }
                    } else {
                        // Example: count 5 with 2 labels per row gives 2.5, rounded up to 3 pages.
                        float page = (float) (count) / (float) templateConfig.getLabelNum();
                        boolean interger = (int) page == page ? true : false;
                        if (interger) {
                            count = (int) page;
                        } else {
                            count = (int) (page + 1);
                        }
                    }
                }
            }
            // The page gets the possibly converted end and the unchanged start; the offsets are
            // stored into templateConfig before the worker prints with it.
            mTemplatePageView.setExcelEnd(end);
            mTemplatePageView.setExcelStart(start);

            templateConfig.sethOffset(offsetH);
            templateConfig.setvOffset(offsetV);
            // printSpeed is truncated to int for PrintConfigBean.
            PrintConfigBean printConfigBean = new PrintConfigBean(count, (int) printSpeed, density);
            templatePrintWorker.print(this, templateConfig, printConfigBean, mTemplatePageView);
        } else if (requestCode == 9) {
            // Request 9 returns Excel columns: a file other than the one bound clears the old data
            // with a toast, then one XlabelTextView per key is added with the position at the same
            // index, so the key and position lists are read side by side.
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            keyNames = data.getStringArrayListExtra("key");
            String execlPath = data.getStringExtra("path");
            if ((mTemplatePageView.getExeclFile() != null && !mTemplatePageView.getExeclFile().equals(execlPath))) {
                mTemplatePageView.clearData3();
                XlabelToastUtil.show(getString(R.string.excel_change));
            }
            mTemplatePageView.setExeclFile(data.getStringExtra("path"));
            ArrayList<Integer> postionList = data.getIntegerArrayListExtra("postions");
            showKeyName = data.getBooleanExtra("showkey", false);
            for (int i = 0; i < keyNames.size(); i++) {
                XlabelTextView textView = new XlabelTextView(mTemplatePageView, "",
                        keyNames.get(i),
                        showKeyName,
                        postionList.get(i),
                        mTemplatePageView.getScale());
                mTemplatePageView.addElementView(textView);
            }
            if (postions == null) {
                postions = new ArrayList<>();
            }
            postions.addAll(postionList);
        } else if (requestCode == 10020) {
            // The list returns a 0-based index; the page and select store it 1-based, so 0 becomes
            // 1. select is later used by drawLabel2BitmapMulti for Excel previews.
            int postion = data.getIntExtra("index", 1);
            mTemplatePageView.setExcelIndex(postion + 1);
            select = postion + 1;
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            //二维码扫描返回回调
            String scanCodeResult = data.getStringExtra("scan_code_result");
            // Result type 1 adds text: each list entry becomes its own text element with i * 100
            // passed to addElementViewList, or the single scan result when there is no list; type
            // 2 adds a barcode only if ImgUtil.isCodeState(); type 3 adds a QR code.
            int type = data.getIntExtra("scan_code_result_type", 0);
            switch (type) {
                case 1:
                    checkList = new ArrayList<>();
                    checkList = data.getStringArrayListExtra("list");
                    if (checkList != null) {
                        for (int i = 0; i < checkList.size(); i++) {
                            mTemplatePageView.addElementViewList(new XlabelTextView(mTemplatePageView, checkList.get(i), mTemplatePageView.getScale()), i * 100);
                        }
                    } else {
                        mTemplatePageView.addElementView(new XlabelTextView(mTemplatePageView, scanCodeResult, mTemplatePageView.getScale()));

                    }
                    break;
                case 2:
                    if (ImgUtil.isCodeState()) {
                        XlabelBarCodeView barCodeView = new XlabelBarCodeView(mTemplatePageView, scanCodeResult, mTemplatePageView.getScale());
                        mTemplatePageView.addElementView(barCodeView);
                    }
                    break;
                case 3:
                    XlabelQrCodeView qrCodeView = new XlabelQrCodeView(mTemplatePageView, scanCodeResult, mTemplatePageView.getScale());
                    mTemplatePageView.addElementView(qrCodeView);
                    break;
            }
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            //文字识别图片回调
            RecognizeService.recGeneralBasic(this, FileUtil.getSaveFile(this).getAbsolutePath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    // The recognized text goes to TextRecResultActivity under request 6, so it
                    // comes back through the scan-result branch above.
                    XLabelLogUtil.e(TAG, "Result=" + result);
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", result);
                    gotoActivityForResult(6, TextRecResultActivity.class, bundle);
                }

                @Override
                public void onError(String error) {
                    XLabelLogUtil.e(TAG, "Error=" + error);
                }
            });
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Matisse is limited to one selection, so only the first Uri is used.
            List<Uri> mSelected = Matisse.obtainResult(data);
            Uri uri = mSelected.get(0); // 获取选中的图片

            XlabelPictureView xlabelPictureView = new XlabelPictureView(uri.toString(), mTemplatePageView, mTemplatePageView.getScale());
            mTemplatePageView.addElementView(xlabelPictureView);
            XLabelLogUtil.d("Matisse", "mSelected: " + mSelected);
        }
    }

    /**
     * Whether Excel text elements show their key name, from the request 9 result.
     */
    private boolean showKeyName = false;
    /**
     * 1-based Excel row picked in ExcelListActivity; drawLabel2BitmapMulti starts its preview rows
     * here.
     */
    private int select = 1; //   默认1
    private List<String> keyNames;

    /**
     * count, start and end keep the raw print range from request 177 for multi-label type 1;
     * drawLabel2BitmapMulti advances start and compares against count and end while printing.
     */
    private int count = 1; //打印份数
    private int start = 1;  //第几行
    private int end = -1;

    /**
     * Writes the event's text to show.txt under the app-specific xlabel/label directory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteEvent(WriteEvent writeEvent) {
        //SD卡路径
        String path = this.getExternalFilesDir("xlabel") + "/label/";
        //文件名
        String fileName = "show.txt";
        //保存
        FileUtils.writeTxtToFile(writeEvent.getContent(), path, fileName);
    }

    /**
     * Bitmaps from WriteBitmapEvent go to saveCover under the given name and are recycled there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteBmt(WriteBitmapEvent writeBitmapEvent) {
        saveCover(writeBitmapEvent.getBitmap(), writeBitmapEvent.getName());
    }


    /**
     * 保存绘制图片
     */
    public void saveCover(Bitmap bitmap, String name) {
        // Creates xlabel/label if missing, writes the bitmap as PNG (the quality argument does not
        // affect PNG), closes the stream in finally and recycles the bitmap, so callers must not
        // reuse it. Failures are only printed.
        try {
            //保存文件
            String filePath = getExternalFilesDir("xlabel") + "/label/";
            File pathFile = new File(filePath);
            if (!pathFile.exists()) {
                pathFile.mkdir();
            }
            File file = new File(filePath, name);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideEvent(HideAttributeEvent event) {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);

    }

    /**
     * Permission callbacks are matched by request code: 60009 image picking, 60001 save-as, 60000
     * save or upload, 60010 Excel, 60005 scanning, 60004 text recognition.
     */
    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60001)
    public void doStoragePermissionSaveAsF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    /**
     * Save-as flow: deselect, render the cover, ask for a name, then templateSaveWorker.saveAs
     * answers through saveSuccess or saveFailure.
     */
    @RequestPermissionSuccess(requestCode = 60001)
    public void doStoragePermissionSaveAsS() {
        mTemplatePageView.deSelectAllLock();
        mTemplatePageView.saveCover(new SaveCoverListener() {
            @Override
            public void onComplate(String path) {
                SaveAsDialog dialog = new SaveAsDialog(mContext);
                dialog.setOnSaveAsListener(new SaveAsDialog.OnSaveAsListener() {
                    @Override
                    public void onSaveAs(String name) {
                        XpLoadingUtil.show();
                        templateSaveWorker.saveAs(templateConfig, path, mTemplatePageView.getElementData(), name);
                    }
                });
                dialog.show();
            }

            @Override
            public void onError() {
                XlabelToastUtil.show(R.string.FailedToSaveLabel);

                XpLoadingUtil.hidden();
            }
        });

    }

    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        Matisse.from(TemplateEditActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.ezlabel.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60010)
    public void doEXcelPermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }


    @RequestPermissionSuccess(requestCode = 60010)
    public void doEXcelPermissionS() {
        // setExcelPath reports whether parsing worked; on success paging appears, the page's
        // positions are appended and Excel attributes are shown.
        if (mTemplatePageView.setExcelPath(excelNeedPath)) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            if (postions == null) {
                postions = new ArrayList<>();
            }
            postions.addAll(mTemplatePageView.getNewPostions());
            mTemplatePageView.showExcelAttribute(true);
        } else {
            XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
        }


    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Five or fewer child views count as an empty template and nothing is uploaded.
        int count = mTemplatePageView.getChildCount();
        if (mTemplatePageView.getChildCount() <= 5) {
            XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
            return;
        }
        // Loading stays up until an upload callback or an error hides it; zoom and locked
        // selection are cleared before the cover is drawn 20 ms later.
        XpLoadingUtil.show();
        mTemplatePageView.resetScale();
        mTemplatePageView.deSelectAllLock();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Multi-row: the cover path is kept in coverUrl, then OssUtil uploads the cover;
                // on success coverUrl becomes the remote URL, network images are fetched, pictures
                // are uploaded, and only when uploadAllPic completes is the template uploaded with
                // multiJsonArray.
                if (row >= 2) {
                    multiExtracteSave();
                    mTemplatePageView.saveCoverMulti(new SaveCoverListener() {
                        @Override
                        public void onComplate(String path) {
                            coverUrl = path;
                            OssUtil.getInstance().upLoadImg(path, new OssTaskCallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    coverUrl = url;

                                    // Only page 0's elements are scanned, since multiExtracteSave
                                    // leaves mTemplatePageView on page 0. Elements of type "5" or
                                    // "6" whose content starts with "http:" are downloaded by
                                    // MyAsyncTask when the network is up and no matching .png
                                    // exists under xlabel/label; an "https:" address does not
                                    // match the prefix.
                                    for (int i = 0; i < mTemplatePageView.getElementData().length(); i++) {
                                        try {
                                            if (mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("6") || mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("5")) {
                                                String contentPath = mTemplatePageView.getElementData().getJSONObject(i).optString("content");
                                                if (contentPath.startsWith("http:")) {
                                                    String filePath = mContext.getExternalFilesDir("xlabel") + "/label/";
                                                    if (ImgUtil.isNetworkAvailable(mContext)) {
                                                        if (!ImgUtil.fileIsExists(filePath + ImgUtil.splitIMG(contentPath) + ".png"))
                                                            new MyAsyncTask(mContext, contentPath).execute(contentPath);
                                                    }

                                                }
                                            }
                                        } catch (JSONException e) {
                                            // 解析失败的元素跳过
                                        }
                                    }
                                    templateUploadWorker.uploadAllPic(mTemplatePageView, TemplateEditActivity.this, new UploadAllPictureListener() {
                                        @Override
                                        public void complete() {
                                            templateUploadWorker.upload(templateConfig, url, multiJsonArray, isUpdate);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String err) {
                                    XlabelToastUtil.show(R.string.FailedToSaveLabel);

                                    XpLoadingUtil.hidden();
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);

                            XpLoadingUtil.hidden();
                        }
                    });
                } else {
                    // Single row: the same sequence with the current page's elements, but coverUrl
                    // is only set once the cover upload succeeds.
                    mTemplatePageView.saveCover(new SaveCoverListener() {
                        @Override
                        public void onComplate(String path) {
                            OssUtil.getInstance().upLoadImg(path, new OssTaskCallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    coverUrl = url;

                                    for (int i = 0; i < mTemplatePageView.getElementData().length(); i++) {
                                        try {
                                            if (mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("6") || mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("5")) {
                                                String contentPath = mTemplatePageView.getElementData().getJSONObject(i).optString("content");
                                                if (contentPath.startsWith("http:")) {
                                                    String filePath = mContext.getExternalFilesDir("xlabel") + "/label/";
                                                    if (ImgUtil.isNetworkAvailable(mContext)) {
                                                        if (!ImgUtil.fileIsExists(filePath + ImgUtil.splitIMG(contentPath) + ".png"))
                                                            new MyAsyncTask(mContext, contentPath).execute(contentPath);
                                                    }

                                                }
                                            }
                                        } catch (JSONException e) {
                                            XLabelLogUtil.e("====", "e==" + e);
                                        }
                                    }
                                    templateUploadWorker.uploadAllPic(mTemplatePageView, TemplateEditActivity.this, new UploadAllPictureListener() {
                                        @Override
                                        public void complete() {
                                            templateUploadWorker.upload(templateConfig, url, mTemplatePageView.getElementData(), isUpdate);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String err) {
                                    XlabelToastUtil.show(R.string.FailedToSaveLabel);

                                    XpLoadingUtil.hidden();
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);

                            XpLoadingUtil.hidden();
                        }
                    });
                }


            }
        }, 20);

    }


    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {

        // MNScanCallback passes 0 for a successful scan and 1 for a failure; a success opens
        // ScanResultActivity under request 6, whose result adds the element.
        MNScanManager.startScan(this, new MNScanCallback() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                // 0 扫码成功, 1 扫码失败
                switch (requestCode) {
                    case 0:
                        // 扫码结果的处理
                        String content = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                        Bundle bundle = new Bundle();
                        bundle.putString("scan_code_result", content);
                        gotoActivityForResult(6, ScanResultActivity.class, bundle);
                        break;
                    case 1:
                        XlabelToastUtil.show(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                        break;
                }
            }
        });
    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @RequestPermissionSuccess(requestCode = 60004)
    public void doTextRecPermissionS() {

        // The camera writes to FileUtil.getSaveFile, and the request 8 branch reads that same path
        // for recognition.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(this).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 8);
    }

    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @BindView(R.id.viewPager)
    XlabelViewPager viewPager;

    /**
     * Actions of the insert toolbar; each acts on whatever mTemplatePageView is at the time it
     * runs.
     */
    public InsertView.InsertCallBack insertCallBack = new InsertView.InsertCallBack() {
        @Override
        public void delete() {
            refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
        }

        @Override
        public void print() {
            // 打印之前先取消所有选中框
            mTemplatePageView.abs();
            // setCurrent moves to page 0 before the 100 ms delay, and doPrint errors are only
            // printed.
            mTemplatePageView.deSelectAllLock();
            mTemplatePageView.deSelectAll();
            setCurrent();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        doPrint();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }, 100);

        }

        @Override
        public void selectLogo() {
            gotoActivityForResult(3, LogoManagerActivity.class, null);
        }

        @Override
        public void save() {
            // Same empty check and row split as the save dialog, but a single row goes straight to
            // extractedSave.
            if (mTemplatePageView.getChildCount() <= 5) {
                XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);

            } else {
                if (row >= 2) {
                    multiPreparatory();
                } else {
                    extractedSave();
                }
            }
        }

        @Override
        public void insertExcel() {
            Bundle bundle = new Bundle();
            // The Multiline flag is sent to the folder picker; its result returns as request 9.
            bundle.putBoolean("Multiline", true);
            gotoActivityForResult(9, XlabelFolderActivity.class, bundle);
        }

        @Override
        public void insertImg() {
            // Below API 33 the camera permission is requested together with storage; a granted
            // 60009 opens the Matisse picker.
            if (Build.VERSION.SDK_INT >= 33) {
                needPermission(60009, Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                );
            } else {
                needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                );
            }
        }

        @Override
        public void edit() {
            ElementSelectedResult elementSelectedResult = mTemplatePageView.hasSelectedElement();
            int count = elementSelectedResult.getCount();
            // Editing needs exactly one selection or multiple mode, and a selected border element
            // is refused. Example: two elements outside multiple mode show the choose_one toast.
            boolean res = count == 1 || mTemplatePageView.isMultipleMode();
            if (res) {
                if (elementSelectedResult.getControlView() instanceof XlabelBorderView) {
                    res = false;
                }
            }

            if (res) {
                llTabel.setVisibility(View.VISIBLE);
                insertView.setVisibility(View.GONE);
                // Size tags are only set when the selected view exists and its font size can
                // change.
                res = res && elementSelectedResult.getControlView() != null && elementSelectedResult.getControlView().canAdjustFontSize();
                insertView.setSizeTag(res ? elementSelectedResult.getControlView() : null);
                setSizeTag(res ? elementSelectedResult.getControlView() : null);
                refreshDeleteBtnStatus(elementSelectedResult);

                mTabWorkLayout.getTabAt(0).select();
            } else {
                XlabelToastUtil.show(getString(R.string.choose_one));
            }

        }

        @Override
        public void align(int type) {
            // 1 left, 2 right, 3 top, 4 bottom, 5 vertical, 6 horizontal; other values do nothing.
            switch (type) {
                case 1:
                    mTemplatePageView.alignLeft();
                    break;
                case 2:
                    mTemplatePageView.alignRight();
                    break;
                case 3:
                    mTemplatePageView.alignTop();
                    break;
                case 4:
                    mTemplatePageView.alignBottom();
                    break;
                case 5:
                    mTemplatePageView.alignVertical();
                    break;
                case 6:
                    mTemplatePageView.alignHorizontally();
                    break;
            }
        }

        @Override
        public void border() {
            // Uses the launcher registered in initActivityResultLauncher, so the result is applied
            // to page 0's border.
            Intent intent = new Intent(TemplateEditActivity.this, BorderManagerActivity.class);
            borderManagerActivityResultLauncher.launch(intent);
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {
        // Back is active (black) when editPos lies in [0, size) and forward when editPos + 1 does.
        // Example: editPos 2 with size 3 makes back black and forward grey; editPos -1 with size 3
        // the reverse. The LOLLIPOP checks guard setImageTintList, which needs API 21.
        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            }
        }
        if (event.getEditPos() + 1 < 0 || event.getEditPos() + 1 >= event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            }
        }
    }

    /**
     * With isBaseOnWidth true, the autosize CustomAdapt contract scales this screen so its width
     * measures 375 dp.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recognitionChooseDialog.dismiss();
        XpLoadingUtil.hidden();
    }

    /**
     * Copies the view's drawing cache into a new bitmap, because the cached one belongs to the
     * view and is released when caching is turned off; returns null when no cache could be built,
     * and an exception returns the bitmap made so far.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            bitmap = view.getDrawingCache();
            if (null != bitmap) {
                bitmap = Bitmap.createBitmap(bitmap);
            } else {
                return null;
            }
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * An ImageView with a BitmapDrawable returns its own bitmap, not a copy; other views are drawn
     * onto a width by height ARGB_8888 bitmap filled with bg_choose. Errors are logged and give
     * null.
     */
    public Bitmap createBitmapFromView(View view, int width, int height) {
        try {
            if (view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            }
            view.clearFocus();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getResources().getColor(R.color.bg_choose));
                view.draw(canvas);
                canvas.setBitmap(null);
            }
            return bitmap;
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            return null;
        }
    }

    /**
     * Asks PrinterPortUtils for compressed-print support; doPrint calls it in print mode 1.
     */
    public void acceptZip() {
        PrinterPortUtils.getCompressedPrintingSupportsInfo();
    }

    /**
     * Labels counted so far by drawLabel2BitmapMulti in print mode; reset by setCurrent and
     * goPreView.
     */
    private int total = 0;

    /**
     * 绘制多排标签
     */
    public Bitmap drawLabel2BitmapMulti(boolean isZoom, boolean isPreview) {
        // Draws all rows side by side into one bitmap. Page 0's background gives the origin and
        // size used for every row; with multi-label type 1 every label is drawn from page 0 after
        // changing its index. isPreview chooses preview numbering, otherwise the print counters
        // total, start, end and count advance. Returns null if anything throws.
        boolean isLine = false;
        if (templateConfig.getMultiLabelType() == 1) {
            isLine = true;
        }
        Bitmap viewB = null;
        Paint paint = new Paint();

        try {
            int[] locations = templatePageViewList.get(0).getLabelBackground().getRootLocation();
            int[] rootHeightAndWidth = templatePageViewList.get(0).getLabelBackground().getRootHeighAndWidth();
            // Example: width 400 px, locations[0] of -20, row 2 and a 16 px gap give a canvas 420
            // * 2 + 16 = 856 px wide; the crop below takes 400 * 2 + 16 = 816 px.
            int gap = ConvertUtil.mm2px(templateConfig.getLabelGap());
            float gapAllWidth = (row - 1) * gap;
            viewB = Bitmap.createBitmap(
                    (int) (((rootHeightAndWidth[0] + Math.abs(locations[0])) * row) + gapAllWidth),
                    rootHeightAndWidth[1] + Math.abs(locations[1])
                    , Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(viewB);
            View gapView = new View(this);
            gapView.setLayoutParams(new ViewGroup.LayoutParams(gap, rootHeightAndWidth[1]));
            for (int i = 0; i < templatePageViewList.size(); i++) {
                TemplatePageView view;
                // Type 1 preview: label i shows index i and, with Excel positions bound, Excel row
                // select + i.
                if (isLine) {
                    view = templatePageViewList.get(0);
                    if (isPreview) {
                        try {
                            view.setIndex(i);
                            if (postions != null && postions.size() > 0) {
                                view.setExcelIndex(select + i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Print mode for type 1: a lineFedd of 1 restarts start from the page's
                        // Excel start minus one and clears the flag, also stepping total back one
                        // when an end is set. Each label then advances total and start while total
                        // is below count or start is at most end, except the very first label of a
                        // run.
                        if (view.getLineFedd() == 1) {
                            start = view.getExcelStart() - 1;
                            view.setLineFedd(-1);
                            if (end != -1) {
                                total -= 1;
                            }

                        }
                        try {
                            // Example with count 3, end -1 and two labels per row: the first call
                            // gives indexes 0 and 1, the second 2 and 3; after that total is not
                            // below count and start is not at most -1, so the labels keep their
                            // last index.
                            if (total < count || start <= end) {
                                if (!(total == 0 && i == 0)) {
                                    total += 1;
                                    start += 1;
                                }

                                if (end != -1) {
                                    view.setExcelIndex(start);
                                }
                                view.setIndex(total);
                                view.setTotal(total);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }


                } else {
                    // Other types draw page i; in print mode every page carries the same total,
                    // which grows by one per call after the loop.
                    view = templatePageViewList.get(i);
                    if (!isPreview) {
                        try {
                            view.setIndex(total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
                //先全部不选中
                view.deSelectAllLock();
                // Selection and lock frames are removed before the children are captured.
                view.deSelectAll();
                int childCount = view.getChildCount();
                int labelWidth = rootHeightAndWidth[0];
                // Every branch below places a child the same way: its cached bitmap at leftMargin
                // + (label width + gap) * i and at topMargin, so with a 400 px label and 16 px gap
                // label 1 starts 416 px further right. Null children are skipped.
                for (int j = 0; j <= childCount - 1; j++) {
                    //获取每个子view
                    BaseControlView childView = view.getControlView(j);
                    if (isZoom) {
                        if ((isPreview) || (!isPreview && isLine)) {
                            if (childView != null && !(childView instanceof XlabelBgView)) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                int viewleft = layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);

                            } else if (childView != null && childView instanceof XlabelBgView) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                float viewleft = layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);
                            }

                        } else {
                            if (childView != null && !(childView instanceof XlabelBgView)) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                int viewleft =
                                        layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);

                            } else if (childView != null && childView instanceof XlabelBgView) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                float viewleft = layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);
                            }
                        }

                    } else {
                        if ((isPreview) || (!isPreview && isLine)) {
                            if (childView != null && !(childView instanceof XlabelBgView)) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                int viewleft =
                                        layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);

                            } else if (childView != null && childView instanceof XlabelBgView) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                float viewleft = layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);
                            }
                        } else {
                            if (childView != null && !(childView instanceof XlabelBgView)) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                int viewleft =
                                        layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);

                            } else if (childView != null && childView instanceof XlabelBgView) {
                                RelativeLayout.LayoutParams layoutParams = childView.getParams();
                                float viewleft = layoutParams.leftMargin + (labelWidth + gap) * i;
                                canvas.drawBitmap(getCacheBitmapFromView(childView), viewleft, layoutParams.topMargin, paint);
                            }
                        }
                    }

                }
            }
            // Only the per-page types advance total once per call; type 1 advances it per label
            // above.
            if (!isPreview && !isLine) {
                total += 1;
            }
            // That is type 1 in preview: the page's index is restored afterwards, and its Excel
            // index is put back to select when select equals start.
            if (isLine && !(!isPreview)) {
                try {
                    templatePageViewList.get(0).recoverIndex();
                    if (select == start) {
                        templatePageViewList.get(0).setExcelIndex(select);
                    }


                } catch (Exception e) {

                }

            }

            // Crops from the background's origin, taking the page's own offset off the y
            // coordinate, to row label widths plus gaps by one label height.
            Bitmap cacheBitmap = Bitmap.createBitmap(viewB,
                    locations[0],
                    locations[1] - templatePageViewList.get(0).getLocation(),
                    (int) ((rootHeightAndWidth[0] * row) + (gapAllWidth)),
                    rootHeightAndWidth[1]

            );

            // The crop is scaled to page 0's labelWidth times row plus the gaps, by its
            // labelHeight.
            return Bitmap.createScaledBitmap(cacheBitmap, (int) ((templatePageViewList.get(0).getLabelWidth() * row) + (gapAllWidth)), templatePageViewList.get(0).getLabelHeight(), true);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
        } finally {
            Log.e("Exception", "finally");
            // The full-size canvas bitmap is recycled on every path, after the crop and scale have
            // been made from it.
            if (viewB != null) {
                viewB.recycle();
            }
        }

        return null;
    }

}
