/*
 * Connects AttributeBarcodeModuleFragment's layout to the fragment's @BindView fields and @OnClick
 * handler, and disconnects them in unbind. The constructor looks up every id in the given root
 * view. Seven icons are stored in fields and are also clickable, six views are stored only, and
 * the font and code rows are clickable only. All nine clickable views get a debounced listener
 * that calls onStyleClick, which then branches on the view id. References to the clickable views
 * are kept here so unbind can detach their listeners; unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessViewBarcode;

public class AttributeBarcodeModuleFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; that null marks the binding as spent.
   */
  private AttributeBarcodeModuleFragment target;

  /**
   * Kept only to remove the listener in unbind, after the fragment's field for the same view has
   * been cleared.
   */
  private View ivAlign1ClickView;

  private View ivAlign2ClickView;

  private View ivAlign3ClickView;

  private View ivAlign4ClickView;

  private View ivPos1ClickView;

  private View ivPos2ClickView;

  private View ivPos3ClickView;

  private View rlFontClickView;

  private View rlCodeClickView;

  /**
   * Utils.findRequiredView throws IllegalStateException with the given description when an id is
   * not in source. Binding therefore fails at the first missing view and leaves earlier fields
   * assigned.
   */
  public AttributeBarcodeModuleFragment_ViewBinding(AttributeBarcodeModuleFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1ClickView = view;
    // The debounced listener ignores a click arriving before the previous one has been handled, so
    // a fast double tap reaches onStyleClick once.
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
    view = Utils.findRequiredView(source, R.id.iv_align_4, "field 'ivAlign4' and method 'onStyleClick'");
    target.ivAlign4 = Utils.castView(view, R.id.iv_align_4, "field 'ivAlign4'", ImageView.class);
    ivAlign4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pos_1, "field 'ivPos1' and method 'onStyleClick'");
    target.ivPos1 = Utils.castView(view, R.id.iv_pos_1, "field 'ivPos1'", ImageView.class);
    ivPos1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pos_2, "field 'ivPos2' and method 'onStyleClick'");
    target.ivPos2 = Utils.castView(view, R.id.iv_pos_2, "field 'ivPos2'", ImageView.class);
    ivPos2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pos_3, "field 'ivPos3' and method 'onStyleClick'");
    target.ivPos3 = Utils.castView(view, R.id.iv_pos_3, "field 'ivPos3'", ImageView.class);
    ivPos3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    // These six views get no listener here; the fragment attaches its text watchers to editName
    // and editSerial itself in initComponent and onStart.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessViewBarcode.class);
    target.txtCodeType = Utils.findRequiredViewAsType(source, R.id.txt_code_type, "field 'txtCodeType'", TextView.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    // rl_font and rl_code have no matching field; in onStyleClick they open the font and
    // barcode-type pickers.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    rlFontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "method 'onStyleClick'");
    rlCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a repeat call fail fast at the check above.
    AttributeBarcodeModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // notifySerialContent and textWatcherSerial check editName for null and return early once it
    // is cleared here.
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.ivAlign4 = null;
    target.ivPos1 = null;
    target.ivPos2 = null;
    target.ivPos3 = null;
    target.txtFont = null;
    target.editName = null;
    target.seekBar = null;
    target.txtCodeType = null;
    target.editStart = null;
    target.editSerial = null;

    // Listeners are removed through the references kept by this class, since the fragment fields
    // were already nulled above.
    ivAlign1ClickView.setOnClickListener(null);
    ivAlign1ClickView = null;
    ivAlign2ClickView.setOnClickListener(null);
    ivAlign2ClickView = null;
    ivAlign3ClickView.setOnClickListener(null);
    ivAlign3ClickView = null;
    ivAlign4ClickView.setOnClickListener(null);
    ivAlign4ClickView = null;
    ivPos1ClickView.setOnClickListener(null);
    ivPos1ClickView = null;
    ivPos2ClickView.setOnClickListener(null);
    ivPos2ClickView = null;
    ivPos3ClickView.setOnClickListener(null);
    ivPos3ClickView = null;
    rlFontClickView.setOnClickListener(null);
    rlFontClickView = null;
    rlCodeClickView.setOnClickListener(null);
    rlCodeClickView = null;
  }
}
