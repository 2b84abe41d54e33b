/*
 * Draws one dot per page of the attached ViewPager's adapter and colours the dot of the current
 * page. setViewPager reads the current item and registers a page listener that updates current and
 * redraws. The page count is read from the adapter on each measure and draw.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page, the current page filled.
 */
public class ViewPagerIndicator extends View {

    private static final int COLOR_SELECTED = 0xFF006DB9;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager = null;
    private int current = 0;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Read when attaching, because the listener reports only later page changes.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // No pager or no adapter counts as zero pages.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Width is 12 dp per page and height 10 dp, unless the parent fixes them.
        setMeasuredDimension(resolveSize((int) (count() * 12 * d), widthMeasureSpec), resolveSize((int) (10 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Zero or one page draws no dots.
        if (count <= 1) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float radius = 3 * d;
        float gap = 12 * d;
        // Centres the row of dots in the width; e.g. 4 pages at density 2 in 96 px: gap 24, first
        // centre (96 − 72) / 2 = 12, then 36, 60 and 84.
        float x = (getWidth() - gap * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
