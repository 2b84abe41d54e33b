/*
 * Binds ExcelListActivity's row grid and refresh layout to their view ids. It adds no click
 * handlers, and unbind clears both fields, with a second call throwing.
 */
package com.lanlatra.ezlabel.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

public class ExcelListActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ExcelListActivity target;

  public ExcelListActivity_ViewBinding(ExcelListActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExcelListActivity_ViewBinding(ExcelListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required view throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvKey'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExcelListActivity target = this.target;
    // A cleared target means unbind already ran, and repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKey = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
