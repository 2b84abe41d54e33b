/*
 * Connects the text-attribute fragment to the views of an inflated layout. Each style and
 * alignment icon is looked up by id, stored in the fragment's field and given a click listener
 * that forwards to the fragment's onStyleClick. The input containers, edit boxes and selector
 * buttons are only looked up and assigned. All lookups happen in the constructor, so the source
 * layout must hold every id. unbind reverses the work once and throws if called again.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76TextModuleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is set in the constructor and set to null by unbind,
   * which uses that null to detect a repeated call.
   */
  private Attribute76TextModuleFragment target;

  /**
   * Kept apart from the fragment's field because unbind clears the fragment fields first and still
   * needs this view afterwards to remove its listener.
   */
  private View ivStyle1Click;

  private View ivStyle2Click;

  private View ivStyle3Click;

  private View ivAlign1Click;

  private View ivAlign2Click;

  private View ivAlign3Click;

  /**
   * source is the root view searched for each id. A lookup throws, with a message naming the
   * field, if the id is absent or the view has a different class.
   */
  public Attribute76TextModuleFragment_ViewBinding(final Attribute76TextModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1Click = view;
    // Debounced listener: repeated taps that arrive before the first one is handled are dropped,
    // so onStyleClick runs once per burst. The tapped view is passed on, and the fragment switches
    // on its id.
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
    // The alignment icons share the style icons' handler, and onStyleClick tells them apart only
    // by view id.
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
    // From here on no view gets a listener, so only the fragment field is set and unbind has
    // nothing to detach for these views.
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llSerial = Utils.findRequiredViewAsType(source, R.id.ll_serial, "field 'llSerial'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
    target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
    target.mSelectorBtnDataType = Utils.findRequiredViewAsType(source, R.id.selector_btn_data_type, "field 'mSelectorBtnDataType'", SelectorBtn.class);
  }

  /**
   * Clears every view field on the fragment, then removes each click listener it attached.
   */
  @Override
  public void unbind() {
    Attribute76TextModuleFragment target = this.target;
    // A second call finds target already null and fails at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.llInput = null;
    target.llSerial = null;
    target.editName = null;
    target.editBefore = null;
    target.editAfter = null;
    target.editStart = null;
    target.editSerial = null;
    target.mSelectorBtnPrintFont = null;
    target.mSelectorBtnDataType = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment. Clearing the field afterwards leaves no view held by this binding.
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
  }
}
