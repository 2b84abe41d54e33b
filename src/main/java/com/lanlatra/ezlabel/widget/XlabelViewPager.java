package com.lanlatra.ezlabel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the label rows: pages change only from code (the row arrows); touches stay with the
 * template page inside, which moves and zooms elements.
 */
public class XlabelViewPager extends ViewPager {

    public XlabelViewPager(Context context) {
        super(context);
    }

    public XlabelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
