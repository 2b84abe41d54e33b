/*
 * Wraps the label canvas and turns touches into drag and pinch-zoom events posted on the EventBus,
 * without transforming its children itself. A press deselects the current element, and the layout
 * only intercepts the gesture once movement passes the touch slop, so taps still reach children.
 * While in DRAG mode, scroll distances go out as a type 1 MoveEvent, and during a pinch the
 * cumulative zoom goes out as a type 2 MoveEvent. The mode field and the two scale fields carry
 * state between callbacks, and onScaleEnd commits the zoom so the next pinch continues from it.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.lanlatra.ezlabel.event.DeselectEvent;
import com.lanlatra.ezlabel.event.MoveEvent;

import org.greenrobot.eventbus.EventBus;

public class ZoomScrollLayoutImpact extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Zoom level at the start of the current pinch; onScaleEnd updates it and resetScale returns
     * it to 1.
     */
    private float mLastScale = 1.0f;
    /**
     * Last zoom level that fell inside the allowed range during the current pinch.
     */
    private float totleScale = 1.0f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    private TemplatePageViewImpact templatePageView;


    private static final float MIN_ZOOM = 0.3F;
    private static final float MAX_ZOOM = 6F;

    private MODE mode;


    private enum MODE {
        ZOOM, DRAG, NONE
    }

    /**
     * Coordinates of the first finger at ACTION_DOWN and the scaled touch slop, used to tell a
     * drag from a tap.
     */
    float mDistansX, mDistansY, mTouchSlop;

    public void setTemplatePageViewImpact(TemplatePageViewImpact templatePageViewImpact) {
        templatePageView = templatePageViewImpact;
    }

    public ZoomScrollLayoutImpact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the children again with this layout's own specs after the RelativeLayout pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public ZoomScrollLayoutImpact(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);

    }


    public ZoomScrollLayoutImpact(Context context, TemplatePageViewImpact templatePageViewImpact) {
        super(context);
        init(context);
    }

    /**
     * 初始化量gestureDetector
     *
     * @param context Context
     */
    public void init(Context context) {
        // 创建ScaleGestureDetector
        mScaleDetector = new ScaleGestureDetector(context, this);
        // Quick scale (double tap then drag) is turned off, so zoom only starts from a two-finger
        // pinch.
        mScaleDetector.setQuickScaleEnabled(false);
        mGestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    // 拖动
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                            float distanceX, float distanceY) {
                        // Scrolls are ignored unless mode is DRAG. The distances are truncated to
                        // int, so moves under one pixel send zero.
                        if (mode == MODE.DRAG) {
                            MoveEvent moveEvent = new MoveEvent(1, (int) distanceX, (int) distanceY);
                            EventBus.getDefault().post(moveEvent);
                        }

                        return true;
                    }
                });
        mTouchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();
    }

    /**
     * mDistansX / mDistansY 按下时的坐标，用于识别拖动操作和点击事件
     *
     * @param ev MotionEvent
     * @return onInterceptTouchEvent
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_UP:
                //最后一个手指离开
                mode = MODE.NONE;
                break;

            case MotionEvent.ACTION_DOWN:
                //第一个手指按下，记录坐标
                mDistansX = x;
                mDistansY = y;
                mode = MODE.DRAG;
                DeselectEvent deselectEvent = new DeselectEvent();
                EventBus.getDefault().post(deselectEvent); // 撤销已经选择的元素
                break;

            case MotionEvent.ACTION_POINTER_UP:
                //第二个手指离开时，mode置为NONE
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(mDistansX - x) >= mTouchSlop ||
                        Math.abs(mDistansY - y) >= mTouchSlop) {
                    // The press went to a child, so start the drag detector from this point.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    mGestureDetector.onTouchEvent(down);
                    down.recycle();
                    return true;
                }
                break;

            // Nothing to do here; ZOOM is set by onScaleBegin once the scale detector sees two
            // fingers.
            case MotionEvent.ACTION_POINTER_DOWN:

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    //将触摸事件交给缩放和拖动手势识别
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout once it has
        // intercepted.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.e("你好", "在放大");
        // onScale returns false so the detector keeps measuring the factor from the span at the
        // start of the pinch, and the factor is multiplied by the level that held when the pinch
        // began. For example, mLastScale 2 and a factor of 1.5 give 3. If mLastScale is 4 and the
        // factor reaches 2, the result of 8 is over the 6 limit, so nothing is posted and
        // totleScale keeps its last in-range value.
        if (mode == MODE.ZOOM) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            float totalZoom = mLastScale * scaleFactor;
            if (totalZoom <= MAX_ZOOM && totalZoom >= MIN_ZOOM) {//缩放范围
                totleScale = totalZoom;
                MoveEvent moveEvent = new MoveEvent(2, totalZoom, 0, 0, 0, 0, 0, 0);
                EventBus.getDefault().post(moveEvent);
            }
        }
        return false;
    }

    public void resetScale() {
        mLastScale = 1.0f;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        mode = MODE.ZOOM;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        // Commits the last in-range zoom as the base for the next pinch.
        mLastScale = totleScale;
    }
}
