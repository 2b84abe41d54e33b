/*
 * Provides the shared behaviour of a label element on a template page: a FrameLayout that inflates
 * a common frame (a root content area, a bottom-right zoom handle and a lock icon) and then puts a
 * subclass layout inside the root. Position is held in this view's RelativeLayout margins relative
 * to the page's start point, size in mRoot's layout params, and rotation in rotationAngle, which
 * is applied through setRotation. Touch listeners on mRoot handle tap, double-tap and drag, and
 * the zoom handle resizes according to controlType. Each edit takes a getJson snapshot before and
 * after the change and posts a ControlViewEditEvent over EventBus. getJson and recoverFromJson
 * convert between pixels and millimetres so an element can be saved and rebuilt.
 */
package com.lanlatra.ezlabel.page.impact;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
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
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.event.ControlViewEditEvent;
import com.lanlatra.ezlabel.event.CurrentEditViewEvent;
import com.lanlatra.ezlabel.event.DotChangeEvent;
import com.lanlatra.ezlabel.event.EditContentEvent;
import com.lanlatra.ezlabel.event.MoveEvent;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.DisplayUtil;
import com.lanlatra.ezlabel.util.TextSizeUtil;
import com.lanlatra.ezlabel.widget.TextSizeAdjustmentBtn;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础控件
 */
public abstract class BaseControlViewImpact extends FrameLayout {

    /**
     * Uses the runtime class, so log lines written here carry the concrete subclass name.
     */
    protected final String TAG = getClass().getName();

    /**
     * Content container whose layout params hold the element's width and height. The subclass
     * layout is inflated into it during construction.
     */
    protected RelativeLayout mRoot = null;

    protected ImageView mBtnZoom = null;    // 右下角拉伸按钮
    /**
     * Shown for a selected element that is locked or fixed; setLockLocation also toggles it
     * directly.
     */
    protected ImageView mImgLock = null;

    /**
     * Only 0, 90, 180 and 270 get special handling in getViewLocation, moveView, isInRange and the
     * zoom listener. Any other value falls to a default branch or skips the adjustment.
     */
    private int rotationAngle = 0;     // 旋转角度

    /**
     * When true, moveViewIndex returns early, dragging is skipped and the zoom handle's listener
     * declines the touch.
     */
    protected boolean lockLocation = false; // 是否固定位置

    /**
     * Stored in the JSON under takePrint and restored from it.
     */
    protected boolean takePrint = true; //打印控制

    /**
     * Every call forwarded through this field is null-checked, so an element without a module
     * silently ignores setContent, notifySerial and refreshUI.
     */
    protected AttributeModuleFragmentImpact attributeModuleFragment = null;

    /**
     * In the zoom listener's move step, NULL matches neither the H nor the V_H branch, so a handle
     * drag never resizes such an element. doSelect also never shows the handle for it.
     */
    protected final int CONTROL_TYPE_NULL = 1;      // 不可拉伸不可上下拉伸
    protected final int CONTROL_TYPE_V_H = 2;       // 可拉伸可上下拉伸
    protected final int CONTROL_TYPE_H = 3;         // 可拉伸不可上下拉伸
    private LinearLayout layout;

    protected int controlType = CONTROL_TYPE_H;     // 载入项目文件时立即从文件中修正

    /**
     * Decides whether dragging is allowed and whether isInRange tests the whole view (handle
     * included) or only the root.
     */
    protected boolean isElementSelected = false;

    /**
     * Has the same effect as lockLocation on the handle, on the lock icon and on dragging, but is
     * not saved to JSON here.
     */
    protected boolean isFixed = false;

    protected TextSizeUtil textSizeUtil = null;

    /**
     * -1 means no spreadsheet position has been assigned.
     */
    private int excelIndex = -1;

    /**
     * Lower bound for the root height when a V_H element is resized. Construction replaces the
     * initial 15 with 30.
     */
    private int minHeight = 15;

    /**
     * One-shot flag. The next single tap on an unselected element is ignored once, and the flag is
     * then cleared.
     */
    private boolean clickNotEffective = false;

    public int getExcelPosition() {
        try {
            return excelIndex;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void setExcelPosition(int excel) {
        excelIndex = excel;
    }

    /**
     * Forwards to the attribute module; does nothing when there is none.
     */
    public void setContent(String str) {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.setContent(str);
        }
    }

    public void notifySerial() {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.notifySerialContent();
        }

    }

    /**
     * Arms the one-shot skip that checkForShowAttribute consumes on the next single tap that would
     * select this element.
     */
    public void setClickNotEffective(boolean is) {
        clickNotEffective = is;
    }

    /**
     * Applies the new root params immediately; the two-argument form with false lets the caller
     * apply them later.
     */
    protected void setControlType(int type) {
        setControlType(type, true);
    }

    /**
     * Parent page, set in the constructor. Most geometry, hit-testing and overlap logic reads its
     * start point and background size.
     */
    protected TemplatePageViewImpact templatePage = null;
    private TextSizeAdjustmentBtn textSizeAdjustment = null;
    /**
     * Sizes the root from defaultWidth().
     */
    public BaseControlViewImpact(TemplatePageViewImpact parent, float lastScale) {
        super(parent.getContext());
        extracted(parent, lastScale, false);
    }
    /**
     * With lockEnable true the root width comes from the template page's getLgWith() instead of
     * defaultWidth().
     */
    public BaseControlViewImpact(TemplatePageViewImpact parent, float lastScale,boolean lockEnable) {
        super(parent.getContext());
        extracted(parent, lastScale, lockEnable);
    }

    /**
     * Order matters: inflate the frame, place the element, look up the child views, size mRoot,
     * inflate the subclass layout into it, then attach listeners. elementType(), layoutId(),
     * defaultWidth() and defaultHeight() run inside the superclass constructor, before subclass
     * field initializers, so they must not depend on subclass fields. Element type 3 starts at the
     * page's start point. Other types start at the background's left edge and at maxMarginTop, or
     * at bgTop when maxMarginTop is 0.
     */
    private void extracted(TemplatePageViewImpact parent, float lastScale, boolean lockEnable) {
        this.templatePage = parent;
        inflate(parent.getContext(), R.layout.view_base_control, this);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (elementType() == 3) {
            lps.leftMargin = parent.getStartX();
            lps.topMargin = parent.getStartY();
        } else {
            int bgLeft = parent.getBgLeft();
            int bgTop = parent.getBgTop();
            int maxMarginTop = parent.getMaxMarginTop();
            lps.leftMargin = bgLeft;
            lps.topMargin = maxMarginTop == 0 ? bgTop : maxMarginTop;
        }
        lps.rightMargin = -500;
        leftInit = parent.getTransmutationStartX();
        topInit = parent.getTransmutationStartY();
        setLayoutParams(lps);

        mBtnZoom = findViewById(R.id.btn_zoom);
        mImgLock = findViewById(R.id.img_lock);
        layout = findViewById(R.id.layout);
        // 创建默认控件视图

        float scale =  lastScale *2;

        DisplayUtil.dip2px(parent.getContext(), 23);

        RelativeLayout.LayoutParams defaultLayoutParams;
        if (lockEnable) {// 宽度取模板页的宽度
            defaultLayoutParams = new RelativeLayout.LayoutParams((int) (templatePage.getLgWith() * scale), (int) (defaultHeight() * scale));
        } else {
            defaultLayoutParams = new RelativeLayout.LayoutParams((int) (defaultWidth() * scale), (int) (defaultHeight() * scale));
        }
        mRoot = findViewById(R.id.root);
        mRoot.setLayoutParams(defaultLayoutParams);
        // Inflated after mRoot has its size so the subclass content lays out inside those bounds.
        inflate(parent.getContext(), layoutId(), mRoot);
        minHeight = 30;

        // 初始化监听
        initListener();
    }

    public AttributeModuleFragmentImpact getAttributeModuleFragment() {
        return attributeModuleFragment;
    }

    // 元素取消选中
    public void deselect() {
        // Already deselected: nothing to change. The lock icon is hidden even for a locked
        // element.
        if (!isElementSelected) {
            return;
        }
        mBtnZoom.setVisibility(INVISIBLE);
        mImgLock.setVisibility(INVISIBLE);
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        isElementSelected = false;
    }

    public void refreshUI() {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.repaint();
        }
    }

    /**
     * Shortcut for doSelect(true).
     */
    public void doSelect() {
        doSelect(true);
    }

    // 元素被选中
    public void doSelect(boolean isRestTextSize) {
        // The handle is shown only when the element is neither locked nor fixed; otherwise the
        // lock icon takes its place.
        boolean showZoom = (!lockLocation && !isFixed);


        if (controlType != CONTROL_TYPE_NULL) {       // 指定不显示BtnZoom
            mBtnZoom.setVisibility(showZoom ? VISIBLE : INVISIBLE);
        }

        // Element type 3 keeps the borderless background and leaves the lock icon as it is. Type
        // 12 always hides the lock icon.
        if (elementType() != 3) {
            mImgLock.setVisibility(showZoom ? INVISIBLE : VISIBLE);
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
        } else {
            mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        }

        if (elementType() == 12) {
            mImgLock.setVisibility(GONE);
        }

        isElementSelected = true;

        elementType();
    }

    /**
     * Returns the element's top-left corner in the parent, taken from the margins and corrected
     * for rotation. The view rotates about its pivot while the margins stay fixed. controlOffset
     * is half of how much the handle exceeds the root height: a handle 60 high on a root 40 high
     * gives controlOffset 10 and controlHeight 60. offset is half the width/height difference that
     * swaps at 90 and 270: a view 200x60 gives offset 70. Any angle other than the four cases
     * returns (0,0).
     */
    public Point getViewLocation() {
        // 右下拖拽按钮高于控件时的上下偏移值
        int controlOffset = mBtnZoom.getHeight() > getRootHeight() ?
                (mBtnZoom.getHeight() - getRootHeight()) / 2 : 0;
        int controlHeight = mBtnZoom.getHeight() > getRootHeight() ?
                mBtnZoom.getHeight() : getRootHeight();
        int offset = (this.getWidth() - this.getHeight()) / 2;
        Point point = new Point();
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (rotationAngle) {
            case 0:
                point.x = marginLayoutParams.leftMargin;
                point.y = marginLayoutParams.topMargin + controlOffset;
                break;
            case 90:
                point.x = marginLayoutParams.leftMargin + offset + getHeight() - controlHeight + controlOffset;
                point.y = marginLayoutParams.topMargin - offset;
                break;
            case 180:
                point.x = marginLayoutParams.leftMargin + getWidth() - getRootWidth();
                point.y = marginLayoutParams.topMargin + getHeight() - controlHeight + controlOffset;
                break;
            case 270:
                point.x = marginLayoutParams.leftMargin + offset + controlOffset;
                point.y = marginLayoutParams.topMargin - offset + getWidth() - getRootWidth();
                break;
        }
        return point;
    }

    /**
     * 1 moves up, 2 down, 3 left and 4 right, by 8 px each. Other codes do nothing, and so does a
     * locked element.
     */
    public void moveViewIndex(int index) {
        if (lockLocation) return;
        switch (index) {
            case 1:
                moveView(0, -8);
                break;
            case 2:
                moveView(0, 8);
                break;
            case 3:
                moveView(-8, 0);
                break;
            case 4:
                moveView(8, 0);
                break;
        }
    }

    /**
     * Hook that the zoom listener calls after it changes the root size. It takes two parameters,
     * so it does not override View.onSizeChanged; the default does nothing.
     */
    protected void onSizeChanged(int w, int h) {

    }

    /**
     * With isCopy true, recoverFromJson keeps the current margins and applies only size, angle and
     * flags. saveCopy is reset afterwards so later restores move the element again.
     */
    public void setJson(JSONObject jsonObject, boolean isCopy) {
        saveCopy = isCopy;
        recoverFromJson(jsonObject);
        saveCopy = false;
    }

    private int leftInit;

    private int topInit;

    /**
     * Page zoom last applied by oScale; reset returns it to 1.
     */
    private float finalScale = 1;

    /**
     * Correction collected while zoomed (see moveView). oScale or reset replays it once through an
     * unsynced move and then clears it.
     */
    private float finalOffsetX = 0;

    private float finalOffsetY = 0;

    /**
     * Snapshot of the other elements' positions from the page, taken on touch down. The release
     * step tests it for overlap.
     */
    private List<View76Positon> positonList;

    /**
     * getLeft/getTop at touch down; restored when a release overlaps and the page offers no
     * vertical-pull position.
     */
    private int start76Left;

    private int start76Top;

    /**
     * Cleared by every moveView call with synOffset true; set through setAddType.
     */
    private boolean addBefore = false;

    /**
     * Before/after snapshots posted together in a ControlViewEditEvent.
     */
    private JSONObject oldObject = null;
    private JSONObject newObject = null;

    /**
     * Synced move; also records zoom correction when finalScale is not 1.
     */
    public void moveView(int x, int y) {
        moveView(x, y, true);
    }

    /**
     * Adds x and y to the margins and posts a DotChangeEvent describing the new box. addBefore is
     * cleared before the zero-move early return, so moveView(0,0) still clears it. When zoomed, a
     * synced move adds x*(1-s)/s to the correction. With s=0.5 and x=10 that is 10; with s=2 and
     * x=10 it is -5. Nothing is moved when templatePage is null.
     */
    public void moveView(int x, int y, boolean synOffset) {

        Log.e("moveView", x + "-----" + y);

        if (synOffset) {
            addBefore = false;
        }

        if (x == 0 && y == 0) {
            return;
        }
        if (finalScale != 1 && synOffset) {
            finalOffsetX += x * (1 - finalScale) / finalScale;
            finalOffsetY += y * (1 - finalScale) / finalScale;
        }
        if (templatePage != null) {
            int controlOffset = mBtnZoom.getHeight() > getRootHeight() ?
                    (mBtnZoom.getHeight() - getRootHeight()) / 2 : 0;
            int controlHeight = mBtnZoom.getHeight() > getRootHeight() ?
                    mBtnZoom.getHeight() : getRootHeight();
            int startX, startY;
            switch (rotationAngle) {
                case 0:
                    startX = templatePage.getStartX();
                    startY = templatePage.getStartY();
                    break;
                case 90:
                    startX = templatePage.getStartX() + (getWidth() - getHeight()) / 2;
                    startY = templatePage.getStartY() + (getWidth() - getHeight()) / 2;
                    break;
                case 180:
                    startX = templatePage.getStartX() + getWidth() - getRootWidth();
                    startY = templatePage.getStartY() + getHeight() - getRootHeight();
                    break;
                case 270:
                    startX = templatePage.getStartX() + (getWidth() - getHeight()) / 2;
                    startY = templatePage.getStartY() + (getWidth() - getHeight()) / 2;
                    break;
                default:
                    startX = templatePage.getStartX();
                    startY = templatePage.getStartY();
                    break;
            }
            int endX, endY;
            switch (rotationAngle) {
                case 0:
                    endX = templatePage.getStartX() +
                            templatePage.getBgWidth() -
                            getRootWidth();
                    endY = templatePage.getStartY() +
                            templatePage.getBgHeight() -
                            getRootHeight();
                    break;
                case 90:
                    endX = templatePage.getStartX() +
                            (getWidth() - getHeight()) / 2 +
                            templatePage.getBgWidth() -
                            getRootWidth();
                    endY = templatePage.getStartY() +
                            (getWidth() - getHeight()) / 2 +
                            templatePage.getBgHeight() -
                            getRootHeight();
                    break;
                case 180:
                    endX = templatePage.getStartX() +
                            templatePage.getBgWidth() -
                            getWidth();
                    endY = templatePage.getStartY() +
                            templatePage.getBgHeight() -
                            getHeight();
                    break;
                case 270:
                    endX = templatePage.getStartX() +
                            (getWidth() - getHeight()) / 2 +
                            templatePage.getBgWidth() -
                            getRootWidth();
                    endY = templatePage.getStartY() +
                            (getWidth() - getHeight()) / 2 +
                            templatePage.getBgHeight() -
                            getRootHeight();
                    break;
                default:
                    endX = templatePage.getStartX() +
                            templatePage.getBgWidth() -
                            getRootWidth();
                    endY = templatePage.getStartY() +
                            templatePage.getBgHeight() -
                            getRootHeight();
                    break;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            int left = (int) (layoutParams.leftMargin + x);
            int top = (int) (layoutParams.topMargin + y);

            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.bottomMargin = -5000;
            layoutParams.rightMargin = -500;

            setLayoutParams(layoutParams);
            // Box for the event: root size times finalScale, with the top placed one pixel above
            // the new margin.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) (getRootWidth() * finalScale), (int) (getRootHeight() * finalScale));
            layoutParams1.leftMargin = left;
            layoutParams1.topMargin = top - 1;
            int[] location = new int[2];
            // The window location is read before the new margins are laid out in the next layout
            // pass, so x and y are added to report where the root is going. The y value also
            // subtracts the page's status height and adds 50.
            mRoot.getLocationInWindow(location);
            EventBus.getDefault().post(new DotChangeEvent(2, layoutParams1, location[0] + x, location[1] + y - templatePage.getStatusHeigh() + 50, layoutParams1.width, layoutParams1.height, rotationAngle));
        }
    }

    /**
     * Sets the root width directly, with no minimum applied.
     */
    public void setLWith(int with) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        layoutParams.width = with;
        mRoot.setLayoutParams(layoutParams);
    }

    /**
     * Sets the root height directly, with no minimum applied.
     */
    public void setLHeigh(int with) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        layoutParams.height = with;
        mRoot.setLayoutParams(layoutParams);
    }

    /**
     * Returns the layout-param value, not the measured width, so it can be a negative constant
     * such as WRAP_CONTENT.
     */
    public int getLWith() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return layoutParams.width;
    }

    /**
     * For CONTROL_TYPE_H this is WRAP_CONTENT (-2), because setControlType sets the height that
     * way.
     */
    public int getLHeigh() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        return layoutParams.height;
    }

    /**
     * Text-related defaults for elements without text. They return 0, null or false until a
     * subclass overrides them.
     */
    public int getOneWordWidh() {
        return 0;
    }

    public int getTextWidth() {
        return 0;
    }

    public String getContent() {
        return null;
    }

    public float getTextSize() {
        return 0;
    }

    /**
     * No-op in the base class, so addTextSize and subTextSize only update the size control for
     * elements that do not override it.
     */
    public void setTextSize(float value) {
    }

    public Boolean isTextBold() {
        return false;
    }

    public Boolean isTextUnderLine() {
        return false;
    }

    /**
     * Only the text and time element subclasses produce content, using a placeholder string when
     * theirs is empty. Their width for one CJK character serves as the full-width unit. Any other
     * element gives an empty string and a width of 0.
     */
    public String getControlContent(BaseControlViewImpact impact) {
        String content = "";
        float wh = 0;
        if (impact instanceof XlabelTextViewImpact) {
            XlabelTextViewImpact control = (XlabelTextViewImpact) impact;
            content = control.getControlViewContent();
            if (TextUtils.isEmpty(content)) {
                content = getContext().getString(R.string.doubleClickEditContent);
            }
            wh = control.getWordWidth("你");
        } else if (impact instanceof XlabelTimeViewImpact) {
            XlabelTimeViewImpact control = (XlabelTimeViewImpact) impact;
            content = control.getControlViewContent();
            if (TextUtils.isEmpty(content)) {
                content = getContext().getString(R.string.doubleClickEditContent);
            }
            wh = control.getWordWidth("你");
        }

        // The limit is getLWith(), the layout-param width. If that is WRAP_CONTENT (-2), the first
        // character already exceeds it and the result is empty.
        return caculatePrinteStr(getLWith(), content, wh);
    }

    // 截取在给定宽度内能显示的文字,汉字按整字宽、其他字符按半字宽计
    private String caculatePrinteStr(int whith, String content, float wordWith) {
        StringBuffer sb = new StringBuffer();
        char[] chars = content.toCharArray();
        float cumWith = 0;
        for (char c : chars) {
            if (checkcountname("" + c)) {
                cumWith += wordWith;
            } else {
                cumWith += (wordWith / 2);
            }
            if (cumWith > whith) {
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * True only for ASCII letters in the first character. An empty string makes charAt(0) throw
     * StringIndexOutOfBoundsException.
     */
    public static boolean checkLetter(String a) {
        char c = a.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the string contains any character in U+4E00–U+9FA5, the CJK Unified Ideographs
     * range. The pattern is compiled on every call, and caculatePrinteStr calls this once per
     * character.
     */
    public boolean checkcountname(String sCountCode) {
        Pattern pPrinAll;
        Matcher mPrinAll;
        pPrinAll = Pattern.compile("[\u4e00-\u9fa5]");
        mPrinAll = pPrinAll.matcher(sCountCode);
        if (mPrinAll.find()) {
            return true;
        }
        return false;
    }

    /**
     * No-op default for subclasses.
     */
    public void setWidth() {
    }

    public boolean isLockLocation() {
        return lockLocation;
    }

    // 设置锁定位置
    public void setLockLocation(boolean isLockLocation) {
        lockLocation = isLockLocation;
        mImgLock.setVisibility(isLockLocation ? VISIBLE : GONE);
        updateView();
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    public void setTakePrint(boolean take) {
        takePrint = take;
    }

    public boolean isElementSelected() {
        return isElementSelected;
    }

    /**
     * Only element types 1, 2 and 9 report adjustable font size.
     */
    public boolean canAdjustFontSize() {
        return elementType() == 1 || elementType() == 2 || elementType() == 9;
    }

    /**
     * Control that add/subTextSize update so it shows the new size.
     */
    public void setAttribute(TextSizeAdjustmentBtn textSizeAdjustment) {
        this.textSizeAdjustment = textSizeAdjustment;
    }

    public int getAlignment() {
        return 0;
    }

    /**
     * TextSizeUtil is created on first use and shared with subTextSize. The control is updated
     * before setTextSize applies the new value.
     */
    public void addTextSize() {
        if (textSizeUtil == null) {
            textSizeUtil = new TextSizeUtil();
        }
        float value = textSizeUtil.enlarge(getTextSize());
        if (textSizeAdjustment != null) {
            textSizeAdjustment.setValue(value);
        }
        setTextSize(value);
    }

    /**
     * Grows only. With a current width of 120, a request of 100 changes nothing and 150 sets 150.
     * A WRAP_CONTENT width (-2) is replaced by any non-negative request.
     */
    public void adjustWidth(int newWidth) {
        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (newWidth > rparams.width) {
            rparams.width = newWidth;
            mRoot.setLayoutParams(rparams);
        }
    }

    /**
     * Sets the width unconditionally, so it can also shrink.
     */
    public void adjustWidthMin(int newWidth) {
        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();

        rparams.width = newWidth;
        mRoot.setLayoutParams(rparams);
    }

    public void subTextSize() {
        if (textSizeUtil == null) {
            textSizeUtil = new TextSizeUtil();
        }
        float value = textSizeUtil.reduce(getTextSize());
        if (textSizeAdjustment != null) {
            textSizeAdjustment.setValue(value);
        }
        setTextSize(value);
    }

    /**
     * getParent() must be a TemplatePageViewImpact, otherwise the cast throws ClassCastException.
     * The left margin centres the root over the background: bg 600 and root 200 give 200, plus
     * startX. At 90 and 180 degrees it also subtracts half the handle height. The edit event is
     * posted even when there is no parent, and then old and new are equal.
     */
    public void setLocationCenterHorizontally() {
        oldObject = getJson();
        TemplatePageViewImpact parent = (TemplatePageViewImpact) getParent();
        if (parent != null) {
            int marginLeft = (parent.getBgWidth() - getRootWidth()) / 2;
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            int offset = 0;
            if (rotationAngle != 0) {
                if (rotationAngle == 90 || rotationAngle == 180) {
                    offset = -mBtnZoom.getHeight() / 2;
                } else {
                    offset = 0;
                }
            }
            marginLayoutParams.leftMargin = marginLeft + parent.getStartX() + offset;
            setLayoutParams(marginLayoutParams);
        }
        newObject = getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    /**
     * Same as horizontal centring on the vertical axis. Here the half-handle offset applies at 180
     * and 270 degrees.
     */
    public void setLocationCenterVertically() {
        oldObject = getJson();
        TemplatePageViewImpact parent = (TemplatePageViewImpact) getParent();
        if (parent != null) {
            int marginTop = (parent.getBgHeight() - getRootHeight()) / 2;
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            int offset = 0;
            if (rotationAngle != 0) {
                if (rotationAngle == 180 || rotationAngle == 270) {
                    offset = -mBtnZoom.getHeight() / 2;
                } else {
                    offset = 0;
                }
            }
            marginLayoutParams.topMargin = marginTop + parent.getStartY() + offset;
            setLayoutParams(marginLayoutParams);
        }
        newObject = getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    // 判断视图是否在触摸点上
    public int isInRange(MotionEvent motionEvent) {
        int tWidth = -1;
        int tHeight = -1;


        int[] location = new int[2];
        mRoot.getLocationOnScreen(location);

        int mLeft = location[0];
        int mTop = location[1];


        float tX = motionEvent.getRawX();
        float tY = motionEvent.getRawY();
        if (isElementSelected) {
            tWidth = getWidth();
            tHeight = getHeight();
        } else {
            tWidth = mRoot.getWidth();
            tHeight = mRoot.getHeight();
        }


        Log.e("执行", elementType() + "🌿" +
                "tX" + tX + "---tY" + tY + "---width" + mLeft + tWidth + "---height" + mTop + tHeight);

        switch (rotationAngle) {
            case 0:
                if (tX < mLeft || tX > mLeft + tWidth || tY < mTop || tY > mTop + tHeight) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 90:
                if (tX < mLeft - tHeight || tX > mLeft || tY < mTop || tY > mTop + tWidth) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 180:
                if (tX < mLeft - tWidth || tX > mLeft || tY < mTop - tHeight || tY > mTop) {
                    return Integer.MAX_VALUE;
                }
                break;
            case 270:
                if (tX < mLeft || tX > mLeft + tHeight || tY < mTop - tWidth || tY > mTop) {
                    return Integer.MAX_VALUE;
                }
                break;
        }

        int area = Integer.MAX_VALUE;

        // The area always uses mRoot's size, even when the bounds test used the whole selected
        // view.
        area = (mRoot.getWidth() * mRoot.getHeight());

        return area;
    }

    /**
     * Tests the handle's axis-aligned screen rectangle; rotation is not taken into account.
     */
    public boolean isInZoom(MotionEvent motionEvent) {
        float tX = motionEvent.getRawX();
        float tY = motionEvent.getRawY();
        int[] location = new int[2];
        mBtnZoom.getLocationOnScreen(location);
        int mLeft = location[0];
        int mTop = location[1];
        int tWidth = mBtnZoom.getWidth();
        int tHeight = mBtnZoom.getHeight();
        if (tX < mLeft || tX > mLeft + tWidth || tY < mTop || tY > mTop + tHeight) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Asks the parent not to intercept the rest of this gesture so the element keeps receiving
        // moves. The element itself never intercepts its children's touches. The background
        // element is excluded.
        if (!(this instanceof XlabelBgViewImpact) && this.getParent() != null) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The background element never takes touches.
        if (this instanceof XlabelBgViewImpact) {
            return false;
        } else {
            // On ACTION_DOWN the page decides which element is touched. If it names a different
            // element, this returns false, and Android then delivers no further events of that
            // gesture to this view. A hit brings this element to the front.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {   // 分发事件至各个Child视图
                BaseControlViewImpact bcv = templatePage.getTouchControlView(ev, this);
                if (bcv == null) {
                    return super.dispatchTouchEvent(ev);
                } else if (bcv == this) {
                    bringToFront();
                    return super.dispatchTouchEvent(ev);
                }
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }

        return false;
    }

    public float getFinalScale() {
        return finalScale;
    }

    /**
     * Static, so it is shared by all elements. While one root waits for its tap timer, other
     * elements' roots consume touches and ignore them.
     */
    private static View touchView;

    public void setAddType(boolean is) {
        this.addBefore = is;
    }

    /**
     * Applies the page zoom as this view's scale. The pivot is the point (x,y) converted into this
     * view's local coordinates plus the pivot offsets; the background element keeps its own pivot.
     * The same pivot also governs setRotation. Correction collected while zoomed is replayed once
     * as an unsynced move. A call with an unchanged scale returns before that replay, so the
     * correction stays pending.
     */
    public void oScale(float scale, float x, float y, int pivotOffsetX, int pivotOffsetY, int leftd, int lefty) {

        if (scale == finalScale) {
            return;
        }
        int left = getLeft();
        int top = getTop();
        int extendWidth = this.getRootWidth();

        if (!(this instanceof XlabelBgViewImpact)) {
            float realX = x - left + pivotOffsetX;
            float realY = y - top + pivotOffsetY;
            setPivotX(realX);
            setPivotY(realY);
        }

        setScaleX(scale);
        setScaleY(scale);

        if (finalOffsetY != 0 || finalOffsetX != 0) {
            moveView((int) finalOffsetX, (int) finalOffsetY, false);
            finalOffsetX = 0;
            finalOffsetY = 0;
        }


        finalScale = scale;
    }

    /**
     * Hides the lock icon only for locked elements.
     */
    public void unShowLock() {
        if (isLockLocation()) {
            mImgLock.setVisibility(INVISIBLE);
        }
    }

    /**
     * Unlike oScale, this always applies the scale and replays the correction. Setting finalScale
     * to 1 stops later moves from collecting correction.
     */
    public void reset(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        if (finalOffsetY != 0 || finalOffsetX != 0) {
            moveView((int) finalOffsetX, (int) finalOffsetY, false);
            finalOffsetX = 0;
            finalOffsetY = 0;
        }
        finalScale = 1;
    }
    //初始化触摸事件监听
    private void initListener() {
        // The background element gets no touch listeners.
        if (this instanceof XlabelBgViewImpact) {
            return;
        }
        mRoot.setOnTouchListener(new OnTouchListener() {
            private float downX = 0;
            private float downY = 0;
            private float moveX = 0;
            private float moveY = 0;
            private boolean hasMove = false;

            private int clickCount = 0;
            // A first tap schedules checkForShowAttribute after 200 ms. A second tap before then
            // runs it at once with clickCount 2.
            private final int CLICK_TIME = 200;
            private Handler handler = new Handler();

            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Another element's root owns the pending tap, so this touch is consumed and
                // ignored.
                if (touchView == null || touchView == v) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.e("新版本", "开始进行拖拽了" + "x=" + getLeft() + "y" + getTop());
                            // Snapshots taken at touch down: the other elements' positions, the
                            // start position for rollback, and the JSON for the edit event.
                            positonList = templatePage.recordViewPosition(BaseControlViewImpact.this);
                            start76Left = getLeft();
                            start76Top = getTop();
                            oldObject = getJson();

                            downX = motionEvent.getRawX();
                            downY = motionEvent.getRawY();
                            moveX = downX;
                            moveY = downY;
                            hasMove = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Dragging needs an unlocked, unfixed, selected element. downX of 0 is
                            // treated as no recorded down.
                            if (!lockLocation && !isFixed && isElementSelected) {
                                if (downX != 0) {
                                    int mvX = (int) ((motionEvent.getRawX() - moveX));
                                    int mvY = (int) ((motionEvent.getRawY() - moveY));
                                    // moveX/moveY advance only after a step, so small moves add
                                    // up. A 4 px move followed by 3 more becomes one 7 px step
                                    // once it passes 6.
                                    if (Math.abs(mvX) > 6 || Math.abs(mvY) > 6) {
                                        // In multi-select mode the page moves every selected
                                        // element instead of only this one.
                                        if (templatePage.isMultipleMode()) {
                                            templatePage.moveSelectedControlView(mvX, mvY);
                                        } else {
                                            moveView(mvX, mvY);
                                        }
                                        EventBus.getDefault().post(new MoveEvent(3, mvX, mvY));

                                        moveX = motionEvent.getRawX();
                                        moveY = motionEvent.getRawY();
                                        hasMove = true;

                                        // A drag cancels any pending tap resolution.
                                        handler.removeCallbacks(checkForShowAttribute);
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (hasMove) {
                                int[] location = new int[2];
                                BaseControlViewImpact.this.getLocationOnScreen(location);

                                int offsetX = location[0];
                                int offsetY = location[1];
                                // Overlap is tested with this view's screen box, shrunk by 10 dp
                                // in height and 25 dp in width and scaled by finalScale.
                                int this_bottom = (int) ((getHeight() - DimensionUtil.dpToPx(10)) * finalScale + offsetY);
                                Rect rect = new Rect(offsetX, offsetY, (int) ((getWidth() - DimensionUtil.dpToPx(25)) * finalScale + offsetX), this_bottom);
                                if (templatePage.isIntersect(rect, positonList)) {
                                    View76Positon position = templatePage.getVerticalPullViewPostion();
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                                    // With no vertical-pull position the element returns to its
                                    // touch-down place. Otherwise it moves so its bottom meets
                                    // that position: position bottom 400 and this_bottom 380 give
                                    // a 20 px move down.
                                    if (position == null) {
                                        // 回到之前的地方
                                        layoutParams.leftMargin = start76Left;
                                        layoutParams.topMargin = start76Top;
                                        BaseControlViewImpact.this.setLayoutParams(layoutParams);
                                    } else {
                                        moveView(0, position.getBottom() - this_bottom);
                                    }
                                }
                            }

                            if (!hasMove) {
                                // Counts taps. The first tap schedules resolution and claims
                                // touchView for this root; the second resolves at once.
                                clickCount++;
                                if (clickCount >= 2) {
                                    handler.removeCallbacks(checkForShowAttribute);
                                    handler.post(checkForShowAttribute);
                                } else {
                                    handler.removeCallbacks(checkForShowAttribute);
                                    handler.postDelayed(checkForShowAttribute, CLICK_TIME);
                                    touchView = v;
                                }
                            } else {
                                // A drag records the change as one edit event and releases
                                // touchView.
                                BaseControlViewImpact.this.newObject = BaseControlViewImpact.this.getJson();
                                EventBus.getDefault().post(new ControlViewEditEvent(oldObject, BaseControlViewImpact.this.newObject, BaseControlViewImpact.this));
                                touchView = null;
                            }
                            // MoveEvent(4) is posted on every release. CurrentEditViewEvent is
                            // posted here only outside multi-select mode.
                            EventBus.getDefault().post(new MoveEvent(4));
                            if (!templatePage.isMultipleMode()) {
                                EventBus.getDefault().post(new CurrentEditViewEvent());
                            }
                            break;
                    }
                } else {
                    return true;
                }
                return true;
            }

            // Resolves the counted taps once the timer fires or the second tap arrives, then
            // always clears clickCount and touchView.
            private Runnable checkForShowAttribute = new Runnable() {
                @Override
                public void run() {
                    // Returning here clears clickCount and touchView first, so the pending tap is
                    // released.
                    if (templatePage.getIsCalculating()) {
                        clickCount = 0;
                        touchView = null;
                        return;
                    }
                    // A single tap deselects a selected element only in multi-select mode. On an
                    // unselected element it consumes a pending clickNotEffective skip, or in
                    // multi-select mode selects it with the same visibility rules as doSelect.
                    if (clickCount == 1) {
                        if (isElementSelected) {// 取消
                            if (templatePage.isMultipleMode()) {
                                deselect();
                            }
                        } else {// 选中

                            if (clickNotEffective) {
                                clickNotEffective = false;
                                clickCount = 0;
                                touchView = null;
                                return;
                            }

                            if (templatePage.isMultipleMode()) {
                                boolean showZoom = (!lockLocation && !isFixed);


                                if (controlType != CONTROL_TYPE_NULL) {       // 指定不显示BtnZoom
                                    mBtnZoom.setVisibility(showZoom ? VISIBLE : INVISIBLE);
                                }

                                if (elementType() != 3) {
                                    mImgLock.setVisibility(showZoom ? INVISIBLE : VISIBLE);
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                                } else {
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                                }

                                elementType();

                                isElementSelected = true;
                            }
                        }
                    } else if (clickCount == 2) {
                        if (!isElementSelected) {
                            if (templatePage.isMultipleMode()) {
                                boolean showZoom = (!lockLocation && !isFixed);


                                if (controlType != CONTROL_TYPE_NULL) {       // 指定不显示BtnZoom
                                    mBtnZoom.setVisibility(showZoom ? VISIBLE : INVISIBLE);
                                }

                                if (elementType() != 3) {
                                    mImgLock.setVisibility(showZoom ? INVISIBLE : VISIBLE);
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
                                } else {
                                    mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
                                }

                                elementType();

                                isElementSelected = true;
                            }
                        }
                        EventBus.getDefault().post(new EditContentEvent(BaseControlViewImpact.this));
                    }

                    // Posted after every resolved tap, in both modes.
                    EventBus.getDefault().post(new CurrentEditViewEvent());
                    clickCount = 0;
                    touchView = null;
                }
            };
        });
        // The resize handle. Drags change mRoot's size and, for rotated elements, shift the
        // margins so the fixed side stays in place.
        mBtnZoom.setOnTouchListener(new OnTouchListener() {

            // 按下点在控件宽度方向的坐标,旋转90/270度时取rawY
            private float basex = 0;

            // 按下点在控件高度方向的坐标,旋转90/270度时取rawX
            private float basey = 0;

            private Boolean hasMove = false;

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Returning false lets a locked element's handle pass the touch on.
                if (lockLocation) return false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        positonList = templatePage.recordViewPosition(BaseControlViewImpact.this);
                        start76Left = getLeft();
                        start76Top = getTop();
                        oldObject = getJson();

                        switch (rotationAngle) {
                            case 0:
                                basex = (motionEvent.getRawX());
                                basey = (motionEvent.getRawY());
                                break;
                            case 90:
                                basex = (motionEvent.getRawY());
                                basey = (motionEvent.getRawX());
                                break;
                            case 180:
                                basex = (motionEvent.getRawX());
                                basey = (motionEvent.getRawY());
                                break;

                            case 270:
                                basex = (motionEvent.getRawY());
                                basey = (motionEvent.getRawX());
                                break;
                        }

                        hasMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // At 180 and 270 degrees the differences are taken in reverse, because the
                        // handle then moves against the screen axes.
                        int dif_x = 0;   // 标签视图宽度拉伸
                        int dif_y = 0;   // 标签视图高度拉伸
                        int tWidth = -1;
                        int tHeight = -1;
                        float distance_left = 0;
                        float distance_top = 0;
                        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
                        RelativeLayout.LayoutParams fparams = (RelativeLayout.LayoutParams) getLayoutParams();
                        hasMove = true;
                        switch (rotationAngle) {
                            case 0:
                                dif_x = (int) (motionEvent.getRawX() - basex);
                                dif_y = (int) (motionEvent.getRawY() - basey);

                                tWidth = rparams.width + dif_x;
                                Log.e("你好", "basex=" + basex + "，motionEvent.getRawX()=" + motionEvent.getRawX()
                                        + "，rParams.width=" + rparams.width + "，tWidth=" + tWidth + ",difx=" + dif_x);
                                tHeight = rparams.height + dif_y;
                                int tLeft = fparams.leftMargin;
                                int tLimit = templatePage.getBgWidth() + templatePage.getStartX();

                                // 保留左上角的坐标不变
                                break;
                            case 90:
                                // Rotation is about the centre, so growing the width shifts the
                                // corners; half of the change is moved back through the margins.
                                // dif_x 10 gives left -5 and top +5. dif_x/2 is integer division,
                                // so 7 gives 3.
                                dif_x = (int) (motionEvent.getRawY() - basex);
                                dif_y = (int) (motionEvent.getRawX() - basey);

                                tWidth = rparams.width + dif_x;
                                tHeight = rparams.height + dif_y;
                                distance_left = -(dif_x / 2);
                                distance_top = dif_x / 2;

                                break;
                            case 180:
                                dif_x = (int) (basex - motionEvent.getRawX());
                                dif_y = (int) (basey - motionEvent.getRawY());

                                tWidth = rparams.width + dif_x;
                                tHeight = rparams.height + dif_y;
                                // At 180 degrees the left edge shifts by the whole width change.
                                // The top shifts by the height change only for V_H, because H
                                // never changes height.
                                distance_left = -dif_x;
                                distance_top = controlType == CONTROL_TYPE_V_H ? -dif_y : 0;

                                break;

                            case 270:
                                dif_x = (int) (basex - motionEvent.getRawY());
                                dif_y = (int) (basey - motionEvent.getRawX());

                                tWidth = rparams.width + dif_x;
                                tHeight = rparams.height + dif_y;
                                distance_left = -(dif_x / 2);
                                distance_top = -(dif_x / 2);

                                break;
                        }

                        if (controlType == CONTROL_TYPE_H) {
                            // H resizes only on an even dif_x. On an odd difference the base is
                            // not reset, so the difference keeps growing until it is even: 7
                            // skips, and the next event at 8 applies. Width is floored at 100,
                            // which also makes the following > 2 test always pass.
                            if (dif_x % 2 == 0) {
                                if (tWidth < 100) {
                                    tWidth = 100;
                                }
                                if (tWidth > 2) {
                                    rparams.width = tWidth;
                                    fparams.leftMargin += distance_left;
                                    fparams.topMargin += distance_top;
                                }

                                setLayoutParams(fparams);
                                mRoot.setLayoutParams(rparams);
                                onSizeChanged(rparams.width, rparams.height);
                                // Resetting the base after each applied step makes the next move
                                // event measure only new movement.
                                if (rotationAngle == 0 || rotationAngle == 180) {
                                    basex = (motionEvent.getRawX());
                                    basey = (motionEvent.getRawY());
                                } else if (rotationAngle == 90 || rotationAngle == 270) {
                                    basex = (motionEvent.getRawY());
                                    basey = (motionEvent.getRawX());
                                }
                            }
                        } else if (controlType == CONTROL_TYPE_V_H) {

                            // V_H floors width at 100 and height at minHeight, which is 30 after
                            // construction, and applies both on every move.
                            rparams.width = tWidth < 100 ? 100 : tWidth;
                            rparams.height = tHeight < minHeight ? minHeight : tHeight;
                            fparams.leftMargin += distance_left;
                            fparams.topMargin += distance_top;


                            setLayoutParams(fparams);
                            mRoot.setLayoutParams(rparams);
                            onSizeChanged(rparams.width, rparams.height);
                            if (rotationAngle == 0 || rotationAngle == 180) {
                                basex = (motionEvent.getRawX());
                                basey = (motionEvent.getRawY());
                            } else if (rotationAngle == 90 || rotationAngle == 270) {
                                basex = (motionEvent.getRawY());
                                basey = (motionEvent.getRawX());
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Same overlap rollback as dragging the element. The edit event is posted
                        // on every release, even without movement. The base coordinates are reset
                        // before falling into default.
                        if (hasMove) {
                            int[] location = new int[2];
                            BaseControlViewImpact.this.getLocationOnScreen(location);

                            int offsetX = location[0];
                            int offsetY = location[1];
                            int this_bottom = (int) ((getHeight() - DimensionUtil.dpToPx(10)) * finalScale + offsetY);
                            Rect rect = new Rect(offsetX, offsetY, (int) ((getWidth() - DimensionUtil.dpToPx(25)) * finalScale + offsetX), this_bottom);
                            if (templatePage.isIntersect(rect, positonList)) {
                                View76Positon position = templatePage.getVerticalPullViewPostion();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                                if (position == null) {
                                    // 回到之前的地方
                                    layoutParams.leftMargin = start76Left;
                                    layoutParams.topMargin = start76Top;
                                    BaseControlViewImpact.this.setLayoutParams(layoutParams);
                                } else {
                                    moveView(0, position.getBottom() - this_bottom);
                                }
                            }
                        }
                        BaseControlViewImpact.this.newObject = BaseControlViewImpact.this.getJson();
                        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, BaseControlViewImpact.this.newObject, BaseControlViewImpact.this));
                        basex = 0;
                        basey = 0;
                    default:

                        break;

                }

                return true;
            }
        });

    }

    /**
     * Refreshes positonList and returns the first element in list order whose bottom is within 15
     * px of this one's bottom. A this_bottom of 500 matches a bottom of 488 (difference 12). It
     * also records the start position. caculateAfter relies on the positonList set here, so this
     * must run first.
     */
    public BaseControlViewImpact caculateFirst() {
        positonList = templatePage.recordViewPosition(this);
        BaseControlViewImpact is = null;
        int[] location = new int[2];
        this.getLocationOnScreen(location);

        int startX = location[0];
        int startY = location[1];

        int this_bottom = (int) ((getHeight() - DimensionUtil.dpToPx(10)) * finalScale + startY);

        for (View76Positon position : positonList) {
            int dValue = Math.abs(position.getBottom() - (this_bottom));
            if (dValue < 15) {
                is = position.getBaseControlView();
                break;
            }
        }
        start76Left = getLeft();
        start76Top = getTop();
        return is;
    }

    /**
     * If this element overlaps another and the page has no vertical-pull position, the page goes
     * back. If that position lies below this bottom, this element moves down to it; otherwise pre
     * moves down by the difference. Without overlap, whichever of this and pre has the higher
     * bottom moves down to match the other: pre at 300 and this at 280 moves this by 20.
     */
    public void caculateAfter(BaseControlViewImpact pre) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);

        int offsetX = location[0];
        int offsetY = location[1];
        int this_bottom = (int) ((getHeight() - DimensionUtil.dpToPx(10)) * finalScale + offsetY);
        Rect rect = new Rect(offsetX, offsetY, (int) ((getWidth() - DimensionUtil.dpToPx(25)) * finalScale + offsetX), this_bottom);

        if (templatePage.isIntersect(rect, positonList)) {
            View76Positon position = templatePage.getVerticalPullViewPostion();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (position == null) {
                templatePage.goBack();
            } else {

                if (position.getBottom() > (this_bottom)) { // 本元素不动
                    moveView(0, position.getBottom() - (this_bottom));
                } else if (pre != null) {
                    pre.moveView(0, ((this_bottom) - position.getBottom()));
                }
            }
        } else {
            if (pre != null) {
                if (pre.getBottom() > this.getBottom()) { // 本元素不动
                    moveView(0, pre.getBottom() - this.getBottom());
                } else {
                    pre.moveView(0, this.getBottom() - pre.getBottom());
                }
            }
        }
    }

    /**
     * Delegates to the page.
     */
    public void moveOther(BaseControlViewImpact pre) {
        templatePage.moveOther(pre);
    }

    // 获取标签视图的Json数据
    public JSONObject getJson() {
        saveObject = new JSONObject();
        try {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) getLayoutParams();

            // leftMargin 150 with startX 50 stores px2mmWithScale(100).
            saveObject.put("x", String.valueOf(ConvertUtil.px2mmWithScale(mParams.leftMargin - templatePage.getStartX())));
            saveObject.put("y", String.valueOf(ConvertUtil.px2mmWithScale(mParams.topMargin - templatePage.getStartY())));
            saveObject.put("width", String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getWidth())));
            saveObject.put("height", String.valueOf(ConvertUtil.px2mmWithScale(mRoot.getHeight())));
            saveObject.put("rotationAngle", String.valueOf(rotationAngle));
            saveObject.put("lockLocation", String.valueOf(lockLocation));
            saveObject.put("controlType", String.valueOf(controlType));
            saveObject.put("takePrint", String.valueOf(takePrint));
            saveObject.put("elementType", elementType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return saveObject;
    }


    /**
     * These keys must match the literal names written by getJson.
     */
    protected final String KEY_X = "x";
    protected final String KEY_Y = "y";
    protected final String KEY_WIDTH = "width";
    protected final String KEY_HEIGHT = "height";
    protected final String KEY_ROTATIONANGLE = "rotationAngle";
    protected final String KEY_LOCKLOCATION = "lockLocation";
    protected final String KEY_CONTROLTYPE = "controlType";

    protected final String KEY_TAKE_PRINT = "takePrint";
    protected JSONObject saveObject;
    /**
     * True only while setJson runs with isCopy.
     */
    protected boolean saveCopy = false;

    /**
     * org.json's getDouble, getInt and getBoolean also parse the string values getJson writes.
     * Width and height go into the root params before setControlType, which uses the same params
     * object and defers applying them; for CONTROL_TYPE_H that call replaces the loaded height
     * with WRAP_CONTENT. setLockLocation applies the rotation through updateView. A missing key
     * aborts the remaining steps and only logs, leaving earlier fields set.
     */
    public void recoverFromJson(JSONObject json) {

        try {

            if (!saveCopy) {
                RelativeLayout.LayoutParams fparams = (RelativeLayout.LayoutParams) getLayoutParams();
                fparams.leftMargin = (int) templatePage.getStartX() + ConvertUtil.mm2pxWithScaleForInt((float) json.getDouble(KEY_X));
                fparams.topMargin = (int) templatePage.getStartY() + ConvertUtil.mm2pxWithScaleForInt((float) json.getDouble(KEY_Y));
                setLayoutParams(fparams);
            }

            RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();

            int tWidth = ConvertUtil.mm2pxWithScaleForInt((float) json.getDouble(KEY_WIDTH));
            int tHeight = ConvertUtil.mm2pxWithScaleForInt((float) json.getDouble(KEY_HEIGHT));

            rparams.width = tWidth;
            rparams.height = tHeight;

            rotationAngle = json.getInt(KEY_ROTATIONANGLE);
            setLockLocation(json.getBoolean(KEY_LOCKLOCATION));
            setControlType(json.getInt(KEY_CONTROLTYPE), false);
            setTakePrint(json.getBoolean(KEY_TAKE_PRINT));

            mRoot.setLayoutParams(rparams);

        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
    }

    /**
     * A missing or unparseable value gives false.
     */
    protected boolean getObjectBoolean(JSONObject jsonObject, String key) {
        boolean result = false;
        try {
            result = jsonObject.getBoolean(key);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * A missing or unparseable value gives defaultValue.
     */
    protected float getObjectFloat(JSONObject jsonObject, String key, float defaultValue) {
        float result = defaultValue;
        try {
            result = (float) jsonObject.getDouble(key);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * A stored 3 maps to 16, any other int maps to 8.2, and a missing or non-int value gives
     * defaultValue.
     */
    protected float getObjectTextSize(JSONObject jsonObject, String key, float defaultValue) {
        float result = defaultValue;
        try {
            int value = jsonObject.getInt(key);
            if (value == 3) { //大
                result = 16f;
            } else {
                result = 8.2f;
            }
        } catch (JSONException e) {

        }
        return result;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Takes the JSON snapshot before changing the angle so the edit event carries both states.
     */
    public void setRotationAngle(int angle) {
        oldObject = getJson();
        rotationAngle = angle;
        updateView();
        newObject = getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    /**
     * With retainHeight false, the updated params are left for the caller to apply. A width of 0
     * or less (such as WRAP_CONTENT) is replaced by the measured width. NULL and V_H keep a
     * positive height or take the measured one, with V_H falling back to WRAP_CONTENT when
     * unmeasured; H always wraps its height. The handle is updated for an already selected
     * element, and then doSelect runs, so the element ends up shown as selected either way.
     */
    protected void setControlType(int type, Boolean retainHeight) {

        controlType = type;

        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();

        if (rparams.width <= 0) {
            rparams.width = mRoot.getWidth();
        }

        boolean showZoom = (!lockLocation && !isFixed);


        if (controlType == CONTROL_TYPE_NULL) {

            if (rparams.height <= 0) {
                rparams.height = mRoot.getHeight();
            }

            if (isElementSelected) {
                mBtnZoom.setVisibility(INVISIBLE);
            }
        } else if (controlType == CONTROL_TYPE_V_H) {
            if (rparams.height <= 0) {
                rparams.height = mRoot.getHeight() != 0 ? mRoot.getHeight() : RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            if (isElementSelected) {
                mBtnZoom.setVisibility(showZoom ? VISIBLE : INVISIBLE);
            }
        } else if (controlType == CONTROL_TYPE_H) { // 高度设置WRAP_CONTENT

            rparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            if (isElementSelected) {
                mBtnZoom.setVisibility(showZoom ? VISIBLE : INVISIBLE);
            }
        }

        doSelect();

        if (retainHeight) {
            mRoot.setLayoutParams(rparams);
        }
    }

    /**
     * Measured size, which is 0 until the first layout.
     */
    public int getRootWidth() {
        return mRoot.getWidth();
    }

    public int getRootHeight() {
        return mRoot.getHeight();
    }

    /**
     * Rotates around the view's current pivot, which oScale may have moved away from the centre.
     */
    protected void updateView() {
        setRotation(rotationAngle);
    }

    /**
     * Wraps a change in before/after JSON snapshots so it is reported as a single
     * ControlViewEditEvent.
     */
    protected void runWithTemplateEdit(TemplateEditTask task) {
        oldObject = getJson();
        task.run();
        newObject = getJson();
        EventBus.getDefault().post(new ControlViewEditEvent(oldObject, newObject, this));
    }

    /**
     * Called from the constructor, and again by getJson, doSelect and the hit-testing code.
     */
    protected abstract int elementType();

    protected abstract int layoutId();

    protected abstract int defaultWidth();

    protected abstract int defaultHeight();

    protected abstract AttributeModuleFragmentImpact createAttributeModule();

    public interface TemplateEditTask {
        void run();
    }

    /**
     * Leaves the lock icon and isElementSelected unchanged.
     */
    public void hiddenBorder() {
        mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
        mBtnZoom.setVisibility(INVISIBLE);
    }

    /**
     * Restores the selected frame after hiddenBorder, using the same rules as doSelect. Does
     * nothing for a deselected element.
     */
    public void resetBorder() {
        if (isElementSelected) {
            boolean showZoom = (!lockLocation && !isFixed);
            if (controlType != CONTROL_TYPE_NULL) {       // 指定不显示BtnZoom
                mBtnZoom.setVisibility(showZoom ? VISIBLE : INVISIBLE);
            }

            if (elementType() != 3) {
                mImgLock.setVisibility(showZoom ? INVISIBLE : VISIBLE);
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame);
            } else {
                mRoot.setBackgroundResource(R.drawable.bg_view_base_control_frame_null);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
