/*
 * Wires AttributeLogoModuleFragment to its layout. Two SelectorBtn controls, the AdJustProcessView
 * slider and the two TextView labels are looked up into the fragment's fields. Taps on the
 * ll_line_s and ll_line_d rows are forwarded to onClick. The labels get no listener of their own
 * here, so only the rows change the tile choice. unbind clears the fields and listeners and can
 * run only once.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class AttributeLogoModuleFragment_ViewBinding implements Unbinder {
  private AttributeLogoModuleFragment target;

  /**
   * Kept so unbind can remove the listener from the ll_line_s row; the next field does the same
   * for ll_line_d.
   */
  private View view2131231416;

  private View view2131231415;

  public AttributeLogoModuleFragment_ViewBinding(final AttributeLogoModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is absent or of the wrong
    // type, so a layout mismatch shows at bind time.
    target.mSelectorBtnColorMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_color_mode, "field 'mSelectorBtnColorMode'", SelectorBtn.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
    target.tv_line_s = Utils.findRequiredViewAsType(source, R.id.tv_line_s, "field 'tv_line_s'", TextView.class);
    target.tv_line_d = Utils.findRequiredViewAsType(source, R.id.tv_line_d, "field 'tv_line_d'", TextView.class);
    target.mSelectorBtnAngleMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_angle_mode, "field 'mSelectorBtnAngleMode'", SelectorBtn.class);
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    view2131231416 = view;
    // Debounced so a quick double tap calls onClick once, not twice.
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
    AttributeLogoModuleFragment target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared first, so the binding
    // holds no reference to the fragment afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectorBtnColorMode = null;
    target.seekBar = null;
    target.tv_line_s = null;
    target.tv_line_d = null;
    target.mSelectorBtnAngleMode = null;

    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
  }
}
