package com.lanlatra.ezlabel.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

/**
 * Wires the two buttons of CloudDuplicationTipsDialog to its onBtnClick, finding both by id in the
 * dialog's window. The handlers stay in place until unbind, which detaches them and drops the
 * reference to the dialog; calling unbind twice throws.
 */
public class CloudDuplicationTipsDialog_ViewBinding implements Unbinder {
  private CloudDuplicationTipsDialog target;

  /**
   * Kept so unbind can remove the click listener from the cancel button.
   */
  private View btnCancelView;

  private View btnConfirmView;

  @UiThread
  public CloudDuplicationTipsDialog_ViewBinding(CloudDuplicationTipsDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDuplicationTipsDialog_ViewBinding(final CloudDuplicationTipsDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    btnCancelView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onBtnClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
