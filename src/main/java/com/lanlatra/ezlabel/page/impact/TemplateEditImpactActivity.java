/*
 * Runs the label template editor around one TemplatePageViewImpact canvas. It reads a
 * TemplateConfigBean and serialized element data from the launching Bundle, sizes the canvas from
 * the config, and builds the insert bar, a bottom panel of up to three tabs, and the dialogs. User
 * actions reach it through ButterKnife click handlers, the InsertCallBack and EventBus
 * subscribers. Many of them end in needPermission calls whose numeric codes route to the
 * @RequestPermissionSuccess and @RequestPermissionFail methods. Saving goes either to a local
 * LitePal row or through cover and picture uploads to the upload worker, and printing goes through
 * the PrintPreviewActivity result (code 177) to the print worker. The templateConfig object and
 * the postions list of Excel column positions are the state those paths share.
 */
package com.lanlatra.ezlabel.page.impact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.ElementSelectedResult;
import com.lanlatra.ezlabel.bean.PrintConfigBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.ezlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.ezlabel.dialog.SaveAsDialog;
import com.lanlatra.ezlabel.dialog.SaveTipsDialog;
import com.lanlatra.ezlabel.event.BackForwardEvent;
import com.lanlatra.ezlabel.event.CurrentEditViewEvent;
import com.lanlatra.ezlabel.event.DeleteEditViewEvent;
import com.lanlatra.ezlabel.event.DeselectEvent;
import com.lanlatra.ezlabel.event.EditContentEvent;
import com.lanlatra.ezlabel.event.EditTemplateConfigEvent;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.event.LockEvent;
import com.lanlatra.ezlabel.event.MoveEvent;
import com.lanlatra.ezlabel.event.PrintStartEvent;
import com.lanlatra.ezlabel.event.WriteBitmapEvent;
import com.lanlatra.ezlabel.event.WriteEvent;
import com.lanlatra.ezlabel.event.ZoomingImpactEvent;
import com.lanlatra.ezlabel.function.ExcelListActivity;
import com.lanlatra.ezlabel.function.XlabelFolderActivity;
import com.lanlatra.ezlabel.listenner.OssTaskCallBack;
import com.lanlatra.ezlabel.listenner.SaveCoverListener;
import com.lanlatra.ezlabel.listenner.UploadAllPictureListener;
import com.lanlatra.ezlabel.page.add.AttributeMultipleModuleFragment;
import com.lanlatra.ezlabel.page.add.EditTemplateImpactModuleFragment;
import com.lanlatra.ezlabel.page.add.LogoManagerActivity;
import com.lanlatra.ezlabel.page.add.PrintPreviewActivity;
import com.lanlatra.ezlabel.page.add.ScanResultActivity;
import com.lanlatra.ezlabel.page.jump.RNActivity;
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity;
import com.lanlatra.ezlabel.util.BitmapCacheUtil;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.FileUtil;
import com.lanlatra.ezlabel.util.FileUtils;
import com.lanlatra.ezlabel.util.GlideEngine;
import com.lanlatra.ezlabel.util.OssUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.ControlIdUtil;
import com.lanlatra.ezlabel.worker.template.TemplateSaveV2P;
import com.lanlatra.ezlabel.worker.template.TemplateSaveWorker;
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
import org.litepal.tablemanager.Connector;

/**
 * Activity that implements CustomAdapt with a 375 dp width-based design, and the XView callbacks
 * of the print, save and upload presenters registered in initData, so their results arrive in
 * printSuccess, saveSuccess, uploadSuccess and the matching failure methods.
 */
public class TemplateEditImpactActivity extends XlabelActivity implements CustomAdapt
        , TemplatePrintV2PImpact.XView
        , TemplateSaveV2P.XView
        , TemplateUploadV2PImpact.XView {


    /**
     * Shown only when the Bundle's isUpdate flag is true; tapping it runs the save-as branch of
     * onTabClick.
     */
    @BindView(R.id.img_save_as)
    ImageView imgSaveAs;
    /**
     * Shows the page view's getCurrentPageStatus text whenever Excel data or its row index
     * changes.
     */
    @BindView(R.id.tv_page)
    TextView mTvPage;
    /**
     * Made visible once Excel data is attached, and the title is hidden in its place; tapping it
     * opens ExcelListActivity with request code 10020.
     */
    @BindView(R.id.layout_paginate)
    LinearLayout mLayoutPaginate;

    /**
     * Set to this in initData; used for tint colors and for building dialogs inside listeners,
     * where "this" would be the anonymous class.
     */
    private Context mContext;

    /**
     * Excel column positions bound to elements on the canvas. It stays null until the first column
     * is added, grows through ExcelEvent type 6, request 9 and doEXcelPermissionS, and is cleared
     * by types 7 and 9. goPreView sets showExcel only when it is non-null and non-empty.
     */
    private ArrayList<Integer> postions;


    /**
     * 标签模板基础配置
     */
    private TemplateConfigBean templateConfig = null;

    /**
     * 模板内容
     */
    private String templateContent = null;

    // region 模块/功能实现类

    @BindView(R.id.inset_view_impact)
    InsertViewImpact insertView;

    /**
     * Central canvas that every path reads or changes: the elements, selection, undo positions,
     * scale, Excel data and the print bitmap.
     */
    @BindView(R.id.base_template_page_view)
    TemplatePageViewImpact mTemplatePageView;

    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;

    @BindView(R.id.layout_foot)
    LinearLayout mLayoutFoot;

    @BindView(R.id.tab_work_layout)
    TabLayout mTabWorkLayout;

    /**
     * 编辑元素配置模块
     */
    private EditTemplateModuleFragmentImpact editTemplateModuleFragment = null;

    /**
     * 无勾选配置模块
     */
    private AttributeMultipleModuleFragment attributeMultipleModuleFragment = null;

    /**
     * 模板配置模块
     */
    private EditTemplateImpactModuleFragment editTemplateImpactModuleFragment = null;

    /**
     * 功能配置模块
     */
    private OperateModuleFragmentImpact operateModuleFragment = null;

    /**
     * 录入配置模块
     */
    private InputFragmentImpact inputFragment = null;

    /**
     * 标签打印功能实现类
     */
    private TemplatePrintWorkerImpact templatePrintWorker = null;


    /**
     * 直接保存功能实现类
     */
    private TemplateSaveWorker templateSaveWorker = null;

    /**
     * 上传保存功能实现类
     */
    private TemplateUploadWorkerImpact templateUploadWorker = null;

    /**
     * 打印配置弹框
     */
    private PrintConfigDialogImpact printConfigDialog = null;

    /**
     * 保存提示框
     */
    private SaveTipsDialog saveTipsDialog = null;

    /**
     * Zoom container bound to the canvas in initData; btn_reset_scale resets it together with the
     * canvas so that both stay at the same scale.
     */
    @BindView(R.id.zoom_layout)
    ZoomScrollLayoutImpact zoomScrollLayout;

    /**
     * Built in initListener and attached to saveTipsDialog; the dialog is shown by onReturnClick
     * or onBackPressed when the canvas reports unsaved edits.
     */
    private SaveTipsDialog.OnSaveListener onSaveListener = null;


    // endregion

    /**
     * 图像、文字识别选择框
     */
    private RecognitionChooseDialog recognitionChooseDialog = null;


    // region 图标

    // 尺寸
    private final int CANVAS_SHRINK = 0;//缩小画布

    @BindView(R.id.txt_scale)
    TextView txtScale;

    @BindView(R.id.img_back1)
    ImageView ImgBack;

    @BindView(R.id.img_forward1)
    ImageView imgForward;

    @BindView(R.id.img_enlarge1)
    ImageView imgEnlarge1;

    @BindView(R.id.img_reduce1)
    ImageView imgReduce1;

    @BindView(R.id.img_delete1)
    ImageView imgDelete1;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * tab3 is removed and re-created by onEditContentEvent, so this field always has to hold the
     * instance currently in the layout, or removeTab would miss it.
     */
    private TabLayout.Tab tab1, tab2, tab3;
    // endregion

    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        // Registered during configuration so that the @Subscribe methods below can receive events
        // posted while the components are being initialised.
        registerEventBus();


    }

    /**
     * True when an existing saved template is being edited. It is passed to locationUpload and to
     * the upload worker, which update rather than insert, and save-as sets it back to false so a
     * new record is written.
     */
    private boolean isUpdate = false;
    private int type = 1; // 0 新建标签，2 进入后直接打印

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // The config is Serializable, so it arrives as a separate object; later changes go into
        // this copy through setAttribute and are not reflected in the caller's object.
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        isUpdate = bundle.getBoolean("isUpdate", false);
        if (isUpdate){
            imgSaveAs.setVisibility(View.VISIBLE);
        }

       // Bundle.getInt returns 0 when the key is missing, so a launch without "type" also gets the
       // add-label title.
       type = bundle.getInt("type");
        if (type == 0){
            txtTitle.setText(getString(R.string.title_add_label));
        }

        if (templateConfig == null) {
            // Fallback config built with fixed constructor arguments, so that all later code can
            // dereference templateConfig without null checks.
            templateConfig = new TemplateConfigBean("label", 63, 100, 0f, 0, 1, 1);
        }
        // Null or empty content means no elements are pre-built; initComponent checks it with
        // StringUtil.isEmpty before passing it to the canvas.
        templateContent = bundle.getString("data_template_content", null);
    }

    @Override
    protected void initData() {
        super.initData();
        mContext = this;
        // Recomputed before any mm2px conversion in initComponent, and again in onResume.
        ConvertUtil.refreshRatio();
        // Reset before the canvas's load() creates any elements.
        ControlIdUtil.reset();

        // Each worker is assigned inline so that later code uses the same registered presenter
        // instance.
        addPresenter(templatePrintWorker = new TemplatePrintWorkerImpact());
        addPresenter(templateSaveWorker = new TemplateSaveWorker());
        addPresenter(templateUploadWorker = new TemplateUploadWorkerImpact());

        editTemplateModuleFragment = new EditTemplateModuleFragmentImpact();
        editTemplateImpactModuleFragment = new EditTemplateImpactModuleFragment();

        operateModuleFragment = new OperateModuleFragmentImpact();
        // The operate fragment's close callback only hides the edit panel through cancelEdit; it
        // does not change the selection.
        operateModuleFragment.setAttribute(mTemplatePageView);
        operateModuleFragment.eventListener = new OperateModuleFragmentImpact.SetEventListener() {
            @Override
            public void close() {
                cancelEdit();
            }
        };
        inputFragment = new InputFragmentImpact();
        inputFragment.setAttribute(mTemplatePageView);

        zoomScrollLayout.setTemplatePageViewImpact(mTemplatePageView);
        // Receives the same templateConfig reference, so changes applied later by setAttribute in
        // onActivityResult are visible to the dialog without passing it again.
        printConfigDialog = new PrintConfigDialogImpact(this);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);
            // Both size buttons start grey (color_757575). onTabClick treats that exact tint as
            // disabled, so resizing does nothing until onZoomingImpactEventEvent recolors the
            // buttons.
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_template_edit_impact;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, in addition to the call in initData, so that conversions made
        // after returning from another screen use a freshly computed ratio.
        ConvertUtil.refreshRatio();


    }

    @Override
    protected void initComponent() {
        super.initComponent();
        saveTipsDialog = new SaveTipsDialog(this);
        recognitionChooseDialog = new RecognitionChooseDialog(this);
        // Barcode asks for request 60005, which goes to the scanner, and graphic asks for 60004,
        // which goes to text capture. On API 33 and above the media permissions replace the
        // external-storage pair.
        recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {
            @Override
            public void onBarcode() {
                if (Build.VERSION.SDK_INT>=33){
                    needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                }else {
                    needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }

            @Override
            public void onGraphic() {
                if (Build.VERSION.SDK_INT>=33){
                    needPermission(60004, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                }else {
                    needPermission(60004, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        // 按模板配置设定标签尺寸

        if (templateConfig != null) {
            // When device_print_mode (stored in Hawk, default 2) equals 4, the width in mm is
            // multiplied by 3.54 and the height by 2.36, then truncated. For the default 63 by 100
            // config that gives 223 by 236. Any other mode converts each side with
            // ConvertUtil.mm2px.
            float width = templateConfig.getWidth();
            if (templateConfig.getPaperType() == 1) {
                width -= 0f;
            }
            if ((int) Hawk.get("device_print_mode", 2) == 4) {
                mTemplatePageView.setLabelSize((int) (width * 3.54) , (int) (templateConfig.getHeight() * 2.36));

            } else {
                mTemplatePageView.setLabelSize(ConvertUtil.mm2px(width), ConvertUtil.mm2px(templateConfig.getHeight()));
            }

            if (!StringUtil.isEmpty(templateContent)) {
                // Only stores the string; the elements are built when load() runs in the delayed
                // task below.
                mTemplatePageView.setWantCreateElementsByString(templateContent);
            }
        }


        // Tab order matters: the selection listener switches on positions 0, 1 and 2, and other
        // code selects tabs 0 and 1 by index.
        tab1 = mTabWorkLayout.newTab().setText(R.string.edit_attribute);
        tab2 = mTabWorkLayout.newTab().setText(R.string.operate_title);
        tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
        mTabWorkLayout.addTab(tab1);
        mTabWorkLayout.addTab(tab2);
        mTabWorkLayout.addTab(tab3);

        // insertCallBack is initialised at its declaration, so it is already non-null when passed
        // here.
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);
        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        editTemplateImpactModuleFragment.setAttribute(mTemplatePageView);

        // The loading indicator is shown before the 100 ms post, and both the success branch and
        // the catch branch hide it. A load exception is shown as a toast instead of crashing the
        // screen.
        XpLoadingUtil.show();
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    XLabelLogUtil.e(TAG, "模板渲染开始");
                    mTemplatePageView.load();
                    XpLoadingUtil.hidden();

                    XLabelLogUtil.e(TAG, "模板渲染完成");
                } catch (Exception e) {
                    XpLoadingUtil.hidden();
                    XlabelToastUtil.show(e.toString());
                    e.printStackTrace();
                }
            }
        }, 100);

        // In print-on-open mode the insert bar is disabled; printFailure or goPreView re-enables
        // it after one second.
        if (type == 2){
            insertView.disableClick();
        }


        // Posted to the same view queue with a 1000 ms delay, so it runs after the 100 ms load
        // task. It deselects everything and then prints, and only for type 2.
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 2){
                    try {
                        mTemplatePageView.deSelectAll();
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);


        // 拦截底部栏的触摸事件
        mLayoutFoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the foot layout, so touches do not fall
                // through to the canvas beneath it.
                return true;
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTabWorkLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 first shows the template module fragment and then calls
                // refreshAttributeFragment. That call may replace it with the selected element's
                // fragment, or move to tab 1 when nothing suits.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        replaceFragment(R.id.work_layout, editTemplateImpactModuleFragment,
                                "editTemplateModuleFragment");
                        refreshAttributeFragment();
                        break;
                    case 1:
                        replaceFragment(R.id.work_layout, operateModuleFragment,
                                "operateModuleFragment");
                        break;
                    case 2:
                        replaceFragment(R.id.work_layout, inputFragment, "inputFragment");
                        break;
                    default:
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

        onSaveListener = new SaveTipsDialog.OnSaveListener() {
            @Override
            public void onSave() {

                // A canvas with five or fewer child views is treated as empty and is not saved.
                if (mTemplatePageView.getChildCount()<=5){
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);

                }else {


                    // Request 60000 leads to doStoragePermissionS, which uploads the template or
                    // falls back to a local save.
                    if (Build.VERSION.SDK_INT >= 33) {
                        needPermission(60000, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                    }else {
                        needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }


            }

            @Override
            public void onExit() {
                // Exit from the save prompt finishes the screen without saving.
                TemplateEditImpactActivity.this.finish();
            }
        };

        saveTipsDialog.setOnSaveListener(onSaveListener);
        mTabWorkLayout.getTabAt(0).select();
    }

    /**
     * Created when the activity is constructed and used for the short 10 ms delays before printing
     * and saving.
     */
    Handler handler = new Handler();
    /**
     * Bridge from the InsertViewImpact buttons into the activity; it is passed to insertView in
     * initComponent.
     */
    public InsertViewImpact.InsertCallBack insertCallBack = new InsertViewImpact.InsertCallBack() {
        @Override
        public void insertImg() {
            // Request 60009 opens the Matisse image picker in doImagePermissionS; a denial shows a
            // storage-permission toast.
            if (Build.VERSION.SDK_INT >= 33) {
                needPermission(60009, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);

            } else {
                needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }


        }

        @Override
        public void insertExcel() {

            Bundle bundle = new Bundle();
            // Opens the folder picker in multiline mode. Its result (request 9) adds one text
            // element for each chosen Excel column.
            bundle.putBoolean("Multiline", true);
            gotoActivityForResult(9, XlabelFolderActivity.class, bundle);
        }

        @Override
        public void selectLogo() {
            gotoActivityForResult(3, LogoManagerActivity.class, null);

        }

        @Override
        public void edit() {
            // The edit panel opens only for exactly one selected element or when the canvas is in
            // multiple mode. The size buttons get the element as their tag only when that element
            // can adjust its font size, otherwise null.
            ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
            boolean flag = result.getCount() == 1 || mTemplatePageView.isMultipleMode();
            if (flag) {
                llTabel.setVisibility(View.VISIBLE);
                insertView.setVisibility(View.GONE);
                boolean isEnableSize = flag && result.getControlViewImpact().canAdjustFontSize();
                insertView.setSizeTag(isEnableSize ? result.getControlViewImpact() : null);
                setSizeTag(isEnableSize ? result.getControlViewImpact() : null);
                refreshDeleteBtnStatus(result);
                mTabWorkLayout.getTabAt(0).select();
            } else {
                XlabelToastUtil.show(getString(R.string.choose_one));
            }
        }

        /**
         * 保存
         */
        @Override
        public void save() {

        // Same path as the save-as dialog, but without renaming or clearing isUpdate.
        extractedSave();
        }

        @Override
        public void align(int type) {
            // Codes 1 to 4 map to left, right, top and bottom alignment; any other value is
            // ignored.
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
            }
        }

        @Override
        public void delete() {

            // Only refreshes button and panel state. The actual removal happens in onTabClick or
            // onDeleteEditViewEvent before this is reached.
            refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
        }

        @Override
        public void print() {

            // Deselects everything and then runs doPrint 10 ms later on the handler; an exception
            // from doPrint is only printed to the log.
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAll();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10);


        }
    };


    /**
     * A count above zero stores Boolean true as the delete buttons' tag, which onTabClick reads,
     * and refreshes the attribute fragment. A count of zero stores false, hides the edit panel and
     * shows the insert bar.
     */
    public void refreshDeleteBtnStatus(ElementSelectedResult result) {
        boolean flag = result.getCount() > 0;
        insertView.setDeleteTag(flag);
        setDeleteTag(flag);
        if (flag) {
            refreshAttributeFragment();
        } else {
            llTabel.setVisibility(View.GONE);
            insertView.setVisibility(View.VISIBLE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ZoomingImpactEvent());


    }

    /**
     * Toggles the same pair used everywhere else: llTabel and insertView are kept visible
     * alternately.
     */
    public void cancelEdit() {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    public void refreshAttributeFragment() {
        // With exactly one element, its own fragment is shown under its own fragment id, and IDT
        // elements are also bound to the input fragment. With several elements in multiple mode,
        // the template module fragment is shown. Every other case selects the operate tab.
        AttributeFragmentResultImpact attributeFragment = mTemplatePageView.getAttributeFragment();
        if (attributeFragment.getCount() == 1) {
            replaceFragment(R.id.work_layout, attributeFragment.getAttributeModuleFragment(), attributeFragment.getAttributeModuleFragment().getFragmentId());

            if (attributeFragment.getBaseControlView() instanceof IDTControlViewImpact) {
                inputFragment.setControlView((IDTControlViewImpact) attributeFragment.getBaseControlView());
            }
        } else if (mTemplatePageView.isMultipleMode() && attributeFragment.getCount() > 1) {
            replaceFragment(R.id.work_layout, editTemplateImpactModuleFragment,
                    "editTemplateModuleFragment");

        } else {
            mTabWorkLayout.getTabAt(1).select();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentEvent(EditContentEvent ev) {
        // The input tab exists only while an IDT element is being edited. For example, with three
        // tabs and a plain text element, tab3 is removed; a later IDT element creates a fresh tab3
        // instance and adds it back.
        llTabel.setVisibility(View.VISIBLE);
        insertView.setVisibility(View.GONE);
        BaseControlViewImpact editViewImpact = ev.getEditViewImpact();

        if (editViewImpact instanceof XlabelTextViewImpact) {
            editViewImpact.refreshUI();
        }

        if (editViewImpact instanceof IDTControlViewImpact) {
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
    public void onCurrentEditViewEvent(CurrentEditViewEvent ev) {
        Log.e("123", "onCurrentEditViewEvent");
        // The size tag here is stricter than in edit(): it needs exactly one selected element that
        // can adjust its font size. The events posted below refresh the lock state, the undo and
        // redo tints (handled in onBackForwardEvent) and the size-button tints.
        ElementSelectedResult result = mTemplatePageView.hasSelectedElement();

        boolean flag = result.getCount() == 1 && result.getControlViewImpact().canAdjustFontSize();

        insertView.setSizeTag(flag ? result.getControlViewImpact() : null);
        setSizeTag(flag ? result.getControlViewImpact() : null);

        refreshDeleteBtnStatus(result);
        mTabWorkLayout.getTabAt(0).select();
        EventBus.getDefault().post(new LockEvent(mTemplatePageView.isSomeLock()){});
        EventBus.getDefault().post(new BackForwardEvent(mTemplatePageView.getEditPos(),mTemplatePageView.getLemplateEditslistSize()));
        EventBus.getDefault().post(new ZoomingImpactEvent());


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEditViewEvent(DeleteEditViewEvent ev) {
        // Deletion happens first, so the refreshed state reflects the selection that remains
        // afterwards.
        mTemplatePageView.deleteSelectedElement();
        refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcelEvent(ExcelEvent ev) {
        // Types 2 and any unlisted value fall to default, which hides pagination and shows the
        // title again.
        switch (ev.getType()) {
            case 1:
                // Kept for doEXcelPermissionS, which reads it only after request 60010 is granted.
                excelNeedPath = ev.getPath();
                if (Build.VERSION.SDK_INT >= 33) {
                    needPermission(60010, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                }else {
                    needPermission(60010, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case 3:
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                break;
            case 4:
                mTemplatePageView.setExcelData(ev.getExcelData());
                mTemplatePageView.setExcelKeyData(ev.getExcelKeyData());
                mTemplatePageView.setIndex(ev.getIndex(), ev.getMax());
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                // The Excel name is the last path segment; "dir/list.xlsx" gives "list.xlsx", and
                // a path without "/" gives the whole string.
                String[] split = ev.getPath().split("/");
                mTemplatePageView.setExcelName(split[split.length - 1]);

                // Cleared only after all of its data has been handed to the canvas.
                ev.clear();
                break;
            case 5:
                int excelPostion = ev.getExcelPostion();
                // Integer.valueOf makes this remove(Object), deleting the position by value; a
                // plain int would call remove(int) and delete by index.
                postions.remove(Integer.valueOf(excelPostion));
                break;
            case 6:
                mLayoutPaginate.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                int position = ev.getExcelPostion();
                if (postions == null) {
                    postions = new ArrayList<>();

                }
                // Created lazily because the list is not allocated until the first Excel column is
                // bound.
                postions.add(Integer.valueOf(position));
                break;
            case 7:
                if (postions != null) {
                    postions.clear();
                }
                break;
            case 8:
                mLayoutPaginate.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                break;
            case 9:
                // Replaces the list's contents with the canvas's current positions instead of
                // appending to it.
                postions.clear();
                postions.addAll(mTemplatePageView.getNewPostions());

                break;
            default:
                mLayoutPaginate.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTemplateConfigEvent(EditTemplateConfigEvent ev) {
        // The RN screen is started without a result code, so nothing returns from it through
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfig);
        startActivity(new Intent(this, RNActivity.class).putExtras(bundle));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent ev) {
        // Keeps the screen on while printing; printSuccess and printFailure clear the flag.
        TemplateEditImpactActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onReturnClick(View v) {
        // Shares its logic with onBackPressed: unsaved edits bring up the save prompt, and
        // otherwise the screen closes at once.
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


    @Override
    public void printSuccess() {
        // Hides the loading indicator shown 800 ms after the preview result, and lets the screen
        // sleep again.
        XpLoadingUtil.hidden();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int errorCode, String msg) {
        XpLoadingUtil.hidden();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Error code 1, which doPrint uses when no printer is connected, opens
        // DeviceConnectionActivity with request 188. When it returns with data, onActivityResult
        // goes straight to the preview. Any other code only shows a toast.
        if (errorCode != 1) {
            XlabelToastUtil.show(R.string.ErrorPrinting);
        } else {
            gotoActivityForResult(188, DeviceConnectionActivity.class, null);

        }
        // Re-enables the insert bar one second later, which undoes disableClick from print-on-open
        // mode.
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();

            }
        }, 1000);
    }

    @BindView(R.id.main)
    LinearLayout mLayoutMain;

    /**
     * Bottom edit panel with the tabs; it is shown whenever an element is edited and swapped with
     * insertView otherwise.
     */
    @BindView(R.id.ll_tabel)
    LinearLayout llTabel;

    @OnClick({R.id.img_show_operate, R.id.btn_reset_scale, R.id.btn_set_template_config
    ,R.id.layout_paginate})
    public void onClick(View v) {
        // Resetting the scale also resets the zoom container and sets the label to "1.0x",
        // matching the "0.0" pattern used for later scale updates.
        switch (v.getId()) {
            case R.id.btn_reset_scale:
                mTemplatePageView.resetScale();
                zoomScrollLayout.resetScale();
                txtScale.setText("1.0x");
                break;
            case R.id.btn_set_template_config:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data_template_config", templateConfig);
                // Request 4 returns an edited config, which onActivityResult compares with the
                // current one and applies.
                gotoActivityForResult(4, TemplateConfigEditImpactActivity.class, bundle);
                break;
            case R.id.img_show_operate:
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_paginate:
                Intent intent = new Intent(this,ExcelListActivity.class);
                intent.putExtra("data", (Serializable) mTemplatePageView.getExcelData());
                // Sends the current Excel data and column positions; request 10020 returns the row
                // index chosen there.
                intent.putIntegerArrayListExtra("postions",this.postions);
                startActivityForResult(intent,10020);
                break;
        }
    }

    /**
     * The tag is the control view that may be resized, or null when resizing does not apply.
     */
    public void setSizeTag(Object tag) {
        imgEnlarge1.setTag(tag);
        imgReduce1.setTag(tag);
    }

    /**
     * Holds the Boolean that the delete branch of onTabClick reads; null there counts as false.
     */
    public void setDeleteTag(Object tag) {
        imgDelete1.setTag(tag);


    }

    @OnClick({R.id.img_input1, R.id.img_forward1, R.id.img_back1,  R.id.img_enlarge1,
            R.id.img_reduce1, R.id.img_delete1, R.id.img_hidden1, R.id.img_show1,R.id.img_save_as})
    public void onTabClick(View view) {
        // Enlarge and reduce do nothing while their tint is grey. Otherwise they set the sizes
        // 16.0 and 8.2, the same literals onZoomingImpactEventEvent compares against to recolor
        // the buttons.
        switch (view.getId()) {

            case R.id.img_enlarge1:

                if (imgEnlarge1.getImageTintList().equals(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)))){
                    break;
                }

                mTemplatePageView.setTextSize(16.0f, true);
                break;
            case R.id.img_reduce1:
                if (imgReduce1.getImageTintList().equals(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)))){
                    break;
                }
                mTemplatePageView.setTextSize(8.2f, false);
                break;
            case R.id.img_delete1:
                // The delete branch removes elements only when refreshDeleteBtnStatus last stored
                // true; the state refresh and the zoom event run either way.
                boolean flag = view.getTag() != null ? (Boolean) view.getTag() : false;
                if (flag) {
                    mTemplatePageView.deleteSelectedElement();

                }
                insertCallBack.delete();
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;
            case R.id.img_input1:
                refreshAttributeFragment();
                break;
            case R.id.img_back1:
                this.mTemplatePageView.goBack();
                break;
            case R.id.img_forward1:

                this.mTemplatePageView.goForward();

                break;
            case R.id.img_hidden1:
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);

                break;
            case R.id.img_show1:
                llTabel.setVisibility(View.VISIBLE);
                break;
            case R.id.img_save_as:
                // Cleared so that locationUpload inserts a new record, and the upload is sent as
                // new, instead of updating the template that was opened.
                isUpdate = false;
                SaveAsDialog dialog = new SaveAsDialog(mContext);

                dialog.setOnSaveAsListener(name -> {
                    // The typed name replaces the config's name in place before the normal save
                    // path runs.
                    templateConfig.setName(name);
                    extractedSave();

                });
                dialog.show();
                break;
        }


    }


    private void doPrint() {
        // A missing connection is reported as error code 1, which routes to the device connection
        // screen instead of the preview.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            printFailure(1, null);
        } else {
            goPreView();
        }
    }


    private void extractedSave() {
        // Locks and the selection are cleared before the cover image is rendered by either save
        // path.
        mTemplatePageView.abs();
        mTemplatePageView.deSelectAllLock();
        mTemplatePageView.deSelectAll();

        // Hawk returns 0 when no user_id is stored. A user id of 0 saves locally; any other value
        // goes through request 60000 to the upload path after a 10 ms delay.
        int userId = (int) Hawk.get("user_id", 0);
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
                        needPermission(60000, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                    }else {
                        needPermission(60000, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }, 10);
        }
    }

    /**
     * 本地上传
     *
     * @param path
     * @param data
     */
    private void locationUpload(String path, JSONArray data, boolean isUpdate) {
        // Hides any loading indicator first, because this is also reached from the upload failure
        // callbacks.
        XpLoadingUtil.hidden();
        // The same LitePal database handle is closed in both the success path and the catch path.
        SQLiteDatabase db = Connector.getDatabase();
        try {
            // Copies every config field onto a new bean and marks it local with isLocal set to 1.
            TemplateSaveBean templateSaveBean = new TemplateSaveBean();
            templateSaveBean.setName(templateConfig.getName());
            templateSaveBean.setCover(path);
            templateSaveBean.setData(data.toString());
            templateSaveBean.setWidth((int) templateConfig.getWidth());
            templateSaveBean.setHeight((int) templateConfig.getHeight());
            templateSaveBean.setGap(templateConfig.getGap());
            templateSaveBean.setCutAfterPrint(templateConfig.getCutAfterPrint());
            templateSaveBean.setPrintDirection(templateConfig.getPrintDirection());
            templateSaveBean.setPaperType(templateConfig.getPaperType());
            templateSaveBean.setMachineType(templateConfig.getMachineType());
            templateSaveBean.setTemplateId(templateConfig.getTemplateId());
            templateSaveBean.setBlackLabelGap(templateConfig.getBlackLabelGap());
            templateSaveBean.setBlackLabelOffset(templateConfig.getBlackLabelOffset());
            templateSaveBean.sethOffset(templateConfig.gethOffset());
            templateSaveBean.setvOffset(templateConfig.getvOffset());
            templateSaveBean.setPeelOrTear(templateConfig.getPeelOrTear());
            templateSaveBean.setLabelNum(templateConfig.getLabelNum());
            templateSaveBean.setLabelGap(templateConfig.getLabelGap());
            templateSaveBean.setIsLocal(1);
            templateSaveBean.setLocalGroupId(templateConfig.getLocalGroupId());
            templateSaveBean.setDuplicate(templateConfig.getDuplicate());
            templateSaveBean.setMultiLabelType(templateConfig.getMultiLabelType());
            templateSaveBean.setPaperTearType(templateConfig.getPaperTearType());
            templateSaveBean.setLabelType(templateConfig.getLabelType());
            // Hawk's "localId" counter defaults to 0. A new record gets the stored value plus one;
            // for example, a stored 4 gives localId 5. After the save, both the counter and the
            // config take the record's getId(), so a later update through update(getLocalId())
            // targets that record.
            int localId = (int) Hawk.get("localId", 0);
            if (isUpdate) {
                templateSaveBean.update(templateConfig.getLocalId());
            } else {
                templateSaveBean.setLocalId(localId + 1);
                templateSaveBean.save();

                Hawk.put("localId", templateSaveBean.getId());
                templateConfig.setLocalId(templateSaveBean.getId());
            }
            XlabelToastUtil.show(R.string.save_successfully);
            db.close();
            // Notifies the React Native layer with a "save_success" event before closing, the same
            // signal the upload and save-as paths send.
            MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
            finish();


        } catch (Exception e) {
            db.close();
            XlabelToastUtil.show(R.string.FailToUpload);
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent me) {
        // Only type 2 move events carry a scale to show; for example, 1.46 is shown as "1.5x".
        if (me.getType() == 2) {
            String format = decimalFormat.format(me.getScale());
            txtScale.setText(format + "x");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteBmt(WriteBitmapEvent me) {
        this.saveCover(me.getBitmap(), me.getName());

    }


    /**
     * Writes the bitmap as a PNG named name into the "label" folder under the app's "xlabel"
     * external files directory. mkdir creates only that last folder. The bitmap is recycled after
     * writing, so the sender must not use it again.
     */
    public void saveCover(Bitmap cover, String name) {
        try {
            String folderName = getExternalFilesDir("xlabel") + "/label/";
            File folderFile = new File(folderName);
            if (!folderFile.exists()) {
                folderFile.mkdir();
            }

            File file = new File(folderName, name);
            if (!file.exists()) {
                file.createNewFile();
            }

            try (FileOutputStream fos = new FileOutputStream(file)) {
            cover.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            }
            cover.recycle();
        } catch (Exception e) {

        }
    }

    /**
     * 图片权限 失败
     */
    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        // Shown when request 60009, used for picture insertion, is denied.
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    /**
     * 另存为
     */
    @RequestPermissionFail(requestCode = 60001)
    public void doStoragePermissionSaveAsF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    /**
     * 另存为
     */
    @RequestPermissionSuccess(requestCode = 60001)
    public void doStoragePermissionSaveAsS() {
        // Request 60001 first renders the cover, then asks for a name and hands the config, cover
        // path, element data and name to saveAs. The result arrives in saveSuccess or saveFailure.
        mTemplatePageView.saveCover(new SaveCoverListener() {
            @Override
            public void onComplate(String path) {
                SaveAsDialog saveAsDialog = new SaveAsDialog(mContext);
                saveAsDialog.setOnSaveAsListener(new SaveAsDialog.OnSaveAsListener() {
                    @Override
                    public void onSaveAs(String name) {
                        XpLoadingUtil.show();
                        templateSaveWorker.saveAs(templateConfig, path, mTemplatePageView.getElementData(), name);
                    }
                });

                saveAsDialog.show();
            }

            @Override
            public void onError() {
                XlabelToastUtil.show(R.string.FailedToSaveLabel);
            }
        });
    }


    /**
     * 图片添加功能
     */
    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        // Picks a single image or a fresh photo stored through the app's file provider with the
        // "xlabel" directory, loading thumbnails with Glide. The result comes back with request
        // code 2.
        Matisse.from(this)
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

    /**
     * 存储权限 失败
     */
    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        // Shown when request 60000, used for upload saving, is denied.
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60010)
    public void doEXcelPermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    /**
     * Empty until an ExcelEvent of type 1 provides a path.
     */
    private String excelNeedPath = "";

    @RequestPermissionSuccess(requestCode = 60010)
    public void doEXcelPermissionS() {

        // setExcelPath reports whether the file could be parsed. Only on success is pagination
        // shown and the canvas's new positions appended to postions.
        if (mTemplatePageView.setExcelPath(excelNeedPath)) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);

            if (postions == null) {
                postions = new ArrayList<>();
            }
            postions.addAll(mTemplatePageView.getNewPostions());
            mTemplatePageView.showExcelAttribute(true);
            mTemplatePageView.laseForExcel();

        }else {
            XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
        }

    }

    /**
     * 存储权限 成功
     */
    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {

        mTemplatePageView.getChildCount();
        // Same empty-canvas rule as onSave: five or fewer children blocks the upload.
        if (mTemplatePageView.getChildCount()<=5){
            XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
        }else {
            XpLoadingUtil.show();
            // The scale is reset and saveCover is delayed by 10 ms, so the cover is rendered at
            // the reset scale.
            mTemplatePageView.resetScale();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTemplatePageView.saveCover(new SaveCoverListener() {

                        @Override
                        public void onComplate(final String path) {
                            // coverUrl holds the local path until the image upload succeeds and
                            // the remote URL replaces it. uploadFailure later falls back to a
                            // local save with whichever value is stored.
                            coverUrl = path;
                            OssUtil.getInstance().upLoadImg(path, new OssTaskCallBack() {
                                @Override
                                public void onSuccess(String ossUrl) {
                                    coverUrl = ossUrl;
                                    // All pictures on the canvas are uploaded before the template
                                    // itself; only their completion callback starts the template
                                    // upload.
                                    templateUploadWorker.uploadAllPic(mTemplatePageView, TemplateEditImpactActivity.this, new UploadAllPictureListener() {
                                        @Override
                                        public void complete() {
                                            templateUploadWorker.upload(templateConfig, ossUrl, mTemplatePageView.getElementData(), isUpdate);
                                        }
                                    });

                                }

                                @Override
                                public void onFail(String error) {
                                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                                    XpLoadingUtil.hidden();
                                    // If the cover upload fails, the template is saved locally
                                    // with the local cover path instead.
                                    locationUpload(path, mTemplatePageView.getElementData(), isUpdate);
                                }
                            });

                        }


                        @Override
                        public void onError() {
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                        }
                    });
                }
            }, 10);

        }

    }

    private String coverUrl;

    /**
     * Excel column names returned by request 9; each one becomes a text element.
     */
    private List<String> keyNames;

    /**
     * Whether the text elements created from Excel columns show the column name, taken from the
     * request 9 result.
     */
    private boolean showKeyName = false;

    /**
     * 扫码功能
     */
    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {

        // The scanner result goes to ScanResultActivity with request 6; on return, only a result
        // of type 1 adds a text element.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getString(R.string.ScanCode))//扫描框下文字
                .setShowDes(false)//显示扫描框下文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.WHITE)//设置扫描框颜色
                .setLineColor(Color.WHITE)//设置扫描线颜色
                .setLineSpeed(2 * 1000)//设置扫描线速度
                .setScanType(3)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)//当为自定义类型时，必须设置自定义的识别格式
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(true)//设置是否框内截图
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getString(R.string.ScanCode))//设置Title文字
                .setTitleBackgroudColor(getResources().getColor(R.color.colorPrimary))//设置Title颜色
                .setTitleTextColor(getResources().getColor(R.color.text_white_color))//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//是否自动调整焦距
                .setScreenOrientation(1)//设置屏幕方向
                .setAutoLight(false)//自动灯光
                .setShowVibrator(false)//扫描成功震动
                .create();
        // The callback handles only success; no other scan outcome is handled here.
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Bundle bundle = new Bundle();
                bundle.putString("scan_code_result", result.getContent());
                gotoActivityForResult(6, ScanResultActivity.class, bundle);

                XLabelLogUtil.e(TAG, "r=" + result.getContent());
            }
        });
    }

    /**
     * 扫码功能--失败
     */
    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    /**
     * 文本添加功能
     */
    @RequestPermissionSuccess(requestCode = 60004)
    public void doTextRecPermissionS() {
        // The camera screen writes its capture to the path from FileUtil.getSaveFile and returns
        // with request code 8.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(this).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, 8);


    }

    /**
     * 文本添加功能--失败
     */
    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }


    @Override
    public void saveSuccess(long templateId) {
        // The returned id is stored in the config before the screen closes, and the React Native
        // layer gets the same "save_success" event as after a local save.
        XpLoadingUtil.hidden();
        mTemplatePageView.saveEditTemplate();
        templateConfig.setTemplateId(templateId);
        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
        finish();

    }

    @Override
    public void saveFailure(int errorCode) {
        XpLoadingUtil.hidden();
        // The error code goes to the same show(int) overload that is elsewhere called with string
        // resource ids.
        XlabelToastUtil.show(errorCode);
    }

    @Override
    public void uploadSuccess() {
        // The template upload finished; the screen closes after the React Native layer is
        // notified.
        XpLoadingUtil.hidden();
        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
        finish();
    }

    private void goPreView() {
        // The print bitmap is passed to the preview through BitmapCacheUtil rather than the
        // Intent. Speed and density come from the label background, and paper settings come from
        // the config.
        Bitmap bitmap = mTemplatePageView.getPrintBitmap(true);

        BitmapCacheUtil.setBitmapShow(bitmap);

        Intent intent = new Intent(this, PrintPreviewActivity.class);

        Bundle bundle = new Bundle();
        XlabelBgViewImpact labelBackground = mTemplatePageView.getLabelBackground();
        bundle.putInt("speed", labelBackground.getPrintSpeed());
        bundle.putInt("density", labelBackground.getPrintDensity());
        bundle.putInt("direction", templateConfig.getPrintDirection());
        bundle.putInt("paperType", templateConfig.getPaperType());
        bundle.putString("size", templateConfig.getWidth() + "*" + templateConfig.getHeight());
        // Excel options are offered in the preview only when at least one column position is
        // bound.
        bundle.putBoolean("showExcel", postions != null && postions.size() > 0);
        bundle.putInt("excelMax", mTemplatePageView.getExcelMax());

        intent.putExtras(bundle);
        startActivityForResult(intent, 177);
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();

            }
        }, 1000);
    }

    @Override
    public void uploadFailure(int errorCode, String msg) {
        XpLoadingUtil.hidden();
        // Error code 5001 offers a rename, which reopens the config editor with request 4. Any
        // other code saves locally using coverUrl.
        if (errorCode == 5001) {

            CloudDuplicationTipsDialog cloudDuplicationTipsDialog = new CloudDuplicationTipsDialog(this);
            cloudDuplicationTipsDialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
                @Override
                public void onRename() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_template_config", templateConfig);
                    gotoActivityForResult(4, TemplateConfigEditImpactActivity.class, bundle);

                }

                @Override
                public void onCancel() {

                }
            });
            cloudDuplicationTipsDialog.show();
        } else {
            XlabelToastUtil.show(R.string.FailToUpload);
            locationUpload(coverUrl, mTemplatePageView.getElementData(), isUpdate);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLabelLogUtil.e(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent returns early for every request code, so the return from the
        // connection screen (188) reaches the preview only when it carries data.
        if (data == null) {
            return;
        }
        if (requestCode==188){
            goPreView();
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // A returned config is applied only when it differs, and the canvas is resized only
            // when width or height changed, using the same print-mode rule as initComponent.
            // setAttribute copies the values into the shared object, and setHasEditTemplate makes
            // the back button prompt to save.
            TemplateConfigBean templateConfigBean = (TemplateConfigBean) data.getSerializableExtra("data_template_config");
            if (templateConfigBean != null && templateConfig.unequals(templateConfigBean)) {
                if (templateConfig.getHeight() != templateConfigBean.getHeight() || templateConfig.getWidth() != templateConfigBean.getWidth()) {
                    float width = templateConfigBean.getWidth();
                    if (templateConfigBean.getPaperType() == 1) {
                        width -= 0f;
                    }

                    if ((int) Hawk.get("device_print_mode", 2) == 4) {
                        mTemplatePageView.setLabelSize((int) (width * 3.54) , (int) (templateConfigBean.getHeight() * 2.36));

                    } else {
                        mTemplatePageView.changeLabelSize(ConvertUtil.mm2px(width), ConvertUtil.mm2px(templateConfigBean.getHeight()));
                    }

                }
                templateConfig.setAttribute(templateConfigBean);
                mTemplatePageView.setHasEditTemplate();
            }
        } else if (requestCode == 177) {
            // The preview returned its settings. The loading indicator appears after 800 ms, and
            // the PrintStartEvent posted next keeps the screen on through this class's own
            // subscriber.
            mTemplatePageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    XpLoadingUtil.show();
                }
            }, 800);

            EventBus.getDefault().post(new PrintStartEvent());

            // The defaults are count 0, density 0, speed 0, start 1 and end -1 when the preview
            // leaves a value out.
            int count = data.getIntExtra("count", 0);

            int density = data.getIntExtra("density", 0);
            int speed = data.getIntExtra("speed", 0);
            int start = data.getIntExtra("start", 1);
            int end = data.getIntExtra("end", -1);
            mTemplatePageView.setExcelEnd(end);
            mTemplatePageView.setExcelStart(start);
            XlabelBgViewImpact labelBackground = mTemplatePageView.getLabelBackground();
            // The offsets adjusted on the label background are copied into the config that the
            // print worker receives.
            templateConfig.sethOffset(labelBackground.gethOffset());
            templateConfig.setvOffset(labelBackground.getvOffset());
            labelBackground.setPrintDensity(density);
            labelBackground.getAttributeModuleFragment().refreshAttribute();
            PrintConfigBean printConfig = new PrintConfigBean(count, speed, density);
            templatePrintWorker.print(this, templateConfig, printConfig, mTemplatePageView);
        } else if (requestCode == 9) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            keyNames = data.getStringArrayListExtra("key");

            String show = data.getStringExtra("path");
            // Selecting a different file than the one already bound clears the existing Excel data
            // and warns the user.
            if (mTemplatePageView.getExeclFile() != null && !mTemplatePageView.getExeclFile().equals(show)) {
                mTemplatePageView.clearData3();
                XlabelToastUtil.show(getString(R.string.excel_change));
            }
            mTemplatePageView.setExeclFile(data.getStringExtra("path"));


            // This local list shadows the field, and its entries pair with keyNames by index. For
            // example, keys [A, B] with positions [0, 3] create two elements bound to 0 and 3. The
            // positions are then appended to the field.
            ArrayList<Integer> postions = data.getIntegerArrayListExtra("postions");
            showKeyName = data.getBooleanExtra("showkey", false);

            // 为每个选中的 Excel 列插入一个文本元素
            for (int i = 0; i < keyNames.size(); i++) {
                mTemplatePageView.addElementView(
                        new XlabelTextViewImpact(mTemplatePageView, "", keyNames.get(i), showKeyName, postions.get(i)
                                , mTemplatePageView.getScale()));
            }


            if (this.postions == null) {
                this.postions = new ArrayList<>();
            }
            this.postions.addAll(postions);

        } else if (requestCode == 10020){
            int index = data.getIntExtra("index", 1);
            // The returned index is stored plus one; for example, index 0 becomes 1, and a missing
            // extra gives 2.
            mTemplatePageView.setExcelIndex(index + 1);

        }else if (requestCode == 6 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("scan_code_result");
            // Only a scan result of type 1 is turned into a text element holding the scanned
            // content; other types are ignored.
            int scanResultType = data.getIntExtra("scan_code_result_type",0);
            if (scanResultType == 1) {
                mTemplatePageView.addElementView(new XlabelTextViewImpact(mTemplatePageView, result, mTemplatePageView.getScale()));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteEvent(WriteEvent writeEvent){


        // Writes the event's text to show.txt in the same "label" folder used for cover images.
        String folderName = getExternalFilesDir("xlabel") + "/label/";
        FileUtils.writeTxtToFile(writeEvent.getContent(),folderName,"show.txt");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent backForwardEvent){
    // Undo is dark when 0 <= editPos < size, and redo when editPos + 1 is in that range. With
    // editPos 2 and size 3, undo is dark and redo grey; with editPos -1 and size 3, undo is grey
    // and redo dark.
    if (backForwardEvent.getEditPos()>=0&&backForwardEvent.getEditPos()<backForwardEvent.getListSize()){
        if (Build.VERSION.SDK_INT>=21){
            ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));

        }
    }else {
        if (Build.VERSION.SDK_INT>=21){
            ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));

        }
    }
    if (backForwardEvent.getEditPos()+1>=0&&backForwardEvent.getEditPos()+1<backForwardEvent.getListSize()){
        if (Build.VERSION.SDK_INT>=21){
            imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));

        }
    }else {
        if (Build.VERSION.SDK_INT>=21){
            imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));

        }
    }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoomingImpactEventEvent(ZoomingImpactEvent zoomingImpactEvent){
    // A single element at 8.2 enables only enlarge, a single element at 16.0 enables only reduce,
    // several elements in multiple mode enable both, and no selection greys both. Any other case
    // leaves the tints as they were. The float comparisons match the exact literals set in
    // onTabClick.
    ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
        if (result.getCount()==1&&mTemplatePageView.getTextSize()==8.2f
        ||result.getCount()==1&&mTemplatePageView.getTextSize()==8.2f
        ){
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));


        }else if (result.getCount()==1&&mTemplatePageView.getTextSize()==16.0f){
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));

        }else if (result.getCount()>1&&mTemplatePageView.isMultipleMode()){
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));

        }else if (result.getCount()==0) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The recognition dialog and loading indicator are closed so they do not outlive the
        // activity.
        recognitionChooseDialog.dismiss();
        XpLoadingUtil.hidden();
    }

    @Override
    public float getSizeInDp() {
        // Design width in dp used by the screen-adaptation library, together with isBaseOnWidth
        // returning true.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * One-decimal pattern for the scale label, matching the fixed "1.0x" text used on reset.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");


}
