/*
 * Injects the line-space EditText into LineSpaceSettingDialog and sends cancel and confirm clicks
 * to its onClick through debouncing listeners; unbind reverses both.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class LineSpaceSettingDialog_ViewBinding implements Unbinder {
  private LineSpaceSettingDialog target;

  private View view2131230901;

  private View view2131230905;

  public LineSpaceSettingDialog_ViewBinding(LineSpaceSettingDialog target) {
    // Binds against the window's decor view, which holds the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LineSpaceSettingDialog_ViewBinding(final LineSpaceSettingDialog target, View source) {
    this.target = target;

    View view;
    // The field is assigned here, so the dialog can use mEtLineSpace only after binding. A missing
    // view, or one that is not an EditText, throws with this field named.
    target.mEtLineSpace = Utils.findRequiredViewAsType(source, R.id.et_line_space, "field 'mEtLineSpace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230901 = view;
    // Debounced, so a click arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LineSpaceSettingDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLineSpace = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
