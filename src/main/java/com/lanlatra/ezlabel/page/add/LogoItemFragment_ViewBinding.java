/*
 * Looks up the logo fragment's refresh layout, list, blank panel and tip text inside a given root
 * view and stores them in the fragment's fields. The constructor fills the fields and unbind
 * clears them. unbind can only be called once.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class LogoItemFragment_ViewBinding implements Unbinder {
  private LogoItemFragment target;

  @UiThread
  public LogoItemFragment_ViewBinding(LogoItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a layout change surfaces here rather than as a later null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecLogo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecLogo'", RecyclerView.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoItemFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails fast instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecLogo = null;
    target.rlBlank = null;
    target.tvTip = null;
  }
}
