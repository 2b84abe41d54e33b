/*
 * Finds the logo manager activity's seven views and stores them in its fields, on top of the
 * bindings made by XlabelActivity_ViewBinding. The one-argument constructor uses the window's
 * decor view as the root for every lookup. unbind clears this class's fields first and then
 * delegates to the superclass. Calling unbind again after that throws.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.LogoClassifyMenuView;

public class LogoManagerActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private LogoManagerActivity target;

  @UiThread
  public LogoManagerActivity_ViewBinding(LogoManagerActivity target) {
    // The decor view is the top of the activity's window, so any id inside the set content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoManagerActivity_ViewBinding(LogoManagerActivity target, View source) {
    // The superclass binds its own fields first, so the base activity's views are ready before
    // these are assigned.
    super(target, source);

    this.target = target;

    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.logoClassifyView = Utils.findRequiredViewAsType(source, R.id.logo_classify_view, "field 'logoClassifyView'", LogoClassifyMenuView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mRecLogo = Utils.findRequiredViewAsType(source, R.id.rec_logo, "field 'mRecLogo'", RecyclerView.class);
    target.mRecLogoName = Utils.findRequiredViewAsType(source, R.id.rec_logo_name, "field 'mRecLogoName'", RecyclerView.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LogoManagerActivity target = this.target;
    // A second unbind call throws here, before either this class or the superclass touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBlank = null;
    target.tvTip = null;
    target.logoClassifyView = null;
    target.llContent = null;
    target.mRecLogo = null;
    target.mRecLogoName = null;
    target.fragmentViewpager = null;

    // The superclass is released last, after this class's own fields are nulled.
    super.unbind();
  }
}
