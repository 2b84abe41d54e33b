/*
 * Connects OperateModuleFragment to its layout. It stores five views in the fragment's fields and
 * attaches a click listener to nine views, and each listener forwards to the fragment's single
 * onClick. Three views, mode, lock and select-all, serve as both a field and a click source. The
 * two mode icons are fields only, and the four arrows plus copy and rotate are click sources only.
 * The listeners are DebouncingOnClickListener instances, which drop further clicks until the main
 * thread re-enables them, so a quick double tap runs onClick once. References to the nine
 * clickable views are kept so unbind can detach their listeners. unbind may only be called once.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.CheckableOperateBtn;

public class OperateModuleFragment_ViewBinding implements Unbinder {
  private OperateModuleFragment target;

  /**
   * These are kept only so unbind can reach each clickable view again to remove its listener.
   */
  private View txtModeView;
  private View txtLockView;
  private View txtAllView;
  private View imageUpView;
  private View imageDownView;
  private View imageLeftView;
  private View imageRightView;
  private View txtCopyView;
  private View txtRotateView;

  @UiThread
  public OperateModuleFragment_ViewBinding(OperateModuleFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener. castView then checks the view's
    // type, and either step throws if the layout does not match.
    view = Utils.findRequiredView(source, R.id.txt_mode, "field 'txtMode' and method 'onClick'");
    target.txtMode = Utils.castView(view, R.id.txt_mode, "field 'txtMode'", TextView.class);
    txtModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so it keeps the fragment reachable for as long as the view
        // holds the listener.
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
    // The mode icons only change visibility from onClick and take no clicks, so they are looked up
    // as fields with no listener.
    target.btnModeSingle = Utils.findRequiredViewAsType(source, R.id.btn_mode_single, "field 'btnModeSingle'", ImageView.class);
    target.btnModeMultiple = Utils.findRequiredViewAsType(source, R.id.btn_mode_multiple, "field 'btnModeMultiple'", ImageView.class);
    // The description passed names only the method, because this view has no matching field on the
    // fragment.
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
    OperateModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any cleanup, so a repeated unbind throws instead of touching views
    // that were already released.
    this.target = null;

    target.txtMode = null;
    target.txtLock = null;
    target.txtAll = null;
    target.btnModeSingle = null;
    target.btnModeMultiple = null;

    // Removing each listener drops the captured fragment reference, so a view that outlives the
    // fragment does not keep it alive. It also stops clicks from reaching a fragment whose fields
    // are now null.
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
    // The rotate view is the last of the nine. After this, no bound view still holds a listener
    // from this class.
    txtRotateView = null;
  }
}
