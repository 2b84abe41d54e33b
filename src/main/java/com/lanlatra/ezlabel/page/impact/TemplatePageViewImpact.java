/*
 * Hosts a label-template editor as a RelativeLayout whose children are element controls laid over
 * one background control, plus two rulers and a dot marker. load sizes the background from the
 * view's measured size, rebuilds elements from pending JSON, and only then starts an undo/redo
 * history; later adds, deletions and ControlViewEditEvent edits are recorded in it, and goBack and
 * goForward replay it. Selection, locking, alignment, styling and Excel-driven contents all work
 * by scanning the children in order, mostly skipping elementType 3, the type whose JSON
 * dealWithElementJsonData hands to the background. Output takes three forms: a bitmap scaled to
 * the label's pixel size, a PNG cover file, and a list of printer byte commands built row by row
 * from element positions. The EventBus subscriptions for pan, zoom, dot and deselect events hold
 * only while the view is attached.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.bean.ElementSelectedResult;
import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.bean.PrintBitmap;
import com.lanlatra.ezlabel.bean.TemplateEditBean;
import com.lanlatra.ezlabel.event.BackForwardEvent;
import com.lanlatra.ezlabel.event.ControlViewEditEvent;
import com.lanlatra.ezlabel.event.CurrentEditViewEvent;
import com.lanlatra.ezlabel.event.DeselectEvent;
import com.lanlatra.ezlabel.event.DotChangeEvent;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.event.MoveEvent;
import com.lanlatra.ezlabel.event.ZoomingImpactEvent;
import com.lanlatra.ezlabel.listenner.SaveCoverListener;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.ExcelSXUtil;
import com.lanlatra.ezlabel.util.ExcelUtil;
import com.lanlatra.ezlabel.widget.DotView;
import com.lanlatra.ezlabel.widget.XlabelBgView;
import com.lanlatra.ezlabel.widget.XlabelRuleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.posprinter.utils.DataForSendToPrinterPos80;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplatePageViewImpact extends RelativeLayout {

    /**
     * Fixed 50-pixel value: the width of the vertical ruler, the offset threshold for the rulers
     * in resetScale, and the base of getLgWith.
     */
    private static final float POS_5_MM = 50 ;

    private final String TAG = getClass().getName();
    private Context context;

    /**
     * Label size in label pixels, defaulting to 448 by 320 until setLabelSize or changeLabelSize
     * runs. initView moves labelHeight into label76Height and then overwrites labelHeight with 70,
     * so afterwards labelHeight no longer holds the height passed in.
     */
    private int labelWidth = 448, labelHeight = 320;
    /**
     * Measured width of this view captured by initView and changeLabelSize; getBaseWidth exposes
     * it.
     */
    private int baseWidth = 0;
    /**
     * Set to the background's on-screen height plus marginV, not to the view height; initView and
     * changeLabelSize use a local variable of the same name for the view height minus the 120 mm
     * reserve.
     */
    private int baseHeight = 0;
    /**
     * On-screen size of the background in pixels, derived from the label size times scale.
     */
    private int bgWidth = 0;
    private int bgHeight = 0;
    /* 默认间隔 */
    private int marginV = 50, marginH = 50;
    /**
     * Top-left corner where the background is placed: horizontally centred, and marginV pixels
     * down from the top.
     */
    private int startX = 0, startY = 0;
    /**
     * Screen pixels per label pixel, also pushed into ConvertUtil.setScale. getPrintBitmaps
     * divides by it to map view positions back to label pixels.
     */
    private float scale = 1f;
    private int tabTopMargin = 0;

    /**
     * Rolling slot from 0 to 8 used to stagger newly created elements; it starts at -1 so the
     * first call to getTransmutationStartX yields slot 0.
     */
    private int addViewLocalIndex = -1;

    /**
     * Scale passed to new time controls in dealWithElementJsonData. It is capped at 1;
     * allTextScale, 1.5 times its value before the cap, goes to new text controls.
     */
    private float allScale = 1;
    private float allTextScale = 1;

    /**
     * Excel print range. excelStart defaults to the first row, and an excelEnd of -1 means "up to
     * excelMax", as getExcelEnd resolves.
     */
    private int excelStart = 1;
    private int excelEnd = -1;

    private XlabelBgViewImpact labelBackground = null;
    private XlabelRuleView hRule = null, vRule = null;
    private DotView dotView = null;

    /*  JSON 构造数据 */
    private HashMap<BaseControlViewImpact, AttributeModuleFragmentImpact> controlAttributeMap = null;
    /**
     * Element JSON waiting to be built by load. autoAddElementByData clears it after a successful
     * build, so a second load does not recreate the elements.
     */
    private JSONArray wantCreateElements = null;

    private List<Point> viewPoints = new ArrayList<>();
    /**
     * Re-entry guard for copyAllSelect, so a second call made while copies are still being added
     * returns at once.
     */
    private Boolean isFinish = true;

    /**
     * Original label height in label pixels, kept while labelHeight is forced to 70. It sets the
     * background's drawn height and the height of the printed bitmap.
     */
    private int label76Height = 320;

    /* 76 打印数据 */
    private View76Positon verticalPullViewPostion = null;
    /**
     * Width of one printed row in the units used by subStr, where a CJK character counts 1 (or 2
     * at text size 16) and another character counts 0.5 (or 1). get76Data drops further row
     * content once the running position reaches this value.
     */
    private int maxLength = 22;
    /**
     * Set while getTouchControlView is resolving a touch, so a touch that overlaps it returns null
     * instead of changing selection halfway through.
     */
    private Boolean isCalculating = false;
    /**
     * Undo history and cursor. editPos is the index of the last applied edit, with -1 meaning
     * none, and templateEdits stays null until load creates it, which makes addTemplateEdit record
     * nothing before then.
     */
    private List<TemplateEditBean> templateEdits = null;
    private int editPos = -1;

    /* 当前上次保存节点 */
    protected  TemplateEditBean currentSaveNode = null;

    /* 是否编辑过模板配置 */
    protected  boolean hasEditTemplateConfig = false;

    /* 撤回前进状态监听 */
    private OnForwardBackwardStatusListener onForwardBackwardStatusListener = null;
    /**
     * In multiple mode a touch adds to the selection instead of clearing it first; listeners are
     * told on every change.
     */
    private boolean isMultipleMode = false;
    private List<OnMultipleChangeListener> onMultipleChangeListeners = null;

    /**
     * Current Excel row, 1-based, and the row count. getExcelContent reads row excelIndex - 1 of
     * excelData.
     */
    private int excelIndex = -1;
    private int excelMax = -1;
    private List<List<String>> excelData = null;
    private List<ExcelKeyBean> excelKeyData = null;
    public String excelName = ""; // 记录Excel名目，以判断赋值导入还是，切换模板。
    private String excelPath = "";
    /**
     * Shared list behind excelKeyData: setExcelKeyData refills it in place, so references obtained
     * earlier through getExcelKeyData see the new keys.
     */
    private List<ExcelKeyBean> excelKeyDataList = new ArrayList<>();
    /**
     * True from the moment getTouchControlView hits an element until 800 ms later. While it is
     * true, DeselectEvent is ignored, so the same touch cannot undo its own selection.
     */
    private boolean effective = false;

    /**
     * All other constructors chain here, which is the only place controlAttributeMap is created.
     */
    public TemplatePageViewImpact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        controlAttributeMap = new HashMap<>();
    }

    public int getExcelStart() {
        return excelStart;
    }

    public int getExcelEnd() {
        return excelEnd == -1 ? getExcelMax() : excelEnd ;
    }

    public void setExcelStart(int excelStart) {
        this.excelStart = excelStart;
    }

    public void setExcelEnd(int excelEnd) {
        this.excelEnd = excelEnd;
    }

    public TemplatePageViewImpact(Context context) {
        // Chains to the three-argument constructor with no attributes and default style 0.
        this(context, null);
        this.context = context;
    }

    public TemplatePageViewImpact(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
        this.context = context;
    }

    /**
     * Call only after the view has its size, because initView reads getWidth and getHeight. The
     * history list is created after the background and the JSON elements are added, so those
     * additions are never undoable; requestLayout is needed because addElementViewInLayout skips
     * layout requests.
     */
    public void  load( ){
        initView();
        if(wantCreateElements != null) {
            viewPoints.clear();
            autoAddElementByData();
        }
        templateEdits = new ArrayList<>();
        editPos = -1;
        requestLayout();
    }
    /* 重置缩放 */
    public void  resetScale( ) {

        // Remembers where the background sits now so each control can be shifted by the same
        // amount that moves the background back to startX, startY. For example, a background
        // panned to left 120 with startX 50 moves every control by -70 horizontally.
        int oldBgLeft = labelBackground.getLeft() ;
        int oldBgTop = labelBackground.getTop() ;

        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact controlViewImpact = getControlView(i);
            if (controlViewImpact != null) {
                controlViewImpact.reset( 1 );
                Log.e("modd", "resetScale" + (startX -oldBgLeft));
                controlViewImpact.moveView(startX - oldBgLeft, startY - oldBgTop);
            }
        }
        vRule.setScaleY(1);
        hRule.setScaleX(1);
        // The vertical ruler offset is startX - 50 when startX exceeds 50, otherwise 0; the
        // horizontal ruler applies the same rule to startY.
        vRule.resetScale(startX > POS_5_MM ? (int)(startX - POS_5_MM): 0 , startY);
        hRule.resetScale(startX, startY > POS_5_MM ? (int)(startY - POS_5_MM) : 0);
    }
    /* 当前背景修改 left */
    public int getBgLeft( ) {
        // Layout left of the background, which moves as the canvas is panned.
        return labelBackground.getLeft() ;
    }
    /* 当前背景修改 top */
    public int getBgTop( ) {
        return labelBackground.getTop() ;
    }
    public void setExeclFile(String excelFile) {
        // Stored on the background, so it travels with the background's JSON; autoAddElementByData
        // checks it after a load.
        labelBackground.setExeclFile(excelFile);
    }

    public String getExeclFile() {
        return labelBackground.getExeclFile();
    }

    /* 修正元素位置到0 */
    public void abs() {
        // Brings content back into view. When the background reports a negative x, every control
        // moves right by that amount; when its y is above this view's window y, every control
        // moves down by the gap, e.g. a background at y 150 in a view at window y 200 moves
        // everything 50 down.
        int[] rootLocation = labelBackground.getRootLocation();
        int left = 0, top = 0;
        if (rootLocation[0] < 0) {
            left = Math.abs(rootLocation[0]);
        }
        // Window y of this view, which is the origin that getRootLocation values are compared with
        // here and in the bitmap code.
        int y = this.getLocation();
        if (rootLocation[1] < y) {
            top = y - rootLocation[1];
        }
        if(left != 0 || top != 0) {
            int cnt = getChildCount() - 1;
            for (int i = 0; i <= cnt; i++) {
                BaseControlViewImpact controlViewImpact = getControlView(i);
                if (controlViewImpact != null) {
                    controlViewImpact.moveView(left, top);
                }
            }
        }

    }
    public int getStartX() {
        return startX;
    }
    public int getStartY() {
        return startY;
    }

    /**
     * Each call advances the slot, wrapping from 8 back to 0, so successive new elements are
     * spaced 30 px right and 85 px down from one another. For example, the third call returns
     * startX + 60. Call this before getTransmutationStartY, which reads the same slot without
     * advancing it.
     */
    public int getTransmutationStartX() {
        addViewLocalIndex += 1;
        if (addViewLocalIndex > 8) {
            addViewLocalIndex = 0;
        } else if (addViewLocalIndex < 0) {
            addViewLocalIndex = 0;
        }
        return startX + addViewLocalIndex * 30;
    }

    public int getTransmutationStartY() {
        // Uses the slot set by the latest getTransmutationStartX call, so for the third element
        // this gives startY + 170.
        return startY + addViewLocalIndex * 85;
    }

    public AttributeFragmentResultImpact getAttributeFragment() {
        // Counts selected children other than the background and keeps the last one found. The
        // attribute module is looked up only when exactly one is selected; otherwise the result
        // carries a null module together with the count.
        int cnt = getChildCount() - 1;
        AttributeModuleFragmentImpact attributeModuleFragmentImpact = null;
        int hasSelect = 0;
        /* 收集控制器 */
        BaseControlViewImpact controlViewImpact = null;

        for (int i = 0; i <= cnt; i++) {
            View view = getChildAt(i);
            if (view instanceof BaseControlViewImpact) {
                BaseControlViewImpact b = (BaseControlViewImpact) view;
                if (b.isElementSelected() && !(view instanceof XlabelBgViewImpact )) {
                    hasSelect++;
                    controlViewImpact = b;
                    Log.e("", b.elementType() + "----");
                }
            }
        }
        if (controlViewImpact != null && hasSelect == 1 ){
            attributeModuleFragmentImpact = controlAttributeMap.get(controlViewImpact);
        }
        return new AttributeFragmentResultImpact( attributeModuleFragmentImpact, hasSelect, controlViewImpact);
    }

    /* 获取当前控制 */
    public BaseControlViewImpact getCurrentView( ) {
        // Returns the first selected child in z-order; unlike most scans here, the background is
        // not excluded.
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            View view = getChildAt(i);
            if (view instanceof BaseControlViewImpact) {
                BaseControlViewImpact b = (BaseControlViewImpact) view;
                if (b.isElementSelected()) {
                    return b;
                }
            }
        }
        return null;
    }

    private BaseControlViewImpact getControlView(int i) {
        // Gives null for rulers, the dot view and any other child that is not an element control,
        // which is why every loop here checks for null.
        BaseControlViewImpact baseControlViewImpact = null;
        View view = getChildAt(i);
        if (view instanceof BaseControlViewImpact) {
            baseControlViewImpact = (BaseControlViewImpact) view;
        }
        return baseControlViewImpact;
    }

    public BaseControlViewImpact getUploadPictureView(int i) {
        // Returns the child at index i only when it is an XlabelBgView, otherwise null.
        BaseControlViewImpact baseControlViewImpact = null;
        View view = getChildAt(i);
        if (view instanceof XlabelBgView) {
            baseControlViewImpact = (XlabelBgViewImpact) view;
        }
        return baseControlViewImpact;
    }

    /* 创建控制到屏幕 */
    public void addElementViewInLayout(final BaseControlViewImpact controlViewImpact) {
        // Adds without requesting layout, which suits bulk loading where load calls requestLayout
        // once at the end. The add is recorded for undo, the control's attribute module is created
        // once and cached in controlAttributeMap, the control takes the background's current zoom,
        // and then it becomes the only selected element. Any exception inside the try block is
        // swallowed, and CurrentEditViewEvent is still posted.
        float s = labelBackground.getScale();
        try {
            if (controlViewImpact.elementType() == 3) {
                addViewInLayout(controlViewImpact, -1, controlViewImpact.getLayoutParams(), true);
            } else if (controlViewImpact.elementType() == 1
                    || controlViewImpact.elementType() == 9) {
                addViewInLayout(controlViewImpact, -1, controlViewImpact.getLayoutParams(), true);
            } else {
                addViewInLayout(controlViewImpact, -1, controlViewImpact.getLayoutParams(), true);
            }
            // Recorded before selection, so undo removes exactly this control; no entry is
            // recorded while templateEdits is null.
            addTemplateEdit( 1,  controlViewImpact);
            AttributeModuleFragmentImpact attributeModuleFragment = controlAttributeMap.get(controlViewImpact);
            if (attributeModuleFragment == null) {
                attributeModuleFragment = controlViewImpact.createAttributeModule();
                attributeModuleFragment.setAttribute(this, controlViewImpact);
                controlAttributeMap.put(controlViewImpact, attributeModuleFragment);
            }
            // Matches the control's scale to the background's zoom. The zoom position is applied 2
            // ms later in doScale, once the control has been attached.
            if (s != 1) {
                controlViewImpact.setScaleX(s);
                controlViewImpact.setScaleY(s);
            }
            deSelectAll();
            controlViewImpact.doSelect();
        } catch (Exception e) {
            System.out.println();
        }
        if (s != 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(s, controlViewImpact);
                }
            }, 2L);
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    public void addElementView(final BaseControlViewImpact controlViewImpact) {
        // Same steps as addElementViewInLayout, but addView requests layout right away; initView,
        // copyAllSelect and changeLabelSize use this variant.
        float s = labelBackground.getScale();
        try {
            if (controlViewImpact.elementType() == 3) {
                addView(controlViewImpact);
            } else if (controlViewImpact.elementType() == 1
                    || controlViewImpact.elementType() == 9) {
                addView(controlViewImpact);
            } else {
                addView(controlViewImpact);
            }

            addTemplateEdit( 1,  controlViewImpact);
            AttributeModuleFragmentImpact attributeModuleFragment = controlAttributeMap.get(controlViewImpact);
            if (attributeModuleFragment == null) {
                attributeModuleFragment = controlViewImpact.createAttributeModule();
                attributeModuleFragment.setAttribute(this, controlViewImpact);
                controlAttributeMap.put(controlViewImpact, attributeModuleFragment);
            }
            if (s != 1) {
                controlViewImpact.setScaleX(s);
                controlViewImpact.setScaleY(s);
            }
            deSelectAll();
            controlViewImpact.doSelect();
        } catch (Exception e) {

        }
        if (s != 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(s, controlViewImpact);
                }
            }, 2L);
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /* 控制缩放 */
    private void doScale(float s, BaseControlViewImpact controlViewImpact) {
        // Applies the background's zoom to one control using the background's pivot, position and
        // size, then sets its top margin to the lowest element bottom minus 10 dp. The
        // background's top is used only when getMaxMarginTop finds no element.
        int cnt = getChildCount();
        int w = labelBackground.getWidth();
        int h = labelBackground.getHeight();
        float pX = labelBackground.getPivotX();
        float pY = labelBackground.getPivotY();
        int bgX = labelBackground.getLeft();
        int bgY = labelBackground.getTop();

        controlViewImpact.oScale(s, pX, pY, bgX, bgY, w, h);
        RelativeLayout.LayoutParams params = (LayoutParams) controlViewImpact.getLayoutParams();
        int topMargin = getBgTop();
        int maxTopMargin = getMaxMarginTop();
        params.topMargin = maxTopMargin != 0 ? maxTopMargin : topMargin;
    }

    /* 全选控制元素 */
    public void selectAll() {
        // Selects every element except the background; the false argument is passed through to
        // doSelect.
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {
                baseControlViewImpact.doSelect(false);
            }
        }
    }

    /**
     * Clears the selection of every element, leaving the background untouched.
     */
    public void deSelectAll() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {
                baseControlViewImpact.deselect();
            }
        }
    }

    /**
     * Runs unShowLock on every control, including the background.
     */
    public void deSelectAllLock() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null) {
                baseControlViewImpact.unShowLock();
            }
        }
    }

    /**
     * Only selected, non-background elements change their lock state.
     */
    public void lockAllSelect(boolean b) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3) {
                baseControlViewImpact.setLockLocation(b);
            }
        }
    }

    /**
     * Turns each selected element a quarter turn clockwise, wrapping 270 back to 0.
     */
    public void roteAllSelect() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3) {
                int r = (baseControlViewImpact.getRotationAngle() + 90) % 360;
                baseControlViewImpact.setRotationAngle(r);
            }
        }
    }

    /**
     * True as soon as one selected element is locked; false when nothing is selected.
     */
    public boolean isSomeLock() {
        int cnt = getChildCount() - 1;
        boolean isLock = false;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3) {
                isLock = baseControlViewImpact.isLockLocation();
                if (isLock) {
                    break;
                }
            }
        }
        return isLock;
    }

    /**
     * True when every non-background element is selected, and also when there are none.
     */
    public boolean isAllChoose() {
        int cnt = getChildCount() - 1;
        boolean isAllChoose = true;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {
                if (!baseControlViewImpact.isElementSelected()) {
                    isAllChoose = false;
                    break;
                }
            }
        }
        return isAllChoose;
    }


    /* 复制所有选择元素 */
    public void copyAllSelect() {
        // The JSON of the selection is taken before any copy is added, so the copies are not
        // copied again; each addElementView call moves the selection to the new copy. Only types 1
        // and 9 are rebuilt, with setJson given true, and the guard flag is reset in the finally
        // block even if the JSON fails.
        if (!isFinish) {
            return;
        }
        isFinish = false;
        JSONArray selectElements = getChooseElementData();
        try {
            for (int i = 0; i <= selectElements.length() - 1; i++) {
                JSONObject element = selectElements.getJSONObject(i);
                int elementType = element.getInt("elementType");
                if (elementType != 3) {
                    BaseControlViewImpact controlViewImpact = null;
                    if (elementType == 1 ) {
                        controlViewImpact = new XlabelTextViewImpact(this, allTextScale);

                    } else if(elementType == 9) {
                        controlViewImpact = new XlabelTimeViewImpact(this, allTextScale);
                    }
                    if (controlViewImpact != null) {
                        controlViewImpact.setJson(element, true);
                        addElementView(controlViewImpact);
                    }
                }
            }
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        } finally {
            isFinish = true;
        }
    }

    /**
     * Delegates to each selected control, including the background if it is selected.
     */
    public void addTextSize() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected()) {
                baseControlViewImpact.addTextSize();
            }
        }
    }

    /**
     * Sets every selected control to the fixed size 8.2 rather than stepping down.
     */
    public void subTextSize() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected()) {

                baseControlViewImpact.setTextSize(8.2f);
            }
        }
    }


    /* 删除选择元素 */
    public void deleteSelectedElement() {
        // Controls to delete are collected first and removed afterwards, so removal cannot shift
        // indexes during the scan. cnt1 ends as the number of Excel-bound elements that survive:
        // each deleted bound element posts its own ExcelEvent with type 5, and when none survive a
        // plain ExcelEvent is posted as well.
        int cnt = getChildCount() - 1;
        List<BaseControlViewImpact> deleteObject = new ArrayList<>();
        int cnt1 = 0;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.getExcelPosition() != -1) {
                cnt1++;
            }
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3) {
                deleteObject.add(baseControlViewImpact);
                if (baseControlViewImpact.getExcelPosition() != -1) {
                    cnt1--;
                    EventBus.getDefault().post(new ExcelEvent(baseControlViewImpact.getExcelPosition(), 5));
                }
            }
        }

        if (cnt1 == 0) {
            EventBus.getDefault().post(new ExcelEvent( ));
        }
        for (BaseControlViewImpact baseControlViewImpact : deleteObject) {
            removeView(baseControlViewImpact);
            // Each removal becomes its own undo step, so undoing a three-element delete takes
            // three goBack calls.
            addTemplateEdit( 2,  baseControlViewImpact);
        }

    }
    /* 获取所有元素excel位置 */
    public   ArrayList<Integer> getNewPostions() {
        // Collects the Excel position of each non-background element bound to one (position not
        // -1), in child order, so duplicates are kept.
        int cnt = getChildCount() - 1;
        ArrayList<Integer> value = new ArrayList<>();
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3 &&
            baseControlViewImpact.getExcelPosition () != -1) {
               value.add(baseControlViewImpact.getExcelPosition ());
            }
        }

        return value;
    }

    public void setLabelSize(int labelWidth, int labelHeight) {
        this.labelWidth = labelWidth;
        this.labelHeight = labelHeight;
    }

    /**
     * If the JSON does not parse, the previous pending elements are kept.
     */
    public void setWantCreateElementsByString(String wantCreateElements) {
        try {
            this.wantCreateElements = new JSONArray(wantCreateElements);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTabTopMargin(int topMargin) {
        this.tabTopMargin = topMargin;
    }

    public ElementSelectedResult hasSelectedElement() {
        // Reports the number of selected non-background elements and the last one found in child
        // order.
        int cnt = getChildCount() - 1;
        BaseControlViewImpact baseControlViewImpactSelect = null;
        int cnt1 = 0;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact controlView = getControlView(i);
            if (controlView != null && controlView.isElementSelected() &&
                    controlView.elementType() != 3) {
                cnt1++;
                baseControlViewImpactSelect = controlView;
            }

        }
        return new ElementSelectedResult(baseControlViewImpactSelect, cnt1);
    }

    /**
     * Reads the measured size, so the view must already have been laid out. Worked case for a
     * 1080-wide view with the default 448 by 320 label: wantWidth 980, scale 980 / 448 = 2.1875,
     * bgWidth 980, bgHeight 70 × 2.1875 = 153, drawn height h1 320 × 2.1875 = 700, and startX
     * (1080 - 980) / 2 = 50.
     */
    private void initView() {
        baseWidth = getWidth();
        label76Height = labelHeight;
        // From here on the height used for the on-screen scale is the fixed 70, not the label
        // height; the real height survives in label76Height and in h1.
        labelHeight = 70;
        int baseHeight = getHeight() - ConvertUtil.mm2px(120);
        int wantWidth = baseWidth - marginH * 2;
        int h1 = label76Height;
        if (labelWidth > labelHeight) {
            scale = (float)wantWidth / (float)labelWidth;
            bgWidth = (int)((float)labelWidth * scale);
            bgHeight = (int)((float)labelHeight * scale);
            h1 = (int)((float)label76Height * scale);
            // allScale compares the background height with the usable view height, 1.5 × 153 /
            // 1000 = 0.23 for a 1000-pixel usable height; text controls get another factor of 1.5.
            allScale = (float)(bgHeight * 1.5 / baseHeight);
            allTextScale = (float)(allScale * 1.5);
        } else {
            // Narrow labels are fitted to the usable height instead; when that makes them wider
            // than wantWidth, both sides are set to wantWidth.
            scale = (float)baseHeight / (float)labelHeight;
            bgWidth = (int)((float)labelWidth * scale);
            bgHeight = (int)((float)labelHeight * scale);
            if (bgWidth > wantWidth ) {
                bgWidth = wantWidth ;
                bgHeight = wantWidth ;
            }
            allScale = (float)(bgWidth * 1.5 / wantWidth);
            allTextScale = (float)(allScale * 1.5);
        }
        if (allScale > 1) {
            allScale = 1;
        }
        startX = (baseWidth - bgWidth) / 2;
        this.baseHeight = bgHeight + marginV;
        startY = marginV;

        // The background is created and added before the rulers and the dot, so it sits at child
        // index 0 on a fresh layout, beneath every element added later.
        labelBackground = new XlabelBgViewImpact(this, 1);
        labelBackground.initBgView(bgWidth, h1);
        addElementView(labelBackground);

        addRule();
        addDot();
        ConvertUtil.setScale(scale);
    }

    /**
     * Replaces any previous dot marker with a new hidden one; MoveEvent type 3 shows it and type 4
     * hides it.
     */
    protected void addDot() {
        if (dotView != null) {
            removeView(dotView);
            dotView = null;
        }
        dotView = new DotView(getContext());
        dotView.setVisibility(View.GONE);
        addView(dotView);
    }

    /**
     * Rebuilds both rulers from the current startX, startY and background size, with mm scales
     * taken from the label size; they stay hidden until MoveEvent type 3.
     */
    protected void addRule() {
        if (hRule != null) {
            removeView(hRule);
            hRule = null;
        }
        if (vRule != null) {
            removeView(vRule);
            vRule = null;
        }

        // The horizontal ruler spans the background's width over a strip startY tall; the vertical
        // one is 50 px wide and bgHeight tall.
        hRule = new XlabelRuleView(getContext(), startX, 0,
                bgWidth, (int)startY, (int)ConvertUtil.px2mm(labelWidth), 1);
        addView(hRule);
        vRule = new XlabelRuleView(getContext(), 0, startY,
                (int)POS_5_MM, bgHeight, (int)ConvertUtil.px2mm(labelHeight), 2);
        addView(vRule);
        hRule.setVisibility(View.GONE);
        vRule.setVisibility(View.GONE);
    }

    /**
     * Returns the capped allScale, not the screen scale field.
     */
    public float getScale() {
        return allScale;
    }

    public int getLgWith() {
        // The background width less 40 px; for a 980-pixel background this is 940.
        return (int)(bgWidth - POS_5_MM * 0.8);
    }

    /**
     * Snapshots every element as JSON before resizing, recomputes the scale with a fixed height of
     * 70, resizes and shifts the background to the new startX, rebuilds rulers and dot, then
     * removes every non-background element and recreates types 1 and 9 from the snapshot at their
     * stored positions. Re-adding goes through addElementView, so each recreated element becomes
     * an undo entry and the last one ends up selected.
     */
    public void changeLabelSize(int labelWidth, int labelHeight) {
        JSONArray allElement = null;
        allElement = getElementData();
        this.labelWidth = labelWidth;
        this.labelHeight = labelHeight;
        this.label76Height = labelHeight;
        baseWidth = getWidth();
        int baseHeight = getHeight() - ConvertUtil.mm2px(120);
        int wantWidth = baseWidth - marginH * 2;
        int h1 =  labelHeight;
        if (labelWidth > 70) {
            scale = (float)wantWidth / (float)labelWidth;
            bgWidth = (int)((float)labelWidth * scale);
            bgHeight = (int)((float)70 * scale);
            h1 = (int)((float)labelHeight * scale);
            allScale = (float)(bgHeight * 1.5 / baseHeight);
            allTextScale = (float)(allScale * 1.5);
        } else {
            scale = (float)baseHeight / (float)70;
            bgWidth = (int)((float)labelWidth * scale);
            bgHeight = (int)((float)70 * scale);
            allScale = (float)(bgWidth * 1.5 / wantWidth);
            allTextScale = (float)(allScale * 1.5);
        }
        if (allScale > 1) {
            allScale = 1;
        }
        this.baseHeight = bgHeight + marginV;

        startX = (baseWidth - bgWidth) / 2;
        startY = marginV;

        int oldBgLeft = labelBackground.getLeft() ;

        // getHeight() / getWidth() is integer division: a 1080 by 1920 view passes 1, and any view
        // wider than it is tall passes 0.
        labelBackground.changeBgView(startX, startY, bgWidth, (int)h1, getHeight() / getWidth());

        labelBackground.moveView(startX - oldBgLeft, 0);


        addRule();
        addDot();
        ConvertUtil.setScale(scale);

        // Removal runs after the snapshot and the new background size, and the new controls take
        // the new allTextScale.
        int cnt = getChildCount() - 1;
        List<BaseControlViewImpact> deleteObject = new ArrayList<>();
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {
                deleteObject.add(baseControlViewImpact);
            }
        }

        for (BaseControlViewImpact baseControlViewImpact : deleteObject) {
            removeView(baseControlViewImpact);
        }

        try {
            for (int i = 0; i <= allElement.length() - 1; i++) {
                JSONObject element = allElement.getJSONObject(i);
                int elementType = element.getInt("elementType");
                if (elementType != 3) {
                    BaseControlViewImpact controlViewImpact = null;
                    if (elementType == 1) {
                        controlViewImpact = new XlabelTextViewImpact(this, allTextScale);
                    } else if(elementType == 9) {
                        controlViewImpact = new XlabelTimeViewImpact(this, allTextScale);
                    }
                    if (controlViewImpact != null) {
                        controlViewImpact.setJson(element, false);
                        addElementView(controlViewImpact);
                    }
                }
            }
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }


    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    /*
     *   设置打印 元素数据
     * */
    public void setIndex(int index) {
        // Prepares the elements for output: types 1, 2 and 7 whose input data type is 2 have their
        // content swapped for the value at index, and every control hides its border. These casts
        // assume those three types are IDTControlViewImpact; recoverIndex undoes both changes.
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null) {
                int elementType = baseControlViewImpact.elementType();
                if (elementType == 1 ||
                        elementType == 2 || elementType == 7) {
                    IDTControlViewImpact textViewImpact = (IDTControlViewImpact) baseControlViewImpact;
                    if (textViewImpact.getInputDataType() == 2) {
                        textViewImpact.transmutationContent(index);
                    }
                }
                baseControlViewImpact.hiddenBorder();
            }
        }
    }

    /**
     * Reverses setIndex by restoring the swapped contents and the borders.
     */
    public void recoverIndex() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null) {
                int elementType = baseControlViewImpact.elementType();
                if (elementType == 1 ||
                        elementType == 2  || elementType == 7) {
                    IDTControlViewImpact textViewImpact = (IDTControlViewImpact) baseControlViewImpact;
                    if (textViewImpact.getInputDataType() == 2) {
                        textViewImpact.resetContent();
                    }
                }
                baseControlViewImpact.resetBorder();
            }
        }
    }


    /* 获取当前模板 */
    private Bitmap drawLabel2Bitmap(boolean justPrint, boolean fromView) {
        // Draws the children into a canvas large enough to reach from the window origin to the
        // background's far corner, crops out the background's rectangle, and scales it to the
        // label's pixel size. With justPrint false every control is drawn; with justPrint true
        // only those marked isTakePrint are drawn, unless fromView is set. Any exception yields
        // null.
        try {

            int[] rootLocation = labelBackground.getRootLocation();

            int[] rootHeighAndWidth = labelBackground.getRootHeighAndWidth();

            // The absolute offsets grow the canvas so the crop stays inside it. For example, a
            // background at (50, 300) sized 980 by 700 in a view at window y 200 gives a 1030 by
            // 1000 canvas and a crop from (50, 100).
            int bW = rootHeighAndWidth[0] + Math.abs(rootLocation[0]);

            int bH = rootHeighAndWidth[1] + Math.abs(rootLocation[1]);
            Bitmap bitmap = Bitmap.createBitmap(bW, bH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            canvas.drawColor(Color.WHITE);
            int cnt = getChildCount() - 1;
            for (int i = 0; i <= cnt; i++) {

                BaseControlViewImpact baseControlViewImpact = getControlView(i);
                if (baseControlViewImpact != null && (!justPrint || baseControlViewImpact.isTakePrint() || fromView)) {
                     drawChild(canvas, baseControlViewImpact, 0);
                }
            }

            int y  = getLocation();

            Bitmap resultPriner = Bitmap.createBitmap(bitmap, rootLocation[0], rootLocation[1] - y, rootHeighAndWidth[0], rootHeighAndWidth[1]);

            // labelWidth by label76Height is the label's own pixel size, so the output does not
            // depend on zoom or screen density.
            Bitmap bitmappPriner = Bitmap.createScaledBitmap(resultPriner, labelWidth, label76Height, true );

            bitmap.recycle();

            return bitmappPriner;
        } catch (Exception e ) {
            e.printStackTrace();
        }
        return null;
    }

    /* 获取当前打印Bitmap */
    public Bitmap getPrintBitmap(boolean fromView) {
        // Only elements marked for printing are drawn, unless fromView asks for all of them.
        return drawLabel2Bitmap(true, fromView);
    }


    /* 获取当前模板 */
    public List<PrintBitmap> getPrintBitmaps() {

        // Renders the printable elements exactly as drawLabel2Bitmap does with justPrint true. It
        // then cuts one crop per printable element in label pixel coordinates; the returned list
        // holds only the whole-label entry at (0, 0).
        int[] rootLocation = labelBackground.getRootLocation();

        int[] rootHeighAndWidth = labelBackground.getRootHeighAndWidth();

        int bW = rootHeighAndWidth[0] + Math.abs(rootLocation[0]);

        int bH = rootHeighAndWidth[1] + Math.abs(rootLocation[1]);
        Bitmap bitmap = Bitmap.createBitmap(bW, bH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.WHITE);
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isTakePrint() ) {
                drawChild(canvas, baseControlViewImpact, 0);
                drawChild(canvas, baseControlViewImpact, 0);
            }
        }

        int y  = getLocation();

        Bitmap resultPriner = Bitmap.createBitmap(bitmap, rootLocation[0], rootLocation[1] - y, rootHeighAndWidth[0], rootHeighAndWidth[1]);

        Bitmap bitmappPriner = Bitmap.createScaledBitmap(resultPriner, labelWidth, label76Height, true );


        PrintBitmap item = new PrintBitmap();
        item.setX(0);
        item.setY(0);
        item.setBitmap(bitmappPriner);

        getBitmapSize(bitmappPriner);


        bitmap.recycle();

        /* 获取当前每个元素毗邻分类数据 */
        List<PrintBitmap> elements = new ArrayList<>();
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isTakePrint()) {
                try {

                    PrintBitmap pb = new PrintBitmap();
                    Point viewLocation = baseControlViewImpact.getViewLocation();
                    // Maps the view position back to label pixels, e.g. a control at x 160 with
                    // startX 50 and scale 2.2 gives label x 50.
                    int x = (int) ((viewLocation.x - startX) / scale);
                    int top = (int) ((viewLocation.y - startY) / scale);
                    pb.setX(x);
                    pb.setY(top);

                    int w = 0, h = 0;
                    // For quarter turns the width and height are swapped, so the crop matches the
                    // rotated footprint; any other angle gives -1 and the crop is skipped.
                    switch (baseControlViewImpact.getRotationAngle()) {
                        case 0:
                            w =  baseControlViewImpact.getRootWidth();
                            h =  baseControlViewImpact.getRootHeight();
                            break;
                        case 90:
                            w =  baseControlViewImpact.getRootHeight();
                            h =  baseControlViewImpact.getRootWidth();
                            break;
                        case 180:
                            w =  baseControlViewImpact.getRootWidth();
                            h =  baseControlViewImpact.getRootHeight();
                            break;
                        case 270:
                            w =  baseControlViewImpact.getRootHeight();
                            h =  baseControlViewImpact.getRootWidth();
                            break;
                        default:
                            w = -1;
                            h = -1;
                            break;
                    }

                    w = (int)Math.ceil(w / scale);
                    h = (int)Math.ceil(h / scale);
                    // Rounds the width up to a whole multiple of 8 pixels, e.g. 45 becomes 48.
                    if (w % 8 != 0) {
                        w = w + 8 - w % 8;
                    }

                    // A crop that runs past the right edge is slid left by the overflow; if that
                    // moves it past x 0, it is pinned at 0 and takes the full label width.
                    if (pb.getX() + w > bitmappPriner.getWidth()) {
                        int dve = pb.getX() + w - bitmappPriner.getWidth();
                        pb.setX(pb.getX() - dve);
                        if (pb.getX() < 0 ) {
                            pb.setX(0);
                            w = bitmappPriner.getWidth();
                        }
                    }
                    // A crop that runs past the bottom edge is shortened; a zero or negative size
                    // after these clamps drops the element.
                    if (pb.getY()  + h > bitmappPriner.getHeight()) {
                        h = bitmappPriner.getHeight() - pb.getY();
                    }
                    if (h > 0 && w > 0){
                        resultPriner = Bitmap.createBitmap(bitmappPriner, pb.getX(), pb.getY(), w, h);

                        getBitmapSize(resultPriner);

                        pb.setBitmap(resultPriner);

                        elements.add(pb);
                    }

                } catch (Exception e) {
                    XLabelLogUtil.e(TAG, e.toString());
                }
            }
        }

        List<PrintBitmap> allPb = new ArrayList<>();

        allPb.add(item);

        return allPb;
    }
    //查看当前图片占用的总内存（字节）
    public static int getBitmapSize(Bitmap bitmap ) {

        // Uses the most precise byte-count call the running API level offers: allocation size from
        // KitKat, byte count from Honeycomb MR1, and row bytes times height before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        } if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    /**
     * Runs setIndex(0) first so dynamic fields show their first values and borders are hidden,
     * renders every element (justPrint false), and writes a PNG named by the current time in
     * milliseconds under the app's external "xlabel/label" directory. The listener is called
     * through post, so it runs on the UI thread; recoverIndex runs on both the success and the
     * error path.
     */
    public void saveCover(final SaveCoverListener saveCoverListener) {
        setIndex(0);
        try {
            String path = getContext().getExternalFilesDir("xlabel") + "/label/";
            String fileName = String.format("%d.png", System.currentTimeMillis());
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last directory level.
                file.mkdir();
            }

            File imgFile = new File(path, fileName);
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }



            // A null bitmap here makes compress throw, so a failed render reaches onError through
            // the catch below.
            Bitmap bitmap = drawLabel2Bitmap(false, false);

            FileOutputStream out = new FileOutputStream(imgFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            bitmap.recycle();

            final String outPah = imgFile.getAbsolutePath();

            if (saveCoverListener != null) {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        saveCoverListener.onComplate(outPah);
                    }
                });

            }
        } catch (Exception e) {

            if (saveCoverListener != null) {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        saveCoverListener.onError();
                    }
                });
            }
        }
        recoverIndex();
    }

    public XlabelBgViewImpact getLabelBackground() {
        return labelBackground;
    }

    /**
     * Type 3 JSON configures the existing background instead of creating a control. Type 1 becomes
     * a text control, with the extra true flag when its inputDataType is 2, and type 9 becomes a
     * time control built with allScale. Other types are ignored, and JSON errors are only logged.
     */
    protected void dealWithElementJsonData(JSONObject element, boolean resetStartPoint) {

        try {
            int elementType = element.getInt("elementType");
            if (elementType == 3) {
                labelBackground.setViewByJson(element);
            } else {

                BaseControlViewImpact controlViewImpact = null;
                if (elementType == 1) {
                    int inputDataType =  element.getInt("inputDataType");
                    if (inputDataType == 2) {
                        controlViewImpact = new XlabelTextViewImpact(this, allTextScale, true);
                    } else {
                        controlViewImpact = new XlabelTextViewImpact(this, allTextScale);
                    }

                } else if (elementType == 9) {
                    controlViewImpact = new XlabelTimeViewImpact(this, allScale);
                } 
                if(controlViewImpact != null) {
                    controlViewImpact.setJson(element, resetStartPoint);
                    addElementViewInLayout(controlViewImpact);
                }

            }

        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
    }


    private void deal76Data() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100L);
    }

    /**
     * Finds the lowest bottom edge among non-background elements and returns it minus 10 dp; it
     * returns 0 when there are none or when every bottom is 0 or above.
     */
    public int getMaxMarginTop() {
        int cnt = getChildCount() - 1;
        int topMargin = 0;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseElementView = getControlView(i);
            if (baseElementView != null && baseElementView.elementType() != 3) {
                int currentBootm = baseElementView.getBottom();

                if (currentBootm > topMargin) {
                    topMargin = currentBootm;
                }
            }
        }
        return topMargin > 0 ? topMargin - DimensionUtil.dpToPx(10) : topMargin;
    }

    /**
     * Builds screen-space rectangles for every element except has and the background. Each width
     * is trimmed by 25 dp and each height by 10 dp before scaling, e.g. at density 2 a
     * 200-pixel-wide control at scale 1.5 spans (200 - 50) × 1.5 = 225 px.
     */
    public List<View76Positon> recordViewPosition(BaseControlViewImpact has) {
        List<View76Positon> view76Positions = new ArrayList<>();
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseElementView = getControlView(i);
            if (baseElementView != null && baseElementView.elementType() != 3 && has != baseElementView) {
                int[] loc = new int[2];
                baseElementView.getLocationOnScreen(loc);

                int left = loc[0];
                int top = loc[1];

                float saleFactor = baseElementView.getFinalScale();

                int right = (int)(left + (baseElementView.getWidth() - DimensionUtil.dpToPx(25)) * saleFactor) ;
                int bottom = (int)(top + (baseElementView.getHeight() - DimensionUtil.dpToPx(10)) * saleFactor) ;

                View76Positon item = new View76Positon(baseElementView, left, top, right, bottom);
                view76Positions.add(item);
            }
        }
        return view76Positions;
    }

    /**
     * Returns true if rect overlaps any recorded rectangle. Otherwise it counts elements whose
     * vertical span strictly crosses rect's top or bottom edge. verticalPullViewPostion is left
     * set only when exactly one element crosses and no other element shares its bottom; callers
     * read it through getVerticalPullViewPostion after this call.
     */
    public boolean isIntersect(Rect rect, List<View76Positon> views) {
        this.verticalPullViewPostion = null;
        for (View76Positon item : views) {
            Rect rect1 = new Rect(item.getLeft(), item.getTop(), item.getRight(), item.getBottom());
            // Rect.intersect shrinks rect1 to the overlap, which is harmless because rect1 is
            // rebuilt for each item.
            if (rect1.intersect(rect) ) {
                return true;
            }
        }
        int cnt = 0;
        for (View76Positon item : views) {
            if ((item.getTop() < rect.top && item.getBottom() > rect.top)
                    || (item.getTop() < rect.bottom && item.getBottom() > rect.bottom)) {
                cnt++;
                verticalPullViewPostion = item;
            }
        }
        if (cnt == 0 ) {
            return false;
        } else if(cnt == 1) {
            int currentBootm = verticalPullViewPostion.getBottom();
            int cnt1 = 0;
            for (View76Positon item : views) {
                if (item.getBottom() == currentBootm) {
                    cnt1++;
                }
            }

            if (cnt1 > 1) {
                verticalPullViewPostion = null;
            }

            return true;
        } else {
            verticalPullViewPostion = null;
            return true;
        }

    }


    public View76Positon getVerticalPullViewPostion() {
        return verticalPullViewPostion;
    }

    /**
     * Turns the layout into printer commands: printer initialisation, then elements in order of
     * bottom edge, then left edge. Elements whose bottoms are less than 15 px apart share a
     * printed row; each row starts with line feeds proportional to the vertical gap, then leading
     * spaces, font bytes and GBK text cut to the 22-unit row width. Elements with empty content
     * are skipped.
     */
    public List<byte[]> get76Data() {

        List<byte[]> bs = new ArrayList<>();
        bs.add(DataForSendToPrinterPos80.initializePrinter());
        bs.add(new byte[]{});
        int cnt = getChildCount() - 1;

        // 获得所有排序元素
        List<BaseControlViewImpact> controlViews = new ArrayList<>();
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseElementView = getControlView(i);
            if (baseElementView != null && baseElementView.elementType() != 3) {
                controlViews.add(baseElementView);
            }
        }
        // Sorting by bottom and then by left makes row grouping a simple comparison with the
        // previous element's bottom, since bottoms only increase along the list.
        Collections.sort(controlViews, new Comparator<BaseControlViewImpact>() {
            @Override
            public int compare(BaseControlViewImpact o1, BaseControlViewImpact o2) {
                if (o1.getBottom() > o2.getBottom()) {
                    return 1;
                } else if (o1.getBottom() == o2.getBottom()) {
                    if (o1.getLeft() > o2.getLeft()) {
                        return 1;
                    }
                }
                return -1;
            }
        });

        int lastTop = -1;
        int lastLayoutBottom = -1;
        int originRight = -1;
        float currentHorzontalPoint = 0;

        float patchLength = 0f;

        for (BaseControlViewImpact baseElementView : controlViews) {
            String content = baseElementView.getControlContent(baseElementView);
            if (TextUtils.isEmpty(content)) {
                continue;
            }

            // Same row as the previous element. The gap from the previous element's right edge
            // plus the alignment patch becomes spaces, and the text is cut to fit what is left of
            // the 22 units.
            if (baseElementView.getBottom() - lastTop < 15 ) {
                if (currentHorzontalPoint >= maxLength) {
                    continue;
                }
                /* 同一行  计算左右文本*/
                bs.add(getFontByte(baseElementView));
                bs.add(new byte[]{ });
                /* 确定是否右对齐 */
                byte[] blankByte = getHorzontalBlank(baseElementView, baseElementView.getLeft() -  originRight, patchLength);
                // The spaces are counted as 1.25 bytes per unit here but 1.5 on a new row. For
                // example, 10 spaces move the position by 8 units mid-row and about 6.67 at row
                // start.
                currentHorzontalPoint += blankByte.length / 1.25;
                if (currentHorzontalPoint >= maxLength) {
                    continue;
                }
                bs.add(blankByte);
                SubSth sthGetLenth = subStr(currentHorzontalPoint, content, baseElementView.getTextSize()==16);
                currentHorzontalPoint = sthGetLenth.hanzi;
                bs.add(getFontByte(baseElementView));
                bs.add(text2bytes(sthGetLenth.str));

            } else {
                // The first row gets no feed. Each later row feeds once plus once for every 3.3 mm
                // of gap between this element's top and the previous layout bottom, so a 10 mm gap
                // adds three extra feeds.
                if (lastLayoutBottom != -1) {
                    bs.add(DataForSendToPrinterPos80.printAndFeedLine());
                    int dis = (int)(ConvertUtil.px2mmWithScale(baseElementView.getTop() - lastLayoutBottom) / 3.3);
                    for ( int k = 0 ; k < dis ; k ++) {
                        bs.add(DataForSendToPrinterPos80.printAndFeedLine());
                    }
                }
                bs.add(new byte[]{ });
                // The row's lead-in is measured from a fixed 50-pixel left margin.
                byte[] blankByte = getHorzontalBlank(baseElementView,
                            baseElementView.getLeft() - 50 /* 左右边距 */, 0);
                currentHorzontalPoint = (float)(blankByte.length / 1.5);
                bs.add(blankByte);
                // 确定是否右对齐
                patchLength = getBlankPatchWidth(baseElementView);

                // patchLength is stored for the next element on this row, so its spacing allows
                // for where this element's aligned text ends.
                bs.add(getFontByte(baseElementView));
                SubSth sthGetLenth = subStr(currentHorzontalPoint, content, baseElementView.getTextSize()==16);
                currentHorzontalPoint = sthGetLenth.hanzi;
                bs.add(text2bytes(sthGetLenth.str));
            }
            // Row state for the next element: its bottom for row grouping, the right edge minus 25
            // dp, and the bottom minus 10 dp as the reference for the next vertical gap.
            lastTop = baseElementView.getBottom();
            originRight = baseElementView.getLeft() + baseElementView.getWidth() - DimensionUtil.dpToPx(25);
            lastLayoutBottom  = baseElementView.getBottom() - DimensionUtil.dpToPx(10);
            System.out.println();

        }

        bs.add(DataForSendToPrinterPos80.printAndFeedLine());

        return bs;

    }

    /**
     * Copies characters while they fit in the 22-unit row after currentHorzontalPoint. A CJK
     * character costs 1 unit (2 when isTwo) and may land exactly on 22; any other character costs
     * 0.5 (1 when isTwo) and must stay below 22. For example, from 20, "ab中" costs 0.5, 0.5 and 1
     * and fits in full, returning position 22.
     */
    private SubSth subStr(float currentHorzontalPoint, String content, Boolean isTwo ) {

        StringBuffer  sumStr = new StringBuffer();
        int maxlength = 22; // 一行 总共 22 字节长， 一个字节 为 半个 汉子， 以此校验长度
        float k = 0;
        char[] data = content.toCharArray();

        for (char s : data ) {

            float c = 1f;
             if (checkcountname(s + "")) {
                 if (isTwo) {
                     c = 2f;
                 }

                if (k + currentHorzontalPoint + c < maxlength || (k + currentHorzontalPoint + c == maxlength && checkcountname(s + ""))) {
                    k += c;
                    sumStr.append(s + "");
                } else {
                    break;
                }
             } else {
                 c = 1;
                 if (isTwo) {
                     c = 1;
                 } else {
                     c = 0.5f;
                 }
                 if (k + currentHorzontalPoint + c < maxlength) {
                     k += c;
                     sumStr.append(s + "");
                } else {
                    break;
                }
             }

        }

        // hanzi carries the new row position, so the caller continues from where this text ends.
        SubSth sth = new SubSth(sumStr.toString(), currentHorzontalPoint + k );

        return sth;
    }
    /**
     * True when the string contains a character in the CJK Unified Ideographs range U+4E00 to
     * U+9FA5; subStr gives such characters the full-width cost.
     */
    public boolean checkcountname(String rxString) {
        Pattern p = Pattern
                .compile("[\u4e00-\u9fa5]");
        StringBuffer buffer = new StringBuffer(rxString);
        if (p.matcher(buffer).find()) {
            return true;
        }
        return false;
    }

    /**
     * Builds two eight-bit values from underline, size and bold, and emits each after its two-byte
     * prefix. For an underlined, bold element at size 16 the style bits are 10111000 (184) and the
     * font bits 10001100 (140); sizes other than 16 put 00 in the size bits, and size 6 alone sets
     * the last style bit.
     */
    private byte[] getFontByte( BaseControlViewImpact control ) {

        StringBuffer fontByte  = new StringBuffer ();

        StringBuffer styleByte  = new StringBuffer ();

        if (control.isTextUnderLine()) {
            fontByte.append("1");
            styleByte.append("1");
        } else {
            fontByte.append("0");
            styleByte.append("0");
        }
        fontByte.append("000");
        styleByte.append("0");
        if (control.getTextSize() == 16) {
            fontByte.append("11");
            styleByte.append("11");
        } else if (control.getTextSize() == 6) {
            fontByte.append("00");
            styleByte.append("00");
        } else {
            fontByte.append("00");
            styleByte.append("00");
        }

        fontByte.append("00");
        if (control.isTextBold ( )) {
            styleByte.append("1");
        } else {
            styleByte.append("0");
        }
        styleByte.append("00");

        if (control.getTextSize() == 6) {
            styleByte.append("1");
        } else {
            styleByte.append("0");
        }

        return new byte[] {
            0x1B, 0x21, (byte)Integer.parseInt(styleByte.toString(), 2),
            0x1C, 0x21,  (byte)Integer.parseInt(fontByte.toString(), 2)};

    }

    /**
     * Converts the element's text width into a run of spaces according to its alignment, dividing
     * by 28.3 for alignment 1 and by 56.6 for alignment 2. One extra space is always added, so the
     * result is never empty.
     */
    private byte[] getHorzontalPatchBlank( BaseControlViewImpact control ) {

        /* 对齐方式 */
        int alignment  = control.getAlignment();

        /*  需要空出的长度  */
        int blank = control.getTextWidth();
        // A negative text width is treated as 0.
        if(blank < 0) {
            blank = 0;
        }

        int lengthx = 0;

        switch ( alignment ) {
            case 1:
                lengthx = (int)((double)blank / (double) 28.3);
                break;
            case 2:
                lengthx = (int)((double)blank / (double) 56.6);
                break;
        }
        lengthx +=  1;

        byte[] bytes = new byte[lengthx];

        for (int i = 0; i < lengthx; i ++ )  {
            bytes[i] = ' ';
        }
        return  bytes;
    }
    /**
     * The part of the text width that shifts the next element on the same row in get76Data: all of
     * it for alignment 1, half of it (integer division) for alignment 2, and nothing for other
     * alignments.
     */
    private float getBlankPatchWidth( BaseControlViewImpact control ) {

        /* 对齐方式 */
        int alignment  = control.getAlignment();

        /*  需要空出的长度  */
        int blank = control.getTextWidth();
        if(blank < 0) {
            blank = 0;
        }

        float length = 0f;

        switch ( alignment ) {
            case 1:
                length =  blank;
                break;
            case 2:
                length =  blank / 2;
                break;
        }
        return  length;
    }
    /**
     * Turns a pixel gap into spaces at 28.7 px each. Alignment 1 uses the gap plus the patch,
     * alignment 2 adds half the text width, and alignment 3 adds the full text width. For example,
     * alignment 2 with a 100-pixel gap and text width 60 gives 130 / 28.7, so 4 spaces; other
     * alignments, or less than one space, give an empty array.
     */
    private byte[] getHorzontalBlank( BaseControlViewImpact control, int deta, float dyd ) {

        /* 对齐方式 */
        int alignment  = control.getAlignment();

        /*  需要空出的长度  */
        int blank = control.getTextWidth();
        if(blank < 0) {
            blank = 0;
        }

        int lengthx = 0;

        double length = 0;

        switch ( alignment ) {
            case 1:
                length = deta + dyd;
                lengthx = (int)(length / 28.7);
                break;
            case 2:
                length = deta + dyd + blank / 2;
                lengthx = (int)(length / 28.7);
                break;
            case 3:
                length = deta + blank + dyd;
                lengthx = (int)(length / 28.7);
                break;
        }

        if (lengthx < 1) {
            return new byte[0];
        }
        byte[] bytes = new byte[lengthx];

        for (int i = 0; i < lengthx; i ++ )  {
            bytes[i] = ' ';
        }
        return  bytes;
    }
    public Boolean caculate76Positon() {
        return false;
    }

    /**
     * Returns the text encoded as GBK, or null if an encoding is unavailable. The UTF-8 round trip
     * rebuilds the same string before the GBK step.
     */
    public static byte[] text2bytes(String text) {
        byte[] resultByte = null;
        try {
            resultByte = new String(text.getBytes("utf-8"), "utf-8").getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resultByte;
    }

    /* 处理其左右布局数据 */
    public void moveOther(BaseControlViewImpact hasSelect) {
        // Finds the first other element whose bottom is within 15 px of the selected one, treating
        // it as the same row. If it starts to the right of the selected element but is overlapped
        // by it, it is pushed right by the overlap: a selected right edge at 300 against a
        // neighbour at 280 moves the neighbour 20 px.
        int cnt = getChildCount() - 1;
        BaseControlViewImpact left = null;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3 &&
                    hasSelect != baseControlViewImpact) {
                 if (Math.abs(baseControlViewImpact.getBottom() - hasSelect.getBottom()) < 15) {
                     left = baseControlViewImpact;
                     break;
                 }

            }
        }

        if (left == null) {
            return;
        }

        // At scale 1 layout coordinates are enough. When scaled, screen positions and the scaled
        // width are used; the array is reused, so after the second lookup left_OX[0] holds the
        // selected element's x.
        if (left.getFinalScale() == 1) {
            int new_Left = left.getLeft();
            int new_right = hasSelect.getRight();
            if ( left != null && new_Left > hasSelect.getLeft() && new_right > new_Left) {

                left.moveView(new_right - new_Left,0);

            }
        } else {
            int left_OX [] = new int [2];
            left.getLocationOnScreen(left_OX);
            int new_Left = left_OX[0];

            hasSelect.getLocationOnScreen(left_OX);
            int new_right =  (int) (left_OX[0] + hasSelect.getWidth() * hasSelect.getFinalScale());
            if ( left != null && new_Left > left_OX[0] && new_right > new_Left) {

                left.moveView(new_right - new_Left, 0);
            }
        }

    }

    /* 取消非本次选择元素 */
    public void deselectOtherControlView(BaseControlViewImpact willbeSelect) {
        // With null, every control is deselected, the background included; goBack and goForward
        // call it that way after re-adding a control.
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact != willbeSelect) {
                baseControlViewImpact.deselect();
            }
        }
    }

    /**
     * Moves only selected elements, and never the background.
     */
    public void moveSelectedControlView(int distanceX, int distanceY) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3) {
                baseControlViewImpact.moveView(distanceX, distanceY);
            }
        }
    }

    /**
     * Selected elements that are locked keep their position in the stacking order.
     */
    public void moveSelectedControlViewIndex(int moveType) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3 && !baseControlViewImpact.isLockLocation()) {
                baseControlViewImpact.moveViewIndex(moveType);
            }
        }
    }

    /**
     * JSON elements go in through dealWithElementJsonData, so type 3 configures the background and
     * only types 1 and 9 create controls. Once they are built, a background linked to an Excel
     * file announces that file with an ExcelEvent. If parsing fails part-way, the pending array is
     * kept.
     */
    protected void autoAddElementByData() {
        try {
            for (int i = 0; i <= wantCreateElements.length() - 1; i++) {

                JSONObject element = wantCreateElements.getJSONObject(i);
                dealWithElementJsonData(element, false );
            }
            if(!StringUtil.isEmpty(labelBackground.getExeclFile())) {
                EventBus.getDefault().post(new ExcelEvent(labelBackground.getExeclFile()));
            }
            wantCreateElements = null;
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }

    }

    /**
     * Serialises every control, background included, in child order; changeLabelSize rebuilds the
     * layout from this.
     */
    public JSONArray getElementData() {
        JSONArray elements = new JSONArray();
        int cnt = getChildCount() - 1;

        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null ) {
                elements.put(baseControlViewImpact.getJson());
            }
        }
        return elements;
    }

    /**
     * Serialises only selected non-background elements; copyAllSelect takes this snapshot before
     * copying.
     */
    public JSONArray getChooseElementData() {
        JSONArray elements = new JSONArray();
        int cnt = getChildCount() - 1;

        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3) {
                elements.put(baseControlViewImpact.getJson());
            }
        }
        return elements;
    }

    /**
     * Feeds each selected element's JSON straight back through dealWithElementJsonData with
     * resetStartPoint true. Each copy is added through addElementViewInLayout, which deselects
     * everything and selects the copy, so later children are checked against the selection as it
     * is at that moment. The child count is fixed before the loop, so new copies are not visited.
     */
    public boolean copySelectedElements() {
        int cnt = getChildCount() - 1;

        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() &&
                    baseControlViewImpact.elementType() != 3) {
                dealWithElementJsonData(baseControlViewImpact.getJson(), true );
            }

        }

        return true;
    }

    /* 检查是否包含打印元素 */
    public boolean  detectionPrint() {
        // True when any control, background included, is marked for printing.
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isTakePrint()) {
                return true;
            }
        }
        return false;
    }

    /*  选择所有锁定 */
    public boolean lockAllElements() {
        // Locks every element except the background, whether selected or not; always returns true.
        int cnt = getChildCount() - 1;

        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {
                baseControlViewImpact.setLockLocation(true );
            }

        }


        return true;
    }

    /*  选择所有解锁 */
    public boolean unlockAllElements() {
        // Unlocks every element except the background; always returns true.
        int cnt = getChildCount() - 1;

        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {
                baseControlViewImpact.setLockLocation(false );
            }

        }


        return true;
    }

    /* 循环遍历锁定状态 */
    public  boolean allElementsLockStatus() {

        // True only when every non-background element is locked, and also when there are none.
        int cnt = getChildCount() - 1;

        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {
                if  (!baseControlViewImpact.isLockLocation()) {
                    return false;
                }
            }

        }
        return true;
    }
    public Boolean getIsCalculating() {
        return isCalculating;
    }
    /**
     * 判断 那个是触摸位置
     * 1. 点击了几个元素
     *    规则：按照距离中心点倒序，最近的一个 == 》mx
     *        如果没满足的一个也没有 按照背景 default == 》mx
     *
     * 2. 点击了一个元素
     *       元素已经被选中(已经选过了 mc )，isElementSelect 一个选中 ==》 mc
     *        selectAll ==> mx
     *
     * */
    public BaseControlViewImpact getTouchControlView(MotionEvent ev, BaseControlViewImpact backgroundControlView) {
        // Picks the touched element nearest to the touch. Outside multiple mode every element is
        // deselected first. Each element whose isInRange is below Integer.MAX_VALUE is scored by
        // the distance from its unscaled centre to the raw touch point, and the nearest is
        // selected; with no hit the background is selected and returned. For example, hits at
        // distances 40 and 25 pick the second.
        if (isCalculating) { // 防止被前一个动作 打断
            return null;
        }

        isCalculating = true;
        effective = true;
        List<BaseControlViewImpact> controlViewImpacts = new ArrayList<>();
        List<Double> distanceList = new ArrayList<>();
        List<Double> bigDistanceList = new ArrayList<>();

        int cnt = getChildCount() - 1;
        Log.e("", ev.getRawX() + "--" + ev.getRawY() + "---max" + cnt + "");

         for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);

            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3) {

                if (!isMultipleMode()) {
                    baseControlViewImpact.deselect();
                }

                int rnage = baseControlViewImpact.isInRange(ev);
                if (rnage < Integer.MAX_VALUE) {
                    int [] pos = new int[2];
                    baseControlViewImpact.getLocationOnScreen(pos);
                    int cx = pos[0] + baseControlViewImpact.getWidth() / 2;
                    int cy = pos[1] + baseControlViewImpact.getHeight() / 2;
                    double distance = Math.sqrt( Math.pow( cx - ev.getRawX(),2) + Math.pow( cy - ev.getRawY(),2));
                    distanceList.add(distance);
                    bigDistanceList.add(distance);
                    controlViewImpacts.add(baseControlViewImpact);
                }
            }
        }
        // A sorted copy finds the smallest distance, and indexOf on the unsorted list maps it back
        // to its control; with equal distances the earlier child wins.
        bigDistanceList.sort(new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                    return new BigDecimal(o1).compareTo(new BigDecimal(o2));
            }
        });
        if (bigDistanceList.size() == 0) {
            Log.e("", "");
            isCalculating = false;
            backgroundControlView.doSelect();
            return backgroundControlView;
        } else {
            int smallIndex = distanceList.indexOf(bigDistanceList.get(0));
            BaseControlViewImpact mx =  controlViewImpacts.get(smallIndex);
             if (!mx.isElementSelected() && !isMultipleMode()) {
                 mx.doSelect();
             }

            // Keeps DeselectEvent muted for 800 ms after a hit, so a deselect fired by the same
            // gesture does not drop the new selection.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    effective = false;
                }
            }, 800L);

            isCalculating = false;
            return  mx;
        }

    }

    /**
     * A property edit becomes an undo entry holding the before and after JSON; it is dropped when
     * both serialise identically.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlViewEditEvent(ControlViewEditEvent controlViewEditEvent ) {
        addTemplateEdit( 3, controlViewEditEvent.getControlViewImpact(),
                controlViewEditEvent.getOldObject(), controlViewEditEvent.getNewObject());
        EventBus.getDefault().post(new ZoomingImpactEvent());
        XLabelLogUtil.e(TAG, "onControlViewEditEvent");
    }

    /**
     * Registering here and unregistering on detach keeps events from reaching a view that has left
     * the window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        XLabelLogUtil.e(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
        XLabelLogUtil.e(TAG, "onDetachedFromWindow");
    }

    public int getEditPos() {
        return editPos;
    }

    public int getLemplateEditslistSize() {
        return  templateEdits != null ? templateEdits.size() : 0;
    }
    /**
     * Reports whether redo and undo are possible. With 3 edits, editPos 2 gives (false, true),
     * editPos 0 gives (true, true) and editPos -1 gives (true, false); a null history gives
     * (false, false).
     */
    private void notifyForwardBackward() {
        boolean forward = false;
        boolean backward = true;
        if (templateEdits == null) {
            backward = false;
        } else if (editPos != templateEdits.size() - 1) {
            forward = true;
            if (editPos == -1) {
                backward = false;
            }
        }
        if (onForwardBackwardStatusListener != null) {
            onForwardBackwardStatusListener.onStatus(forward, backward);
        }
    }

    /**
     * Type 1 records an add, type 2 a delete and type 3 an edit with old and new JSON in
     * jsonObject[0] and jsonObject[1]. A new entry after some undos drops the redo tail first:
     * with 5 entries and editPos 2, entries 0 to 2 are kept, the new one is appended, and editPos
     * becomes 3.
     */
    private void addTemplateEdit( int type, BaseControlViewImpact controlViewImpact, JSONObject... jsonObject) {
        if (templateEdits == null) {
            notifyForwardBackward();
            return;
        }


        TemplateEditBean baseEdit = null;

        if (type == 3) {
            if (jsonObject[0].toString().equals(jsonObject[1].toString())) {
                return;
            }
            baseEdit = new TemplateEditBean(type, controlViewImpact, jsonObject[0], jsonObject[1]);
        } else {
            baseEdit = new TemplateEditBean(type, controlViewImpact);
        }
        if (editPos != templateEdits.size() - 1) {
            List<TemplateEditBean> templateEditList = new ArrayList<>();
            for (int i = 0; i <= editPos; i ++) {
                templateEditList.add(templateEdits.get(i));
            }
            templateEdits = templateEditList;
        }
        this.templateEdits.add(baseEdit);
        editPos++;
        notifyForwardBackward();
    }

    /**
     * Undoes the entry at editPos: an add is removed, a delete is re-added (removed first so it
     * never has two parents), and an edit restores its old JSON. Out-of-range positions, including
     * an empty history, only post the current state. It posts BackForwardEvent but does not call
     * notifyForwardBackward.
     */
    public void goBack() {
        if (editPos < 0 || editPos >= templateEdits.size()) {
            EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            return;
        }
        try {
            TemplateEditBean node = templateEdits.get(editPos );
            if (node != null) {
                switch (node.getType()) {
                    case 1:
                        removeView(node.getBaseControlViewImpact());
                        break;
                    case 2:
                        BaseControlViewImpact baseControlViewImpact = node.getBaseControlViewImpact();
                        removeView(baseControlViewImpact);
                        addView(baseControlViewImpact);
                        deselectOtherControlView(null);
                        break;
                    case 3:
                        BaseControlViewImpact recorderBefore = node.getBaseControlViewImpact();
                        recorderBefore.recoverFromJson(node.getOldObject());
                        break;
                }
                editPos--;
                if (editPos < -1) {
                    editPos = -1;
                }
                EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            }
        } catch (Exception e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Redoes the entry after editPos, mirroring goBack: an add is re-attached, a delete is removed
     * again, and an edit applies its new JSON. The listener is notified at the end, including when
     * nothing was redone.
     */
    public void goForward() {
        if (editPos + 1 < 0 || editPos + 1 >= templateEdits.size()) {
            EventBus.getDefault().post(new BackForwardEvent( editPos, templateEdits.size()));
            return;
        }
        try {
            TemplateEditBean node = templateEdits.get(editPos + 1 );
            if (node != null) {
                switch (node.getType()) {
                    case 1:
                            BaseControlViewImpact baseControlViewImpact = node.getBaseControlViewImpact();
                            removeView(baseControlViewImpact);
                            addView(baseControlViewImpact);
                            deselectOtherControlView(null);
                        break;
                    case 2:
                       removeView(node.getBaseControlViewImpact());
                        break;
                    case 3:
                        BaseControlViewImpact recorderBefore = node.getBaseControlViewImpact();
                        recorderBefore.recoverFromJson(node.getNewObject());
                        break;
                }
                editPos++;
                if (editPos >= templateEdits.size()) {
                    editPos = templateEdits.size() - 1;
                }

                EventBus.getDefault().post(new BackForwardEvent( editPos, templateEdits.size()));
            }
        } catch (Exception e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        notifyForwardBackward();

    }
    /**
     * Marks a template-level setting change that isHasEditTemplate counts as unsaved.
     */
    public void setHasEditTemplate() {
        hasEditTemplateConfig = true;
    }

    /**
     * Unsaved when a template setting changed while more than 5 children exist, or when the newest
     * history entry is not the one recorded by the last save. Before load creates the history, it
     * always answers false.
     */
    public boolean isHasEditTemplate() {
        if (templateEdits == null) {
            return false;
        }
        if (hasEditTemplateConfig && getChildCount() > 5  ) {
            return  true;
        }
        if (templateEdits.size() > 0 ) {
            if (currentSaveNode == null) {
                return true;
            } else {
                TemplateEditBean baseEdit = templateEdits.get(templateEdits.size() - 1);
                return !(currentSaveNode == baseEdit);
            }
        }
        return false;
    }

    /**
     * Records the newest history entry as the saved point and clears the template-settings flag.
     */
    public void saveEditTemplate() {
        hasEditTemplateConfig = false;
        if (templateEdits != null && templateEdits.size() > 0) {
            currentSaveNode = templateEdits.get(templateEdits.size() - 1);
        }
    }

    public void setOnForwardBackwardStatusListener(OnForwardBackwardStatusListener onForwardBackwardStatusListener) {
        this.onForwardBackwardStatusListener = onForwardBackwardStatusListener;
    }

    public boolean isMultipleMode() {
        return isMultipleMode;
    }

    /**
     * Every registered listener hears the new mode at once.
     */
    public void setMultipleMode(boolean multipleMode) {
        isMultipleMode = multipleMode;
        if (onMultipleChangeListeners != null && onMultipleChangeListeners.size() > 0) {
            for (OnMultipleChangeListener onMultipleChangeListener : onMultipleChangeListeners) {
                onMultipleChangeListener.onChanged(isMultipleMode);
            }

        }

    }

    /**
     * Calls the new listener immediately with the current mode, so it starts in step.
     */
    public void addOnMultipleChangeListener(OnMultipleChangeListener onMultipleChangeListener) {
        if (onMultipleChangeListeners == null) {
            onMultipleChangeListeners = new ArrayList<>();
        }
        onMultipleChangeListeners.add(onMultipleChangeListener);
        onMultipleChangeListener.onChanged(isMultipleMode);
    }

    /**
     * True when a type 1, 2 or 7 element takes its input from source 2 or 3, the types that
     * setIndex and the Excel refresh rewrite.
     */
    public boolean haveDynamicPrint( ) {
        int cnt = getChildCount() - 1;

        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null  ) {
                int elementType = baseControlViewImpact.elementType();
                if (elementType == 1 ||
                        elementType == 2 || elementType == 7) {
                    IDTControlViewImpact textViewImpact = (IDTControlViewImpact) baseControlViewImpact;
                    if (textViewImpact.getInputDataType() == 3 || textViewImpact.getInputDataType() == 2 ) {
                        return true;
                    }
                }
            }


        }

        return false;

    }
    /* 对视图 顶层进行 序列化 */
    public void serializedView() {
        // Brings every element except types 3, 8 and 11 to the front in their current child order,
        // so those three types end up underneath while the others keep their relative order. The
        // list is built first because bringToFront reorders the children during a scan.
        int cnt = getChildCount() - 1;
        List<BaseControlViewImpact> baseControlViewImpactList = new ArrayList<>();
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null ) {
                int elementType = baseControlViewImpact.elementType();
                if (elementType != 3 && elementType != 8
                          && elementType != 11 ) {
                    baseControlViewImpactList.add( baseControlViewImpact);
                }
            }
        }

        for (BaseControlViewImpact baseControlViewImpact : baseControlViewImpactList) {
            baseControlViewImpact.bringToFront();
        }
    }

    /**
     * Applies to every text and time control, whether selected or not; the same holds for
     * underline, bold and horizontal alignment below.
     */
    public void setItalic(Boolean italic) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);

            if (baseControlViewImpact != null ) {
                if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                    ((XlabelTextViewImpact) baseControlViewImpact).setItalic(italic);
                } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                    ((XlabelTimeViewImpact) baseControlViewImpact).setItalic(italic);
                }
            }
        }
    }

    public void setUnderline(Boolean underline) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);

            if (baseControlViewImpact != null ) {
                if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                    ((XlabelTextViewImpact) baseControlViewImpact).setUnderline(underline);
                } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                    ((XlabelTimeViewImpact) baseControlViewImpact).setUnderline(underline);
                }
            }
        }
    }

    public void setBold(Boolean bold) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);

            if (baseControlViewImpact != null ) {
                if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                    ((XlabelTextViewImpact) baseControlViewImpact).setBold(bold);
                } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                    ((XlabelTimeViewImpact) baseControlViewImpact).setBold(bold);
                }
            }
        }
    }

    public void sethAlignment(int hAlignment) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);

            if (baseControlViewImpact != null ) {
                if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                    ((XlabelTextViewImpact) baseControlViewImpact).sethAlignment(hAlignment);
                } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                    ((XlabelTimeViewImpact) baseControlViewImpact).sethAlignment(hAlignment);
                }
            }
        }
    }

    /**
     * Only selected text and time controls change. With isScaleY, the size is set to 16 between
     * caculateFirst and a caculateAfter run 200 ms later, giving the width adjustment time to take
     * effect; otherwise the given size is set and the width is shrunk with adjustWidthMin. Size 16
     * is also the value get76Data and getFontByte treat as double size.
     */
    public void setTextSize(float textSize, boolean isScaleY) {

        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i) ;


            if (baseControlViewImpact != null ) {

                if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                    if (isScaleY && baseControlViewImpact.isElementSelected()) {

                        baseControlViewImpact.caculateFirst();
                        baseControlViewImpact.setTextSize(16);
                        baseControlViewImpact.adjustWidth(baseControlViewImpact.getOneWordWidh());
                        baseControlViewImpact.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                baseControlViewImpact.caculateAfter((XlabelTextViewImpact) baseControlViewImpact);
                            }
                        }, 200L);

                    } else {
                        if (baseControlViewImpact.isElementSelected()) {
                            baseControlViewImpact.setTextSize(textSize);
                            baseControlViewImpact.adjustWidthMin(baseControlViewImpact.getOneWordWidh());
                        }
                    }
                } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                    if (isScaleY && baseControlViewImpact.isElementSelected()) {
                        baseControlViewImpact.caculateFirst();
                        baseControlViewImpact.setTextSize(16);
                        baseControlViewImpact.adjustWidth(baseControlViewImpact.getOneWordWidh());
                        baseControlViewImpact.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                baseControlViewImpact.caculateAfter((XlabelTimeViewImpact) baseControlViewImpact);
                            }
                        }, 200L);
                    } else {
                        if (baseControlViewImpact.isElementSelected()) {
                            baseControlViewImpact.setTextSize(textSize);
                            baseControlViewImpact.adjustWidthMin(baseControlViewImpact.getOneWordWidh());
                        }
                    }
                }
            }
        }
    }
    //  wordSpace linesSpace
    public void setWordSpace(float wordSpace) {
        // Applies to every text and time control regardless of selection; setLinesSpace below does
        // the same.
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i) ;
            if (baseControlViewImpact != null ) {
                if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                    ((XlabelTextViewImpact) baseControlViewImpact).setWordSpace(wordSpace);
                } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                    ((XlabelTimeViewImpact) baseControlViewImpact).setWordSpace(wordSpace);
                }
            }
        }
    }

    public void setLinesSpace(float linesSpace) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i) ;
            if (baseControlViewImpact != null ) {
                if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                    ((XlabelTextViewImpact) baseControlViewImpact).setLinesSpace(linesSpace);
                } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                    ((XlabelTimeViewImpact) baseControlViewImpact).setLinesSpace(linesSpace);
                }
            }
        }
    }
    public float getTextSize() {

         // Returns the size of the last text or time control in child order, or 0 when there is
         // none; selection plays no part.
         float size = 0;
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i) ;

            if (baseControlViewImpact != null ) {

                if (baseControlViewImpact != null ) {
                    if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                        size = ((XlabelTextViewImpact) baseControlViewImpact).getTextSize();
                    } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                        size = ((XlabelTimeViewImpact) baseControlViewImpact).getTextSize();
                    }
                }
            }
        }
        return size;
    }

    public int getFontType() {
        // Like getTextSize, reports the font type of the last text or time control, or 0 when
        // there is none.
        int type = 0;
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i) ;

            if (baseControlViewImpact != null ) {

                if (baseControlViewImpact != null ) {
                    if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                        type = ((XlabelTextViewImpact) baseControlViewImpact).getFontType();
                    } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                        type = ((XlabelTimeViewImpact) baseControlViewImpact).getFontType();
                    }
                }
            }
        }
        return type;
    }

    /**
     * Sets the font type on every text and time control regardless of selection.
     */
    public void setFontType(int type) {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i) ;

            if (baseControlViewImpact != null ) {

                if (baseControlViewImpact != null ) {
                    if (baseControlViewImpact instanceof  XlabelTextViewImpact) {
                        ((XlabelTextViewImpact) baseControlViewImpact).setFontType(type);
                    } else if (baseControlViewImpact instanceof XlabelTimeViewImpact) {
                        ((XlabelTimeViewImpact) baseControlViewImpact).setFontType(type);
                    }
                }
            }
        }
    }

    public void alignLeft() {

        // Lines selected elements up on the leftmost left edge, e.g. lefts 120 and 80 both become
        // 80. Nothing moves if two selected elements share a row (bottoms less than 15 px apart)
        // or fewer than two are selected; the search starts from 1000.
        List<Integer> LastViewBottoms = new ArrayList<>();
        List<BaseControlViewImpact> controlViews = new ArrayList<>();
        int cnt = getChildCount() - 1;
        int left = 1000;
        boolean sameLineTop = false;
        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() ) {
                if (baseControlViewImpact.elementType() == 3) {
                    continue;
                }
                controlViews.add(baseControlViewImpact);

                int bottom = baseControlViewImpact.getBottom();
                for (Integer integer : LastViewBottoms) {
                    if (Math.abs(integer - bottom) < 15) { // 在同一行
                        sameLineTop = true;
                        break;
                    }
                }
                if ( sameLineTop ) {
                    break;
                }
                LastViewBottoms.add(bottom);

                // Only elements checked before any shared row was found reach this point.
                if (baseControlViewImpact.getLeft() < left)
                    left = baseControlViewImpact.getLeft();
            }
        }

        if (sameLineTop) {
            return;
        }
        if (controlViews.size() < 2) {
            return;
        }

        for(BaseControlViewImpact baseControlViewImpact : controlViews) {
            baseControlViewImpact.moveView(left - baseControlViewImpact.getLeft(), 0);
        }
    }

    /**
     * Same rules as alignLeft, but lines up the selected elements' right edges on the rightmost
     * one.
     */
    public void alignRight() {

        List<Integer> LastViewBottoms = new ArrayList<>();
        List<BaseControlViewImpact> controlViews = new ArrayList<>();
        int cnt = getChildCount() - 1;
        int right = 0;
        boolean sameLineTop = false;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() ) {
                if (baseControlViewImpact.elementType() == 3) {
                    continue;
                }
                controlViews.add(baseControlViewImpact);
                int bottom  = baseControlViewImpact.getBottom();
                for (Integer integer : LastViewBottoms) {
                    if (Math.abs(integer - bottom) < 15) {
                        sameLineTop = true;
                        break;
                    }
                }
                if ( sameLineTop ) {
                    break;
                }
                LastViewBottoms.add(bottom);

                if (baseControlViewImpact.getRight() > right)
                    right = baseControlViewImpact.getRight();
            }
        }

        if (sameLineTop) {
            return;
        }
        if (controlViews.size() < 2) {
            return;
        }

        for(BaseControlViewImpact baseControlViewImpact : controlViews) {

            baseControlViewImpact.moveView(right - baseControlViewImpact.getRight(), 0);
        }
    }

    /**
     * Centres each selected element on the middle of their combined horizontal span. With a span
     * from 100 to 400 the centre is 250, so an element at left 100 and width 100 (centre 150)
     * moves 100 px right; rows shared by two selected elements block the move.
     */
    public void alignHorizontalCenter() {

        List<Integer> LastViewBottoms = new ArrayList<>();
        List<BaseControlViewImpact> controlViews = new ArrayList<>();
        int cnt = getChildCount() - 1;
        int left = 1000, right = 0;
        boolean sameLineTop = false;
        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() ) {
                if (baseControlViewImpact.elementType() == 3) {
                    continue;
                }
                controlViews.add(baseControlViewImpact);
                int bottom = baseControlViewImpact.getBottom();
                for (Integer integer : LastViewBottoms) {
                    if (Math.abs(integer - bottom) < 15) {
                        sameLineTop = true;
                        break;
                    }
                }
                if ( sameLineTop ) {
                    break;
                }
                LastViewBottoms.add(bottom);
                if (baseControlViewImpact.getRight() > right)
                    right = baseControlViewImpact.getRight();
                if (baseControlViewImpact.getLeft() < left)
                    left = baseControlViewImpact.getLeft();
            }
        }

        if (sameLineTop) {
            return;
        }

        if (controlViews.size() < 2) {
            return;
        }

        // Uses the unscaled width, as does the per-element centre below.
        int verticalCenter = left + (right - left) / 2;

        for(BaseControlViewImpact baseControlViewImpact : controlViews) {
            baseControlViewImpact.moveView(verticalCenter - (baseControlViewImpact.getLeft() + baseControlViewImpact.getWidth() / 2) , 0);
        }
    }


    /**
     * Moves selected elements up to the highest top edge; there is no shared-row check here
     * because vertical alignment within a row is intended to be allowed.
     */
    public void alignTop() {
        List<BaseControlViewImpact> controlViews = new ArrayList<>();
        int cnt = getChildCount() - 1;
        int top = 1000;
        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() ) {
                if (baseControlViewImpact.elementType() == 3) {
                    continue;
                }
                controlViews.add(baseControlViewImpact);

                if (baseControlViewImpact.getTop() < top)
                    top = baseControlViewImpact.getTop();
            }
        }
        if (controlViews.size() < 2) {
            return;
        }

        for(BaseControlViewImpact baseControlViewImpact : controlViews) {
            baseControlViewImpact.moveView(0, top - baseControlViewImpact.getTop());
        }
    }

    /**
     * Centres each selected element vertically on the middle of the selection's combined span,
     * e.g. a span from 100 to 300 puts each centre at 200.
     */
    public void alignVeritalCenter() {
        List<BaseControlViewImpact> controlViews = new ArrayList<>();
        int cnt = getChildCount() - 1;
        int top = 1000, bottom = 0;
        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() ) {
                if (baseControlViewImpact.elementType() == 3) {
                    continue;
                }
                controlViews.add(baseControlViewImpact);
                if (baseControlViewImpact.getTop() < top)
                    top = baseControlViewImpact.getTop();
                if (baseControlViewImpact.getBottom() > bottom)
                    bottom = baseControlViewImpact.getBottom();

            }
        }
        if (controlViews.size() < 2) {
            return;
        }

        int verticalCenter = top + (bottom - top) / 2;
        for(BaseControlViewImpact baseControlViewImpact : controlViews) {
            baseControlViewImpact.moveView(0, verticalCenter - (baseControlViewImpact.getTop() + baseControlViewImpact.getHeight() / 2));
        }
    }

    /**
     * Moves selected elements down to the lowest bottom edge, provided at least two are selected.
     */
    public void alignBottom() {
        List<BaseControlViewImpact> controlViews = new ArrayList<>();
        int cnt = getChildCount() - 1;
        int bottom = 0;
        for (int i = 0; i <= cnt; i++) {

            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null && baseControlViewImpact.isElementSelected() ) {
                if (baseControlViewImpact.elementType() == 3) {
                    continue;
                }
                controlViews.add(baseControlViewImpact);

                if (baseControlViewImpact.getBottom() > bottom)
                    bottom = baseControlViewImpact.getBottom();
            }
        }
        if (controlViews.size() < 2) {
            return;
        }

        for(BaseControlViewImpact baseControlViewImpact : controlViews) {
            baseControlViewImpact.moveView(0, bottom - baseControlViewImpact.getBottom());
        }
    }

    /**
     * Sets the current Excel row and the row count without refreshing any element.
     */
    public void setIndex(int currentIndex, int maxIndex ){
        excelIndex = currentIndex;
        excelMax = maxIndex;
    }

    /**
     * Posts ExcelEvent type 7 when a name is already recorded and the new path differs, then
     * records the path.
     */
    public void setExcelName(String path ){
        if (!excelName.equals("") && !path.equals(excelName)) {
            EventBus.getDefault().post(new ExcelEvent(7));
        }

        excelName = path;
    }

    /**
     * 切换excel
     * **/
    public boolean setExcelPath(String path){

        // Loads key data from the file at path and stores it through setExcelKeyData; returns
        // false when the reader gives null.
        List<ExcelKeyBean> data = null;
        if (path.endsWith("")) {
            data = ExcelUtil.getExcelData(path);
        } else if (path.endsWith("")) {
            data = ExcelSXUtil.getExcelData(path);
        }
        if (data == null) {
            return false;
        }
        setExcelKeyData(data);
        return true;
    }

    public String  getCurrentPageStatus() {
        return String.format("",  excelIndex, excelMax );
    }

    public List<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public void setExcelData(List<List<String>> excelData) {
        this.excelData = excelData;
    }

    /**
     * A null argument keeps the keys already held. Either way excelKeyData ends up pointing at the
     * shared excelKeyDataList.
     */
    public void setExcelKeyData(List<ExcelKeyBean> excelKeyData) {

        if (excelKeyData != null) {
            excelKeyDataList.clear();
            excelKeyDataList.addAll(excelKeyData);
        }
        this.excelKeyData = excelKeyDataList ;

    }

    public int getExcelMax() {
        return excelMax;
    }

    public  int getExcelIndex() {
        return excelIndex;
    }

    /**
     * excelIndex is 1-based, so row 3 reads excelData index 2. Returns empty when no row is set
     * (index below 1) or when the row has fewer columns than columnIndex + 1.
     */
    public String getExcelContent(String excelName, int columnIndex ) {
        if (excelIndex - 1 < 0) {
            return "";
        }
        if (excelData.get(excelIndex - 1).size() > columnIndex) {
            return excelData.get(excelIndex - 1).get(columnIndex);
        }
        return "";
    }
    /**
     * Looks up the first key whose name matches and reads its column from the current row; empty
     * when the name is not found.
     */
    public String getExcelContent(String excelName) {

        ExcelKeyBean excelKeyBean = null;
        for (ExcelKeyBean keyBean : excelKeyData) {
            if (keyBean.getName().equals(excelName)) {
                excelKeyBean = keyBean;
                break;
            }
        }
        if (excelKeyBean != null) {
            String contents  = getExcelContent(excelName, excelKeyBean.getIndex());
            if (TextUtils.isEmpty(contents)) {
                return "";
            } else {
                return contents ;
            }
        }
        return  "";
    }

    /**
     * Steps back one row, never going below row 1, e.g. from row 1 it stays at 1, then refreshes
     * the Excel-bound elements.
     */
    public void laseForExcel() {
        excelIndex -= 1;
        if (excelIndex <= 1) {
            excelIndex = 1;
        }
        refreshAllExcelContents();

    }

    /**
     * Steps forward one row, stopping at excelMax, then refreshes the Excel-bound elements.
     */
    public void nextForExcel() {

        excelIndex += 1;
        if (excelIndex >= excelMax ) {
            excelIndex = excelMax ;
        }

        refreshAllExcelContents();
    }

    /**
     * Moves to row index, refreshes type 1, 2 and 7 elements fed from input source 3, and posts
     * ExcelEvent type 3 so listeners can follow.
     */
    public void setExcelIndex(int index ){
        excelIndex = index;
       int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null  ) {
                int elementType = baseControlViewImpact.elementType();
                if (elementType == 1 ||
                        elementType == 2 || elementType == 7) {
                    IDTControlViewImpact textViewImpact = (IDTControlViewImpact) baseControlViewImpact;
                    if (textViewImpact.getInputDataType() == 3) {
                        textViewImpact.refreshExcelContent(index);
                    }
                }
            }
        }

       ExcelEvent excelEvent = new ExcelEvent();
       excelEvent.setType(3);
       EventBus.getDefault().post(excelEvent);
    }

    /**
     * Detaches every Excel-fed element by switching it to input source 1 with empty content.
     */
    public void clearData3() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null) {
                int elementType = baseControlViewImpact.elementType();
                if (elementType == 1 ||
                        elementType == 2 || elementType == 7) {
                    IDTControlViewImpact textViewImpact = (IDTControlViewImpact) baseControlViewImpact;
                    if (textViewImpact.getInputDataType() == 3) {

                        textViewImpact.setInputDataType(1);
                        textViewImpact.setContent("");
                    }
                }
            }
        }
    }
    /**
     * Refreshes Excel-fed elements from excelIndex and resets each one's Excel position to -1.
     */
    private void refreshAllExcelContents() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null  ) {
                int elementType = baseControlViewImpact.elementType();
                if (elementType == 1 ||
                        elementType == 2 || elementType == 7) {
                    IDTControlViewImpact textViewImpact = (IDTControlViewImpact) baseControlViewImpact;
                    if (textViewImpact.getInputDataType() == 3) {
                        textViewImpact.refreshExcelContent( excelIndex);

                        textViewImpact.setExcelPosition(-1);
                    }
                }
            }
        }
    }
    /**
     * Checks type 1 elements only, casting them to XlabelTextViewImpact, for input source 3.
     */
    public  boolean haveExcelPrint() {
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);
            if (baseControlViewImpact != null  && baseControlViewImpact.elementType() == 1) {
                if (((XlabelTextViewImpact) baseControlViewImpact).getInputDataType() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public void  showExcelAttribute(boolean showExcel) {
        labelBackground.showExcelAttribute( showExcel);
    }

    public int getStatusHeigh() {
        return labelBackground.getStatusHeigh();
    }

    /**
     * Only type 2 events reposition the dot, using the bounds and angle carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotChange(DotChangeEvent dotChangeEvent ) {
        if (dotChangeEvent.getType() == 2) {
            dotView.setRoot(dotChangeEvent.getLayoutParams(), dotChangeEvent.getX(), dotChangeEvent.getY(), dotChangeEvent.getWidth(),
                    dotChangeEvent.getHeigh(), dotChangeEvent.getRotationAngle());
        }
    }

    /**
     * Type 1 pans every control, the background included, by the negated distance; type 2 zooms
     * every control about the background's pivot; type 3 shows the rulers and dot and moves the
     * rulers alongside the background; type 4 hides them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent moveEvent ) {
        int cnt = getChildCount() - 1;
        switch (moveEvent.getType()) {
            case 1:
                for (int i = 0; i <= cnt; i++) {
                    BaseControlViewImpact baseControlViewImpact = getControlView(i);
                    if (baseControlViewImpact != null) {
                        baseControlViewImpact.moveView(
                                -moveEvent.getDistanceX(),  -moveEvent.getDistanceY(),  false);

                    }
                }
                break;
            case 2:
                int w = labelBackground.getWidth();
                int h =  labelBackground.getHeight();
                float pX = labelBackground.getPivotX();
                float pY = labelBackground.getPivotY();
                int bgX = labelBackground.getLeft();
                int bgY = labelBackground.getTop();
                for (int i = 0; i <= cnt; i++) {
                    BaseControlViewImpact baseControlViewImpact = getControlView(i);
                    if (baseControlViewImpact != null) {
                       baseControlViewImpact.oScale(moveEvent.getScale(), pX, pY, bgX, bgY, w, h);
                    }
                }
                break;

            case 3:
                int[] rootLocation = labelBackground.getRootLocation();
                int[] rootHeighAndWidth = labelBackground.getRootHeighAndWidth();
                vRule.setVisibility(VISIBLE);
                hRule.setVisibility(VISIBLE);
                dotView.setVisibility(VISIBLE);
                hRule.move(rootLocation[0], 0,  rootHeighAndWidth[0], startY);
                // The background's root y is converted into this view's coordinates by subtracting
                // the view's window y.
                vRule.move(0, rootLocation[1] - getLocation(),  startX, rootHeighAndWidth[1]);

                break;


            case 4:
                vRule.setVisibility(GONE);
                hRule.setVisibility(GONE);
                dotView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Window y of this view; the bitmap crops and ruler placement subtract it from getRootLocation
     * values.
     */
    public int getLocation() {
        int[] location = new int[2];
        this.getLocationInWindow(location);
        return location[1];
    }

    /* 取消非本次选择元素 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent deselectEvent ) {
        // Ignored while effective is true, i.e. within 800 ms of a touch hit; otherwise every
        // selected element other than the background is deselected.
        if (effective) {
            return;
        }
        int cnt = getChildCount() - 1;
        for (int i = 0; i <= cnt; i++) {
            BaseControlViewImpact baseControlViewImpact = getControlView(i);

            if (baseControlViewImpact != null && baseControlViewImpact.elementType() != 3
                    && baseControlViewImpact.isElementSelected()) {
               baseControlViewImpact.deselect();

            }
        }
    }


    public interface OnMultipleChangeListener {

        public void  onChanged(boolean changed);
    }

    public interface OnForwardBackwardStatusListener{

        public void  onStatus(boolean forward, boolean backward);
    }

    /**
     * Result of subStr: the text that fits on the row, and hanzi, the row position after that text
     * in subStr's width units.
     */
    class  SubSth {
        public String str;
        public float hanzi;

        public SubSth(String str, float hanzi) {
            this.str = str;
            this.hanzi = hanzi;
        }
    }
}
