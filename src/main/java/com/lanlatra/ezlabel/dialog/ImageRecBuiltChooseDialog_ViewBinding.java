/*
 * Sends clicks on the cancel, barcode, graphic and root views of ImageRecBuiltChooseDialog to its
 * onClick, and detaches them again in unbind. No fields are injected into the dialog. Each view is
 * found under a source root, given a debouncing click listener, and held in a field only so unbind
 * can clear it.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class ImageRecBuiltChooseDialog_ViewBinding implements Unbinder {
  private ImageRecBuiltChooseDialog target;

  private View view2131230901;

  private View view2131230900;

  private View view2131230915;

  private View view2131231652;

  public ImageRecBuiltChooseDialog_ViewBinding(ImageRecBuiltChooseDialog target) {
    // The lookup root is the window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ImageRecBuiltChooseDialog_ViewBinding(final ImageRecBuiltChooseDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230901 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so one fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_barcode_recognition, "method 'onClick'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graphic_recognition, "method 'onClick'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Because root is bound too, taps outside the buttons also reach onClick, which dismisses the
    // dialog.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageRecBuiltChooseDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
  }
}
