/*
 * Wires an AdJustProcessViewBarcode to its inflated children: seek_bar is assigned to progressBar,
 * and clicks on iv_dec and iv_add both go to ondecClick. The two View fields keep the buttons so
 * that unbind can remove their listeners. unbind clears target first and throws if it is called
 * again.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AdJustProcessViewBarcode_ViewBinding implements Unbinder {
  private AdJustProcessViewBarcode target;

  private View view2131231285;

  private View view2131231257;

  public AdJustProcessViewBarcode_ViewBinding(AdJustProcessViewBarcode target) {
    // Uses the view itself as the root in which its children are looked up.
    this(target, target);
  }

  public AdJustProcessViewBarcode_ViewBinding(final AdJustProcessViewBarcode target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife throws, naming the quoted field, if seek_bar is missing or is not a
    // TextThumbSeekBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", TextThumbSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    view2131231285 = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdJustProcessViewBarcode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else is cleared, so a second unbind fails at the check
    // above.
    this.target = null;

    target.progressBar = null;

    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}
