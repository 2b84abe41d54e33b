/*
 * Connects AttributeBgModuleFragmentImpact to its inflated layout. The constructor looks up each
 * view by id and stores it in the fragment's fields. It also attaches click listeners that forward
 * to onBtnClick for the two background buttons and to onClick for the two file buttons. Views that
 * carry listeners are kept here as well, so unbind can detach them. The constructor must run
 * before the fragment touches any bound field, and unbind ends the binding by nulling those
 * fields.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdjustmentBtn;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SwitchBtn;

public class AttributeBgModuleFragmentImpact_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private AttributeBgModuleFragmentImpact target;

  /**
   * Kept only so unbind can remove the listener. The four refs cover every view given a click
   * listener here.
   */
  private View btnSetBgViewRef;

  private View btnClearBgViewRef;

  private View btnSelectFileViewRef;

  private View btnClearFileViewRef;

  public AttributeBgModuleFragmentImpact_ViewBinding(final AttributeBgModuleFragmentImpact target,
                                                     View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_set_bg, "field 'mBtnSetBg' and method 'onBtnClick'");
    target.mBtnSetBg = Utils.castView(view, R.id.btn_set_bg, "field 'mBtnSetBg'", Button.class);
    btnSetBgViewRef = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // reach onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_bg, "field 'mBtnClearBg' and method 'onBtnClick'");
    target.mBtnClearBg = Utils.castView(view, R.id.btn_clear_bg, "field 'mBtnClearBg'", Button.class);
    btnClearBgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Plain typed lookups; these views get no listeners here.
    target.mTvHOffset = Utils.findRequiredViewAsType(source, R.id.tv_h_offset, "field 'mTvHOffset'", TextView.class);
    target.mAdjbtnHOffset = Utils.findRequiredViewAsType(source, R.id.adjbtn_h_offset, "field 'mAdjbtnHOffset'", AdjustmentBtn.class);
    target.mTvVOffset = Utils.findRequiredViewAsType(source, R.id.tv_v_offset, "field 'mTvVOffset'", TextView.class);
    target.mAdjbtnVOffset = Utils.findRequiredViewAsType(source, R.id.adjbtn_v_offset, "field 'mAdjbtnVOffset'", AdjustmentBtn.class);
    target.mSwitchBtnLockLabel = Utils.findRequiredViewAsType(source, R.id.switch_btn_lock_label, "field 'mSwitchBtnLockLabel'", SwitchBtn.class);
    target.mTvSelectExcelFile = Utils.findRequiredViewAsType(source, R.id.tv_select_excel_file, "field 'mTvSelectExcelFile'", TextView.class);
    target.mTvPrintSpeed = Utils.findRequiredViewAsType(source, R.id.tv_print_speed, "field 'mTvPrintSpeed'", TextView.class);
    target.mAdjbtnPrintSpeed = Utils.findRequiredViewAsType(source, R.id.adjbtn_print_speed, "field 'mAdjbtnPrintSpeed'", AdjustmentBtn.class);
    target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
    target.mExcelAttribute = Utils.findRequiredViewAsType(source, R.id.excel_attribute, "field 'mExcelAttribute'", LinearLayout.class);
    target.mExcelPrintMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_excel_print, "field 'mExcelPrintMode'", SelectorBtn.class);
    target.mExcelPageRange = Utils.findRequiredViewAsType(source, R.id.excel_page, "field 'mExcelPageRange'", LinearLayout.class);
    target.mExcelStartPage = Utils.findRequiredViewAsType(source, R.id.excel_page_start, "field 'mExcelStartPage'", EditText.class);
    target.mExcelEndPage = Utils.findRequiredViewAsType(source, R.id.excel_page_end, "field 'mExcelEndPage'", EditText.class);
    // The file buttons have no field in the fragment, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.btn_select_file, "method 'onClick'");
    btnSelectFileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_file, "method 'onClick'");
    btnClearFileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because the first call nulls target.
    AttributeBgModuleFragmentImpact target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSetBg = null;
    target.mBtnClearBg = null;
    target.mTvHOffset = null;
    target.mAdjbtnHOffset = null;
    target.mTvVOffset = null;
    target.mAdjbtnVOffset = null;
    target.mSwitchBtnLockLabel = null;
    target.mTvSelectExcelFile = null;
    target.mTvPrintSpeed = null;
    target.mAdjbtnPrintSpeed = null;
    target.mSelectorBtnPrintDensity = null;
    target.mExcelAttribute = null;
    target.mExcelPrintMode = null;
    target.mExcelPageRange = null;
    target.mExcelStartPage = null;
    target.mExcelEndPage = null;

    // Detaching the listeners releases the anonymous classes that hold a reference to the
    // fragment.
    btnSetBgViewRef.setOnClickListener(null);
    btnSetBgViewRef = null;
    btnClearBgViewRef.setOnClickListener(null);
    btnClearBgViewRef = null;
    btnSelectFileViewRef.setOnClickListener(null);
    btnSelectFileViewRef = null;
    btnClearFileViewRef.setOnClickListener(null);
    btnClearFileViewRef = null;
  }
}
