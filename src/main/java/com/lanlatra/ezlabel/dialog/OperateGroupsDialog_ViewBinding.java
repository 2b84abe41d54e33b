/*
 * Injects OperateGroupsDialog's three button fields and sends clicks on those buttons and on
 * view_null to onBtnClick through debouncing listeners. Each clicked view is kept in a field so
 * unbind can remove its listener. Unbind also nulls the three injected fields.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class OperateGroupsDialog_ViewBinding implements Unbinder {
  private OperateGroupsDialog target;

  private View view2131230937;

  private View view2131230909;

  private View view2131230901;

  private View view2131232032;

  public OperateGroupsDialog_ViewBinding(OperateGroupsDialog target) {
    // Looks views up under the dialog window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public OperateGroupsDialog_ViewBinding(final OperateGroupsDialog target, View source) {
    this.target = target;

    View view;
    // FindRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The quoted text names the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.btn_modify_group_name, "field 'mBtnModifyGroupName' and method 'onBtnClick'");
    target.mBtnModifyGroupName = Utils.castView(view, R.id.btn_modify_group_name, "field 'mBtnModifyGroupName'", TextView.class);
    view2131230937 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one double tap sends a single onModify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_group, "field 'mBtnDeleteGroup' and method 'onBtnClick'");
    target.mBtnDeleteGroup = Utils.castView(view, R.id.btn_delete_group, "field 'mBtnDeleteGroup'", TextView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // View_null is bound for clicks only and has no field. Clicking it reaches onBtnClick, which
    // just dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.view_null, "method 'onBtnClick'");
    view2131232032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperateGroupsDialog target = this.target;
    // Unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the dialog's references to its views before the listeners
    // are detached.
    target.mBtnModifyGroupName = null;
    target.mBtnDeleteGroup = null;
    target.mBtnCancel = null;

    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131232032.setOnClickListener(null);
    view2131232032 = null;
  }
}
