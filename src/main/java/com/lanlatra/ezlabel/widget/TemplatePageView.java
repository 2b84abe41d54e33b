/*
 * Hosts the label-template editing canvas: a RelativeLayout whose children are the scaled label
 * background, two rulers, a dot overlay and one BaseControlView per template element, each built
 * from JSON by its elementType. load must run after layout, because initView reads this view's
 * width and height to fit the label on screen and then builds the pending element array. Add,
 * delete and modify steps go into templateEdits, and editPos marks the last applied step, so
 * goBack and goForward can undo and redo them. Selection, alignment, locking and text styling loop
 * over every child and filter by type and selection state. Bitmap methods redraw the children at
 * label pixel size for covers and printing, Excel fields hold the current row for elements of
 * input data type 3, and EventBus subscribers, registered only while attached, react to canvas
 * moves, focus, deselect and edit events.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.bean.AttributeFragmentResult;
import com.lanlatra.ezlabel.bean.ElementSelectedResult;
import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.bean.PrintBitmap;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.bean.TemplateEditBean;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.event.BackForwardEvent;
import com.lanlatra.ezlabel.event.ChangTextSizeEvent;
import com.lanlatra.ezlabel.event.ControlViewEditEvent;
import com.lanlatra.ezlabel.event.CurrentEditViewEvent;
import com.lanlatra.ezlabel.event.DeselectEvent;
import com.lanlatra.ezlabel.event.DotChangeEvent;
import com.lanlatra.ezlabel.event.EditContentEvent;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.event.FoucsEvent;
import com.lanlatra.ezlabel.event.MoveEvent;
import com.lanlatra.ezlabel.listenner.SaveCoverListener;
import com.lanlatra.ezlabel.page.add.TemplateEditActivity;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.ExcelSXUtil;
import com.lanlatra.ezlabel.util.ExcelUtil;
import com.lanlatra.ezlabel.util.FocusUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签模板编辑画布，根据json数据加载模板元素
 */
public class TemplatePageView extends RelativeLayout {
    private final String TAG = getClass().getName();
    Thread thread;
    /**
     * 纸张宽度 默认纸张宽度
     */
    private int labelWidth = 448, labelHeight = 320;
    /**
     * baseWidth is this view's width when the layout was computed, bgWidth/bgHeight are the
     * background's size in screen pixels, and baseHeight is bgHeight plus the top margin.
     */
    private int baseWidth = 0, baseHeight = 0, bgWidth = 0, bgHeight = 0;
    /**
     * 模板边缘留白
     */
    private int marginV = 50, marginH = 50;
    private Context context;
    /**
     * Top-left corner of the background inside this view: startX centres the background
     * horizontally and startY equals marginV.
     */
    private int startX = 0, startY = 0;
    /**
     * Screen pixels per label pixel, set in initView and changeLabelSize; ConvertUtil receives the
     * same value, and the print path divides by it to return to label pixels.
     */
    private float scale = 1.0f;
    /**
     * 多界面，顶部tab的高度
     */
    private int tabTopMargin = 0;

    /**
     * 本地添加控件位置偏移计算
     */
    private int addViewLocalIndex = -1;
    /**
     * 全局缩放比例，用于部分缩放，例如二维码时
     */
    private float allScale = 1, allTextScale = 1;

    /**
     * Created by initView, so every method that reads it needs load (or initView) to have run
     * first, or it throws a NullPointerException.
     */
    private XlabelBgView labelBackground = null;
    /**
     * Single border element, created lazily by getBorderView and reset to null when it is deleted
     * or its add step is undone, so the next request builds a fresh one.
     */
    private XlabelBorderView borderView = null;
    /**
     * Rulers rebuilt by addRule; they stay hidden until a MoveEvent of type 3 shows them, and type
     * 4 hides them again.
     */
    private XlabelRuleView hRule = null, vRule = null;
    private DotView dotView = null;
    /**
     * Pending element JSON set by setWantCreateElementsByString; load builds it only for type 1,
     * and autoAddElementByData clears it after a successful build.
     */
    private JSONArray wantCreateElements;
    private List<Point> viewPoints = new ArrayList<>();
    /**
     * Re-entry guard for copyAllSelect, which sets it to false and restores it in a finally block
     * so that a failure cannot leave copying blocked.
     */
    private Boolean isFinish = true;
    /**
     * Window y of the background, sampled 100 ms after initView; -1 until then. The add methods
     * use it to push new elements down when the background has scrolled above that line.
     */
    private int topAccount = -1;
    /**
     * Horizontal shift given to the background by the last changeLabelSize; getBorderView applies
     * the same shift so that a new border lines up with the moved background.
     */
    private int moveX;


    /**
     * 所有控件的属性fragment，保存在此处
     */
    private HashMap<BaseControlView, AttributeModuleFragment> controlAttributeMap = null;


    /**
     * 标签纸 适应手机屏幕的宽度，等比缩放
     *
     * @param context
     */
    public TemplatePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The two-argument and activity constructors both end up here, so the map exists before
        // any element can be added.
        controlAttributeMap = new HashMap<>();
    }

    public int getExcelStart() {
        return excelStart;
    }

    public int getExcelEnd() {
        // -1 means no end row was set, so the range runs to the last loaded row; for example
        // excelMax 12 gives 12.
        return excelEnd == -1 ? getExcelMax() : excelEnd;
    }

    public void setExcelStart(int excelStart) {
        this.excelStart = excelStart;
    }

    public void setExcelEnd(int excelEnd) {
        this.excelEnd = excelEnd;
    }

    /**
     * One-based Excel row range; excelStart begins at the first data row and excelEnd -1 is
     * resolved by getExcelEnd.
     */
    private int excelStart = 1, excelEnd = -1;

    /**
     * 标签纸 适应手机屏幕的宽度，等比缩放
     *
     * @param activity
     */
    public TemplatePageView(TemplateEditActivity activity) {
        this(activity, null);
        this.activity = activity;
        controlAttributeMap = new HashMap<>();
        // The zoom layout gets this canvas as an argument and becomes its first child, ahead of
        // the background and elements.
        scrollLayout = new ZoomScrollLayout(activity, this);

        // Fixed size of 1000 by 1000 pixels, not tied to the label size.
        LayoutParams params = new LayoutParams(1000, 1000);
        scrollLayout.setLayoutParams(params);
        addView(scrollLayout);
    }


    public ZoomScrollLayout getZoomLayout() {
        return scrollLayout;
    }

    public TemplatePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        controlAttributeMap = new HashMap<>();
    }

    /**
     * 标签纸 适应手机屏幕的宽度，等比缩放
     *
     * @param templateConfig type 1  本地编辑模板  0: 服务器下载模板
     */
    public void load(int type, TemplateConfigBean templateConfig) {
        // initView creates the background and rulers from the current label size, so setLabelSize
        // must be called before load.
        initView(templateConfig);
        // Only type 1, local editing, builds the elements now; for type 0 the parsed array stays
        // pending in wantCreateElements.
        if (wantCreateElements != null) {
            viewPoints.clear();
            if (type == 1) {
                autoAddElementByData(wantCreateElements);
            }
        }
        // The history list is created after the elements are built: on a first load it is still
        // null while they are added, so those adds are not recorded, and on a later load the
        // recorded adds are dropped here, so undo starts from the loaded template.
        templateEdits = new ArrayList<>();
        editPos = -1;
    }

    public void resetScale() {
        // Returns every element to scale 1 around the background and then shifts it by the gap
        // between the background's current corner and (startX, startY), putting the layout back
        // where initView placed it.
        int baseLeft = labelBackground.getLeft();
        int baseTop = labelBackground.getTop();
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // oScale takes the background's left, top, width and height as the reference box,
                // so the background must be laid out before this runs.
                controlView.oScale(1f, baseLeft, baseTop, labelBackground.getWidth(), labelBackground.getHeight());
                controlView.moveView(startX - baseLeft, startY - baseTop);
            }
        }
        // Ruler scaling is reset directly on the views as well as through resetScale, which
        // receives the ruler's origin.
        vRule.setScaleY(1f);
        hRule.setScaleX(1f);
        // 50 is the ruler thickness used in addRule: with startX 120 the vertical ruler sits at x
        // 70, and when startX is 50 or less it is pinned to 0.
        vRule.resetScale(startX > 50 ? startX - 50 : 0, startY);
        hRule.resetScale(startX, startY > 50 ? startY - 50 : 0);
    }

    public int getBgLeft() {
        return labelBackground.getLeft();
    }

    public int getBgTop() {
        return labelBackground.getTop();
    }

    public void setExeclFile(String excelFile) {
        labelBackground.setExeclFile(excelFile);
    }

    public String getExeclFile() {
        return labelBackground.getExeclFile();
    }

    public void abs() {
        // Shifts all elements, including the background, so that a background pushed left of the
        // screen or above this view's top comes back into view.
        int[] location = labelBackground.getRootLocation();
        int x = 0, y = 0;
        // A negative root x is the distance the background is off the left edge; for example -30
        // gives a shift of 30 to the right.
        if (location[0] < 0) {
            x = Math.abs(location[0]);
        }
        // Window y of this view; a background whose root y is smaller lies above the canvas top by
        // the difference, for example ab 200 and y 150 give a shift of 50 down.
        int ab = this.getLocation();
        if (location[1] < ab) {
            y = ab - location[1];
        }

        // When the background is fully in view, nothing moves.
        if (x != 0 || y != 0) {
            int childNum = getChildCount();
            for (int i = 0; i <= childNum - 1; i++) {
                BaseControlView controlView = getControlView(i);
                if (controlView != null) {
                    controlView.moveView(x, y);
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
     * 添加新的控件时，需要偏移，记录偏移的位置
     *
     * @return
     */
    public int getTransmutationStartX() {
        // Index cycles 0..8 and starts at -1, so the first call uses 0; after 8 it wraps back to
        // 0.
        addViewLocalIndex += 1;
        // The lower clamp only matters if the field was somehow negative after the increment.
        if (addViewLocalIndex > 8) {
            addViewLocalIndex = 0;
        } else if (addViewLocalIndex < 0) {
            addViewLocalIndex = 0;
        }
        // Each step adds 30 px to x; for example the third call (index 2) returns startX + 60.
        return startX + addViewLocalIndex * 30;
    }

    public int getTransmutationStartY() {
        // Reuses the index advanced by getTransmutationStartX, so that method must be called
        // first; index 2 gives startY + 170, 85 px per step.
        return startY + addViewLocalIndex * 85;
    }

    /**
     * 获取当前选中元素的fragment
     *
     * @return
     */
    public AttributeFragmentResult getAttributeFragment() {
        AttributeModuleFragment fragment = null;

        // 遍历控件，是否被选择，选中的控件数量
        int choosenNum = 0;
        BaseControlView lastControlView = null;
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            View child = getChildAt(i);
            if (child instanceof BaseControlView) {
                BaseControlView controlView = (BaseControlView) child;
                if (controlView.isElementSelected()) {
                    // The background counts as selectable but is excluded here, so choosenNum
                    // counts only real elements.
                    if (!(child instanceof XlabelBgView)) {
                        choosenNum++;
                        lastControlView = controlView;
                    }
                }
            }
        }
        // A fragment is returned only when exactly one element is selected; with several or none
        // the caller gets the count and last element with a null fragment.
        if (lastControlView != null && choosenNum == 1) {
            fragment = controlAttributeMap.get(lastControlView);
        }
        return new AttributeFragmentResult(fragment, choosenNum, lastControlView);
    }

    /**
     * 获取当前支持编辑的view
     */
    public BaseControlView getCurrentView() {
        BaseControlView currentView = null;
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            View child = getChildAt(i);
            if (child instanceof BaseControlView) {
                BaseControlView childView = (BaseControlView) child;
                // Unlike getAttributeFragment, this does not skip the background, and the first
                // selected child in child order wins.
                if (childView.isElementSelected()) {
                    currentView = childView;
                    break;
                }
            }
        }
        return currentView;
    }

    /**
     * 获取指定位置的控件，不是BaseControlView时返回null
     *
     * @param childIndex
     * @return
     */
    public BaseControlView getControlView(int childIndex) {
        // Child indexes include the zoom layout, rulers and dot view, which are not
        // BaseControlViews, so callers skip the null results.
        View child = getChildAt(childIndex);
        if (child instanceof BaseControlView) {
            return (BaseControlView) child;
        } else {
            return null;
        }
    }

    public BaseControlView getUploadPictureView(int childIndex) {
        // Only picture elements and the background are returned; every other child type gives
        // null.
        View child = getChildAt(childIndex);
        if (child instanceof XlabelPictureView) {
            return (XlabelPictureView) child;
        } else if (child instanceof XlabelBgView) {
            return (XlabelBgView) child;
        }
        return null;
    }

    /**
     * 本地缩放添加view
     */
    public void addElementViewInLayout(final BaseControlView controlView) {
        // Elements start at the background's current zoom so they match what the user sees.
        float tempScale = labelBackground.getScale();
        // A rotated element is forced to 0.99 so the delayed doScale below runs even when the
        // background is at scale 1.
        if (controlView.getRotationAngle() != 0) {
            tempScale = 0.99f;
        }
        if (controlView.elementType() == 3) {
            addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
        } else if (controlView.elementType() == 1 || controlView.elementType() == 9) {
            addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
        } else {
            addViewInLayout(controlView, -1, controlView.getLayoutParams(), true);
        }
        // Records an add step; during load the list may still be null, in which case nothing is
        // stored.
        addTemplateEdit(1, controlView);
        // Each element gets one attribute fragment, created on first add and reused when the same
        // view is added again, for example by redo.
        AttributeModuleFragment moduleFragment = controlAttributeMap.get(controlView);
        if (moduleFragment == null) {
            moduleFragment = controlView.createAttributeModule();
            moduleFragment.setAttribute(this, controlView);
            controlAttributeMap.put(controlView, moduleFragment);
        }
        // Scale is set immediately so the element does not flash at full size before doScale
        // repositions it.
        if (tempScale != 1f) {
            controlView.setScaleX(tempScale);
            controlView.setScaleY(tempScale);
        }
        // Adding never leaves a selection; this method, unlike addElementView, does not select the
        // new element.
        deSelectAll();
        // The 2 ms delay lets the new child be laid out before oScale reads its geometry.
        if (tempScale != 1f) {
            final float f = tempScale;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(f, controlView);
                }
            }, 2);
        }
        // Tells listeners the current editing target may have changed.
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * 添加view，并按给定高度向下偏移后选中
     */
    public void addElementViewList(final BaseControlView controlView, final int heigh) {
        // Same add-and-register steps as addElementViewInLayout, but through addView so a layout
        // pass is requested, and the element is selected at the end.
        float tempScale = labelBackground.getScale();
        try {
            // Elements of type 3 are only attached: the early return skips history, fragment
            // creation, positioning, selection and the event post.
            if (controlView.elementType() == 3) {
                addView(controlView);
                return;
            } else if (controlView.elementType() == 1 || controlView.elementType() == 9) {
                addView(controlView);
            } else {
                addView(controlView);
            }
            addTemplateEdit(1, controlView);
            AttributeModuleFragment moduleFragment = controlAttributeMap.get(controlView);
            if (moduleFragment == null) {
                moduleFragment = controlView.createAttributeModule();
                moduleFragment.setAttribute(this, controlView);
                controlAttributeMap.put(controlView, moduleFragment);
            }
            if (tempScale != 1f) {
                controlView.setScaleX(tempScale);
                controlView.setScaleY(tempScale);
            }
            // Any exception during attach or fragment setup is ignored, and positioning still runs
            // afterwards.
            deSelectAll();
        } catch (Exception e) {
        }
        // Window position of the background, used to find how far it has scrolled off the left
        // edge or above topAccount.
        final int[] location = new int[2];
        labelBackground.getLocationInWindow(location);
        // When zoomed, positioning waits for doScale in the delayed task so the move applies to
        // the scaled view.
        if (tempScale != 1f) {
            final float f = tempScale;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(f, controlView);
                    Log.e("必须", topAccount + "topAccount" + location[1] + "----" + location[0]);
                    // Example: background at (-20, 100) with topAccount 150 moves the element by
                    // (20, 50 + heigh), bringing it into view plus the requested vertical gap.
                    if (location[0] < 0 && location[1] < topAccount) {
                        controlView.moveView(-location[0], -location[1] + topAccount + heigh);
                    } else if (location[0] < 0) {
                        controlView.moveView(-location[0], heigh);
                    } else if (location[1] < topAccount) {
                        controlView.moveView(0, -location[1] + topAccount + heigh);
                    } else {
                        controlView.moveView(0, heigh);
                    }
                    controlView.doSelect();
                }
            }, 2);
        } else {
            // Unlike the first branch, this one still only skips the move for type 3 views, which
            // returned earlier anyway.
            if (controlView.elementType() != 3) {
                //对左上角处理
                if (location[0] < 0 && location[1] < topAccount) {
                    controlView.moveView(-location[0], -location[1] + topAccount + heigh);
                } else if (location[0] < 0) {
                    controlView.moveView(-location[0], heigh);
                } else if (location[1] < topAccount) {
                    controlView.moveView(0, -location[1] + topAccount + heigh);
                } else {
                    controlView.moveView(0, heigh);
                }
            }
            controlView.doSelect();
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    /**
     * 添加view并选中
     */
    public void addElementView(final BaseControlView controlView) {
        // Same as addElementViewList without the extra height: an element whose background is
        // fully visible is not moved at all.
        float tempScale = labelBackground.getScale();
        try {
            // Elements of type 3 only get attached, with no history step and no selection;
            // initView relies on this path for the background.
            if (controlView.elementType() == 3) {
                addView(controlView);
                return;
            } else if (controlView.elementType() == 1 || controlView.elementType() == 9) {
                addView(controlView);
            } else {
                addView(controlView);
            }
            addTemplateEdit(1, controlView);
            AttributeModuleFragment moduleFragment = controlAttributeMap.get(controlView);
            if (moduleFragment == null) {
                moduleFragment = controlView.createAttributeModule();
                moduleFragment.setAttribute(this, controlView);
                controlAttributeMap.put(controlView, moduleFragment);
            }
            if (tempScale != 1f) {
                controlView.setScaleX(tempScale);
                controlView.setScaleY(tempScale);
            }
            deSelectAll();
        } catch (Exception e) {
        }
        final int[] location = new int[2];
        labelBackground.getLocationInWindow(location);
        // When the background's scale is not 1, correction and selection happen 2 ms later, after
        // doScale.
        if (tempScale != 1f) {
            final float f = tempScale;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doScale(f, controlView);
                    Log.e("必须", topAccount + ",topAccount" + location[1] + "----" + location[0]);
                    // Example: location (-15, 80) and topAccount 140 move the element by (15, 60)
                    // so it appears at the visible corner of the label.
                    if (location[0] < 0 && location[1] < topAccount) {
                        controlView.moveView(-location[0], -location[1] + topAccount);
                        Log.e("必须", "1号=" + -location[0] + ",y=" + (-location[1] + topAccount));
                    } else if (location[0] < 0) {
                        controlView.moveView(-location[0], 0);
                        Log.e("必须", "2号=" + -location[0] + ",y = 0");
                    } else if (location[1] < topAccount) {
                        controlView.moveView(0, -location[1] + topAccount);
                        Log.e("必须", "3号=" + -location[1] + ",y = " + topAccount);
                    }
                    controlView.doSelect();
                }
            }, 2);
        } else {
            // Without zoom the same corner correction runs at once before selecting the element.
            if (controlView.elementType() != 3) {
                //对左上角处理
                if (location[0] < 0 && location[1] < topAccount) {
                    controlView.moveView(-location[0], -location[1] + topAccount);
                } else if (location[0] < 0) {
                    controlView.moveView(-location[0], 0);
                } else if (location[1] < topAccount) {
                    controlView.moveView(0, -location[1] + topAccount);
                }
            }
            controlView.doSelect();
        }
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    private void doScale(float scale, BaseControlView controlView) {
        int w = labelBackground.getWidth();
        int h = labelBackground.getHeight();
        // Scales the element around the background's current box, so elements keep their position
        // relative to the label.
        controlView.oScale(scale, labelBackground.getLeft(), labelBackground.getTop(), w, h);
    }

    public void TestScale(float f) {
        // Applies the zoom factor to every BaseControlView child, including the background itself.
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                doScale(f, controlView);
            }
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // Selects all real elements but never the background; doSelect(false) is the
                // non-default selection variant.
                if (controlView.elementType() != 3) {
                    controlView.doSelect(false);
                }
            }
        }
    }

    public void deSelectAll() {
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    controlView.deselect();
                }
            }
        }
        // Also clears the shared focus flag, so no element keeps permission to move after a full
        // deselect.
        FocusUtil focusUtil = FocusUtil.getInstance();
        focusUtil.setHasAllowView(false);
    }

    public void deSelectAllLock() {
        // Hides the lock indicator on every element, the background included, without changing
        // lock state.
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                controlView.unShowLock();
            }
        }
    }

    public void lockAllSelect(boolean statur) {
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // Only selected non-background elements change their lock flag.
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    controlView.setLockLocation(statur);
                }
            }
        }
    }

    public void roteAllSelect() {
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    // Steps rotation by 90 degrees modulo 360: 0 to 90, then 180, 270 and back to
                    // 0.
                    int z = controlView.getRotationAngle();
                    z = (z + 90) % 360;
                    controlView.setRotationAngle(z);
                }
            }
        }
    }

    public boolean isSomeLock() {
        // Returns true as soon as one selected non-background element is locked; false when none
        // is.
        boolean islock = true;
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected() && controlView.elementType() != 3) {
                    if (controlView.isLockLocation()) {
                        return islock;
                    }
                }
            }
        }
        return false;
    }

    public boolean isAllChoose() {
        // True when no non-background element is unselected, which includes a canvas with no
        // elements.
        boolean islock = true;
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    if (!controlView.isElementSelected()) {
                        islock = false;
                    }
                }
            }
        }
        return islock;
    }

    public void copyAllSelect() {
        // A second call while a copy is in progress returns at once.
        if (!isFinish) {
            return;
        }
        isFinish = false;
        // Selected JSON is captured before any copy is added, so the new copies are not copied
        // again.
        JSONArray elementData = getChooseElementData();

        try {
            int i = 0;
            while (i <= elementData.length() - 1) {
                final JSONObject jsonObject = elementData.getJSONObject(i);
                int jType = jsonObject.getInt("elementType");
                // The background is never duplicated; type 12 also has no case and so is skipped.
                if (jType == 3) {
                    i++;
                    continue;
                }
                BaseControlView baseControlView = null;
                // Each type number maps to the view class that the loader in
                // dealWithElementJsonData uses for the same number.
                switch (jType) {
                    case 1:
                        baseControlView = new XlabelTextView(false, this, allTextScale);
                        break;
                    case 2:
                        baseControlView = new XlabelBarCodeView(this, allScale, false);
                        break;
                    case 4:
                        baseControlView = new XlabelLineView(this, allTextScale, false);
                        break;
                    case 5:
                        baseControlView = new XlabelLogoView("", this, allScale, false);
                        break;
                    case 6:
                        baseControlView = new XlabelPictureView("", this, allScale, false);
                        break;
                    case 7:
                        baseControlView = new XlabelQrCodeView(this, allScale, false);
                        break;
                    case 8:
                        baseControlView = new XlabelShapeView(this, allScale, false);
                        break;
                    case 9:
                        baseControlView = new XlabelTimeView(this, allTextScale, false);
                        break;
                    case 10:
                        baseControlView = new XlabelTableView(this, allScale, false);
                        break;
                    case 11:
                        baseControlView = new XlabelShapeRecView(this, allScale, false);
                        break;
                }

                if (baseControlView != null) {
                    // setJson with true, then addElementView, so each copy is recorded as an add
                    // step and becomes selected at the background's visible corner.
                    baseControlView.setJson(jsonObject, true);
                    addElementView(baseControlView);
                }
                i++;
            }
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        } finally {
            // Runs on success and on JSON errors, releasing the guard.
            isFinish = true;
        }
    }

    /**
     * 放大文字
     */
    public void addTextSize() {
        // Applies the default size increase to every selected element except tables.
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // Tables are skipped entirely.
                if (controlView instanceof XlabelTableView) {

                } else {
                    if (controlView.isElementSelected()) {
                        controlView.addTextSize(true);
                    }
                }
            }
        }
    }

    /**
     * 缩小文字
     */
    public void subTextSize() {
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelTableView) {

                } else {
                    if (controlView.isElementSelected()) {
                        controlView.subTextSize(true);
                    }
                }
            }
        }
    }

    /**
     * 缩小选中条形码的文字
     */
    public void subTextSizeCode() {
        // Shrinks the text of selected barcodes (type 2) only; used when a text-size change event
        // asks for it.
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected()) {
                    if (controlView.elementType() == 2){
                        controlView.subTextSize(true);
                    }
                }
            }
        }
    }
    /**
     * 删除选中状态的控件
     */
    public void deleteSelectedElement() {
        int childNum = this.getChildCount();
        List<BaseControlView> deleteViews = new ArrayList<>();
        // Counts elements bound to an Excel column (position not -1), minus those being deleted,
        // to know whether any binding survives.
        int excelNum = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            // Counted for every child, selected or not, before checking selection.
            if (controlView != null && controlView.getExcelPosition() != -1) {
                excelNum++;
            }
            if (controlView != null && controlView.isElementSelected()) {
                if (controlView.elementType() != 3) {
                    deleteViews.add(controlView);
                    // Each deleted Excel-bound element announces its column with an ExcelEvent of
                    // type 5.
                    if (controlView.getExcelPosition() != -1) {
                        excelNum--;
                        EventBus.getDefault().post(new ExcelEvent(controlView.getExcelPosition(), 5));
                    }
                }
            }
        }
        // When no Excel binding remains, an argument-less ExcelEvent is posted.
        if (excelNum == 0) {
            EventBus.getDefault().post(new ExcelEvent());
        }
        // Removal happens after the scan because removing while indexing by child position would
        // shift later indexes and skip children.
        for (BaseControlView controlView : deleteViews) {
            this.removeView(controlView);
            addTemplateEdit(2, controlView);
            // Clearing the field lets getBorderView create a new border later; the removed one
            // stays in the history for undo.
            if (controlView instanceof XlabelBorderView) {
                borderView = null;
            }
        }
    }

    //获取未删除的控件的Excel位置
    public ArrayList<Integer> getNewPostions() {
        // Column positions of all non-background elements still bound to Excel, in child order;
        // duplicates are kept.
        int childNum = this.getChildCount();
        ArrayList<Integer> numbers = new ArrayList<>();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3) {
                if (controlView.getExcelPosition() != -1) {
                    numbers.add(controlView.getExcelPosition());
                }
            }
        }
        return numbers;
    }

    /**
     * 设置标签大小
     *
     * @param width  px
     * @param height px
     */
    public void setLabelSize(int width, int height) {
        // Values are label pixels; they take effect at the next load, since only initView and
        // changeLabelSize read them.
        this.labelWidth = width;
        this.labelHeight = height;
    }

    /**
     * 设置一个标签需要立即加载的控件元素
     *
     * @param data
     */
    public void setWantCreateElementsByString(String data) {
        try {
            // Invalid JSON is printed and leaves the earlier pending array unchanged.
            wantCreateElements = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTabTopMargin(int tabTopMargin) {
        this.tabTopMargin = tabTopMargin;
    }

    /**
     * 判读是否有选中的元素
     *
     * @return
     */
    public ElementSelectedResult hasSelectedElement() {
        // Counts selected elements other than the background and returns the last one found in
        // child order.
        int childNum = this.getChildCount();
        BaseControlView lastControlView = null;
        int totalSelect = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected()) {
                    if (controlView.elementType() != 3) {
                        totalSelect++;
                        lastControlView = controlView;
                    }
                }
            }
        }

        return new ElementSelectedResult(lastControlView, totalSelect);
    }

    private void initView(TemplateConfigBean templateConfig) {

        // Width and height are 0 before the first layout pass, so this must run after the view is
        // measured.
        this.baseWidth = this.getWidth();

        int windName = this.getHeight();
        // Usable height is the view height minus 120 mm converted to pixels.
        int heigh = windName - ConvertUtil.mm2px(120.0f);
        // 50 px of horizontal margin on each side.
        int width = baseWidth - marginH * 2;
        // Landscape or square labels fit the width: with a 980 px usable width and a 448 by 320
        // label, scale is 2.1875 and the background is 980 by 700.
        if (labelWidth >= labelHeight) {
            scale = width / (float) labelWidth;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            // allScale compares 1.5 times the background height to the usable height, and
            // allTextScale is 1.5 times that before allScale is capped.
            allScale = (float) (bgHeight * 1.5 / heigh);
            allTextScale = (float) (allScale * 1.5);
        } else {
            scale = heigh / (float) labelHeight;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            // Portrait labels fit the height; if the result is wider than the usable width, the
            // background becomes a width-by-width square.
            if (bgWidth > width) {
                bgWidth = width;
                bgHeight = width;
            }
            allScale = (float) (bgWidth * 1.5 / width);
            allTextScale = (float) (allScale * 1.5);
        }
        // Caps the element scale at 1; allTextScale was already derived and is not capped.
        if (allScale > 1) {
            allScale = 1;
        }
        // Example: view width 1080 and background 980 give startX 50.
        startX = (baseWidth - bgWidth) / 2;
        baseHeight = bgHeight + marginV;
        startY = marginV;
        // The background view is built at scale 1.0; the label type from the template config
        // decides its appearance.
        labelBackground = new XlabelBgView(this,1.0f ,templateConfig.getLabelType());
        labelBackground.initBgView(bgWidth, bgHeight);
        // Added through the normal path, so it is registered and selected like other views on the
        // canvas.
        addElementView(labelBackground);
        // Rulers and dot are added after the background, so they are drawn above it.
        addRule();
        addDot();
        // Shares the screen-per-label scale with ConvertUtil for later mm and pixel conversions.
        ConvertUtil.setScale(scale);

        // 100 ms lets the first layout place the background before its window y is read as
        // topAccount.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                final int[] location = new int[2];
                labelBackground.getLocationInWindow(location);
                topAccount = location[1];
            }
        }, 100);
    }

    protected void addDot() {
        // A previous dot view is removed first, so only one exists.
        if (dotView != null) {
            removeView(dotView);
            dotView = null;
        }
        dotView = new DotView(getContext());
        // Starts hidden; MoveEvent type 3 shows it and type 4 hides it.
        dotView.setVisibility(GONE);
        addView(dotView);
    }

    protected void addRule() {
        if (hRule != null) {
            removeView(hRule);
            hRule = null;
        }
        if (vRule != null) {
            removeView(vRule);
            vRule = null;
        }
        // Horizontal ruler spans the background's width above it, from startX, and uses the label
        // width in mm for its scale.
        hRule = new XlabelRuleView(getContext(), startX, 0, bgWidth, startY, (int) ConvertUtil.px2mm(labelWidth), 1);
        addView(hRule);
        // Vertical ruler is 50 px wide, left of the background, and spans its height using the
        // label height in mm.
        vRule = new XlabelRuleView(getContext(), 0, startY, 50, bgHeight, (int) ConvertUtil.px2mm(labelHeight), 2);
        addView(vRule);
        // Both rulers stay hidden until a MoveEvent of type 3 arrives.
        hRule.setVisibility(GONE);
        vRule.setVisibility(GONE);
    }

    public float getScale() {
        // Returns the capped element scale allScale, not the screen-per-label scale field.
        return allScale;
    }

    public int getLgWith() {
        // Background width reduced by 40 px.
        return bgWidth - 40;
    }

    public void changeLabelSize(int width, int height) {
        // Element JSON is captured before sizes change, so elements are rebuilt with their saved
        // properties.
        JSONArray elementData = getElementData();
        this.labelWidth = width;
        this.labelHeight = height;
        // Recomputes the fit as in initView, except the portrait case has no square clamp.
        baseWidth = this.getWidth();
        int windName = this.getHeight();
        int heigh = windName - ConvertUtil.mm2px(120.0f);
        int wid = baseWidth - marginH * 2;
        if (width >= height) {
            scale = wid / (float) labelWidth;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            allScale = (float) (bgHeight * 1.5 / heigh);
            allTextScale = (float) (allScale * 1.5);
        } else {
            scale = heigh / (float) labelHeight;
            bgWidth = (int) (labelWidth * scale);
            bgHeight = (int) (labelHeight * scale);
            allScale = (float) (bgWidth * 1.5 / wid);
            allTextScale = (float) (allScale * 1.5);
        }
        if (allScale > 1) {
            allScale = 1;
        }
        baseHeight = bgHeight + marginV;
        startX = (baseWidth - bgWidth) / 2;
        startY = marginV;
        // The background's old left is read before changeBgView so the shift to the new startX can
        // be computed.
        int baseLeft = labelBackground.getLeft();
        labelBackground.changeBgView(startX, startY, bgWidth, bgHeight,getHeight() / getWidth());
        labelBackground.moveView(startX - baseLeft, 0);
        // Stored for getBorderView, which shifts a newly created border by the same amount.
        moveX = startX - baseLeft;
        addRule();
        addDot();
        ConvertUtil.setScale(scale);
        // Every non-background element is removed so it can be rebuilt at the new scale from the
        // captured JSON.
        int childNum = getChildCount();
        List<BaseControlView> deleteViews = new ArrayList<>();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() != 3) {
                deleteViews.add(controlView);
            }
        }
        // Removal happens after the scan for the same index-shift reason as in
        // deleteSelectedElement.
        for (BaseControlView controlView : deleteViews) {
            this.removeView(controlView);
        }
        // Rebuilt elements go through addElementViewInLayout and are recorded as add steps in the
        // current history.
        try {
            int i = 0;
            while (i <= elementData.length() - 1) {

                final JSONObject jsonObject = elementData.getJSONObject(i);
                int jType = jsonObject.getInt("elementType");
                if (jType == 3) {
                    i++;
                    continue;
                }
                BaseControlView baseControlView = null;
                switch (jType) {
                    case 1:
                        baseControlView = new XlabelTextView(false, this, allTextScale);
                        break;
                    case 2:
                        baseControlView = new XlabelBarCodeView(this, allScale, false);
                        break;
                    case 4:
                        baseControlView = new XlabelLineView(this, 1.0f, false);
                        break;
                    case 5:
                        baseControlView = new XlabelLogoView("", this, allScale, false);
                        break;
                    case 6:
                        baseControlView = new XlabelPictureView("", this, allScale, false);
                        break;
                    case 7:
                        baseControlView = new XlabelQrCodeView(this, allScale, false);
                        break;
                    case 8:
                        baseControlView = new XlabelShapeView(this, allScale, false);
                        break;
                    case 9:
                        baseControlView = new XlabelTimeView(this, allTextScale, false);
                        break;
                    case 10:
                        baseControlView = new XlabelTableView(this, allScale, false);
                        break;
                    case 11:
                        baseControlView = new XlabelShapeRecView(this, allScale, false);
                        break;
                    case 12:
                        // Border entries reuse getBorderView, which creates and adds the border
                        // only when the field is null.
                        baseControlView = getBorderView();
                        break;
                }

                if (baseControlView != null) {
                    // false is passed to setJson here, unlike the copy path, which passes true.
                    baseControlView.setJson(jsonObject, false);
                    addElementViewInLayout(baseControlView);
                }
                i++;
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

    public void setIndex(int index) {
        // Prepares for rendering: elements of types 1, 2 and 7 with input data type 2 show the
        // value for the given index, and every element hides its border.
        int childNum = getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                int resource = controlView.elementType();
                // The cast relies on these three types implementing IDTControlView.
                if (resource == 1 || resource == 2 || resource == 7) {
                    IDTControlView idtControlView = (IDTControlView) controlView;
                    if (idtControlView.getInputDataType() == 2) {
                        idtControlView.transmutationContent(index);
                    }
                }
                // Border hiding applies to every element, not only the indexed ones.
                controlView.hiddenBorder();
            }
        }
    }

    public void recoverIndex() {
        int childNum = getChildCount();
        // Reverses setIndex: indexed elements restore their content and every element restores its
        // border.
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                int resource = controlView.elementType();
                if (resource == 1 || resource == 2 || resource == 7) {
                    IDTControlView idtControlView = (IDTControlView) controlView;
                    if (idtControlView.getInputDataType() == 2) {
                        idtControlView.resetContent();
                    }
                }
                controlView.resetBorder();
            }
        }
    }

    public void drawChid(Canvas canvas, BaseControlView baseControlView) {
        // Exposes the protected drawChild so other classes can draw one element onto a canvas; 0
        // is the drawing time.
        drawChild(canvas, baseControlView, 0);
    }

    /**
     * 将标签内容绘制成与标签尺寸一致的bitmap
     *
     * @return bitmap
     */
    private Bitmap drawLabel2Bitmap(boolean forPrint, boolean multiMode) {
        // 创建画布
        try {
            // Background position and size in root coordinates; offsets are taken as absolute
            // values so the canvas also covers a background pushed left or up.
            int[] location = labelBackground.getRootLocation();
            int[] size = labelBackground.getRootHeighAndWidth();
            int xOffset = Math.abs(location[0]);
            int yOffset = Math.abs(location[1]);
            // Example: location (50, 300) and size 980 by 700 give a 1030 by 1000 bitmap.
            int bitmapW = xOffset + size[0];
            int bitmapH = yOffset + size[1];
            // The full-size bitmap is then cropped at the background's position, with y made
            // relative to this view by subtracting its window y, and scaled to labelWidth by
            // labelHeight.
            Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            // 遍历控件
            int childNum = this.getChildCount();
            for (int i = 0; i <= childNum - 1; i++) {
                BaseControlView controlView = getControlView(i);
                if (controlView != null) {
                    // 只有允许打印的时候才绘制
                    if (forPrint) {
                        // For print, only elements marked to print are drawn unless multiMode
                        // forces all of them.
                        if (controlView.isTakePrint() || multiMode) {
                            // Deselecting first removes selection decorations from the output.
                            controlView.deselect();
                            drawChid(canvas, controlView);
                        }
                    } else {
                        controlView.deselect();
                        drawChid(canvas, controlView);
                    }
                }
            }
            // 从基点处开始截图
            Bitmap backBitamp = Bitmap.createBitmap(bitmap, location[0], location[1] - this.getLocation(), size[0], size[1]);
            // 缩放
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(backBitamp,
                    labelWidth, labelHeight, true);
            // Only the uncropped bitmap is recycled; the scaled result is returned to the caller.
            bitmap.recycle();

            return scaleBitmap;
        } catch (Exception e) {
            // Any failure, such as a crop rectangle outside the bitmap, ends with null, so callers
            // must check for it.
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap getPrintBitmap(boolean multiMode) {
        // Print rendering through drawLabel2Bitmap; multiMode draws elements even when they are
        // not marked for printing.
        return drawLabel2Bitmap(true, multiMode);
    }

    public Bitmap getPrintBitmapMulti(boolean multiMode) {
        // Rendering is delegated to the hosting activity, which must have been set by the activity
        // constructor.
        return activity.drawLabel2BitmapMulti(true, multiMode);
    }


    public List<PrintBitmap> getPrintBitmaps(TemplateConfigBean templateConfig) {
        XLabelLogUtil.e("hzq", "getPrintBitmaps templateConfig -> " + JSON.toJSONString(templateConfig));

        XLabelLogUtil.e("hzq", "getPrintBitmaps labelWidth -> " + labelWidth + ", labelHeight -> " + labelHeight);

        // Offsets from the config are truncated to int before multiplying by 8; for example 2.7
        // becomes 16 px.
        int hOffset = (int) templateConfig.gethOffset() * 8;
        int vOffset = (int) templateConfig.getvOffset() * 8;
        int pWidth = labelWidth;
        int pHeight = labelHeight;
        // Inverse scale converts screen pixels back to label pixels; with scale 2.1875 it is about
        // 0.457.
        float scaleTemp = 1.0f / scale;
        Log.e("hzq", "scale->" + scale);
        Log.e("hzq", "canvasScale->" + scaleTemp);

        // Element positions are measured from the background's corner.
        int bgLeft = labelBackground.getLeft();
        int bgTop = labelBackground.getTop();

        Log.e("hzq", "getPrintBitmaps 背景的left -> " + labelBackground.getLeft() + ", 背景的top -> " + labelBackground.getTop());

        List<PrintBitmap> bitmaps = new ArrayList<>();
        // One bitmap at the label's pixel size, positioned at (0, 0), is the only entry in the
        // returned list.
        Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight,
                Bitmap.Config.ARGB_8888);

        bitmaps.add(new PrintBitmap(0, 0, bitmap));

        Canvas canvas = new Canvas(bitmap);
        // White fill gives a solid backdrop under elements that are transparent.
        canvas.drawColor(Color.WHITE);

        for (int i = 0; i < getChildCount(); i++) {
            BaseControlView controlView = getControlView(i);

            // The background view is drawn too when it is marked to print.
            if (controlView != null && controlView.isTakePrint()) {
                // Example: an element 100 px right of the background with scale 2.1875 lands at x
                // about 45.7.
                float x = (controlView.getLeft() - bgLeft) * scaleTemp;
                float y = (controlView.getTop() - bgTop) * scaleTemp;
                canvas.save();

                float angle = controlView.getRotationAngle();
                // Rotation pivots on the element's centre in label pixels, offsets included,
                // before the translate moves the origin.
                canvas.rotate(angle, x + hOffset + controlView.getWidth() / 2 * scaleTemp, y + vOffset + controlView.getHeight() / 2 * scaleTemp);
                //控件在bitmap中的坐标
                canvas.translate(x + hOffset, y + vOffset);
                // Scaling by the inverse scale lets the element draw in its own screen-pixel units
                // and still fill its label-pixel area.
                canvas.scale(scaleTemp, scaleTemp);
                //将控件的内容画到canvas
                controlView.draw(canvas);
                canvas.restore();
            }
        }

        // The list always holds the single full bitmap built above.
        return bitmaps;
    }


    public List<PrintBitmap> getPrintBitmapsMulti() {
        int childNum = this.getChildCount();
        // Renders the whole label through the activity's multi-page path; the returned list
        // contains only this bitmap at (0, 0).
        Bitmap bitmap = activity.drawLabel2BitmapMulti(false, false);

        Log.e("chicu", bitmap.getWidth() + "==========" + bitmap.getHeight());
        PrintBitmap printBitmap = new PrintBitmap();
        printBitmap.setX(0);
        printBitmap.setY(0);
        printBitmap.setBitmap(bitmap);
        getBitmapSize(bitmap);
        List<PrintBitmap> result2 = new ArrayList<>();
        List<PrintBitmap> result = new ArrayList<>();

        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isTakePrint()) {
                    try {
                        PrintBitmap subBitmap = new PrintBitmap();
                        Point xy = controlView.getViewLocation();
                        int dW = -1;
                        int dH = -1;
                        // For 90 and 270 degrees the element's width and height are swapped to get
                        // the drawn area; any other angle leaves both at -1 and no crop is made.
                        int j = controlView.getRotationAngle();
                        switch (j) {
                            case 0:
                                dW = controlView.getRootWidth();
                                dH = controlView.getRootHeight();
                                break;
                            case 90:
                                dW = controlView.getRootHeight();
                                dH = controlView.getRootWidth();
                                break;
                            case 180:
                                dW = controlView.getRootWidth();
                                dH = controlView.getRootHeight();
                                break;
                            case 270:
                                dW = controlView.getRootHeight();
                                dH = controlView.getRootWidth();
                                break;
                        }
                        // Sizes are converted to label pixels and rounded up; for example 100 px
                        // at scale 2.1875 becomes 46.
                        dW = (int) (Math.ceil(dW / scale));
                        dH = (int) (Math.ceil(dH / scale));
                        //设置位置
                        subBitmap.setX((int) ((xy.x - startX) / scale));
                        // Positions are converted the same way, measured from the background
                        // corner and truncated.
                        subBitmap.setY((int) ((xy.y - startY) / scale));

                        // Width is padded to a multiple of 8; for example 46 becomes 48.
                        if (dW % 8 != 0) {
                            dW = dW + (8 - (dW % 8));
                        }
                        // A crop running past the right edge is shifted left; if that would go
                        // below 0 it starts at 0 and spans the full width.
                        if (subBitmap.getX() + dW > bitmap.getWidth()) {
                            int gap = subBitmap.getX() + dW - bitmap.getWidth();
                            subBitmap.setX(subBitmap.getX() - gap);
                            if (subBitmap.getX() < 0) {
                                subBitmap.setX(0);
                                dW = bitmap.getWidth() ;
                            }
                        }
                        // Height is cut at the bottom edge, and a start beyond the bottom gives a
                        // non-positive height that skips the crop.
                        if (subBitmap.getY() + dH > bitmap.getHeight()) {
                            dH = bitmap.getHeight() - subBitmap.getY() ;
                        }

                        // createBitmap needs positive sizes; failures inside this element's block
                        // are logged and the loop continues.
                        if (dH > 0 && dW > 0) {
                            Bitmap subBit = Bitmap.createBitmap(bitmap, subBitmap.getX(), subBitmap.getY(), dW, dH);
                            getBitmapSize(subBit);
                            subBitmap.setBitmap(subBit);
                            result.add(subBitmap);
                        }
                    }catch (Exception e){
                        XLabelLogUtil.e(TAG, e.toString());
                    }
                }
            }
        }
        // The full-label bitmap is returned as the only entry.
        result2.add(printBitmap);
        return result2;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Uses the most precise byte count the platform offers: allocation size on newer APIs,
        // then byte count, then row bytes times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 保存封面图片到本地
     */
    public void saveCover(final SaveCoverListener listener) {
        // Index 0 shows the first value of indexed elements and hides borders for the snapshot;
        // recoverIndex at the end restores both.
        setIndex(0);
        try {
            // Covers go under the app's external files folder in xlabel/label, named by the
            // current time in milliseconds.
            String path = getContext().getExternalFilesDir("xlabel") + "/label/";
            String fileName = String.format("%d.png", System.currentTimeMillis());
            File dirFile = new File(path);
            // mkdir creates only the last folder; getExternalFilesDir has already created the
            // xlabel folder.
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File file = new File(path, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // drawLabel2Bitmap without print filtering draws every element; a null result throws
            // below and reaches the error callback.
            Bitmap bitmap = drawLabel2Bitmap(false, false);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The bitmap is recycled after being written, so it must not be reused by the caller.
            bitmap.recycle();
            final String nowPath = file.getAbsolutePath();

            // Callbacks are posted to this view's message queue, so the listener runs on the UI
            // thread after this method returns.
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplate(nowPath);
                    }
                });

            }
        } catch (Exception e) {
            // Any failure during file creation, rendering or writing ends in onError.
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        }
        // Runs on success and failure, restoring indexed content and borders.
        recoverIndex();
    }

    public void  saveCoverMulti(final SaveCoverListener listener) {
        // Same flow as saveCover, but the image comes from the activity's multi-page renderer with
        // multiMode set.
        setIndex(0);
        try {
            String path = getContext().getExternalFilesDir("xlabel") + "/label/";
            String fileName = String.format("%d.png", System.currentTimeMillis());
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File file = new File(path, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // A null result here fails on compress and reports onError.
            Bitmap bitmap = activity.drawLabel2BitmapMulti(false, true);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            bitmap.recycle();
            final String nowPath = file.getAbsolutePath();

            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplate(nowPath);
                    }
                });

            }
        } catch (Exception e) {
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        }
        recoverIndex();
    }

    public XlabelBgView getLabelBackground() {
        return labelBackground;
    }

    /**
     * 边框
     *
     * @return
     */
    public XlabelBorderView getBorderView() {
        // Only one border exists; later calls return the same instance until it is cleared by
        // delete or undo.
        if (borderView == null) {
            borderView = new XlabelBorderView(this, 1.0f);
            // Sized to the current background so it frames the label.
            borderView.initBgView(bgWidth, bgHeight);
            // Goes through addElementView, so it is recorded as an add step and selected.
            addElementView(borderView);
            borderView.changeBgView( bgWidth, bgHeight);
            // Applies the shift from the last changeLabelSize so the border follows the moved
            // background.
            borderView.moveView(moveX, 0);
        }
        return borderView;
    }

    protected void dealWithElementJsonData(JSONObject json, boolean inView) {
        // 根据类型，创建不同的控件的Element

        try {
            // Element type from the JSON decides whether an existing view is reused or a new one
            // is created.
            int jType = json.getInt("elementType");
            // Type 3 reshapes the existing background instead of creating a view, as the comment
            // inside states.
            if (jType == 3) {
                //背景是改变形状，不是新建
                labelBackground.setViewByJson(json);
            } else if (jType == 12) {
                // Type 12 updates the single border, creating it through getBorderView if needed.
                getBorderView().setViewByJson(json);
            } else {
                // Unlisted types leave the view null; the resulting exception is caught below and
                // only logged.
                BaseControlView baseControlView = null;
                switch (jType) {
                    case 1:
                        baseControlView = new XlabelTextView(false, this, allTextScale);
                        break;
                    case 2:
                        baseControlView = new XlabelBarCodeView(this, allScale, false);
                        break;
                    case 4:
                        baseControlView = new XlabelLineView(this, allTextScale, false);
                        break;
                    case 5:
                        baseControlView = new XlabelLogoView(json.getString("content"), this, allScale, false);
                        break;
                    case 6:
                        baseControlView = new XlabelPictureView(json.getString("content"), this, allScale, false);
                        break;
                    case 7:
                        baseControlView = new XlabelQrCodeView(this, allScale, false);
                        break;
                    case 8:
                        baseControlView = new XlabelShapeView(this, allScale, false);
                        break;
                    case 9:
                        // Time elements take their text size from the JSON and use allScale rather
                        // than allTextScale.
                        float textSize = (float) json.getDouble("textSize");
                        baseControlView = new XlabelTimeView(this, allScale, textSize);
                        break;
                    case 10:
                        baseControlView = new XlabelTableView(this, allScale, false);
                        break;
                    case 11:
                        baseControlView = new XlabelShapeRecView(this, allScale, false);
                        break;
                }

                // Attribute setting happens before the view is attached, so it is laid out with
                // its saved properties.
                if (baseControlView != null) {
                    // 设置属性
                    baseControlView.setJson(json, inView);
                    addElementViewInLayout(baseControlView);
                }
                baseControlView.unShowLock();
            }
        } catch (JSONException | NullPointerException e) {
            // Malformed JSON or a missing view only logs; the element is not added.
            XLabelLogUtil.e(TAG, e.toString());
        }
    }

    /**
     * 放弃其他所有控件的选中状态
     *
     * @param baseControlView 不需要放弃的控件，可以传null
     */
    public void deselectOtherControlView(BaseControlView baseControlView) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            // Passing null deselects every BaseControlView, including the background.
            if (controlView != null && controlView != baseControlView) {
                controlView.deselect();
            }
        }
    }

    /**
     * 移动所有选中的控件
     *
     * @param offsetX
     * @param offsetY
     */
    public void moveSelectedControlView(int offsetX, int offsetY) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            // Reads the selection field directly instead of calling isElementSelected.
            if (controlView != null && controlView.isElementSelected) {
                if (controlView.elementType() != 3) {
                    controlView.moveView(offsetX, offsetY);
                }
            }
        }
    }

    /**
     * 选中的view 调节顺序
     *
     * @param increment 增加或减少的层级，需要注意，viewgroup中，由于有非view元素，添加，移除的时候，需要过滤掉这个
     */
    public void moveSelectedControlViewIndex(int increment) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.isElementSelected) {
                if (controlView.elementType() != 3) {
                    // Locked elements keep their stacking order.
                    if (!controlView.isLockLocation()) {
                        controlView.moveViewIndex(increment);
                    }
                }
            }
        }
    }

    /**
     * 根据json元素信息，自动添加控件元素
     *
     * @param elementList
     */
    public void autoAddElementByData(JSONArray elementList) {
        try {
            // The static edit-add flag is on while the batch is built, telling element views that
            // they are being loaded rather than added by the user.
            BaseControlView.setIsEditAddView(true);
            int j = 0;
            while (j <= elementList.length() - 1) {
                JSONObject jsonObject = elementList.getJSONObject(j);
                dealWithElementJsonData(jsonObject, false);
                j++;
            }
            // When the background carries an Excel file path, listeners are told to load it after
            // all elements exist.
            if (!StringUtil.isEmpty(labelBackground.getExeclFile())) {
                EventBus.getDefault().post(new ExcelEvent(labelBackground.getExeclFile()));
            }
            // The flag is turned off and the pending array cleared only after the whole array was
            // read.
            BaseControlView.setIsEditAddView(false);
            wantCreateElements = null;
        } catch (JSONException e) {
            XLabelLogUtil.e("====","e====" + e);
            XLabelLogUtil.e(TAG, e.toString());
        }
    }

    /**
     * 获取页面上当前所有元素的数据
     *
     * @return
     */
    public JSONArray getElementData() {
        // Collects every BaseControlView, background and border included, in child order, which is
        // the stacking order used when rebuilding.
        JSONArray arr = new JSONArray();
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            // Non-element children such as rulers and the dot view are skipped.
            if (controlView != null) {
                arr.put(controlView.getJson());
            }
        }
        return arr;
    }

    /**
     * 获取所有选中元素数据
     *
     * @return
     */
    public JSONArray getChooseElementData() {
        // Like getElementData, but only selected elements and never the background.
        JSONArray arr = new JSONArray();
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.isElementSelected()) {
                if (controlView.elementType() != 3) {
                    arr.put(controlView.getJson());
                }
            }
        }
        return arr;
    }

    /**
     * 复制所有选中的元素
     */
    public boolean copySelectedElements() {
        int childNum = this.getChildCount();
        // The count is fixed before copying, so copies appended at the end of the child list are
        // not copied again in the same pass.
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.isElementSelected()) {
                if (controlView.elementType() != 3) {
                    // Passing true to the loader lets setJson treat the copy as an in-view
                    // addition.
                    dealWithElementJsonData(controlView.getJson(), true);
                }
            }
        }
        // Returns true in every case.
        return true;
    }

    public boolean detectionPrint() {
        int childNum = this.getChildCount();
        // True when at least one element, background included, is marked to print.
        boolean hasIsTakePrint = false;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.isTakePrint()) {
                hasIsTakePrint = true;
                break;
            }
        }
        return hasIsTakePrint;
    }

    /**
     * 锁定所有元素
     */
    public boolean lockAllElements() {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // The background is never locked or unlocked by these bulk methods.
                if (controlView.elementType() != 3)
                    controlView.setLockLocation(true);
            }
        }
        return true;
    }

    /**
     * 解锁所有元素
     */
    public boolean unlockAllElements() {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3)
                    controlView.setLockLocation(false);
            }
        }
        return true;
    }

    /**
     * @return 所有元素的锁定状态
     */
    public boolean allElementsLockStatus() {
        // Returns false at the first unlocked non-background element; with no elements it returns
        // true.
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3)
                    if (!controlView.isLockLocation()) {
                        return false;
                    }
            }
        }

        return true;
    }

    /**
     * Guard that makes overlapping calls to getTouchControlView return null.
     */
    private Boolean isCalculating = false;
    /**
     * Undo history; null until load creates it, after which add, delete and modify steps are
     * appended.
     */
    private List<TemplateEditBean> templateEdits = null;
    private int editPos = -1;

    public Boolean getIsCalculating() {
        return isCalculating;
    }

    /**
     * 点击事件检测
     */
    public BaseControlView getTouchControlView(MotionEvent event, BaseControlView touchControlView) {
        // A call arriving while another is in progress returns null without touching selection.
        if (isCalculating) {
            return null;
        }
        isCalculating = true;
        // Marks a touch in progress so DeselectEvent is ignored; cleared after 800 ms or right
        // away when no element is hit.
        effective = true;
        List<BaseControlView> mViews = new ArrayList<>();
        List<Double> mMultiple = new ArrayList<>();
        List<Double> sMultiple = new ArrayList<>();
        BaseControlView fillView = null;
        // Holds the last child index, so the loop below includes it.
        int childNum = this.getChildCount() - 1;
        Log.e("#测试#", "触点" + event.getRawX() + "--" + event.getRawY() + "---max" + childNum);
        for (int i = 0; i <= childNum; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    // Single-selection mode clears all selections before picking; multiple mode
                    // keeps them.
                    if (!isMultipleMode()) {
                        controlView.deselect();
                    }
                    // The border is never a candidate; it is remembered so it can be deselected
                    // when another element is hit.
                    if (controlView.elementType() == 12) {
                        fillView = controlView;
                    } else {
                        // isInRange returns Integer.MAX_VALUE for a miss, so any smaller value
                        // counts as a hit.
                        if (controlView.isInRange(event) < Integer.MAX_VALUE) {

                            int[] location = new int[2];

                            controlView.getLocationOnScreen(location);

                            // Distance is measured from the element's on-screen centre to the raw
                            // touch point.
                            int touchX = location[0], touchY = location[1];
                            //中点
                            touchX = touchX + controlView.getWidth() / 2;
                            touchY = touchY + controlView.getHeight() / 2;

                            // Example: centres 40 px and 25 px from the touch make the second
                            // element the pick.
                            double distance = Math.sqrt(Math.pow(touchX - event.getRawX(), 2.0) + Math.pow(touchY - event.getRawY(), 2.0));
                            mMultiple.add(distance);
                            sMultiple.add(distance);
                            mViews.add(controlView);
                        }
                    }
                }
            }
        }
        // Sorted copy of the distances; the unsorted list keeps the index that maps back to a
        // view.
        sMultiple.sort((o1, o2) -> {
            BigDecimal b1 = new BigDecimal(o1);
            BigDecimal b2 = new BigDecimal(o2);
            return b1.compareTo(b2);
        });
        // Nothing was hit: the view passed in by the caller, if any, is selected and returned
        // instead.
        if (sMultiple.size() == 0) {
            Log.e("#测试#", "数组为空");
            isCalculating = false;
            if (touchControlView != null) {
                touchControlView.doSelect();
            }
            // A fallback border clears the flag at once so the next deselect is not suppressed.
            if (touchControlView instanceof XlabelBorderView) {
                effective = false;
            }
            return touchControlView;
        }
        // A real hit takes selection away from the border.
        if (fillView != null) {
            fillView.deselect();
        }
        // indexOf returns the first matching distance, so on a tie the earlier child, lower in
        // stacking order, wins.
        int min = mMultiple.indexOf(sMultiple.get(0));
        BaseControlView control = mViews.get(min);
        // Already-selected elements are left as they are, and in multiple mode selection is not
        // changed here.
        if (!control.isElementSelected()) {
            if (!isMultipleMode()) {
                control.doSelect();
            }
        }
        // After 800 ms deselect events are honoured again.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                effective = false;
            }
        }, 800);
        isCalculating = false;
        return control;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlViewEditEvent(ControlViewEditEvent event) {
        // Records a modify step with old and new JSON and reports the new position and history
        // length.
        addTemplateEdit(3, event.getControlView(), event.getOldObject(), event.getNewObject());
        EventBus.getDefault().post(new BackForwardEvent(editPos, getLemplateEditslistSize()));
        XLabelLogUtil.e(TAG, "onControlViewEditEvent");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriptions exist only while attached, so events posted while detached are not
        // received.
        EventBus.getDefault().register(this);
        XLabelLogUtil.e(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the parent detach stops events from reaching a view that is being
        // detached.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
        XLabelLogUtil.e(TAG, "onDetachedFromWindow");
    }

    public int getEditPos() {
        return editPos;
    }

    /**
     * 0 when the history has not been created yet.
     */
    public int getLemplateEditslistSize() {
        if (templateEdits != null) {
            return templateEdits.size();
        }
        return 0;
    }

    private OnForwardBackwardStatusListener onForwardBackwardStatusListener = null;

    public interface OnForwardBackwardStatusListener {
        void onStatus(boolean hasForwardStep, boolean hasBackwardStep);
    }

    private void notifyForwardBackward() {
        boolean hasForwardStep = false, hasBackwardStep = false;
        // No history means neither direction is available.
        if (templateEdits == null) {
            hasBackwardStep = false;
            hasForwardStep = false;
        } else if (editPos == templateEdits.size() - 1) {
            // 没有前进步骤
            hasForwardStep = false;
            hasBackwardStep = true;
        } else if (editPos == -1) {
            // 已经是第一步
            hasForwardStep = true;
            hasBackwardStep = false;
        } else {
            hasForwardStep = true;
            hasBackwardStep = true;
        }
        if (onForwardBackwardStatusListener != null) {
            onForwardBackwardStatusListener.onStatus(hasForwardStep, hasBackwardStep);
        }
    }

    /**
     * 添加步骤
     */
    private void addTemplateEdit(int type, BaseControlView baseControlView, JSONObject... oldNewObject) {
        // 新增节点，保存新增元素
        // 修改节点，保存修改前数据
        // 删除节点，保存删除的元素
        if (templateEdits != null) {
            // 每次新增，都清除当前位置之后的节点
            TemplateEditBean templateEditBean = null;
            // Modify steps with identical old and new JSON text are dropped, so moves that change
            // nothing leave no step.
            if (type == 3) {
                // Needs two JSON objects for type 3; other types ignore the extra arguments.
                if (!oldNewObject[0].toString().equals(oldNewObject[1].toString()))
                    templateEditBean = new TemplateEditBean(type, baseControlView, oldNewObject[0], oldNewObject[1]);
                else return;
            } else {
                templateEditBean = new TemplateEditBean(type, baseControlView);
            }
            // Recording after undo drops the redo tail: with 5 steps and editPos 2, steps 0 to 2
            // are kept, the new one becomes index 3 and the size becomes 4.
            if (editPos != templateEdits.size() - 1) {
                List<TemplateEditBean> newTemplateEdits = new ArrayList<>();
                for (int i = 0; i <= editPos; i++) {
                    newTemplateEdits.add(templateEdits.get(i));
                }
                templateEdits = newTemplateEdits;
            }
            // editPos then points at the new last step.
            templateEdits.add(templateEditBean);
            editPos++;
        }
        // 每次新增都是最新一步
        notifyForwardBackward();
    }

    /**
     * 模拟回退操作
     */
    public void goBack() {
        // Nothing to undo before the first step; the current position is still broadcast so
        // buttons can refresh.
        if (editPos < 0 || editPos >= templateEdits.size()) {
            EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            return;
        }
        try {
            TemplateEditBean currentEditBean = templateEdits.get(editPos);
            if (currentEditBean != null) {
                BaseControlView elementBaseView = currentEditBean.getBaseControlView();
                switch (currentEditBean.getType()) {
                    case 1:
                        // 新增 回退，需要移除当前元素
                        if (elementBaseView instanceof XlabelBorderView) {
                            borderView = null;
                        }
                        // Undoing an add removes the view; it stays referenced by the step for
                        // redo.
                        removeView(currentEditBean.getBaseControlView());
                        break;
                    case 2:
                        // 删除 回退，需要添加当前元素
                        removeView(elementBaseView);
                        if (elementBaseView instanceof XlabelBorderView) {
                            XlabelBorderView borderView = (XlabelBorderView) elementBaseView;
                            this.borderView = borderView;
                            if (borderView != null)
                                borderView.deselect();
                        }
                        // Undoing a delete puts the view back on top after removing it first,
                        // which keeps a view from being added to two parents, and leaves nothing
                        // selected.
                        addView(elementBaseView);
                        deselectOtherControlView(null);
                        break;
                    case 3:
                        // 修改 回退，需要调整修改前数据
                        currentEditBean.getBaseControlView().recoverFromJson(currentEditBean.getOldObject());
                        break;
                }
                // Moves the position back one step, never below -1.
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
     * 模拟向下一步操作
     */
    public void goForward() {
        // No step after the current one means redo is not possible; the state is still broadcast.
        if (editPos + 1 < 0 || editPos + 1 >= templateEdits.size()) {
            EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            return;
        }
        try {
            // Redo applies the step after editPos, the inverse of goBack.
            TemplateEditBean currentEditBean = templateEdits.get(editPos + 1);
            if (currentEditBean != null) {
                BaseControlView elementBaseView = currentEditBean.getBaseControlView();
                switch (currentEditBean.getType()) {
                    case 1:
                        // 新增 前进，需要新增当前元素
                        removeView(elementBaseView);
                        if (elementBaseView instanceof XlabelBorderView) {
                            XlabelBorderView borderView = (XlabelBorderView) elementBaseView;
                            this.borderView = borderView;
                            if (borderView != null)
                                borderView.deselect();
                        }
                        // Redoing an add removes the view first and re-adds it on top, restoring
                        // the border field if it is the border.
                        addView(elementBaseView);
                        deselectOtherControlView(null);
                        break;
                    case 2:
                        // 删除 前进，需要删除当前元素
                        if (elementBaseView instanceof XlabelBorderView) {
                            borderView = null;
                        }
                        removeView(currentEditBean.getBaseControlView());
                        break;
                    case 3:
                        // 修改 前进，需要调整修改后数据
                        currentEditBean.getBaseControlView().recoverFromJson(currentEditBean.getNewObject());
                        break;
                }
                // Advances the position, clamped to the last step.
                editPos++;
                if (editPos >= templateEdits.size()) {
                    editPos = templateEdits.size() - 1;
                }
                EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
            }
        } catch (Exception e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        // Unlike goBack, redo also notifies the direct status listener.
        notifyForwardBackward();
    }

    public interface OnMultipleChangeListener {
        void onChanged(boolean isMultipleMode);
    }

    /**
     * 是否修改过模板
     */
    protected boolean hasEditTemplateConfig = false;
    /**
     * Last history step at the time of saving; compared by identity to detect later edits.
     */
    protected TemplateEditBean currentSaveNode = null;

    public void setHasEditTemplate() {
        this.hasEditTemplateConfig = true;
    }

    public boolean isHasEditTemplate() {
        // No history yet means no edit can be reported.
        if (templateEdits == null) return false;
        // A config change counts only when the canvas has more than five children.
        if (hasEditTemplateConfig && this.getChildCount() > 5) {
            return true;
        }
        if (templateEdits.size() > 0) {
            if (currentSaveNode == null) {
                return true;
            }
            // Compares against the last list entry, not editPos, so the answer depends on what was
            // recorded after saving.
            TemplateEditBean tempNode = templateEdits.get(templateEdits.size() - 1);
            // Same step object as at save time means nothing new was recorded.
            if (currentSaveNode == tempNode) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存时调用
     */
    public void saveEditTemplate() {
        // Clears the config flag and remembers the newest step as the saved point.
        hasEditTemplateConfig = false;
        if (templateEdits != null && templateEdits.size() > 0) {
            // With an empty history the previous saved node is kept.
            currentSaveNode = templateEdits.get(templateEdits.size() - 1);
        }
    }

    public void setOnForwardBackwardStatusListener(OnForwardBackwardStatusListener onForwardBackwardStatusListener) {
        this.onForwardBackwardStatusListener = onForwardBackwardStatusListener;
    }

    private boolean isMultipleMode = false;

    public boolean isMultipleMode() {
        return isMultipleMode;
    }

    public void setMultipleMode(boolean multipleMode) {
        // Every registered listener hears about the new mode.
        isMultipleMode = multipleMode;
        if (onMultipleChangeListeners != null && onMultipleChangeListeners.size() > 0) {
            for (OnMultipleChangeListener onMultipleChangeListener : onMultipleChangeListeners) {
                onMultipleChangeListener.onChanged(isMultipleMode);
            }
        }
    }

    private List<OnMultipleChangeListener> onMultipleChangeListeners = null;

    public void addOnMultipleChangeListener(OnMultipleChangeListener onMultipleChangeListener) {
        if (onMultipleChangeListeners == null) {
            onMultipleChangeListeners = new ArrayList<>();
        }
        onMultipleChangeListeners.add(onMultipleChangeListener);
        // A new listener is told the current mode at once, so it starts in sync.
        onMultipleChangeListener.onChanged(isMultipleMode);
    }

    /**
     * 支持动态打印的元素有
     * 文本框 序号递增 2
     * 条形码 序号递增或者序列化 2   3
     * 二维码 序号递增 序列化      2  3
     * 流水号或Excel表格数据 3
     *
     * @return
     */
    public boolean haveDynamicPrint() {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // Only text (1), barcode (2) and QR (7) elements can carry data, and input data
                // type 2 or 3 makes the print dynamic.
                int resource = controlView.elementType();
                if (resource == 1 || resource == 2 || resource == 7) {
                    IDTControlView idtControlView = (IDTControlView) controlView;
                    if (idtControlView.getInputDataType() == 3
                            || idtControlView.getInputDataType() == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 控件层级位置调整
     */
    public void serializedView() {
        int childNum = this.getChildCount();
        List<BaseControlView> deleteViews = new ArrayList<>();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                int resource = controlView.elementType();
                // Everything except the background (3) and the shape types 8 and 11 is brought to
                // the front in child order, so those three types end up beneath the rest.
                if (!(resource == 3 || resource == 8 || resource == 11)) {
                    deleteViews.add(controlView);
                }
            }
        }
        // bringToFront is applied in the original order, so the relative order of the raised views
        // is kept.
        for (BaseControlView controlView : deleteViews) {
            controlView.bringToFront();
        }
    }

    public void setItalic(Boolean b) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // Applies to every matching element, selected or not; the serial-text branch is
                // tested first, so a view matching both types gets the serial-text call.
                if (controlView instanceof XlabelSerialTextView) {
                    ((XlabelSerialTextView) controlView).setItalic(b);
                } else if (controlView instanceof XlabelTextView) {
                    ((XlabelTextView) controlView).setItalic(b);
                } else if (controlView instanceof XlabelTimeView) {
                    ((XlabelTimeView) controlView).setItalic(b);
                }
            }
        }
    }

    public void setUnderline(Boolean b) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    ((XlabelSerialTextView) controlView).setUnderline(b);
                } else if (controlView instanceof XlabelTextView) {
                    ((XlabelTextView) controlView).setUnderline(b);
                } else if (controlView instanceof XlabelTimeView) {
                    ((XlabelTimeView) controlView).setUnderline(b);
                }
            }
        }
    }

    public void setBold(Boolean b) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    ((XlabelSerialTextView) controlView).setBold(b);
                } else if (controlView instanceof XlabelTextView) {
                    ((XlabelTextView) controlView).setBold(b);
                } else if (controlView instanceof XlabelTimeView) {
                    ((XlabelTimeView) controlView).setBold(b);
                }
            }
        }
    }

    public void sethAlignment(int se) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    ((XlabelSerialTextView) controlView).sethAlignment(se);
                } else if (controlView instanceof XlabelTextView) {
                    ((XlabelTextView) controlView).sethAlignment(se);
                } else if (controlView instanceof XlabelTimeView) {
                    ((XlabelTimeView) controlView).sethAlignment(se);
                }
            }
        }
    }

    public void setTextSize(float se) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                // Only selected text and time elements get the new size.
                if (controlView instanceof XlabelTextView || controlView instanceof XlabelTimeView) {
                    if (controlView.isElementSelected()) {
                        controlView.setTextSize(se);
                    }
                }
            }
        }
    }

    public void addTextSize(int id, int i) {
        int childNum = this.getChildCount();
        for (int j = 0; j <= childNum - 1; j++) {
            BaseControlView controlView = getControlView(j);
            if (controlView != null) {
                if (controlView instanceof XlabelTextView || controlView instanceof XlabelTimeView) {
                    if (controlView.isElementSelected()) {
                        // Passes false to addTextSize, unlike the no-argument version, and only
                        // touches selected text and time elements.
                        controlView.addTextSize(false);
                    }
                }
            }
        }
    }

    public void subTextSize(int id, int i) {
        int childNum = this.getChildCount();
        for (int j = 0; j <= childNum - 1; j++) {
            BaseControlView controlView = getControlView(j);
            if (controlView != null) {
                if (controlView instanceof XlabelTextView || controlView instanceof XlabelTimeView) {
                    if (controlView.isElementSelected()) {
                        controlView.subTextSize(false);
                    }
                }
            }
        }
    }


    public void setWordSpace(float se) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView instanceof XlabelSerialTextView) {
                    ((XlabelSerialTextView) controlView).setWordSpace(se);
                } else if (controlView instanceof XlabelTextView) {
                    ((XlabelTextView) controlView).setWordSpace(se);
                } else if (controlView instanceof XlabelTimeView) {
                    ((XlabelTimeView) controlView).setWordSpace(se);
                }
            }
        }
    }

    public void setLinesSpace(float se) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                {

                    if (controlView instanceof XlabelSerialTextView) {
                        ((XlabelSerialTextView) controlView).setLinesSpace(se);
                    } else if (controlView instanceof XlabelTextView) {
                        ((XlabelTextView) controlView).setLinesSpace(se);
                    } else if (controlView instanceof XlabelTimeView) {
                        ((XlabelTimeView) controlView).setLinesSpace(se);
                    }

                }
            }
        }
    }

    public int getLinesSpace() {
        int childNum = this.getChildCount();
        int space = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                {

                    // Returns the value from the last text view in child order, or 0 when there is
                    // none; selection is not considered.
                    if (controlView instanceof XlabelTextView) {
                        space = (int) ((XlabelTextView) controlView).getLinesSpaceMore();
                    }

                }
            }
        }
        return space;
    }

    public int getwordSpace() {
        int childNum = this.getChildCount();
        int space = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                {

                    // Same rule as getLinesSpace: the last text view decides and 0 means none.
                    if (controlView instanceof XlabelTextView) {
                        space = (int) ((XlabelTextView) controlView).getWordSpace();
                    }

                }
            }
        }
        return space;
    }

    public float getTextSize() {
        int childNum = this.getChildCount();
        float size = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView != null) {
                    // The last matching view in child order supplies the size, barcodes included;
                    // 0 when none matches.
                    if (controlView instanceof XlabelSerialTextView) {
                        size = ((XlabelSerialTextView) controlView).getTextSize();
                    } else if (controlView instanceof XlabelTextView) {
                        size = ((XlabelTextView) controlView).getTextSize();
                    } else if (controlView instanceof XlabelTimeView) {
                        size = ((XlabelTimeView) controlView).getTextSize();
                    } else if (controlView instanceof XlabelBarCodeView) {
                        size = ((XlabelBarCodeView) controlView).getTextSize();
                    }

                }
            }
        }
        return size;
    }

    public int getFontType() {
        int childNum = this.getChildCount();
        int temp = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView != null) {
                    // Last matching text, serial or time view supplies the font type; 0 when none
                    // matches.
                    if (controlView instanceof XlabelSerialTextView) {
                        temp = ((XlabelSerialTextView) controlView).getFontType();
                    } else if (controlView instanceof XlabelTextView) {
                        temp = ((XlabelTextView) controlView).getFontType();
                    } else if (controlView instanceof XlabelTimeView) {
                        temp = ((XlabelTimeView) controlView).getFontType();
                    }

                }
            }
        }
        return temp;
    }

    public void setFontType(int se) {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView != null) {
                    if (controlView instanceof XlabelSerialTextView) {
                        ((XlabelSerialTextView) controlView).setFontType(se);
                    } else if (controlView instanceof XlabelTextView) {
                        ((XlabelTextView) controlView).setFontType(se);
                    } else if (controlView instanceof XlabelTimeView) {
                        ((XlabelTimeView) controlView).setFontType(se);
                    }

                }
            }
        }
    }

    public void alignLeft() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        // Starts at 1000 and takes smaller lefts from selected elements; the background is
        // collected separately and is never moved.
        int left = 1000;
        BaseControlView baseView = null;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            // The else-if means the background cannot also count as a selected element.
            if (controlView != null && controlView.elementType() == 3) {
                baseView = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                lstTem.add(controlView);
                if (controlView.getLeft() < left) {
                    left = controlView.getLeft();
                }
            }
        }
        // A single selected element aligns with the background's left edge; several align with the
        // leftmost of them.
        if (lstTem.size() == 1 && baseView != null) {
            BaseControlView controlView = lstTem.get(0);
            JSONObject oldJson = controlView.getJson();
            // Example: background left 50 and element left 130 give a move of -80.
            controlView.moveView(baseView.getLeft() - controlView.getLeft(), 0);
            JSONObject newJson = controlView.getJson();

            // Each move is posted as an edit event, which becomes an undoable step unless the JSON
            // did not change.
            ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                    controlView);
            EventBus.getDefault().post(controlViewEditEvent);
        } else {
            for (BaseControlView controlView : lstTem) {
                JSONObject oldJson = controlView.getJson();
                // The element already at the leftmost position moves by 0, and its unchanged step
                // is dropped by addTemplateEdit.
                controlView.moveView(left - controlView.getLeft(), 0);
                JSONObject newJson = controlView.getJson();
                ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                        controlView);
                EventBus.getDefault().post(controlViewEditEvent);
            }
        }
    }

    public void alignRight() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        BaseControlView baseView = null;
        int right = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                baseView = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                lstTem.add(controlView);
                if (controlView.getRight() > right) {
                    right = controlView.getRight();
                }
            }
        }
        if (lstTem.size() == 1 && baseView != null) {
            BaseControlView controlView = lstTem.get(0);
            JSONObject oldJson = controlView.getJson();
            // Mirror of alignLeft using right edges; the start value 0 means any selected right
            // edge is larger.
            controlView.moveView(baseView.getRight() - controlView.getRight(), 0);
            JSONObject newJson = controlView.getJson();
            ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                    controlView);
            EventBus.getDefault().post(controlViewEditEvent);
        } else {
            for (BaseControlView controlView : lstTem) {
                JSONObject oldJson = controlView.getJson();
                controlView.moveView(right - controlView.getRight(), 0);
                JSONObject newJson = controlView.getJson();
                ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                        controlView);
                EventBus.getDefault().post(controlViewEditEvent);
            }
        }

    }

    public void alignHorizontalCenter() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        int right = 0;
        int left = 1000;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected()) {
                    if (controlView.elementType() != 3) {
                        lstTem.add(controlView);
                        if (controlView.getRight() > right) {
                            right = controlView.getRight();
                        }
                        if (controlView.getLeft() < left) {
                            left = controlView.getLeft();
                        }
                    }
                }
            }
        }
        // Needs at least two selected elements; no edit events are posted, so this alignment is
        // not undoable.
        if (lstTem.size() < 2) {
            return;
        }
        // Centre of the selection's bounding box; lefts 100 and right 300 give 200.
        int center = left + (right - left) / 2;
        for (BaseControlView v : lstTem) {
            // An element with left 120 and width 60 has centre 150 and moves 50 to the right.
            v.moveView(center - (v.getLeft() + v.getWidth() / 2), 0);
        }
    }

    public void alignTop() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        BaseControlView baseView = null;
        int top = 1000;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                baseView = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                lstTem.add(controlView);
                if (controlView.getTop() < top) {
                    top = controlView.getTop();
                }
            }
        }
        if (lstTem.size() == 1 && baseView != null) {
            BaseControlView controlView = lstTem.get(0);
            JSONObject oldJson = controlView.getJson();
            // A single selected element aligns with the background's top; several align with the
            // topmost of them.
            controlView.moveView(0, baseView.getTop() - controlView.getTop());
            JSONObject newJson = controlView.getJson();
            ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                    controlView);
            EventBus.getDefault().post(controlViewEditEvent);
        } else {
            for (BaseControlView controlView : lstTem) {
                JSONObject oldJson = controlView.getJson();
                controlView.moveView(0, top - controlView.getTop());
                JSONObject newJson = controlView.getJson();
                ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                        controlView);
                EventBus.getDefault().post(controlViewEditEvent);
            }
        }
    }

    public void alignVeritalCenter() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        int top = 1000;
        int bottom = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.isElementSelected()) {
                    if (controlView.elementType() != 3) {
                        lstTem.add(controlView);
                        if (controlView.getTop() < top) {
                            top = controlView.getTop();
                        }
                        if (controlView.getBottom() > bottom) {
                            bottom = controlView.getBottom();
                        }
                    }
                }
            }
        }
        if (lstTem.size() < 2) {
            return;
        }
        // Vertical counterpart of alignHorizontalCenter: at least two elements, bounding-box
        // centre, no edit events.
        int center = top + (bottom - top) / 2;
        for (BaseControlView v : lstTem) {
            v.moveView(0, center - (v.getTop() + v.getHeight() / 2));
        }
    }

    public void alignBottom() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        BaseControlView baseView = null;
        int bottom = 0;
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                baseView = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                lstTem.add(controlView);
                if (controlView.getBottom() > bottom) {
                    bottom = controlView.getBottom();
                }
            }
        }
        if (lstTem.size() == 1 && baseView != null) {
            BaseControlView controlView = lstTem.get(0);
            JSONObject oldJson = controlView.getJson();
            // A single element aligns with the background's bottom; several align with the lowest
            // bottom among them.
            controlView.moveView(0, baseView.getBottom() - controlView.getBottom());
            JSONObject newJson = controlView.getJson();
            ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                    controlView);
            EventBus.getDefault().post(controlViewEditEvent);
        } else {
            for (BaseControlView controlView : lstTem) {
                JSONObject oldJson = controlView.getJson();
                controlView.moveView(0, bottom - controlView.getBottom());
                JSONObject newJson = controlView.getJson();
                ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                        controlView);
                EventBus.getDefault().post(controlViewEditEvent);
            }
        }
    }

    public void alignHorizontally() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        // Starts from the integer extremes, so any selected edge replaces them.
        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        BaseControlView baseView = null;
        for (int i = 0; i < childNum; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                baseView = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                lstTem.add(controlView);
                if (controlView.getLeft() < left) {
                    left = controlView.getLeft();
                }
                if (controlView.getRight() > right) {
                    right = controlView.getRight();
                }
            }
        }
        // A single element is centred horizontally on the background; several are centred on their
        // bounding box.
        if (lstTem.size() == 1 && baseView != null) {
            int a = baseView.getLeft();
            int b = baseView.getRight() - baseView.getLeft();
            // Example: background from 50 to 1030 has centre 540; an element at 100 with width 200
            // has centre 200 and moves 340.
            int y = a + b / 2;
            BaseControlView controlView = lstTem.get(0);
            int c = controlView.getLeft();
            int d = controlView.getWidth();
            int x = c + d / 2;
            JSONObject oldJson = controlView.getJson();
            controlView.moveView(y - x, 0);
            JSONObject newJson = controlView.getJson();
            ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                    controlView);
            EventBus.getDefault().post(controlViewEditEvent);
        } else {
            for (BaseControlView controlView : lstTem) {
                // The element that spans the whole box is already centred and is skipped.
                if (controlView.getLeft() == left && controlView.getRight() == right) {
                    continue;
                }
                // Bounding-box centre, computed with integer halving; left 0 and right 301 give
                // 150.
                int a = left;
                int b = right - left;
                int y = a + b / 2;
                int c = controlView.getLeft();
                int d = controlView.getWidth();
                int x = c + d / 2;
                JSONObject oldJson = controlView.getJson();
                controlView.moveView(y - x, 0);
                JSONObject newJson = controlView.getJson();
                ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                        controlView);
                EventBus.getDefault().post(controlViewEditEvent);
            }
        }
    }

    public void alignVertical() {
        List<BaseControlView> lstTem = new ArrayList<>();
        int childNum = getChildCount();
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        BaseControlView baseView = null;
        for (int i = 0; i < childNum; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null && controlView.elementType() == 3) {
                baseView = controlView;
            } else if (controlView != null && controlView.isElementSelected()) {
                lstTem.add(controlView);
                if (controlView.getTop() < top) {
                    top = controlView.getTop();
                }
                if (controlView.getBottom() > bottom) {
                    bottom = controlView.getBottom();
                }
            }
        }
        // Vertical counterpart: a single element centres on the background, several on their box.
        if (lstTem.size() == 1 && baseView != null) {
            int a = baseView.getTop();
            int b = baseView.getBottom() - baseView.getTop();
            int y = a + b / 2;
            BaseControlView controlView = lstTem.get(0);
            int c = controlView.getTop();
            int d = controlView.getHeight();
            int x = c + d / 2;
            JSONObject oldJson = controlView.getJson();
            controlView.moveView(0, y - x);
            JSONObject newJson = controlView.getJson();
            ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                    controlView);
            EventBus.getDefault().post(controlViewEditEvent);
        } else {
            for (BaseControlView controlView : lstTem) {
                // The element spanning the full height is skipped as already centred.
                if (controlView.getTop() == top && controlView.getBottom() == bottom) {
                    continue;
                }
                int a = top;
                int b = bottom - top;
                int y = a + b / 2;
                int c = controlView.getTop();
                int d = controlView.getHeight();
                int x = c + d / 2;
                JSONObject oldJson = controlView.getJson();
                controlView.moveView(0, y - x);
                JSONObject newJson = controlView.getJson();
                ControlViewEditEvent controlViewEditEvent = new ControlViewEditEvent(oldJson, newJson,
                        controlView);
                EventBus.getDefault().post(controlViewEditEvent);
            }
        }
    }

    public static byte[] text2bytes(String data) {
        byte[] bytes = null;
        try {
            // Converts the UTF-8 round trip of the text into GBK bytes.
            bytes = new String(data.getBytes("utf-8"), "utf-8")
                    .getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // null when an encoding is not supported.
        return bytes;
    }

    /**
     * Current one-based Excel row; row 1 maps to excelData index 0.
     */
    private int excelIndex = -1;
    /**
     * Number of data rows; -1 until setIndex(int, int) sets it.
     */
    private int excelMax = -1;
    /**
     * Row-major cell text; each inner list is one row of columns.
     */
    private List<List<String>> excelData = null;
    /**
     * Header keys, each with a name and a column index; points at the reused excelKeyDataList once
     * set.
     */
    private List<ExcelKeyBean> excelKeyData = null;
    public String excelName = "";
    private String excelPath = "";

    public int getLocation() {
        int[] location = new int[2];

        // Window y of this canvas, used to turn window or root coordinates into canvas
        // coordinates.
        getLocationInWindow(location);
        return location[1];
    }

    public void setIndex(int index, int max) {
        // Sets row and row count without refreshing elements; setExcelIndex does refresh.
        this.excelIndex = index;
        this.excelMax = max;
    }

    public void setExcelName(String excelName) {
        // Replacing a non-empty name with a different one posts ExcelEvent type 7; the first name
        // set posts nothing.
        if (!this.excelName.equals("")) {
            if (!excelName.equals(this.excelName)) {
                EventBus.getDefault().post(new ExcelEvent(7));
            }
        }
        this.excelName = excelName;
    }

    public boolean setExcelPath(final String excelPath) {

        List<ExcelKeyBean> temp = null;
        // The parser is chosen by file extension; any other extension returns false and keeps the
        // old keys.
        if (excelPath.endsWith(".xls")) {
            temp = ExcelUtil.getExcelData(excelPath);
        } else if (excelPath.endsWith(".xlsx")) {
            temp = ExcelSXUtil.getExcelData(excelPath);
        }
        if (temp == null) {
            return false;
        }
        // Only header keys are stored here; row data comes in through setExcelData.
        setExcelKeyData(temp);
        return true;
    }

    public String getCurrentPageStatus() {
        // Formatted as row/count, for example "3/10".
        return String.format("%d/%d", excelIndex, excelMax);
    }


    public List<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public void setExcelData(List<List<String>> mExcelData) {
        excelData = mExcelData;
    }

    private List<ExcelKeyBean> excelKeyDataList = new ArrayList<>();

    /**
     * 设置Excel关键字，避免重复添加
     *
     * @param excelKeyData
     */
    public void setExcelKeyData(List<ExcelKeyBean> excelKeyData) {
        if (excelKeyData != null) {
            // Contents are copied into one list owned by this view, so getExcelKeyData keeps
            // returning the same instance; null keeps the previous contents.
            excelKeyDataList.clear();
            excelKeyDataList.addAll(excelKeyData);
        }
        // After the first call the field always points at the internal list, even when null was
        // passed.
        this.excelKeyData = excelKeyDataList;
    }

    public int getExcelMax() {
        return excelMax;
    }

    public int getExcelIndex() {
        return excelIndex;
    }

    public String getExcelContent(String content, int index) {
        try {
            // Row index 0 or below returns an empty string.
            if (excelIndex - 1 < 0) {
                return "";
            }
            // Missing columns in a short row give an empty string rather than an exception.
            if (excelData.get(excelIndex - 1).size() > index) {
                return excelData.get(excelIndex - 1).get(index);
            } else {
                return "";
            }
        } catch (Exception e) {
            // Any other failure, such as rows not loaded yet, is logged and returns an empty
            // string.
            XLabelLogUtil.e("error", "ExcelError=" + e);
            return "";
        }
    }

    public String getExcelContent(String content) {
        ExcelKeyBean keyData = null;
        // First key whose name equals the content text decides the column.
        for (ExcelKeyBean keyBean : excelKeyData) {
            if (keyBean.getName().equals(content)) {
                keyData = keyBean;
                break;
            }
        }
        if (keyData != null) {
            // An unknown key name returns an empty string.
            String s = getExcelContent(content, keyData.getIndex());
            if (TextUtils.isEmpty(s)) {
                return "";
            }
            return s;
        }
        return "";
    }

    public void laseForExcel() {
        // Steps back one row, never below 1.
        excelIndex = excelIndex - 1;
        if (excelIndex <= 1) {
            excelIndex = 1;
        }
        refreshAllExcelContents();
    }

    public void nextForExcel() {
        excelIndex = excelIndex + 1;
        // Steps forward one row, stopping at excelMax; for example at row 10 of 10 it stays at 10.
        if (excelIndex >= excelMax) {
            excelIndex = excelMax;
        }
        refreshAllExcelContents();
    }

    public void setExcelIndex(int excelIndex) {
        this.excelIndex = excelIndex;
        // Besides storing the row, pushes it to every Excel-bound text, barcode and QR element.
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                int resource = controlView.elementType();
                if (resource == 1 || resource == 2 || resource == 7) {
                    IDTControlView idtControlView = (IDTControlView) controlView;
                    if (idtControlView.getInputDataType() == 3) {
                        idtControlView.refreshExcelContent(excelIndex);
                    }
                }
            }
        }
        // ExcelEvent type 3 tells listeners the row changed.
        ExcelEvent execlEvent = new ExcelEvent();
        execlEvent.setType(3);
        EventBus.getDefault().post(execlEvent);
    }

    //删除数据类型3
    public void clearData3() {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                int resource = controlView.elementType();
                if (resource == 1 || resource == 2 || resource == 7) {
                    IDTControlView idtControlView = (IDTControlView) controlView;
                    if (idtControlView.getInputDataType() == 3) {
                        // Unbinds from Excel by switching to input type 1 and clearing the
                        // content.
                        idtControlView.setInputDataType(1);
                        idtControlView.setContent("");

                    }
                }
            }
        }
    }

    private void refreshAllExcelContents() {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                int resource = controlView.elementType();
                if (resource == 1 || resource == 2 || resource == 7) {
                    IDTControlView idtControlView = (IDTControlView) controlView;
                    if (idtControlView.getInputDataType() == 3) {
                        idtControlView.refreshExcelContent(excelIndex);
                    }
                }
            }
        }
    }


    public boolean haveExcelPrint() {
        int childNum = this.getChildCount();
        for (int i = 0; i <= childNum - 1; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                switch (controlView.elementType()) {
                    case 1:
                        // Casts by element type, so type 1, 2 and 7 views must be these three
                        // classes.
                        if (((XlabelTextView) controlView).getInputDataType() == 3) {
                            return true;
                        }
                        break;
                    case 2:
                        if (((XlabelBarCodeView) controlView).getInputDataType() == 3) {
                            return true;
                        }
                        break;
                    case 7:
                        if (((XlabelQrCodeView) controlView).getInputDataType() == 3) {
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    public void showExcelAttribute(boolean isShow) {
        labelBackground.showExcelAttribute(isShow);
    }

    public int getStatusHeigh() {
        return labelBackground.getStatusHeigh();
    }


    private TemplateEditActivity activity;
    /**
     * Last touched element and touch time, used to detect a second tap within 800 ms.
     */
    private BaseControlView lastBaseControlView;
    /**
     * lastTime is shared with onInterceptTouchEvent, which also writes it after multi-touch.
     */
    private long lastTime = 0;
    private long lastTouchTime = 0;
    /**
     * While true, DeselectEvent is ignored; set by getTouchControlView.
     */
    private boolean effective = false;
    private ZoomScrollLayout scrollLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotChange(DotChangeEvent event) {
        // Only type 2 repositions the dot overlay using the event's geometry and rotation.
        if (event.getType() == 2) {
            dotView.setRoot(event.getLayoutParams(), event.getX(), event.getY(), event.getWidth(), event.getHeigh(),
                    event.getRotationAngle());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent event) {
        int childNum = this.getChildCount() - 1;
        switch (event.getType()) {
            // Type 1 pans every BaseControlView, background included, by the opposite of the drag
            // distance.
            case 1: {
                for (int i = 0; i <= childNum; i++) {
                    BaseControlView controlView = getControlView(i);
                    if (controlView != null) {
                        // The third argument false selects the moveView variant used for panning.
                        controlView.moveView(-event.getDistanceX(), -event.getDistanceY(), false);
                    }
                }
            }
            break;
            case 4: {
                // Type 4 hides the rulers and dot view.
                vRule.setVisibility(GONE);
                hRule.setVisibility(GONE);
                dotView.setVisibility(GONE);
            }
            break;
            case 3: {
                // Type 3 shows the rulers and moves them to the background's current root
                // position, with y made relative to this view.
                int[] location = labelBackground.getRootLocation();
                int[] size = labelBackground.getRootHeighAndWidth();
                vRule.setVisibility(VISIBLE);
                hRule.setVisibility(VISIBLE);
                dotView.setVisibility(VISIBLE);
                hRule.move(location[0], 0, size[0], startY);
                vRule.move(0, location[1] - getLocation(), startX, size[1]);
            }
            break;
            case 2: {
                // Type 2 rescales only when the requested scale differs from the background's
                // final scale by more than 0.05; 1.00 against 1.04 is ignored.
                if (Math.abs(event.getScale() - labelBackground.getFinalScale()) > 0.05) {
                    TestScale(event.getScale());
                }
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        // Ignored within 800 ms of a hit from getTouchControlView, so the tap that selected an
        // element does not clear it.
        if (effective) return;
        int childNum = this.getChildCount() - 1;
        for (int i = 0; i <= childNum; i++) {
            BaseControlView controlView = getControlView(i);
            if (controlView != null) {
                if (controlView.elementType() != 3) {
                    if (controlView.isElementSelected()) {
                        controlView.deselect();
                    }
                }
            }
        }
    }

    /**
     * Set when a second pointer is seen; for 200 ms afterwards element dispatch stays off.
     */
    private boolean isCounting = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(ChangTextSizeEvent event) {
        // Reads static state on the event class: acts only when no size change is in progress and
        // the type is 0.
        if (!ChangTextSizeEvent.getISChangSize()) {
            if (ChangTextSizeEvent.getType() == 0) {
                XlabelToastUtil.show();
                subTextSizeCode();
                ChangTextSizeEvent.setdSelect(false);
            }
        }
    }
    /**
     * On a message, waits 100 ms on the thread of its looper and then clears isCounting.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Log.e("test", "test----" + isCounting);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Clearing the flag ends the short period after multi-touch in which elements do not
            // take touches.
            isCounting = false;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FoucsEvent event) {
        // Type 1 is a tap on the canvas; any other type only clears the shared focus flag.
        if (event.getType() == 1) {
            // Hit-tests with no fallback view, so a miss returns null.
            BaseControlView controlView = getTouchControlView(event.getEvent(), null);
            if (controlView != null) {
                controlView.setAllowMove(true);
                controlView.requestFocus();
                // The tapped element is raised above the others, which changes child order and so
                // the order later loops see.
                controlView.bringToFront();
                EventBus.getDefault().post(new CurrentEditViewEvent());
                // A second tap on the same element within 800 ms posts an event to start content
                // editing.
                if (controlView == lastBaseControlView) {
                    if (System.currentTimeMillis() - lastTime < 800) {
                        //进入编辑模式
                        EventBus.getDefault().post(new EditContentEvent(controlView));
                    }
                }
            }
            // Updated on every tap, hit or miss, so the double-tap window counts from the latest
            // tap.
            lastTime = System.currentTimeMillis();
            // In single-selection mode the previous element loses move permission when another is
            // tapped.
            if (lastBaseControlView != controlView) {
                if (lastBaseControlView != null) {
                    if (!isMultipleMode()) {
                        lastBaseControlView.setAllowMove(false);
                    }
                }
            }
            lastBaseControlView = controlView;
        } else {
            // Non-tap focus events reset the shared focus flag.
            FocusUtil focusUtil = FocusUtil.getInstance();
            focusUtil.setHasAllowView(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int pModel = ev.getPointerCount();
        // Within 200 ms after a multi-touch, element dispatch stays off and the gesture goes to
        // the normal path.
        if (isCounting) {
            if (System.currentTimeMillis() - lastTime < 200) {
                BaseControlView.setDispatch(false);
                return super.onInterceptTouchEvent(ev);
            }
        }
        // A single pointer is checked again after 5 ms and then 3 ms to see whether a second
        // finger arrived.
        if (pModel == 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Still one pointer after both checks turns element dispatch on; a second
                    // pointer turns it off and starts the multi-touch window.
                    if (ev.getPointerCount() == 1) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ev.getPointerCount() == 1) {
                                    BaseControlView.setDispatch(true);
                                } else {
                                    BaseControlView.setDispatch(false);
                                    isCounting = true;
                                    lastTime = System.currentTimeMillis();
                                }
                            }
                        }, 3);
                    } else {
                        BaseControlView.setDispatch(false);
                        isCounting = true;
                        lastTime = System.currentTimeMillis();
                    }
                }
            }, 5);
        } else {
            Log.e("点击了", "数量为" + pModel);
            // More than one pointer at once turns element dispatch off immediately.
            BaseControlView.setDispatch(false);
            isCounting = true;
            lastTime = System.currentTimeMillis();
        }
        // Every path returns the default result, so this method only sets flags and does not
        // intercept on its own.
        return super.onInterceptTouchEvent(ev);
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    private int lineFedd = -1;
    private int total = 0;

    public int getLineFedd() {
        return lineFedd;
    }

    public void setLineFedd(int lineFedd) {
        this.lineFedd = lineFedd;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
