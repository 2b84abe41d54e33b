/*
 * Supplies a ViewPager with a fixed list of prebuilt TemplatePageView pages. Each page view serves
 * as its own page key: instantiateItem adds it to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it. The page count always equals the list size.
 */
package com.lanlatra.ezlabel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lanlatra.ezlabel.widget.TemplatePageView;

import java.util.List;

public class TemplatePagerAdapter extends PagerAdapter {

    View.OnClickListener mShortcutItemClickListener;

    /**
     * The caller's list is kept as given, so changes to it take effect on the next getCount,
     * usually after notifyDataSetChanged.
     */
    private List<TemplatePageView> templatePageViews;
    private Context mContext;

    public int getNum() {
        return templatePageViews.size();
    }

    public TemplatePagerAdapter(List<TemplatePageView> templatePageViews, Context context) {
        this.templatePageViews = templatePageViews;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return getNum();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, which works because the pager removes pages in
        // destroyItem before instantiating them again.
        View page = templatePageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison matches the key returned by instantiateItem, which is the page view
        // itself.
        return view == object;
    }

}
