/*
 * Connects the text attribute panel to its layout. Each annotated view is looked up by id in the
 * source view, checked for type and stored in the panel's fields. Seven clickable views are wired
 * through debouncing click listeners to onStyleClick, and those views are kept so unbind can
 * detach them. unbind then clears every field and listener and can run only once.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessViewText;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.SelectorBtn;

/**
 * A missing id or a view of the wrong type makes the lookups throw, naming the field or method
 * described in the message string.
 */
public class AttributeTextModuleFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AttributeTextModuleFragment target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View ivStyle1Bound;
  private View ivStyle2Bound;
  private View ivStyle3Bound;
  private View ivAlign1Bound;
  private View ivAlign2Bound;
  private View ivAlign3Bound;
  private View rlFontBound;

  /**
   * All lookups run in the constructor, so the panel's fields are usable as soon as this object
   * exists.
   */
  public AttributeTextModuleFragment_ViewBinding(final AttributeTextModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // This view serves both as the ivStyle1 field and as a click target; the five style and
    // alignment views after it follow the same steps.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1Bound = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click to
    // onStyleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These views are only read from or listened to through code in the panel, so they get no
    // click wiring here.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
    target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llSerial = Utils.findRequiredViewAsType(source, R.id.ll_serial, "field 'llSerial'", LinearLayout.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
    target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessViewText.class);
    target.mSelectorBtnDataType = Utils.findRequiredViewAsType(source, R.id.selector_btn_data_type, "field 'mSelectorBtnDataType'", SelectorBtn.class);
    // The font row is a click target only. No panel field holds it, so its view lives only in
    // rlFontBound.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    rlFontBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeTextModuleFragment target = this.target;
    // A second unbind throws instead of clearing already null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the panel's references to the layout's views.
    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.txtFont = null;
    target.editName = null;
    target.editBefore = null;
    target.editAfter = null;
    target.editStart = null;
    target.editSerial = null;
    target.llInput = null;
    target.llSerial = null;
    target.adTextspace = null;
    target.adLineSpace = null;
    target.seekBar = null;
    target.mSelectorBtnDataType = null;

    // Removing the listeners drops each view's reference back to the panel through its
    // onStyleClick callback.
    ivStyle1Bound.setOnClickListener(null);
    ivStyle1Bound = null;
    ivStyle2Bound.setOnClickListener(null);
    ivStyle2Bound = null;
    ivStyle3Bound.setOnClickListener(null);
    ivStyle3Bound = null;
    ivAlign1Bound.setOnClickListener(null);
    ivAlign1Bound = null;
    ivAlign2Bound.setOnClickListener(null);
    ivAlign2Bound = null;
    ivAlign3Bound.setOnClickListener(null);
    ivAlign3Bound = null;
    rlFontBound.setOnClickListener(null);
    rlFontBound = null;
  }
}
