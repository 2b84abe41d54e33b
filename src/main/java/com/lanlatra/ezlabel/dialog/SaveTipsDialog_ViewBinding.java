/*
 * Connects SaveTipsDialog's cancel and confirm buttons to its onBtnClick handler, and removes that
 * link on unbind. Both buttons are found under the dialog's window view. Each click is routed
 * through a ButterKnife DebouncingOnClickListener to onBtnClick, which tells the buttons apart by
 * view id.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class SaveTipsDialog_ViewBinding implements Unbinder {
  private SaveTipsDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public SaveTipsDialog_ViewBinding(SaveTipsDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SaveTipsDialog_ViewBinding(final SaveTipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of calling into view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
