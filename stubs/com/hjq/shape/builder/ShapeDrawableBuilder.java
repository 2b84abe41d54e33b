// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape), which is not served: builds a GradientDrawable background.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float topLeft, topRight, bottomLeft, bottomRight;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        boolean any = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int id = attrs.getAttributeNameResource(i);
            if (name == null || !name.startsWith("shape_") || id == 0) continue;
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{id});
            any = true;
            switch (name) {
                case "shape_solidColor": solidColor = a.getColor(0, 0); break;
                case "shape_strokeColor": strokeColor = a.getColor(0, 0); break;
                case "shape_strokeWidth": strokeWidth = a.getDimensionPixelSize(0, 0); break;
                case "shape_radius": topLeft = topRight = bottomLeft = bottomRight = a.getDimension(0, 0); break;
                case "shape_topLeftRadius": topLeft = a.getDimension(0, 0); break;
                case "shape_topRightRadius": topRight = a.getDimension(0, 0); break;
                case "shape_bottomLeftRadius": bottomLeft = a.getDimension(0, 0); break;
                case "shape_bottomRightRadius": bottomRight = a.getDimension(0, 0); break;
                // Other shape_ attributes, such as gradient, shadow or pressed-state colours, are
                // ignored here, although ShapeView's own builder supports them.
                default: break;
            }
            a.recycle();
        }
        if (any) intoBackground();
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        return this;
    }

    public void intoBackground() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(solidColor);
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(d);
    }
}
