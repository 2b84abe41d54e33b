/*
 * Wires AttributePictureModuleFragment to its layout. The color and angle SelectorBtn controls and
 * the AdJustProcessView slider go into the fragment's fields. Four views, the tv_line_s and
 * tv_line_d labels and the ll_line_s and ll_line_d rows, forward taps to onClick. Each label is
 * both a field and a click source, so it is fetched once and then cast. unbind detaches all four
 * listeners and clears the fields, and it can run only once.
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

public class AttributePictureModuleFragment_ViewBinding implements Unbinder {
  private AttributePictureModuleFragment target;

  /**
   * Holds the tv_line_s label so unbind can remove its listener; the other three view fields do
   * the same for tv_line_d and the two rows.
   */
  private View view2131231921;

  private View view2131231920;

  private View view2131231416;

  private View view2131231415;

  public AttributePictureModuleFragment_ViewBinding(final AttributePictureModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing or holds another type, so a
    // layout mismatch fails at bind time.
    target.mSelectorBtnColorMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_color_mode, "field 'mSelectorBtnColorMode'", SelectorBtn.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
    // Fetched once as a plain View for the listener, then cast to TextView for the field; the cast
    // throws if the layout holds another type under this id.
    view = Utils.findRequiredView(source, R.id.tv_line_s, "field 'tv_line_s' and method 'onClick'");
    target.tv_line_s = Utils.castView(view, R.id.tv_line_s, "field 'tv_line_s'", TextView.class);
    view2131231921 = view;
    // Debounced so a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_d, "field 'tv_line_d' and method 'onClick'");
    target.tv_line_d = Utils.castView(view, R.id.tv_line_d, "field 'tv_line_d'", TextView.class);
    view2131231920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSelectorBtnAngleMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_angle_mode, "field 'mSelectorBtnAngleMode'", SelectorBtn.class);
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    view2131231416 = view;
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
    AttributePictureModuleFragment target = this.target;
    // A second unbind throws. Clearing target first leaves the binding with no hold on the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectorBtnColorMode = null;
    target.seekBar = null;
    target.tv_line_s = null;
    target.tv_line_d = null;
    target.mSelectorBtnAngleMode = null;

    // All four listeners are removed, matching the four set in the constructor.
    view2131231921.setOnClickListener(null);
    view2131231921 = null;
    view2131231920.setOnClickListener(null);
    view2131231920 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
  }
}
