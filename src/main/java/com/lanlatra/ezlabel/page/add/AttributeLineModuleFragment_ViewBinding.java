/*
 * Connects an AttributeLineModuleFragment to its inflated layout. The constructor looks up three
 * AdJustViewLine controls into the fragment's fields and routes taps on two row views to the
 * fragment's onClick. unbind undoes each of those steps, so it must come after the constructor and
 * may be called only once.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustViewLine;

public class AttributeLineModuleFragment_ViewBinding implements Unbinder {
  private AttributeLineModuleFragment target;

  /**
   * Kept so unbind can detach the click listener from the ll_line_s row; the next field does the
   * same for ll_line_d.
   */
  private View view2131231416;

  private View view2131231415;

  public AttributeLineModuleFragment_ViewBinding(final AttributeLineModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or holds another view type, so a layout that lacks
    // these controls fails here instead of at first use.
    target.mAdjbtnWidth = Utils.findRequiredViewAsType(source, R.id.ad_line_with, "field 'mAdjbtnWidth'", AdJustViewLine.class);
    target.mAdjbtnHeigh = Utils.findRequiredViewAsType(source, R.id.ad_line_heigh, "field 'mAdjbtnHeigh'", AdJustViewLine.class);
    target.mAdjbtnRote = Utils.findRequiredViewAsType(source, R.id.ad_line_rote, "field 'mAdjbtnRote'", AdJustViewLine.class);
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    view2131231416 = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view on, so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line_d, "method 'onClick'");
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeLineModuleFragment target = this.target;
    // Clearing target before the fields means a second call takes this branch and throws instead
    // of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdjbtnWidth = null;
    target.mAdjbtnHeigh = null;
    target.mAdjbtnRote = null;

    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
  }
}
