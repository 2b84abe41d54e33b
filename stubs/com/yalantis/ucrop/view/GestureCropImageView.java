// Stand-in for the modified uCrop's GestureCropImageView, which is not served: drag, pinch and two-finger rotation of the image.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A one-finger drag pans the image, a pinch scales it, and the change in angle between two fingers
 * rotates it. When the touch ends, the image is fitted back over the crop rectangle. Unlike uCrop,
 * a double tap does not zoom the image in this stub.
 */
public class GestureCropImageView extends CropImageView {

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean mIsScaleEnabled = true, mIsRotateEnabled = true;
    private float mLastAngle = Float.NaN;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                postScale(d.getScaleFactor(), d.getFocusX() - getPaddingLeft(), d.getFocusY() - getPaddingTop());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public boolean isScaleEnabled() {
        return mIsScaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mIsScaleEnabled = scaleEnabled;
    }

    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mIsRotateEnabled = rotateEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) cancelAllAnimations();
        if (mIsScaleEnabled) mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (mIsRotateEnabled && event.getPointerCount() == 2 && action == MotionEvent.ACTION_MOVE) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(mLastAngle)) {
                postRotate(angle - mLastAngle, (event.getX(0) + event.getX(1)) / 2 - getPaddingLeft(),
                        (event.getY(0) + event.getY(1)) / 2 - getPaddingTop());
            }
            mLastAngle = angle;
        } else if (event.getPointerCount() != 2 || action == MotionEvent.ACTION_POINTER_UP) {
            mLastAngle = Float.NaN;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setImageToWrapCropBounds();
        return true;
    }
}
