/*
 * Shows strings as a vertical wheel in which offset, in pixels, is how far the list has scrolled;
 * item i sits on the centre line when offset equals i times itemHeight. Dragging moves offset
 * directly, clamped between 0 and maxOffset. Lifting the finger starts an OverScroller fling, and
 * computeScroll feeds the scroller position back into offset. When motion ends, snap rounds to the
 * nearest item, animating there if needed, and notifies the listener only once aligned and only if
 * the index changed.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: items in a vertical wheel, the one in the middle is selected; drag or fling, then it
 * snaps to an item and tells the listener.
 */
public class WheelView extends View {

    public interface OnWheelViewListener {
        void onSelected(int position, String item);
    }

    /**
     * Number of item rows the default height shows.
     */
    private static final int VISIBLE = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker = null;
    private OnWheelViewListener onWheelViewListener = null;
    /**
     * Row pitch, 40 dp.
     */
    private final float itemHeight;
    private float offset = 0;
    private float lastY;
    private int selected = 0;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        itemHeight = 40 * d;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * d);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(d);
        scroller = new OverScroller(context);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Resets to the first item without calling the listener.
        offset = 0;
        selected = 0;
        requestLayout();
        invalidate();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private int maxOffset() {
        // Offset at which the last item is centred, e.g. 10 items at an 80 px pitch give 720.
        return (int) (Math.max(0, items.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height fits VISIBLE rows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        // Two lines frame the centre slot.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            float dist = Math.abs(y - centerY) / itemHeight;
            // Skips items more than 3.5 rows from the centre.
            if (dist > VISIBLE / 2f + 1) {
                continue;
            }
            // Items within half a row of the centre are dark; alpha fades linearly with distance
            // down to 20 %, e.g. one row away gives 1 − 1 / 3.5, about 182 of 255. Alpha is set
            // after the colour because setColor resets it.
            textPaint.setColor(dist < 0.5f ? 0xFF333333 : 0xFF999999);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - dist / (VISIBLE / 2f + 1))));
            canvas.drawText(items.get(i), cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            // With no items, touches are not consumed.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops a running fling or snap.
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases offset.
                offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int vy = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Velocity is negated because an upward finger has negative velocity but must
                // increase offset; the fling stays within 0 and maxOffset.
                scroller.fling(0, (int) offset, 0, -vy, 0, 0, 0, maxOffset());
                // A fling with no velocity ends at once, so snap runs here; otherwise
                // computeScroll calls it when the fling ends.
                if (scroller.isFinished()) {
                    snap();
                }
                invalidate();
                break;
        }
        return true;
    }

    private void snap() {
        // Example: pitch 80, offset 130 gives 1.625, which rounds to 2; target 160 starts a 150 ms
        // scroll of 30. When it ends, computeScroll calls snap again, offset now matches, and the
        // selection becomes 2.
        int index = Math.round(offset / itemHeight);
        int target = (int) (index * itemHeight);
        // Compared as ints, since scroller positions are ints.
        if (target != (int) offset) {
            scroller.startScroll(0, (int) offset, 0, target - (int) offset, 150);
            invalidate();
            return;
        }
        offset = target;
        if (index != selected) {
            selected = index;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selected, items.get(selected));
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            // snap may start a further scroll, and postInvalidate keeps computeScroll running
            // until it ends.
            if (scroller.isFinished()) {
                snap();
            }
            postInvalidate();
        }
    }
}
