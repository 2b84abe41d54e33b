/*
 * Connects the time-attribute fragment to the views of an inflated layout. Six style and alignment
 * icons are looked up, cast, stored in fragment fields and given debounced listeners that call
 * onStyleClick. The date and time rows get the same listener but no field. The date and time
 * labels, offset control and font selector are only assigned. unbind clears the fields and
 * detaches all eight listeners, and it may run only once.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76TimeModuleFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A second unbind sees the null and throws.
   */
  private Attribute76TimeModuleFragment target;

  /**
   * Kept so unbind can still reach the view after the fragment's own field is cleared.
   */
  private View ivStyle1Click;

  private View ivStyle2Click;

  private View ivStyle3Click;

  private View ivAlign1Click;

  private View ivAlign2Click;

  private View ivAlign3Click;

  /**
   * The date and time rows have no fragment field, so this is the only reference that lets unbind
   * detach their listeners.
   */
  private View rlDateClick;

  private View rlTimeClick;

  /**
   * Each lookup throws, naming the field or method, if source lacks the id or the view has the
   * wrong class.
   */
  public Attribute76TimeModuleFragment_ViewBinding(final Attribute76TimeModuleFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1Click = view;
    // Debounced: taps arriving before the first is handled are dropped. The view itself is passed
    // so onStyleClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These views take no clicks here, so they are looked up as their type and assigned with
    // nothing to detach later.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.adTimeOffset = Utils.findRequiredViewAsType(source, R.id.ad_time_offset, "field 'adTimeOffset'", AdJustView.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
    // This binding is for the method only, so the view is neither cast nor stored on the fragment
    // and the description names just onStyleClick.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onStyleClick'");
    rlDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onStyleClick'");
    rlTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's ten view fields first, then removes and forgets each of the eight click
   * listeners.
   */
  @Override
  public void unbind() {
    Attribute76TimeModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.txtDate = null;
    target.txtTime = null;
    target.adTimeOffset = null;
    target.mSelectorBtnPrintFont = null;

    ivStyle1Click.setOnClickListener(null);
    ivStyle1Click = null;
    ivStyle2Click.setOnClickListener(null);
    ivStyle2Click = null;
    ivStyle3Click.setOnClickListener(null);
    ivStyle3Click = null;
    ivAlign1Click.setOnClickListener(null);
    ivAlign1Click = null;
    ivAlign2Click.setOnClickListener(null);
    ivAlign2Click = null;
    ivAlign3Click.setOnClickListener(null);
    ivAlign3Click = null;
    // The date and time rows are detached the same way as the icons, which stops their listeners
    // from keeping the fragment reachable.
    rlDateClick.setOnClickListener(null);
    rlDateClick = null;
    rlTimeClick.setOnClickListener(null);
    rlTimeClick = null;
  }
}
