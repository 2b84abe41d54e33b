/*
 * Binds TemplateMoveGroupsDialog's cancel and confirm buttons and its group list to their fields,
 * and routes clicks on both buttons to onOperateBtnClick. Each button view serves both as a
 * TextView field and as a click source, so it is found once and then cast. unbind clears the three
 * fields and both listeners, and throws if it is called twice.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class TemplateMoveGroupsDialog_ViewBinding implements Unbinder {
  private TemplateMoveGroupsDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public TemplateMoveGroupsDialog_ViewBinding(TemplateMoveGroupsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateMoveGroupsDialog_ViewBinding(final TemplateMoveGroupsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onOperateBtnClick'");
    // castView throws if the view with this id is not a TextView, and names the field in its
    // message.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onOperateBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBtnClick(p0);
      }
    });
    // The RecyclerView gets no click listener, so only its field is bound here and only that field
    // is cleared on unbind.
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TemplateMoveGroupsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mRvGroup = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
