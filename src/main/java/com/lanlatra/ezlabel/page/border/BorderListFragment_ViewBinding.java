/*
 * Connects BorderListFragment's two view fields to the refresh layout and list found by id in the
 * given root view, and clears them again on unbind.
 */
package com.lanlatra.ezlabel.page.border;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanlatra.ezlabel.R;

public class BorderListFragment_ViewBinding implements Unbinder {
    private BorderListFragment target;

    public BorderListFragment_ViewBinding(BorderListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BorderListFragment target = this.target;
        // A second unbind call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecycler = null;
    }
}
