/*
 * Wires an AdJustProcessViewMM to its inflated children: seek_bar is assigned to progressBar, and
 * clicks on both buttons are routed to ondecClick. The button references are kept for unbind,
 * which removes their click listeners, drops progressBar and target, and throws on a repeated
 * call.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AdJustProcessViewMM_ViewBinding implements Unbinder {
  private AdJustProcessViewMM target;

  private View view2131231285;

  private View view2131231257;

  public AdJustProcessViewMM_ViewBinding(AdJustProcessViewMM target) {
    // The view itself is the root that the required children are looked up in.
    this(target, target);
  }

  public AdJustProcessViewMM_ViewBinding(final AdJustProcessViewMM target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if seek_bar is missing or has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", TextThumbSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    view2131231285 = view;
    // Taps arriving during the debounce window are ignored rather than queued.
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
    AdJustProcessViewMM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.progressBar = null;

    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}
