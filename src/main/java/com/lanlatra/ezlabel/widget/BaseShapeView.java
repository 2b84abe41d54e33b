/*
 * Draws one outlined or filled shape that fills the view's bounds: a rectangle, rounded rectangle,
 * oval or circle, chosen by shapeType 1 to 4. Each setter stores a property and then calls
 * updatePaint or invalidate. updatePaint turns borderWidth into a stroke width through
 * ConvertUtil.mm2pxWithScale, picks the paint style from isFill and invalidates. onDraw then
 * insets the shape by half the stroke so the border stays inside the view. Until updatePaint runs,
 * the paint keeps Paint's default stroke width of zero and its default fill style.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.ezlabel.util.ConvertUtil;

/**
 * @desc <pre>
 *  各类形状
 * </pre>
 */
public class BaseShapeView extends View {

    // 画笔
    private Paint paint;

    // 是否填充
    private boolean isFill = false;
    // 宽度
    private float borderWidth = 1;
    // 默认圆角大小
    private float defautRadus = 0;
    // 默认矩形
    private int shapeType = 1;


    public BaseShapeView(Context context) {
        this(context, null);
    }

    public BaseShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When ConvertUtil.geType() returns anything but 1, the paint starts fully transparent (color
     * 0). A task posted 2 ms later sets it to black and calls updatePaint. Otherwise the paint is
     * black at once.
     */
    public BaseShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (paint == null) {
            paint = new Paint();

        }
        if (ConvertUtil.geType() != 1) {
            paint.setColor(0);
            // 延迟设置画笔颜色
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    paint.setColor(Color.BLACK);
                    updatePaint();
                }
            }, 2);
        } else {
            paint.setColor(Color.BLACK);
        }
    }

    /**
     * 更新画笔
     */
    public void updatePaint() {
        paint.setStrokeWidth(ConvertUtil.mm2pxWithScale(borderWidth));
        if (isFill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is the inset on every side, because a stroke is centred on the
        // outline; e.g. a 4 px stroke insets the shape by 2 px so no part of it is clipped.
        float px = paint.getStrokeWidth() / 2;

        // Types 2 and 3 use Canvas overloads that exist only from API 21, so on older devices they
        // draw nothing; any type outside 1 to 4 also draws nothing.
        if (shapeType == 1) {
            canvas.drawRect(px, px, getWidth() - px, getHeight() - px, paint);
        } else if (shapeType == 2) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(px, px, getWidth() - px, getHeight() - px, defautRadus, defautRadus, paint);
            }
        } else if (shapeType == 3) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawOval(px, px, getWidth() - px, getHeight() - px, paint);
            }
        } else if (shapeType == 4) {
            // The circle is centred and sized by the shorter half-side: a 100 x 60 view with a 4
            // px stroke gives centre (50, 30) and radius 30 - 2 = 28.
            int x = getWidth() / 2;
            int y = getHeight() / 2;
            int radius = x > y ? y : x;
            canvas.drawCircle(x, y, radius - (int) px, paint);
        }
    }

    /**
     * 是否填充
     *
     * @param isFill
     */
    public void setFill(boolean isFill) {
        this.isFill = isFill;
        updatePaint();
    }

    /**
     * 控制圆角大小
     *
     * @param raduds
     */
    public void setRauds(float raduds) {
        // The value is stored unconverted and passed straight to drawRoundRect as both radii,
        // whereas setInit converts its corner radius with mm2pxWithScaleForInt.
        this.defautRadus = raduds;
        updatePaint();
    }

    /**
     * 边框宽度
     *
     * @param borderWidth
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        updatePaint();
    }

    /**
     * 形状类型
     *
     * @param shapeType
     */
    public void setShapeType(int shapeType) {
        // Only redraws: the stroke width and style stay as updatePaint last set them.
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * 初始化
     *
     * @param borderWidth
     * @param isFill
     */
    public void setInit(int shapeType, boolean isFill, float borderWidth, float cornerRadius) {
        // Sets all shape properties at once and applies them with a single updatePaint call.
        this.shapeType = shapeType;
        this.borderWidth = borderWidth;
        this.isFill = isFill;
        this.defautRadus = ConvertUtil.mm2pxWithScaleForInt(cornerRadius);
        updatePaint();
    }

    /**
     * 获取填充
     *
     * @return
     */
    public boolean isFill() {
        return isFill;
    }

    /**
     * 获取边框宽度
     *
     * @return
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * 获取圆角大小
     *
     * @return
     */
    public float getCornerWidth() {
        return defautRadus;
    }

    /**
     * 获取形状类型
     *
     * @return
     */
    public int getShapeType() {
        return shapeType;
    }
}
