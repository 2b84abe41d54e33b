/*
 * Binds BorderManagerActivity's title bar, kind list, pager and empty layout by id, after the
 * parent binding has bound the base activity's views from the same root.
 */
package com.lanlatra.ezlabel.page.border;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public class BorderManagerActivity_ViewBinding extends XlabelActivity_ViewBinding {
    private BorderManagerActivity target;

    public BorderManagerActivity_ViewBinding(BorderManagerActivity target) {
        // Without a given root view, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BorderManagerActivity_ViewBinding(BorderManagerActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBarLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_border_grouping, "field 'mRecycler'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager2.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BorderManagerActivity target = this.target;
        // Calling unbind a second time throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecycler = null;
        target.mViewPager = null;
        target.mLayoutEmpty = null;

        // The parent releases its own bindings only after this class has cleared its four fields.
        super.unbind();
    }
}
