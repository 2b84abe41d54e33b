/*
 * Provides the shared base for elements placed on a TemplatePageView. It inflates a frame holding
 * a root container, a zoom handle and a lock icon, then inflates the subclass layout into that
 * root. Position is kept in this view's RelativeLayout margins and size in the root's layout
 * params. Dragging, zoom-handle resizing, rotation and selection change those params and post
 * EventBus events; edits snapshot getJson before and after so both states travel in a
 * ControlViewEditEvent. The static fields touchView, dispatch and isEditAddView are shared by
 * every instance.
 */
package com.lanlatra.ezlabel.widget;

import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.event.ControlViewEditEvent;
import com.lanlatra.ezlabel.event.CurrentEditViewEvent;
import com.lanlatra.ezlabel.event.DotChangeEvent;
import com.lanlatra.ezlabel.event.EditContentEvent;
import com.lanlatra.ezlabel.event.FoucsEvent;
import com.lanlatra.ezlabel.event.HideAttributeEvent;
import com.lanlatra.ezlabel.event.MoveEvent;
import com.lanlatra.ezlabel.event.SizeChangeEvent;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.DisplayUtil;
import com.lanlatra.ezlabel.util.FocusUtil;
import com.lanlatra.ezlabel.util.TextSizeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板的大部分元素拥有的View。
 */
public abstract class BaseControlView extends FrameLayout {

    /**
     * Holds the runtime class name, so log lines name the concrete subclass rather than this base
     * class.
     */
    protected final String TAG = this.getClass().getName();
    protected RelativeLayout mRoot = null;
    protected ImageView mBtnZoom = null;
    protected ImageView mImgLock = null;
    /**
     * The position, hit-test and resize switches handle only 0, 90, 180 and 270; any other angle
     * matches none of their cases.
     */
    private int rotationAngle = 0;
    protected boolean lockLocation = false;//是否锁定位置。锁定后不能移动以及改变大小
    protected boolean takePrint = true;//是否打印
    protected AttributeModuleFragment attributeModuleFragment = null;//编辑、属性Fragment，item需要实现该方法
    /**
     * CONTROL_TYPE_NULL leaves the zoom handle untouched when selecting and makes resize drags
     * change nothing; V_H lets the handle change width and height; H changes width only while
     * height wraps content.
     */
    protected final int CONTROL_TYPE_NULL = 1;
    protected final int CONTROL_TYPE_V_H = 2;
    protected final int CONTROL_TYPE_H = 3;
    protected int controlType = CONTROL_TYPE_H;//属性：自动换行，自动换行同时自动调节高度（默认）
    /**
     * Besides the frame display, this flag decides whether a drag moves the element and whether
     * isInRange tests the whole frame or just the root.
     */
    protected boolean isElementSelected = false;//元素是否被选中，在使用底部按钮操作时需要

    /**
     * Has the same effect as lockLocation on dragging and on zoom-handle visibility, but the zoom
     * listener itself checks only lockLocation.
     */
    protected boolean isFixed = false;    // 固定元素
    protected TextSizeUtil textSizeUtil = null;
    private int excelIndex = -1;

    /**
     * Lower bounds in pixels for resize and restore, chosen per element kind in extracted or
     * initParam; for most kinds they stay raw pixel values rather than dp conversions.
     */
    private int minHeight = 15, minWigth = 10;
    private boolean clickNotEffective = false;

    private LinearLayout layout;
    private int leftInit;
    private int topInit;

    public int getExcelPosition() {
        try {
            return excelIndex;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void setExcelPosition(int excelIndex) {
        this.excelIndex = excelIndex;
    }

    /**
     * Forwards to the attribute fragment only once one has been created; before that the text is
     * dropped.
     */
    public void setContent(String text) {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.setContent(text);
        }
    }

    public void notifySerial(){
        if (attributeModuleFragment!=null){
            attributeModuleFragment.notifySerialContent();
        }
    }

    /**
     * Static, so the flag applies to every element built after it is set; while true, construction
     * skips initParam and sets only the minimum sizes.
     */
    public static void setIsEditAddView(boolean isEditAddView) {
        BaseControlView.isEditAddView = isEditAddView;
    }

    private static boolean isEditAddView = false;
    /**
     * Shared constructor body. The order matters: templatePage must be set before initParam reads
     * it, the base layout must be inflated before findViewById, and listeners attach last, once
     * mRoot and mBtnZoom exist. The abstract elementType, defaultWidth and defaultHeight run here
     * from the superclass constructor, so subclass overrides cannot rely on their own instance
     * fields.
     */
    private void extracted(TemplatePageView templatePage, float scale, boolean isLg) {
        this.templatePage = templatePage;
        long time = System.currentTimeMillis();
        inflate(templatePage.getContext(), R.layout.view_base_control, this);
        mRoot = (RelativeLayout) findViewById(R.id.root);
        mBtnZoom = (ImageView) findViewById(R.id.btn_zoom);
        mImgLock = (ImageView) findViewById(R.id.img_lock);
        layout = findViewById(R.id.layout);
        if (isEditAddView) {
            if (this instanceof XlabelLineView) {
                minHeight = DisplayUtil.dip2px(templatePage.getContext(), 23);
            } else if (this instanceof XlabelBarCodeView) {
                minHeight = minWigth = DisplayUtil.dip2px(templatePage.getContext(), 10);
                // Barcode minimums depend on label height: at 200 mm or more (converted to pixels)
                // the minimum height is 16dp, otherwise 30dp; the minimum width is 10dp either
                // way.
                if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                    minHeight = DisplayUtil.dip2px(templatePage.getContext(), 16);
                } else {
                    minHeight = DisplayUtil.dip2px(templatePage.getContext(), 30);
                }
            } else {
                // Other element kinds get plain pixel minimums of 15 high and 10 wide, not
                // converted from dp.
                minHeight = 15;
                minWigth = 10;
            }
        } else {
            initParam(isLg, scale);
        }

        // The subclass content goes inside mRoot, so the frame background, handle and lock icon
        // sit around it.
        inflate(templatePage.getContext(), layoutId(), mRoot);
        initListener();
        // Reads the stored "height" preference with a default of 30; only an exact value of 500
        // switches the handles to the small icon size.
        float height = Hawk.get("height", 30f);
        if (height == 500) {
            smallIcon();
        }
    }

    /**
     * Both icons end up sharing one LayoutParams object taken from the zoom button: a 25dp square
     * with 50px of right and bottom padding.
     */
    private void smallIcon() {
        ViewGroup.LayoutParams layoutParams = mBtnZoom.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(getContext(), 25f);
        layoutParams.height = DisplayUtil.dip2px(getContext(), 25f);
        mBtnZoom.setPadding(0, 0, 50, 50);
        mBtnZoom.setLayoutParams(layoutParams);
        mImgLock.setPadding(0, 0, 50, 50);
        mImgLock.setLayoutParams(layoutParams);
    }

    /**
     * Sets the outer margins, which act as the element's position, and the root size in pixels,
     * which acts as its size. Element type 3 starts at the page start point; other types start at
     * the background origin, or for isLg at x 50 and the page's transmuted start Y.
     */
    private void initParam(boolean isLg, float scale) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (elementType() == 3) {//表格的位置
            params.leftMargin = templatePage.getStartX();
            params.topMargin = templatePage.getStartY();
        } else {
            int bgLeft1 = templatePage.getBgLeft();
            int bgTop1 = templatePage.getBgTop();
            if (isLg){
                params.leftMargin = 50;
                params.topMargin = templatePage.getTransmutationStartY();
            }else {
                params.leftMargin = bgLeft1;
                params.topMargin =bgTop1;
            }
        }
        leftInit = templatePage.getTransmutationStartX();
        topInit = templatePage.getTransmutationStartY();
        setLayoutParams(params);

        // 初始化高度
        int dip2px = DisplayUtil.dip2px(templatePage.getContext(), 23);
        RelativeLayout.LayoutParams params1 ;
        if (this instanceof XlabelLineView) {
            int height = (int) (defaultHeight() * scale);
            // Lines are clamped to at least 23dp tall; for example a default height of 10 at scale
            // 1.5 gives 15px, which on a 3x screen rises to 69px.
            height = (height < dip2px ? dip2px : height);
            params1 = new RelativeLayout.LayoutParams((int) (defaultWidth() * scale), height);

        } else {
            if (isLg){
                // The isLg width comes from the page's getLgWith rather than defaultWidth, scaled
                // the same way.
                params1 = new RelativeLayout.LayoutParams((int) (templatePage.getLgWith() * scale), (int) (defaultHeight() * scale));
            }else{
                params1 = new RelativeLayout.LayoutParams((int) (defaultWidth() * scale), (int) (defaultHeight() * scale));
            }
        }

        // Repeats the minimum-size choice from extracted for the path where initParam runs, with
        // the line minimum matching the 23dp clamp above.
        if (this instanceof XlabelLineView) {
            minHeight = dip2px;
        } else if (this instanceof XlabelBarCodeView) {
            minHeight = minWigth = DisplayUtil.dip2px(templatePage.getContext(), 10);
            if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                minHeight = DisplayUtil.dip2px(templatePage.getContext(), 16);
            } else {
                minHeight = DisplayUtil.dip2px(templatePage.getContext(), 30);
            }
        } else {
            minHeight = 15;
            minWigth = 10;
        }
        mRoot.setLayoutParams(params1);
    }

    /**
     * Builds the element with isLg false, so it is placed at the background origin unless it is
     * element type 3.
     */
    public BaseControlView(TemplatePageView templatePage,float scale) {
        super(templatePage.getContext());
        extracted(templatePage, scale, false);

    }

    public BaseControlView(TemplatePageView templatePage,float scale,boolean isLg) {
        super(templatePage.getContext());
        extracted(templatePage, scale, isLg);
    }

    protected abstract AttributeModuleFragment createAttributeModule();

    protected abstract int layoutId();//布局ID

    protected abstract int defaultWidth();//默认宽

    protected abstract int defaultHeight();//默认高

    protected abstract int elementType();//标签类型

    /**
     * Returns the live params object; changes made to it take effect only after
     * mRoot.setLayoutParams is called again.
     */
    public RelativeLayout.LayoutParams getRootParams() {
        return (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
    }

    public RelativeLayout.LayoutParams getParams() {
        return (RelativeLayout.LayoutParams) getLayoutParams();
    }

    public AttributeModuleFragment getAttributeModuleFragment() {
        return attributeModuleFragment;
    }

    /**
     * The lock icon is always hidden, but the handle, frame and table reset are touched only when
     * the element was selected.
     */
    public void deselect() {
        mImgLock.setVisibility(View.INVISIBLE);
        if (!isElementSelected) {
            return;
        }
        mBtnZoom.setVisibility(View.INVISIBLE);
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        isElementSelected = false;
        if (this instanceof XlabelTableView) {
            ((XlabelTableView) this).reset();
        }
    }

    /**
     * Hides the lock icon without changing the locked state; an unlocked element's icon is left as
     * it is.
     */
    public void unShowLock(){
        if( isLockLocation() ){
            mImgLock.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshUI() {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.repaint();
        }
    }

    public void doSelect() {
        doSelect(true);
    }

    /**
     * The handle shows only when the element is neither locked nor fixed and its type is not NULL;
     * the lock icon takes the opposite state, except for element type 12, whose lock icon is left
     * unchanged. Type 3 gets the empty frame instead of the selection frame. The showCursor
     * argument does not affect the outcome.
     */
    public void doSelect(boolean showCursor) {
        boolean showZoom = !lockLocation && !isFixed;
        // 缩放
        if (controlType != CONTROL_TYPE_NULL) {
            mBtnZoom.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
        }
        if (elementType() != 3) {
            if (elementType() != 12) { // 边框无锁
                mImgLock.setVisibility(showZoom ? View.INVISIBLE : View.VISIBLE);
            }
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
        } else {
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        }
        isElementSelected = true;

    }

    /**
     * Returns the visible top-left of the root in parent coordinates, allowing for rotation about
     * the centre and for the zoom handle being taller than the root. For example, at angle 0 with
     * a 40px handle and a 30px root, offsetTopCenter is 5, so y is topMargin plus 5.
     */
    public Point getViewLocation() {
        // 顺时针旋转90度后向上偏移距离=缩放按钮高度超过旋转后元素高度的偏移距离
        int offsetTopCenter = mBtnZoom.getHeight() > getRootHeight() ?
                (mBtnZoom.getHeight() - getRootHeight()) / 2 : 0;
        // 顺时针旋转90度后纵向占用距离=缩放按钮高度大于旋转后元素高度时按缩放按钮高度算，否则按元素高度算
        int heightTopCenter = mBtnZoom.getHeight() > getRootHeight() ?
                mBtnZoom.getHeight() : getRootHeight();
        // 顺时针旋转90度后横向偏移距离=Root向上移动的距离
        int leftTopCenter = (getWidth() - getHeight()) / 2;
        Point point = new Point();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (rotationAngle) {
            case 0:
                point.x = layoutParams.leftMargin;
                point.y = layoutParams.topMargin + offsetTopCenter;
                break;
            case 90:
                point.x = layoutParams.leftMargin + leftTopCenter + getHeight() - heightTopCenter + offsetTopCenter;
                point.y = layoutParams.topMargin - leftTopCenter;
                break;
            case 180:
                point.x = layoutParams.leftMargin + getWidth() - getRootWidth();
                point.y = layoutParams.topMargin + getHeight() - heightTopCenter + offsetTopCenter;
                break;
            case 270:
                point.x = layoutParams.leftMargin + leftTopCenter + offsetTopCenter;
                point.y = layoutParams.topMargin - leftTopCenter + getWidth() - getRootWidth();
                break;
        }
        return point;
    }

    /**
     * Direction codes are 1 up, 2 down, 3 left and 4 right, each an 8px step; other codes do
     * nothing. Locked elements ignore this, while isFixed is not checked here.
     */
    public void moveViewIndex(int _type) {
        if (lockLocation) {
            return;
        }
        switch (_type) {
            case 3:  // left
                moveView(-8, 0);
                break;
            case 1:  // up
                moveView(0, -8);
                break;
            case 2:  // down
                moveView(0, 8);
                break;
            case 4:  // right
                moveView(8, 0);
                break;
            default:
        }

    }

    public void moveView(int offsetX, int offsetY) {
        moveView(offsetX, offsetY, true);
    }

    /**
     * Shifts the outer margins by the given pixel offsets and re-applies them, then posts a
     * DotChangeEvent for the guide lines. The eventNotify flag does not change the result.
     */
    public void moveView(int offsetX, int offsetY, boolean eventNotify) {   //自由移动模式
        if (templatePage == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int l = layoutParams.leftMargin + offsetX;
        int t = layoutParams.topMargin + offsetY;
        layoutParams.leftMargin = l;
        layoutParams.topMargin = t;
        // These large negative right and bottom margins keep the parent's right and bottom edges
        // from squeezing the element as it nears or passes them.
        layoutParams.bottomMargin = -5000;
        layoutParams.rightMargin = -5000;

        setLayoutParams(layoutParams);
        //绘制移动线
        RelativeLayout.LayoutParams requestParama = new RelativeLayout.LayoutParams((int) (getRootWidth() * finalScale), (int) (getRootHeight() * finalScale));
        requestParama.leftMargin = l;
        requestParama.topMargin = t - 1;
        int locationInWindow[] = new int[2];
        mRoot.getLocationInWindow(locationInWindow);
        // The new params are not laid out yet, so mRoot's window location is still the old one;
        // adding the offset predicts the new spot. The status bar height is then subtracted and 50
        // added to reach the receiver's coordinates.
        EventBus.getDefault().post(new DotChangeEvent(2, requestParama, locationInWindow[0] + offsetX, locationInWindow[1] + offsetY - templatePage.getStatusHeigh() + 50, requestParama.width, requestParama.height, rotationAngle));
    }

    public void setLWith(int with) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        layoutParams.width = with;
        mRoot.setLayoutParams(layoutParams);
    }

    public void setLHeigh(int heigh) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        layoutParams.height = heigh;
        mRoot.setLayoutParams(layoutParams);
    }

    /**
     * Returns the param value, which may be WRAP_CONTENT (-2) rather than a pixel size;
     * getRootWidth gives the measured width instead.
     */
    public int getLWith() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return layoutParams.width;
    }

    public int getLHeigh() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return layoutParams.height;
    }

    /**
     * 是否锁定位置。锁定后不能移动以及改变大小
     *
     * @return
     */
    public boolean isLockLocation() {
        return lockLocation;
    }

    /**
     * Unlocking uses GONE rather than INVISIBLE. updateView re-applies the pivot and rotation from
     * the current root size.
     */
    public void setLockLocation(boolean lockLocation) {
        this.lockLocation = lockLocation;
        mImgLock.setVisibility(lockLocation ? View.VISIBLE : View.GONE); // 显示或隐藏 Lock
        updateView();
    }

    /**
     * 是否打印
     *
     * @return
     */
    public boolean isTakePrint() {
        return takePrint;
    }

    /**
     * 是否模板页的元素被选择：选中时显示缩放以及Lock
     *
     * @return
     */
    public boolean isElementSelected() {
        return isElementSelected;
    }

    /**
     * Only element types 1, 2 and 9 report adjustable font size.
     */
    public boolean canAdjustFontSize() {
        int i = elementType();
        return i == 1 || i == 2 || i == 9;
    }

    /**
     * Default accessors and hooks return 0 or null, or do nothing, until a subclass overrides
     * them.
     */
    public int getAlignment() {
        return 0;
    }

    public String getContent() {
        return null;
    }

    public float getTextSize() {
        return 0;
    }

    public void setTextSize(float size) {

    }

    public void setWidth() {

    }

    protected void onSizeChanged(int width, int height) {

    }

    /**
     * Only widens the root, never narrows it. A WRAP_CONTENT width of -2 counts as smaller than
     * any positive width, so it is always replaced.
     */
    public void adjustWidth(int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (width > layoutParams.width) {
            layoutParams.width = width;
            mRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * TextSizeUtil is created lazily, and getSize with step +1 gives the next larger size. Text
     * views are then widened to at least one character's width so the larger glyph fits. The
     * SizeChangeEvent carries the new size, the element type and whether the change came from a
     * touch gesture.
     */
    public void addTextSize(boolean isTouchAdjust) {
        if (textSizeUtil == null) {
            textSizeUtil = new TextSizeUtil();
        }
        getTextSize();
        float currentSize = textSizeUtil.getSize(getTextSize(), 1);
        setTextSize(currentSize);
        if (this instanceof XlabelTextView) {
            int oneWordWidh = ((XlabelTextView) this).getOneWordWidh();
            this.adjustWidth(oneWordWidh);
        }

        EventBus.getDefault().post(new SizeChangeEvent(currentSize, elementType(), isTouchAdjust, this));
    }

    /**
     * Same as addTextSize with step -1, but without the width adjustment, since a smaller size
     * never needs more room.
     */
    public void subTextSize(boolean isTouchAdjust) {
        if (textSizeUtil == null) {
            textSizeUtil = new TextSizeUtil();
        }
        float currentSize = textSizeUtil.getSize(getTextSize(), -1);
        setTextSize(currentSize);
        EventBus.getDefault().post(new SizeChangeEvent(currentSize, elementType(), isTouchAdjust, this));
    }


    //是否在范围内，范围大小
    public int isInRange(MotionEvent motionEvent) {
        int[] position = new int[2];
        mRoot.getLocationOnScreen(position);
        int rootX = position[0];
        int rootY = position[1];
        float tX = motionEvent.getRawX();//触摸的坐标
        float tY = motionEvent.getRawY();
        //元素旋转了，宽度高度也应计算上元素旋转的角度
        int width, height;
        // A selected element is tested with its full frame including the handle; an unselected one
        // only with the root's size.
        if (isElementSelected) {
            width = getWidth();
            height = getHeight();
        } else {
            width = mRoot.getWidth();
            height = mRoot.getHeight();
        }
        if (this instanceof XlabelLineView) {//线条点脚会大一点
            // Line elements get 20dp of extra hit height on top of their drawn height.
            height += DimensionUtil.dpToPx(20);
        }
        Log.e("执行", elementType() + "🌿" + "tX" + tX + "---tY" + tY + "---width" + rootX + width + "---height" + rootY + height);
        switch (rotationAngle) {
            case 0:
                if (tX < rootX || tX > rootX + width || tY < rootY || tY > rootY + height) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 90:
                if (tX < rootX - height || tX > rootX || tY < rootY || tY > rootY + width) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 180:
                if (tX < rootX - width || tX > rootX || tY < rootY - height || tY > rootY) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 270:
                if (tX < rootX || tX > rootX + height || tY < rootY - width || tY > rootY) {
                    return Integer.MAX_VALUE;
                }
                break;
        }
        // The returned area always comes from the root alone, even when the hit box used the
        // larger frame.
        return mRoot.getWidth() * mRoot.getHeight();
    }

    /**
     * Set once in extracted; moveView returns early while it is null.
     */
    protected TemplatePageView templatePage = null;
    private boolean allowMove = false;

    public void setAllowMove(boolean allowMove) {
        this.allowMove = allowMove;
    }

    public boolean getAllowMove() {
        return allowMove;
    }

    /**
     * Static and shared by all elements: holds the root that has a single click pending, and while
     * it is set every other root's touch listener swallows its events until clickRunnable clears
     * it.
     */
    private static View touchView = null;

    protected void setControlType(int type) {
        setControlType(type, true);
    }

    /**
     * Static; setting it false makes every element reject all touch events in dispatchTouchEvent.
     */
    public static void setDispatch(boolean dispatch1) {
        dispatch = dispatch1;
    }

    public static boolean dispatch = true;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!(this instanceof XlabelBgView)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (dispatch == false) {
            return false;
        }
        if (this instanceof XlabelBgView) {
            return false;
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                BaseControlView motionControlView = templatePage.getTouchControlView(ev, this);
                if (motionControlView == null) {
                    return super.dispatchTouchEvent(ev);
                } else if (motionControlView == this) {
                    bringToFront();
                    return super.dispatchTouchEvent(ev);
                } else {
                    return false;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public float getFinalScale() {
        return this.finalScale;
    }

    /**
     * Scales the view about a pinch point and moves it so that point stays put. With P = controlX
     * + offsetX/2 and C the view's centre, the move is (1 - scale/finalScale)·(P - C); for
     * example, a ratio of 2 and a 30px gap move it by -30px. Background views are only scaled.
     * Calling it with the current scale does nothing.
     */
    public void oScale(float scale, int controlX, int controlY, int offsetX, int offsetY) {
        if (scale == finalScale) {
            return;
        }
        int offsetX1 = 0;
        int offsetY1 = 0;
        if (!(this instanceof XlabelBgView)) {
            offsetX1 = controlX + offsetX / 2 - getWidth() / 2 - getLeft();
            offsetY1 = controlY + offsetY / 2 - getHeight() / 2 - getTop();
            Log.e("测试数据", "beforeX" + offsetX1 + "scale" + scale + "--" + finalScale);
        }
        setScaleX(scale);
        setScaleY(scale);
        if (!(this instanceof XlabelBgView)) {
            float moveX = offsetX1 * scale / finalScale;
            float moveY = offsetY1 * scale / finalScale;
            controlX = (int) (controlX + offsetX / 2 - moveX - getWidth() / 2 - getLeft());
            controlY = (int) (controlY + offsetY / 2 - moveY - getHeight() / 2 - getTop());
            moveView(controlX, controlY);
        }
        // Updated last, because the move above needs the ratio to the previous scale.
        finalScale = scale;
    }

    /**
     * Applies the scale but resets finalScale to 1, so later oScale calls compute their ratio
     * against 1 rather than against this scale.
     */
    public void reset(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        finalScale = 1f;
    }

    /**
     * Background views get no listeners. The root listener handles dragging and single or double
     * clicks; the zoom listener handles resizing.
     */
    private void initListener() {
        if (this instanceof XlabelBgView) {
            return;
        }
        mRoot.setOnTouchListener(new OnTouchListener() {

            private float downX = 0;
            private float downY = 0;
            private float moveX = 0;
            private float moveY = 0;
            private boolean hasMove = false;
            private int clickCount = 0;//点击的次数
            private final int CLICK_TIME = 200;//双击的间隔毫秒
            // Runs the click task on the thread that created this view; the task is posted after a
            // delay and cancelled when a second tap or a drag arrives.
            private Handler handler = new Handler();//设置单击延迟执行、双击取消单击执行

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Another root with a pending single click holds touchView, so this root consumes
                // the event and does nothing.
                if (touchView != null && touchView != view) {
                    return true;//返回true，就表示把事件给吃了，当然也就不会在传递给其上一层的控件了，当然既然吃了，也就不会有up事件了
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        FocusUtil.getInstance().setDownFinger(1);
                        // The snapshot taken at touch down becomes the before state of the undo
                        // event if this gesture turns into a drag.
                        oldObject = getJson();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        moveX = downX;
                        moveY = downY;
                        hasMove = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (lockLocation || isFixed || !isElementSelected) {
                            return true;
                        }
                        // downX is 0 only until this root has seen a down event, so a move without
                        // a prior down is ignored.
                        if (downX == 0) {
                            return true;
                        }
                        // Differences are measured from the last applied point, and anything
                        // within 6px is jitter. A 4px drift therefore still counts as a click,
                        // while the first bigger step moves the element, marks the gesture as a
                        // drag and cancels any pending click.
                        int difX = (int) (event.getRawX() - moveX);
                        int difY = (int) (event.getRawY() - moveY);
                        if (Math.abs(difX) > 6 || Math.abs(difY) > 6) {
                            // In multiple-select mode the page moves every selected element by the
                            // same step instead of just this one.
                            if (templatePage.isMultipleMode()) {
                                templatePage.moveSelectedControlView(difX, difY);
                            } else {
                                moveView(difX, difY);
                            }
                            EventBus.getDefault().post(new MoveEvent(3, difX, difY));
                            moveX = event.getRawX();
                            moveY = event.getRawY();
                            hasMove = true;
                            handler.removeCallbacks(clickRunnable);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        FocusUtil.getInstance().setDownFinger(-1); // 手指全部抬起
                        // On the first up, the click runs after 200ms and this root claims
                        // touchView. A second up before then cancels that run and posts it at once
                        // with a count of 2. An up after a drag instead posts the before and after
                        // JSON as an edit.
                        if (!hasMove) {
                            clickCount++;
                            if (clickCount >= 2) {
                                handler.removeCallbacks(clickRunnable);
                                handler.post(clickRunnable);
                            } else {
                                //双击之间的间隔小于CLICK_TIME
                                handler.removeCallbacks(clickRunnable);
                                handler.postDelayed(clickRunnable, CLICK_TIME);//重新赋予新的任务，delayMills毫秒后执行
                                touchView = view;
                            }
                        } else {
                            newObject = getJson();
                            EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlView.this));
                            touchView = null;
                        }
                        // MoveEvent 4 is posted on every up, whether the gesture was a click or a
                        // drag.
                        EventBus.getDefault().post(new MoveEvent(4));
                        //根据是否是多选状态通知隐藏对应位置编辑按钮
                        if (!templatePage.isMultipleMode()) {
                            EventBus.getDefault().post(new FoucsEvent(null, 2));
                        }
                        break;
                    default:
                }
                return true;
            }

            private Runnable clickRunnable = () -> {
                // While the page is calculating, the click is dropped and only the count and
                // touchView are reset.
                if (templatePage.getIsCalculating()) {
                    clickCount = 0;
                    touchView = null;
                    return;
                }
                // A single click toggles selection only in multiple-select mode; in single mode it
                // changes nothing here but still posts CurrentEditViewEvent. When selecting, the
                // lock icon follows the lock state for every type, unlike doSelect.
                switch (clickCount) {
                    case 1:
                        if (isElementSelected) {
                            if (templatePage.isMultipleMode()) {
                                deselect();
                            }
                        } else {
                            if (clickNotEffective) {
                                clickNotEffective = false;
                                return;
                            } else {
                                if (templatePage.isMultipleMode()) {
                                    // 选中元素，锁图标不区分边框
                                    boolean showZoom = !lockLocation && !isFixed;
                                    if (controlType != CONTROL_TYPE_NULL) {
                                        mBtnZoom.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
                                    }
                                    if (elementType() != 3) {
                                        mImgLock.setVisibility(showZoom ? View.INVISIBLE : View.VISIBLE);
                                        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                                    } else {
                                        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                                    }
                                    isElementSelected = true;
                                }
                            }
                        }
                        break;
                    case 2:
                        // A double click first selects an unselected element in multiple-select
                        // mode, then asks for content editing unless the element is an
                        // XlabelBorderView.
                        if (templatePage.isMultipleMode() && !isElementSelected) {
                            // 选中元素，锁图标不区分边框
                            boolean showZoom = !lockLocation && !isFixed;
                            if (controlType != CONTROL_TYPE_NULL) {
                                mBtnZoom.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
                            }
                            if (elementType() != 3) {
                                mImgLock.setVisibility(showZoom ? View.INVISIBLE : View.VISIBLE);
                                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                            } else {
                                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                            }
                            isElementSelected = true;
                        }

                        //双击一次可以唤出排版
                        if (!(BaseControlView.this instanceof XlabelBorderView)) {
                            EventBus.getDefault().post(new EditContentEvent(BaseControlView.this));
                        }
                        break;
                }
                EventBus.getDefault().post(new CurrentEditViewEvent());
                // The count and touchView are reset on every path except the clickNotEffective
                // return above.
                clickCount = 0;
                touchView = null;
            };

        });

        // Resizes the root from the zoom handle. At 90° and 270° the raw axes are swapped, so
        // vertical finger motion drives width. Each applied step resets the base to the current
        // point, so differences are incremental. A locked element returns false so the handle does
        // not consume the events.
        mBtnZoom.setOnTouchListener(new OnTouchListener() {
            private float basex = 0;
            private float basey = 0;
            private Boolean hasMove = false;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (lockLocation  ) {
                    return false;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldObject = getJson();
                        if (rotationAngle == 0 || rotationAngle == 180) {
                            basex = motionEvent.getRawX();
                            basey = motionEvent.getRawY();
                        } else if (rotationAngle == 90 || rotationAngle == 270) {
                            basex = motionEvent.getRawY();
                            basey = motionEvent.getRawX();
                        }
                        hasMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Table elements drop their cell editor and hide the attribute panel once
                        // resizing starts.
                        if (BaseControlView.this instanceof XlabelTableView) {
                            ((XlabelTableView) BaseControlView.this).clearEditView();
                            EventBus.getDefault().post(new HideAttributeEvent());
                        }
                        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
                        RelativeLayout.LayoutParams pRarams = (RelativeLayout.LayoutParams) getLayoutParams();
                        hasMove = true;
                        int difx = 0, dify;
                        int xOffset = 0, yOffset = 0;
                        int tWidth = -1, tHeight = -1;
                        switch (rotationAngle) {
                            case 0:
                                difx = (int) (motionEvent.getRawX() - basex);
                                dify = (int) (motionEvent.getRawY() - basey);
                                // At 0° the screen difference is divided by finalScale so it maps
                                // to unscaled pixels; a 30px drag at scale 1.5 widens the root by
                                // 20px. The other angles do not divide.
                                tWidth = (int) (rParams.width + difx / finalScale);
                                Log.e("你好","basex="+basex+"，motionEvent.getRawX()="+motionEvent.getRawX()+"，rParams.width="+rParams.width+"，tWidth="+tWidth+",difx="+difx);
                                tHeight = (int) (rParams.height + dify / finalScale);
                                break;
                            case 90:
                                difx = (int) (motionEvent.getRawY() - basex);
                                dify = (int) (motionEvent.getRawX() - basey);
                                tWidth = rParams.width + difx;
                                tHeight = rParams.height + dify;
                                // Rotation pivots on the centre, so widening shifts the visible
                                // box; half the growth is applied to the margins to compensate.
                                // For a growth of 20, the top margin moves by +10 and the left
                                // margin by -10.
                                yOffset = (tWidth - rParams.width) / 2;
                                xOffset = -yOffset;
                                break;
                            case 180:
                                difx = (int) (basex - motionEvent.getRawX());
                                dify = (int) (basey - motionEvent.getRawY());
                                tWidth = rParams.width + difx;
                                tHeight = rParams.height + dify;
                                // At 180° the element grows toward screen left and up, so
                                // leftMargin moves back by the full growth, and topMargin too
                                // when the height can change.
                                xOffset = -(tWidth - rParams.width);
                                yOffset = controlType == CONTROL_TYPE_V_H ? -dify : 0;
                                break;
                            case 270:
                                difx = (int) (basex - motionEvent.getRawY());
                                dify = (int) (basey - motionEvent.getRawX());
                                tWidth = rParams.width + difx;
                                tHeight = rParams.height + dify;
                                // At 270° both margins move back by half the growth, so a growth
                                // of 20 moves left and top by -10 each.
                                yOffset = -(tWidth - rParams.width) / 2;
                                xOffset = yOffset;
                                break;
                            default:
                                break;
                        }
                        if (controlType == CONTROL_TYPE_H) {
                            // Width changes apply only when the difference is even. An odd
                            // difference leaves the base unchanged, so it accumulates: a step of 3
                            // is skipped and the next event, at 4, is applied.
                            if (difx % 2 == 0) {//偶数时才运行
                                // On labels at least 200 mm tall the minimum width is minWigth
                                // converted as dp; on shorter labels it is a flat 100px.
                                if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                                    if (tWidth < DisplayUtil.dip2px(templatePage.getContext(), minWigth)) {
                                        tWidth = DisplayUtil.dip2px(templatePage.getContext(), minWigth);
                                    }
                                } else {
                                    if (tWidth < 100) {
                                        tWidth = 100;
                                    }
                                }
                                if (tWidth > 2) {
                                    rParams.width = tWidth;
                                    pRarams.leftMargin += xOffset;
                                    pRarams.topMargin += yOffset;
                                }
                                setLayoutParams(pRarams);
                                mRoot.setLayoutParams(rParams);
                                // Lets subclasses react to the new size after both params are
                                // applied.
                                onSizeChanged(rParams.width, rParams.height);
                                if (rotationAngle == 0 || rotationAngle == 180) {
                                    basex = motionEvent.getRawX();
                                    basey = motionEvent.getRawY();
                                } else if (rotationAngle == 90 || rotationAngle == 270) {
                                    basex = motionEvent.getRawY();
                                    basey = motionEvent.getRawX();
                                }
                            }

                        } else if (controlType == CONTROL_TYPE_V_H) {
                            // Width and height both change here with no parity check. Height is
                            // floored at minHeight, and the negative right and bottom margins
                            // match moveView.
                            if (templatePage.getLabelHeight() >= ConvertUtil.mm2px(200)) {
                                if (tWidth < DisplayUtil.dip2px(templatePage.getContext(), minWigth)) {
                                    tWidth = DisplayUtil.dip2px(templatePage.getContext(), minWigth);
                                }
                            } else {
                                if (tWidth < 100) {
                                    tWidth = 100;
                                }
                            }
                            rParams.width = tWidth;
                            rParams.height = tHeight < minHeight ? minHeight : tHeight;
                            pRarams.leftMargin += xOffset;
                            pRarams.topMargin += yOffset;
                            pRarams.bottomMargin = -5000;
                            pRarams.rightMargin = -5000;
                            setLayoutParams(pRarams);
                            mRoot.setLayoutParams(rParams);
                            onSizeChanged(rParams.width, rParams.height);
                            if (rotationAngle == 0 || rotationAngle == 180) {
                                basex = motionEvent.getRawX();
                                basey = motionEvent.getRawY();
                            } else if (rotationAngle == 90 || rotationAngle == 270) {
                                basex = motionEvent.getRawY();
                                basey = motionEvent.getRawX();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Posts an edit event on every up, even when the handle was only tapped,
                        // and clears the base point.
                        newObject = getJson();
                        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, BaseControlView.this));
                        basex = 0;
                        basey = 0;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Hides the frame and handle but keeps isElementSelected, so resetBorder can restore them
     * later.
     */
    public void hiddenBorder() {
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        mBtnZoom.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the frame and handle only when the element is still selected; the lock icon is left
     * as it is.
     */
    public void resetBorder() {
        if (isElementSelected) {
            boolean showZoomImg = !lockLocation && !isFixed;
            // 缩放
            if (controlType != CONTROL_TYPE_NULL) {
                mBtnZoom.setVisibility(showZoomImg ? View.VISIBLE : View.INVISIBLE);
            }

            if (elementType() != 3) {
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
            } else {
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
            }
        }
    }

    /**
     * Non-positive widths such as WRAP_CONTENT are replaced by the measured width so the zoom
     * handle has a concrete width to grow from. NULL pins the height to the measured value; V_H
     * does too, or wraps if nothing is measured yet; H wraps content except on lines. doSelect
     * runs in every case, so the element ends up selected. When flag is false the values are
     * stored in the live params object but no new layout is requested.
     */
    protected void setControlType(int type, Boolean flag) {
        controlType = type;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (layoutParams.width <= 0) {
            layoutParams.width = mRoot.getWidth();
        }
        boolean select = !lockLocation && !isFixed;
        if (controlType == CONTROL_TYPE_NULL) {
            if (layoutParams.height <= 0) {
                layoutParams.height = mRoot.getHeight();
            }
            if (isElementSelected) {
                mBtnZoom.setVisibility(View.INVISIBLE);
            }
        } else if (controlType == CONTROL_TYPE_V_H) {
            if (layoutParams.height <= 0) {
                layoutParams.height = mRoot.getHeight() != 0 ? mRoot.getHeight() : LayoutParams.WRAP_CONTENT;
            }
            if (isElementSelected) {
                mBtnZoom.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
            }
        } else if (controlType == CONTROL_TYPE_H) {
            if (!(this instanceof XlabelLineView)) {
                layoutParams.height = LayoutParams.WRAP_CONTENT;//将高度赋值为自动适应
            }
            if (isElementSelected) {
                mBtnZoom.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
            }
        }
        doSelect();
        if (flag) {
            mRoot.setLayoutParams(layoutParams);
        }
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Snapshots the state around the rotation so the change reaches the undo history as one edit.
     */
    public void setRotationAngle(int angle) {
        oldObject = getJson();
        rotationAngle = angle;
        updateView();
        newObject = getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    public int getRootWidth() {
        return mRoot.getWidth();
    }

    public int getRootHeight() {
        return mRoot.getHeight();
    }

    /**
     * The pivot is the root's centre from its measured size; before layout both sizes are 0, so
     * the pivot is the top-left corner.
     */
    protected void updateView() {
        setPivotX(getRootWidth() * 0.5f);
        setPivotY(getRootHeight() * 0.5f);
        setRotation(rotationAngle);
    }

    // 元素编辑事件，包含前后恢复

    protected void runWithTemplateEdit(TemplateEditTask templateEditTask) {
        oldObject = getJson();
        templateEditTask.run();
        newObject = getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    public interface TemplateEditTask {
        void run();
    }

    /**
     * Replaced by a new object on each getJson call, and that same object is what getJson returns.
     */
    protected JSONObject  saveObject ;
    protected final String KEY_X = "x";
    protected final String KEY_Y = "y";
    protected final String KEY_WIDTH = "width";
    protected final String KEY_HEIGHT = "height";
    protected final String KEY_ROTATIONANGLE = "rotationAngle";
    protected final String KEY_LOCKLOCATION = "lockLocation";
    protected final String KEY_CONTROLTYPE = "controlType";
    protected final String KEY_TAKE_PRINT = "takePrint";
    /**
     * True only while setJson runs with copy set; recoverFromJson then keeps the current position
     * and applies only the size, rotation and lock.
     */
    protected boolean saveCopy = false;

    public void setJson(  JSONObject saveObject ,  boolean copy) {
        this.saveCopy = copy ;
        recoverFromJson(saveObject);
        this.saveCopy = false;
    }

    /**
     * The scale last applied by oScale, and 1 after reset; it is used to map screen drags and
     * guide sizes back to unscaled pixels.
     */
    private float finalScale = 1;
    /**
     * Before and after snapshots shared by drags, resizes, rotation and runWithTemplateEdit on
     * this element.
     */
    private JSONObject oldObject = null;
    private JSONObject newObject = null;
    /**
     * Position is stored in millimetres relative to the page start point, and size from the
     * measured root, so before layout width and height are 0. Lines use a different height
     * conversion. Every value except elementType is stored as a string.
     */
    public JSONObject getJson() {
        saveObject = new JSONObject();
        try {
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) getLayoutParams();
            saveObject.put(KEY_X, String.valueOf(ConvertUtil.px2mmWithScale(rParams.leftMargin - templatePage.getStartX())));
            saveObject.put(KEY_Y, String.valueOf(ConvertUtil.px2mmWithScale(rParams.topMargin - templatePage.getStartY())));
            saveObject.put(KEY_WIDTH, String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getWidth())));
            if (this instanceof XlabelLineView) {
                saveObject.put(KEY_HEIGHT, String.valueOf(ConvertUtil.px2mmWithScaleLine(mRoot.getHeight())));
            } else {
                saveObject.put(KEY_HEIGHT, String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getHeight())));
            }
            saveObject.put(KEY_ROTATIONANGLE, String.valueOf(rotationAngle));
            saveObject.put(KEY_LOCKLOCATION, String.valueOf(lockLocation));
            saveObject.put(KEY_CONTROLTYPE, String.valueOf(controlType));
            saveObject.put(KEY_TAKE_PRINT, String.valueOf(takePrint));
            saveObject.put ("elementType" , elementType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return saveObject;
    }


    /**
     * org.json's getInt, getDouble and getBoolean accept the string values getJson writes, so
     * saved objects read back directly. A missing key throws, is logged, and leaves the steps
     * already applied in place. takePrint and controlType are not restored here.
     */
    public void recoverFromJson(JSONObject jsonArray) {
        try {
            rotationAngle = jsonArray.getInt(KEY_ROTATIONANGLE);
            if (!saveCopy ) {
                RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if ( rParams == null) {
                    rParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // Margins are the page start point plus the stored millimetres converted to scaled
                // pixels, the reverse of getJson.
                rParams.leftMargin = templatePage.getStartX() + ConvertUtil.mm2pxWithScaleForInt ( (float) jsonArray.getDouble(KEY_X));
                rParams.topMargin = templatePage.getStartY() + ConvertUtil.mm2pxWithScaleForInt((float) jsonArray.getDouble(KEY_Y));

                setLayoutParams(rParams); // 若不设置 setLayoutParams ， 宽高 mRl 无法显示
            }

            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();

            int dstWidth = ConvertUtil.mm2pxWithScaleForInt ( (float) jsonArray.getDouble(KEY_WIDTH));
            int dstHeight = ConvertUtil.mm2pxWithScaleForInt ( (float) jsonArray.getDouble(KEY_HEIGHT));
            // Lines use minHeight as the floor for both width and height; for example, with
            // minHeight 69 and a stored height giving 3px, the height becomes 69.
            rParams.width = this instanceof XlabelLineView ? minHeight > dstWidth ? minHeight : dstWidth : dstWidth;
            rParams.height = this instanceof XlabelLineView ? minHeight > dstHeight ? minHeight : dstHeight : dstHeight;

            // The lock is applied before the new root size, so updateView inside it still computes
            // the pivot from the old measured size.
            this.setLockLocation(jsonArray.getBoolean(KEY_LOCKLOCATION));
            mRoot.setLayoutParams(rParams);
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
    }
    /**
     * Returns false when the key is missing or its value cannot be read as a boolean.
     */
    protected boolean getObjectBoolean(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
        }
        return false;
    }
    /**
     * Returns defaultValue when the key is missing or its value is not numeric.
     */
    protected float getObjectFloat(JSONObject jsonObject, String key, float defaultValue) {
        try {
            return (float) jsonObject.getDouble(key);
        } catch (JSONException e) {
        }
        return defaultValue;
    }

}
