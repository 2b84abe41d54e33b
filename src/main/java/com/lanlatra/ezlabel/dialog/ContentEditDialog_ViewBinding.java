/*
 * Connects ContentEditDialog's views to it: fills its text box and confirm button fields, and
 * routes clicks on the confirm button and the root layout to its onClick. The lookups run against
 * the dialog's window and fail fast if an id is missing. unbind clears the injected fields and
 * click listeners and may be called only once.
 */
package com.lanlatra.ezlabel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class ContentEditDialog_ViewBinding implements Unbinder {
  private ContentEditDialog target;

  /**
   * Kept to remove its click listener on unbind, apart from the field it also fills.
   */
  private View btnConfirmView;

  private View layoutRootView;

  @UiThread
  public ContentEditDialog_ViewBinding(ContentEditDialog target) {
    // Searches the dialog's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentEditDialog_ViewBinding(final ContentEditDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    // The same confirm view serves as a field and a click target, so it is found once and cast
    // here.
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    layoutRootView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared after this.target is set to null.
    ContentEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's fields are null, so its methods that touch them must not run
    // afterwards.
    target.mEtContent = null;
    target.mBtnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;
  }
}
