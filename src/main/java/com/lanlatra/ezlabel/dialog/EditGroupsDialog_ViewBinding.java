/*
 * Connects EditGroupsDialog's views to its fields, sends both button clicks to onBtnClick, and
 * undoes all of this in unbind. Each view is looked up by id under a source view and stored into
 * the dialog's package-visible fields. Clicks go through debouncing listeners. The two clicked
 * views are also kept in fields of this class so unbind can detach their listeners.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class EditGroupsDialog_ViewBinding implements Unbinder {
  private EditGroupsDialog target;

  private View view2131230901;

  private View view2131230905;

  public EditGroupsDialog_ViewBinding(EditGroupsDialog target) {
    // Uses the dialog window's decor view as the lookup root, so setContentView must already have
    // run when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public EditGroupsDialog_ViewBinding(final EditGroupsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the quoted text names the field
    // in that error.
    target.mEtGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'mEtGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131230901 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap runs onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupsDialog target = this.target;
    // A second unbind throws. Target is copied to a local and nulled first, so the remaining steps
    // clear fields on the captured dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtGroupName = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
