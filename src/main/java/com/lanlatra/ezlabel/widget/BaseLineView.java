/*
 * Draws a horizontal rule that fills the view: a stroke as thick as the view's height along its
 * vertical middle. lineType 2 makes it dashed, with dash and gap each intervalValue millimetres
 * converted by ConvertUtil.mm2pxWithScale; any other type is solid. Each setter rebuilds the paint
 * and invalidates the view, so the next draw uses the new style.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.ezlabel.util.ConvertUtil;

public class BaseLineView extends View {
    private int lineType = 1;
    private float intervalValue = 1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;
    public BaseLineView(Context context) {
        this(context, null);
    }

    public BaseLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Unless ConvertUtil.geType() returns 1, the line starts transparent and turns black in a
        // task posted 2 ms later, so the first frames draw nothing.
        if (ConvertUtil.geType() != 1){
            paint.setColor(Color.TRANSPARENT);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    paint.setColor(Color.BLACK);
                    updatePaint();
                }
            }, 2);
        }else {
            paint.setColor(Color.BLACK);
        }
        path = new Path();
        updatePaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int middleHeight = getHeight() / 2;
        // Stroke width is reset on every draw so that a change in height is picked up. Centred on
        // the middle, the stroke covers the full height.
        paint.setStrokeWidth(getHeight());
        path.reset();
        path.moveTo(0, middleHeight);
        path.lineTo(getWidth(), middleHeight);
        canvas.drawPath(path, paint);
    }

    private void updatePaint() {
        paint.setStyle(Paint.Style.STROKE);
        if (this.lineType == 2) {
            PathEffect effect = new DashPathEffect(new float[]{ConvertUtil.mm2pxWithScale(this.intervalValue),
                    ConvertUtil.mm2pxWithScale(this.intervalValue)}, 0.0F);
            paint.setPathEffect(effect);
        } else {
            paint.setPathEffect(null);
        }
        invalidate();
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        this.updatePaint();
    }

    public void setIntervalValue(float intervalValue) {
        this.intervalValue = intervalValue;
        this.updatePaint();
    }

    /**
     * Sets both values and rebuilds the paint once, rather than twice through the two separate
     * setters.
     */
    public void setInit(int lineType, float intervalValue){
        this.lineType=lineType;
        this.intervalValue=intervalValue;
        this.updatePaint();
    }

    public int getLineType() {
        return lineType;
    }

    public float getIntervalValue() {
        return intervalValue;
    }
}
