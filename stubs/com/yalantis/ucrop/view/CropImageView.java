// Stand-in for the modified uCrop's CropImageView, which is not served: keeps the image over a crop rectangle and crops it.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private final RectF mCropRect = new RectF();
    private float mTargetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO, mRequestedAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float mMaxScaleMultiplier = 10f;
    private float mMinScale = 1f, mMaxScale = 10f;
    private long mImageToWrapCropBoundsAnimDuration = 500;
    private int mMaxResultImageSizeX, mMaxResultImageSizeY;
    private CropBoundsChangeListener mCropBoundsChangeListener;
    private ValueAnimator mAnimator;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = mRequestedAspectRatio = targetAspectRatio;
        Bitmap b = getViewBitmap();
        if (b == null || !mBitmapLaidOut) return;
        if (targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) mTargetAspectRatio = b.getWidth() / (float) b.getHeight();
        float w = Math.min(mThisWidth, mThisHeight * mTargetAspectRatio), h = w / mTargetAspectRatio;
        mCropRect.set((mThisWidth - w) / 2, (mThisHeight - h) / 2, (mThisWidth + w) / 2, (mThisHeight + h) / 2);
        calculateScaleBounds();
        if (mCropBoundsChangeListener != null) mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
    }

    public void setCropRect(RectF viewRect) {
        mCropRect.set(viewRect);
        mCropRect.offset(-getPaddingLeft(), -getPaddingTop());
        calculateScaleBounds();
        setImageToWrapCropBounds();
    }

    private void calculateScaleBounds() {
        Bitmap b = getViewBitmap();
        if (b == null || mCropRect.isEmpty()) return;
        mMinScale = Math.max(mCropRect.width() / b.getWidth(), mCropRect.height() / b.getHeight());
        mMaxScale = mMinScale * mMaxScaleMultiplier;
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public float getMaxScaleMultiplier() {
        return mMaxScaleMultiplier;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
        calculateScaleBounds();
    }

    public long getImageToWrapCropBoundsAnimDuration() {
        return mImageToWrapCropBoundsAnimDuration;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mImageToWrapCropBoundsAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    @Override
    protected void onImageLaidOut() {
        mBitmapLaidOut = true;
        setTargetAspectRatio(mRequestedAspectRatio);
        cancelAllAnimations();
        Bitmap b = getViewBitmap();
        Matrix m = new Matrix();
        m.postScale(mMinScale, mMinScale);
        m.postTranslate(mCropRect.centerX() - b.getWidth() * mMinScale / 2, mCropRect.centerY() - b.getHeight() * mMinScale / 2);
        setImageMatrix(m);
        super.onImageLaidOut();
    }

    @Override
    public void postScale(float deltaScale, float px, float py) {
        float s = getCurrentScale() * deltaScale;
        if (deltaScale > 1 ? s <= mMaxScale : s >= mMinScale) super.postScale(deltaScale, px, py);
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
    }

    public void zoomInImage(float scale) {
        if (scale <= mMaxScale) postScale(scale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
    }

    public void zoomOutImage(float scale) {
        if (scale >= mMinScale) postScale(scale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
    }

    public void cancelAllAnimations() {
        if (mAnimator != null) mAnimator.cancel();
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    public void setImageToWrapCropBounds(boolean animate) {
        if (getViewBitmap() == null || mCropRect.isEmpty()) return;
        cancelAllAnimations();
        final Matrix start = new Matrix(mCurrentImageMatrix);
        final float cx = mCropRect.centerX(), cy = mCropRect.centerY();
        final float ds = Math.max(1f, mMinScale / getCurrentScale());
        Matrix m = new Matrix(start);
        m.postScale(ds, ds, cx, cy);
        mCurrentImageMatrix.set(m);
        RectF img = getImageRect();
        mCurrentImageMatrix.set(start);
        // Only the axis-aligned bounds of the mapped image are compared with the crop rectangle.
        // After a rotation the image can still leave empty corners inside the crop rectangle and
        // yet count as covering it, whereas uCrop takes the rotation into account when it tests
        // whether the image wraps the crop bounds.
        final float dx = img.left > mCropRect.left ? mCropRect.left - img.left : img.right < mCropRect.right ? mCropRect.right - img.right : 0;
        final float dy = img.top > mCropRect.top ? mCropRect.top - img.top : img.bottom < mCropRect.bottom ? mCropRect.bottom - img.bottom : 0;
        if (ds == 1f && dx == 0 && dy == 0) return;
        if (!animate || mImageToWrapCropBoundsAnimDuration <= 0) {
            wrapStep(start, ds, cx, cy, dx, dy, 1f);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(mImageToWrapCropBoundsAnimDuration);
        mAnimator.addUpdateListener(a -> wrapStep(start, ds, cx, cy, dx, dy, (float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void wrapStep(Matrix start, float ds, float cx, float cy, float dx, float dy, float f) {
        Matrix m = new Matrix(start);
        m.postScale(1 + (ds - 1) * f, 1 + (ds - 1) * f, cx, cy);
        m.postTranslate(dx * f, dy * f);
        setImageMatrix(m);
    }

    /**
     * This stub crops, compresses and writes the file on the calling thread and calls the callback
     * before returning. uCrop runs the crop and save in a background task and reports through the
     * callback later.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Bitmap src = getViewBitmap();
        if (src == null || mCropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        cancelAllAnimations();
        setImageToWrapCropBounds(false);
        float f = 1 / getCurrentScale();
        float w = mCropRect.width() * f, h = mCropRect.height() * f;
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0) {
            f *= Math.min(1f, Math.min(mMaxResultImageSizeX / w, mMaxResultImageSizeY / h));
        }
        Bitmap out = Bitmap.createBitmap(Math.max(1, Math.round(mCropRect.width() * f)),
                Math.max(1, Math.round(mCropRect.height() * f)), Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix(mCurrentImageMatrix);
        m.postTranslate(-mCropRect.left, -mCropRect.top);
        m.postScale(f, f);
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        try (OutputStream os = "file".equals(mImageOutputUri.getScheme()) ? new FileOutputStream(mImageOutputUri.getPath())
                : getContext().getContentResolver().openOutputStream(mImageOutputUri)) {
            out.compress(format, quality, os);
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        }
        RectF img = getImageRect();
        float s = getCurrentScale();
        callback.onBitmapCropped(mImageOutputUri, Math.round((mCropRect.left - img.left) / s),
                Math.round((mCropRect.top - img.top) / s), out.getWidth(), out.getHeight());
    }

    public void cropImageReturnRect(BitmapCropCallback callback) {
        if (getViewBitmap() == null || mCropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        RectF img = getImageRect();
        float s = getCurrentScale();
        callback.onBitmapCropRect(Math.round((mCropRect.left - img.left) / s), Math.round((mCropRect.top - img.top) / s),
                Math.round(mCropRect.width() / s), Math.round(mCropRect.height() / s));
    }
}
