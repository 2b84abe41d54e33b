/*
 * Wires the views of Attribute76TimeModuleFragment's layout into that fragment's fields and routes
 * clicks to it, then undoes both in unbind. The constructor looks up each required view in the
 * given root and stores the ones the fragment keeps as fields. It gives eight clickable views a
 * debounced listener that forwards to the fragment's single onStyleClick handler, which must tell
 * them apart by view id. It also keeps its own reference to each clickable view so unbind can
 * detach the listeners later. unbind works once per binding; a second call throws.
 */
package com.lanlatra.ezlabel.page.add;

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
   * Set to null by the first unbind; a null value here is how a repeated unbind is detected.
   */
  private Attribute76TimeModuleFragment target;

  /**
   * Held only so unbind can remove the click listener; the style and align views also end up in
   * fragment fields, but those are nulled before the listeners are cleared.
   */
  private View ivStyle1ClickView;

  private View ivStyle2ClickView;

  private View ivStyle3ClickView;

  private View ivAlign1ClickView;

  private View ivAlign2ClickView;

  private View ivAlign3ClickView;

  private View rlDateClickView;

  private View rlTimeClickView;

  /**
   * Butter Knife's Utils.findRequiredView throws IllegalStateException, naming the field or method
   * from its description string, when an id is absent from source. The layout must therefore
   * contain every id looked up here, and binding stops at the first missing one with earlier
   * fields already assigned.
   */
  public Attribute76TimeModuleFragment_ViewBinding(Attribute76TimeModuleFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1ClickView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous
    // debounced click has been processed, so a quick double tap reaches onStyleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    // These four views are only stored in fields and get no listener here, so the fragment must
    // attach any behaviour itself.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.adTimeOffset = Utils.findRequiredViewAsType(source, R.id.ad_time_offset, "field 'adTimeOffset'", AdJustView.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
    // rl_date and rl_time are bound for clicks only; the fragment has no field for them, and they
    // share the same onStyleClick as the style and align icons.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onStyleClick'");
    rlDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onStyleClick'");
    rlTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before any other work means a second call hits
    // the null check, even if a later step throws.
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

    // Uses the references saved by this class because the fragment's fields were cleared above;
    // rl_date and rl_time are reachable only through these references.
    ivStyle1ClickView.setOnClickListener(null);
    ivStyle1ClickView = null;
    ivStyle2ClickView.setOnClickListener(null);
    ivStyle2ClickView = null;
    ivStyle3ClickView.setOnClickListener(null);
    ivStyle3ClickView = null;
    ivAlign1ClickView.setOnClickListener(null);
    ivAlign1ClickView = null;
    ivAlign2ClickView.setOnClickListener(null);
    ivAlign2ClickView = null;
    ivAlign3ClickView.setOnClickListener(null);
    ivAlign3ClickView = null;
    rlDateClickView.setOnClickListener(null);
    rlDateClickView = null;
    rlTimeClickView.setOnClickListener(null);
    rlTimeClickView = null;
  }
}
