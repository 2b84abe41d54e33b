/*
 * Sends clicks on the negative, positive, rl_layout and dialog_layout views of LogoutTipsDialog to
 * onBtnClick through debouncing listeners. Each view is kept so unbind can detach it. No view
 * fields are injected into the dialog.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class LogoutTipsDialog_ViewBinding implements Unbinder {
  private LogoutTipsDialog target;

  private View view2131230938;

  private View view2131230941;

  private View view2131231628;

  private View view2131231060;

  public LogoutTipsDialog_ViewBinding(LogoutTipsDialog target) {
    // Uses the dialog window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutTipsDialog_ViewBinding(final LogoutTipsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the quoted text names the target method in the error.
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onBtnClick'");
    view2131230938 = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so
    // onLogout or onCancel is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onBtnClick'");
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onBtnClick'");
    view2131231628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // SetOnClickListener makes dialog_layout clickable, so taps on it are handled by this view
    // rather than by views beneath it, even though onBtnClick does nothing for it.
    view = Utils.findRequiredView(source, R.id.dialog_layout, "method 'onBtnClick'");
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutTipsDialog target = this.target;
    // A second unbind throws; the target is nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131231628.setOnClickListener(null);
    view2131231628 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
  }
}
