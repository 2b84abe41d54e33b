/*
 * Connects the operate panel's layout to OperateModuleFragmentImpact in the ButterKnife manner.
 * The constructor finds each required view by id, stores the five the fragment keeps as fields,
 * and routes nine clickable views to the fragment's one onClick method. The click targets are also
 * kept here, so that unbind can detach their listeners later. unbind may run only once; it nulls
 * the fragment's view fields, then drops every listener and stored view.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.CheckableOperateBtn;

public class OperateModuleFragmentImpact_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OperateModuleFragmentImpact target;

  private View txtModeView;
  private View txtLockView;
  private View txtAllView;
  private View imageUpView;
  private View imageDownView;
  private View imageLeftView;
  private View imageRightView;
  private View txtCopyView;
  private View txtRotateView;

  public OperateModuleFragmentImpact_ViewBinding(final OperateModuleFragmentImpact target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source and names the field and method in the
    // message. A layout missing any of these ids therefore fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.txt_mode, "field 'txtMode' and method 'onClick'");
    target.txtMode = Utils.castView(view, R.id.txt_mode, "field 'txtMode'", TextView.class);
    txtModeView = view;
    // DebouncingOnClickListener passes a click on and then ignores further debounced clicks until
    // a reset posted to the main thread runs, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lock, "field 'txtLock' and method 'onClick'");
    target.txtLock = Utils.castView(view, R.id.txt_lock, "field 'txtLock'", TextView.class);
    txtLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", CheckableOperateBtn.class);
    txtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment only shows or hides the two mode icons, so they get fields but no listener.
    target.btnModeSingle = Utils.findRequiredViewAsType(source, R.id.btn_mode_single, "field 'btnModeSingle'", ImageView.class);
    target.btnModeMultiple = Utils.findRequiredViewAsType(source, R.id.btn_mode_multiple, "field 'btnModeMultiple'", ImageView.class);
    // The arrows and the copy and rotate controls are click targets only. The fragment tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.image_up, "method 'onClick'");
    imageUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_down, "method 'onClick'");
    imageDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
    imageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy, "method 'onClick'");
    txtCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rotate, "method 'onClick'");
    txtRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperateModuleFragmentImpact target = this.target;
    // Guards against a second unbind, when the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMode = null;
    target.txtLock = null;
    target.txtAll = null;
    target.btnModeSingle = null;
    target.btnModeMultiple = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the fragment.
    txtModeView.setOnClickListener(null);
    txtModeView = null;
    txtLockView.setOnClickListener(null);
    txtLockView = null;
    txtAllView.setOnClickListener(null);
    txtAllView = null;
    imageUpView.setOnClickListener(null);
    imageUpView = null;
    imageDownView.setOnClickListener(null);
    imageDownView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    imageRightView.setOnClickListener(null);
    imageRightView = null;
    txtCopyView.setOnClickListener(null);
    txtCopyView = null;
    txtRotateView.setOnClickListener(null);
    txtRotateView = null;
  }
}
