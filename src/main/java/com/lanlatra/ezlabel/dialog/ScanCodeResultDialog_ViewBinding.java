/*
 * Binds ScanCodeResultDialog's result TextView field. It also attaches one click listener each to
 * the root view and the four buttons, and all of them forward to the dialog's single onClick,
 * which switches on the view id. unbind reverses this: it clears the bound field, detaches every
 * listener and drops the stored view references. It may run only once.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class ScanCodeResultDialog_ViewBinding implements Unbinder {
  private ScanCodeResultDialog target;

  private View rootView;
  private View btnCancelView;
  private View btnTextView;
  private View btnBarCodeView;
  private View btnQrCodeView;

  public ScanCodeResultDialog_ViewBinding(ScanCodeResultDialog target) {
    // Views are searched under the window decor view, so the content view must be set first; the
    // dialog calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeResultDialog_ViewBinding(final ScanCodeResultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or is not a TextView. A layout mismatch
    // therefore shows up at bind time rather than as a null field later.
    target.mTvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mTvScanResult'", TextView.class);
    // The root view also gets a listener, so a tap outside the buttons reaches onClick and closes
    // the dialog without adding anything.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text, "method 'onClick'");
    btnTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_code, "method 'onClick'");
    btnBarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "method 'onClick'");
    btnQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable for clearing its field after this.target has been
    // set to null.
    ScanCodeResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScanResult = null;

    rootView.setOnClickListener(null);
    rootView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnTextView.setOnClickListener(null);
    btnTextView = null;
    btnBarCodeView.setOnClickListener(null);
    btnBarCodeView = null;
    btnQrCodeView.setOnClickListener(null);
    btnQrCodeView = null;
  }
}
