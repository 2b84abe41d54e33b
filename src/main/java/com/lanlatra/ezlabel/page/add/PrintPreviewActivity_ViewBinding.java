/*
 * Binds PrintPreviewActivity's layout views to its fields and routes clicks on eight views to its
 * onBtnClick, using ButterKnife's runtime helpers. The constructor first lets the base binding
 * bind its own fields, then looks each view up by id and fails if one is missing or of the wrong
 * type. Each clickable view is kept in its own field so that unbind can remove its listener.
 * unbind clears all the fields and listeners once, then calls the base unbind.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.AdJustView1;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class PrintPreviewActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Bound activity; set to null by unbind, which marks the binding as cleared.
   */
  private PrintPreviewActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View clickIvPrintAdd;

  private View clickIvPrintDec;

  private View clickRlPrintSpeed;

  private View clickBtnPrint;

  private View clickIvDecV;

  private View clickIvDecH;

  private View clickIvAddV;

  private View clickIvAddH;

  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PrintPreviewActivity_ViewBinding(final PrintPreviewActivity target, View source) {
    // The base binding runs first so the superclass fields are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
    target.mSelectorBtnPrintPaper = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_paper, "field 'mSelectorBtnPrintPaper'", SelectorBtn.class);
    target.mSelectorBtnPrintMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_mode, "field 'mSelectorBtnPrintMode'", SelectorBtn.class);
    target.mSeekBarPrintSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_print_speed, "field 'mSeekBarPrintSpeed'", SeekBar.class);
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'mEtStart'", EditText.class);
    target.mEEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'mEEnd'", EditText.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.llOffsetName = Utils.findRequiredViewAsType(source, R.id.ll_offset_name, "field 'llOffsetName'", LinearLayout.class);
    target.txtOffsetTitle = Utils.findRequiredViewAsType(source, R.id.txt_offset_title, "field 'txtOffsetTitle'", TextView.class);
    target.llExcel = Utils.findRequiredViewAsType(source, R.id.ll_excel, "field 'llExcel'", LinearLayout.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView1.class);
    target.txtDirection = Utils.findRequiredViewAsType(source, R.id.txt_direction, "field 'txtDirection'", TextView.class);
    target.txtSpec = Utils.findRequiredViewAsType(source, R.id.txt_gg, "field 'txtSpec'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.textOffsetV = Utils.findRequiredViewAsType(source, R.id.edit_times_v, "field 'textOffsetV'", EditText.class);
    target.textOffsetH = Utils.findRequiredViewAsType(source, R.id.edit_times_h, "field 'textOffsetH'", EditText.class);
    target.llPrintAfter = Utils.findRequiredViewAsType(source, R.id.ll_print_after, "field 'llPrintAfter'", LinearLayout.class);
    // Views that are both a field and a click target are found once as View, cast to their field
    // type, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_print_add, "field 'ivPrintAdd' and method 'onBtnClick'");
    target.ivPrintAdd = Utils.castView(view, R.id.iv_print_add, "field 'ivPrintAdd'", ImageView.class);
    clickIvPrintAdd = view;
    // The debouncing listener drops rapid repeat clicks before they reach onBtnClick, which
    // chooses the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.edittPrint = Utils.findRequiredViewAsType(source, R.id.et_print, "field 'edittPrint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_print_dec, "field 'ivPrintDec' and method 'onBtnClick'");
    target.ivPrintDec = Utils.castView(view, R.id.iv_print_dec, "field 'ivPrintDec'", ImageView.class);
    clickIvPrintDec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print_speed, "field 'rlPrintSpeed' and method 'onBtnClick'");
    target.rlPrintSpeed = Utils.castView(view, R.id.rl_print_speed, "field 'rlPrintSpeed'", RelativeLayout.class);
    clickRlPrintSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvPrintSpeed = Utils.findRequiredViewAsType(source, R.id.tv_print_speed, "field 'tvPrintSpeed'", TextView.class);
    // btn_print and the four offset buttons have no field on the activity, only the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onBtnClick'");
    clickBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dec_v, "method 'onBtnClick'");
    clickIvDecV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dec_h, "method 'onBtnClick'");
    clickIvDecH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_v, "method 'onBtnClick'");
    clickIvAddV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_h, "method 'onBtnClick'");
    clickIvAddH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintPreviewActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as cleared from here on.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.mSelectorBtnPrintDensity = null;
    target.mSelectorBtnPrintPaper = null;
    target.mSelectorBtnPrintMode = null;
    target.mSeekBarPrintSpeed = null;
    target.mEtStart = null;
    target.mEEnd = null;
    target.llOffset = null;
    target.llOffsetName = null;
    target.txtOffsetTitle = null;
    target.llExcel = null;
    target.adTextspace = null;
    target.txtDirection = null;
    target.txtSpec = null;
    target.image = null;
    target.textOffsetV = null;
    target.textOffsetH = null;
    target.llPrintAfter = null;
    target.ivPrintAdd = null;
    target.edittPrint = null;
    target.ivPrintDec = null;
    target.rlPrintSpeed = null;
    target.tvPrintSpeed = null;

    // Removing each listener stops the views from calling back into the activity after unbinding.
    clickIvPrintAdd.setOnClickListener(null);
    clickIvPrintAdd = null;
    clickIvPrintDec.setOnClickListener(null);
    clickIvPrintDec = null;
    clickRlPrintSpeed.setOnClickListener(null);
    clickRlPrintSpeed = null;
    clickBtnPrint.setOnClickListener(null);
    clickBtnPrint = null;
    clickIvDecV.setOnClickListener(null);
    clickIvDecV = null;
    clickIvDecH.setOnClickListener(null);
    clickIvDecH = null;
    clickIvAddV.setOnClickListener(null);
    clickIvAddV = null;
    clickIvAddH.setOnClickListener(null);
    clickIvAddH = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
