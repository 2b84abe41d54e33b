// Stand-in for the modified uCrop's OverlayView, which is not served: draws the crop frame over the image; in freestyle mode its edges can be dragged.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    private final RectF mCropViewRect = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG), mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTargetAspectRatio;
    private int mFreestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private boolean mCircleDimmedLayer, mShowCropFrame = true, mShowCropGrid = true;
    private int mDimmedColor = 0x8c000000, mCropGridRowCount = 2, mCropGridColumnCount = 2;
    private OverlayViewChangeListener mListener;
    private final float mTouchSlop;
    private boolean mDragLeft, mDragTop, mDragRight, mDragBottom;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        mTouchSlop = 24 * dp;
        for (Paint p : new Paint[]{mFramePaint, mGridPaint, mCornerPaint}) p.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(0xffffffff);
        mFramePaint.setStrokeWidth(dp);
        mGridPaint.setColor(0x80ffffff);
        mGridPaint.setStrokeWidth(dp);
        mCornerPaint.setColor(0xffffffff);
        mCornerPaint.setStrokeWidth(3 * dp);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        mListener = listener;
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public int getFreestyleCropMode() {
        return mFreestyleCropMode;
    }

    public void setFreestyleCropMode(int mode) {
        mFreestyleCropMode = mode;
        invalidate();
    }

    public boolean isFreestyleCropEnabled() {
        return mFreestyleCropMode == FREESTYLE_CROP_MODE_ENABLE;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        setFreestyleCropMode(enabled ? FREESTYLE_CROP_MODE_ENABLE : FREESTYLE_CROP_MODE_DISABLE);
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        invalidate();
    }

    public int getDimmedColor() {
        return mDimmedColor;
    }

    public void setDimmedColor(int color) {
        mDimmedColor = color;
        invalidate();
    }

    public int getCropFrameStrokeWidth() {
        return (int) mFramePaint.getStrokeWidth();
    }

    public void setCropFrameStrokeWidth(int width) {
        mFramePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCropFrameColor(int color) {
        mFramePaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        mGridPaint.setStrokeWidth(width);
        invalidate();
    }

    public int getCropGridRowCount() {
        return mCropGridRowCount;
    }

    public void setCropGridRowCount(int count) {
        mCropGridRowCount = count;
        invalidate();
    }

    public int getCropGridColumnCount() {
        return mCropGridColumnCount;
    }

    public void setCropGridColumnCount(int count) {
        mCropGridColumnCount = count;
        invalidate();
    }

    public int getCropGridColor() {
        return mGridPaint.getColor();
    }

    public void setCropGridColor(int color) {
        mGridPaint.setColor(color);
        invalidate();
    }

    public int getCropGridCornerColor() {
        return mCornerPaint.getColor();
    }

    public void setCropGridCornerColor(int color) {
        mCornerPaint.setColor(color);
        invalidate();
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) setupCropBounds();
    }

    public void setupCropBounds() {
        float cw = getWidth() - getPaddingLeft() - getPaddingRight(), ch = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetAspectRatio <= 0 || cw <= 0 || ch <= 0) return;
        float w = Math.min(cw, ch * mTargetAspectRatio), h = w / mTargetAspectRatio;
        float l = getPaddingLeft() + (cw - w) / 2, t = getPaddingTop() + (ch - h) / 2;
        mCropViewRect.set(l, t, l + w, t + h);
        if (mListener != null) mListener.onCropRectUpdated(mCropViewRect);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) setupCropBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) return;
        RectF r = mCropViewRect;
        canvas.save();
        if (mCircleDimmedLayer) {
            Path p = new Path();
            p.addCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2, Path.Direction.CW);
            canvas.clipOutPath(p);
        } else {
            canvas.clipOutRect(r);
        }
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mShowCropGrid) {
            // A count of n draws n − 1 lines here, so the default of 2 for rows and for columns
            // splits the frame in half each way. uCrop draws n lines for a count of n, so its
            // default of 2 gives a three-by-three grid.
            for (int i = 1; i < mCropGridRowCount; i++) {
                float y = r.top + r.height() * i / mCropGridRowCount;
                canvas.drawLine(r.left, y, r.right, y, mGridPaint);
            }
            for (int i = 1; i < mCropGridColumnCount; i++) {
                float x = r.left + r.width() * i / mCropGridColumnCount;
                canvas.drawLine(x, r.top, x, r.bottom, mGridPaint);
            }
        }
        if (mShowCropFrame) canvas.drawRect(r, mFramePaint);
        if (isFreestyleCropEnabled()) {
            float c = mTouchSlop / 2;
            for (float[] p : new float[][]{{r.left, r.top, 1, 1}, {r.right, r.top, -1, 1}, {r.left, r.bottom, 1, -1}, {r.right, r.bottom, -1, -1}}) {
                canvas.drawLine(p[0], p[1], p[0] + c * p[2], p[1], mCornerPaint);
                canvas.drawLine(p[0], p[1], p[0], p[1] + c * p[3], mCornerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isFreestyleCropEnabled() || mCropViewRect.isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        RectF r = mCropViewRect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Any edge within mTouchSlop of the touch can be grabbed, and two edges at once
                // near a corner. A touch inside the frame but away from every edge grabs nothing
                // and returns false. uCrop's overlay instead grabs corners, and in freestyle mode
                // it moves the whole frame when the touch starts inside it, which this stub does
                // not do.
                boolean inX = x > r.left - mTouchSlop && x < r.right + mTouchSlop, inY = y > r.top - mTouchSlop && y < r.bottom + mTouchSlop;
                mDragLeft = inY && Math.abs(x - r.left) < mTouchSlop;
                mDragRight = inY && !mDragLeft && Math.abs(x - r.right) < mTouchSlop;
                mDragTop = inX && Math.abs(y - r.top) < mTouchSlop;
                mDragBottom = inX && !mDragTop && Math.abs(y - r.bottom) < mTouchSlop;
                return mDragLeft || mDragRight || mDragTop || mDragBottom;
            case MotionEvent.ACTION_MOVE:
                float min = 2 * mTouchSlop;
                if (mDragLeft) r.left = Math.max(getPaddingLeft(), Math.min(x, r.right - min));
                if (mDragRight) r.right = Math.min(getWidth() - getPaddingRight(), Math.max(x, r.left + min));
                if (mDragTop) r.top = Math.max(getPaddingTop(), Math.min(y, r.bottom - min));
                if (mDragBottom) r.bottom = Math.min(getHeight() - getPaddingBottom(), Math.max(y, r.top + min));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) mListener.onCropRectUpdated(r);
                return true;
        }
        return true;
    }
}
