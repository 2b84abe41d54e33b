/*
 * Binds TemplateConfigEditActivity's view fields and click handling to a layout root, and releases
 * them again in unbind. The constructor looks up each required id under the root and assigns the
 * view to a field of the activity. Five views get debounced click listeners that all forward to
 * the single method onTemplateSaveClick, so that method has to tell them apart by the view it
 * receives. unbind reverses every assignment, removes those five listeners and then calls the
 * parent's unbind; a second call throws.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.AdjustmentV2Btn;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.lanlatra.ezlabel.widget.SwitchTypeBtn;

public class TemplateConfigEditActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private TemplateConfigEditActivity target;

  /**
   * Each clickable view is stored, so unbind can remove its listener without looking the view up
   * again.
   */
  private View btnSaveTemplateConfigView;

  private View ivRectangleView;

  private View ivRoundedRectangleView;

  private View ivCircularView;

  /**
   * The multi-row container has no matching activity field, so this reference is the only way
   * unbind can reach it.
   */
  private View rlMultiRowView;

  /**
   * Convenience form for an activity: the decor view serves as the root, which needs the content
   * view to be in place.
   */
  public TemplateConfigEditActivity_ViewBinding(TemplateConfigEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains all the ids below, not only the decor view.
   */
  public TemplateConfigEditActivity_ViewBinding(final TemplateConfigEditActivity target,
      View source) {
    // The parent binding is set up before any field here and is released after all of them in
    // unbind.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the root or the view is
    // not of the named class; the quoted text only labels that error.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvLabelName'", TextView.class);
    target.mEtLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'mEtLabelName'", EditText.class);
    target.mTvLabelWidth = Utils.findRequiredViewAsType(source, R.id.tv_label_width, "field 'mTvLabelWidth'", TextView.class);
    target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
    target.mTvLabelHeight = Utils.findRequiredViewAsType(source, R.id.tv_label_height, "field 'mTvLabelHeight'", TextView.class);
    target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
    target.mTvLabelGap = Utils.findRequiredViewAsType(source, R.id.tv_label_gap, "field 'mTvLabelGap'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // mEtLabelContentGap, like the two black-label values below, is bound as a TextView, so this
    // field exposes only TextView methods.
    target.mEtLabelContentGap = Utils.findRequiredViewAsType(source, R.id.et_label_content_gap, "field 'mEtLabelContentGap'", TextView.class);
    target.mAdjbtnLabelGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_gap, "field 'mAdjbtnLabelGap'", AdjustmentV2Btn.class);
    target.mTvLabelPrintDirection = Utils.findRequiredViewAsType(source, R.id.tv_label_print_direction, "field 'mTvLabelPrintDirection'", TextView.class);
    target.mSelectorBtnPrintDirection = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_direction, "field 'mSelectorBtnPrintDirection'", SelectorBtn.class);
    target.mTvLabelPaperType = Utils.findRequiredViewAsType(source, R.id.tv_label_paper_type, "field 'mTvLabelPaperType'", TextView.class);
    target.mSelectorBtnPaperType = Utils.findRequiredViewAsType(source, R.id.selector_btn_paper_type, "field 'mSelectorBtnPaperType'", SelectorBtn.class);
    target.mEtBlackLabelContentGap = Utils.findRequiredViewAsType(source, R.id.et_black_label_content_gap, "field 'mEtBlackLabelContentGap'", TextView.class);
    target.mAdjbtnBlackLabelGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_black_label_gap, "field 'mAdjbtnBlackLabelGap'", AdjustmentV2Btn.class);
    target.mEtBlackLabelContentOffset = Utils.findRequiredViewAsType(source, R.id.et_black_label_content_offset, "field 'mEtBlackLabelContentOffset'", TextView.class);
    target.mAdjbtnBlackLabelOffset = Utils.findRequiredViewAsType(source, R.id.adjbtn_black_label_offset, "field 'mAdjbtnBlackLabelOffset'", AdjustmentV2Btn.class);
    target.mClBlackLabel = Utils.findRequiredViewAsType(source, R.id.cl_black_label, "field 'mClBlackLabel'", ConstraintLayout.class);
    target.mClGap = Utils.findRequiredViewAsType(source, R.id.cl_gap, "field 'mClGap'", ConstraintLayout.class);
    target.mSwitchBtnCutPaper = Utils.findRequiredViewAsType(source, R.id.switch_btn_cut_paper, "field 'mSwitchBtnCutPaper'", SwitchBtn.class);
    target.mSelectorBtnPrintMachine = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_machine, "field 'mSelectorBtnPrintMachine'", SelectorBtn.class);
    target.mSelectorBtnPrintMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_mode, "field 'mSelectorBtnPrintMode'", SelectorBtn.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.llPaperTearingMethod = Utils.findRequiredViewAsType(source, R.id.ll_paper_tearing_method, "field 'llPaperTearingMethod'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so this field holds a plain View with no class
    // check.
    target.mViewLinePaperTearingMethod = Utils.findRequiredView(source, R.id.view_line_paper_tearing_method, "field 'mViewLinePaperTearingMethod'");
    target.mSelectorBtnPaperTearingMethod = Utils.findRequiredViewAsType(source, R.id.selector_btn_paper_tearing_method, "field 'mSelectorBtnPaperTearingMethod'", SelectorBtn.class);
    target.mLlLabelPaperType = Utils.findRequiredViewAsType(source, R.id.ll_paper_type, "field 'mLlLabelPaperType'", LinearLayout.class);
    target.mClCutPaper = Utils.findRequiredViewAsType(source, R.id.cl_cut_paper, "field 'mClCutPaper'", ConstraintLayout.class);
    // One lookup serves both the field and the listener; the quoted text names both, for the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_save_template_config, "field 'btnSave' and method 'onTemplateSaveClick'");
    // castView checks that the found view is a Button before it is assigned to btnSave.
    target.btnSave = Utils.castView(view, R.id.btn_save_template_config, "field 'btnSave'", Button.class);
    btnSaveTemplateConfigView = view;
    // A debounced listener, so rapid repeated taps do not each call onTemplateSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    // The two AdjustmentV2Btn fields and the two EditText fields for multi-row are bound
    // separately. mSwitchBtnMultiCopy below is a SwitchTypeBtn, not the SwitchBtn used for
    // mSwitchBtnCutPaper.
    target.mClMultiRowSet = Utils.findRequiredViewAsType(source, R.id.cl_multi_row_set, "field 'mClMultiRowSet'", ConstraintLayout.class);
    target.mAdjbtnMultiRowNum = Utils.findRequiredViewAsType(source, R.id.adjbtn_multi_row_num, "field 'mAdjbtnMultiRowNum'", AdjustmentV2Btn.class);
    target.mAdjbtnMultiRowGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_multi_row_gap, "field 'mAdjbtnMultiRowGap'", AdjustmentV2Btn.class);
    target.mEtMultiRowNum = Utils.findRequiredViewAsType(source, R.id.et_multi_row_num, "field 'mEtMultiRowNum'", EditText.class);
    target.mEtMultiRowGap = Utils.findRequiredViewAsType(source, R.id.et_multi_row_gap, "field 'mEtMultiRowGap'", EditText.class);
    target.ivGone = Utils.findRequiredViewAsType(source, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    target.llMultiRow = Utils.findRequiredViewAsType(source, R.id.ll_multi_row, "field 'llMultiRow'", LinearLayout.class);
    target.TvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'TvOpen'", TextView.class);
    target.mSwitchBtnMultiCopy = Utils.findRequiredViewAsType(source, R.id.switch_btn_multi_copy, "field 'mSwitchBtnMultiCopy'", SwitchTypeBtn.class);
    // Like mViewLinePaperTearingMethod, these three are bound as plain View with no class check.
    target.mViewLineCutPaper = Utils.findRequiredView(source, R.id.view_line_cut_paper, "field 'mViewLineCutPaper'");
    target.mViewLineGap = Utils.findRequiredView(source, R.id.view_line_gap, "field 'mViewLineGap'");
    target.mViewLineBlackLabel = Utils.findRequiredView(source, R.id.view_line_black_label, "field 'mViewLineBlackLabel'");
    // The three shape images share onTemplateSaveClick with the save button, so that method
    // receives the image view itself and must branch on its id.
    view = Utils.findRequiredView(source, R.id.iv_rectangle, "field 'ivRectangle' and method 'onTemplateSaveClick'");
    target.ivRectangle = Utils.castView(view, R.id.iv_rectangle, "field 'ivRectangle'", ImageView.class);
    ivRectangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    // Same pattern as ivRectangle: a field, a stored reference and a listener that forwards the
    // click.
    view = Utils.findRequiredView(source, R.id.iv_rounded_rectangle, "field 'ivRoundedRectangle' and method 'onTemplateSaveClick'");
    target.ivRoundedRectangle = Utils.castView(view, R.id.iv_rounded_rectangle, "field 'ivRoundedRectangle'", ImageView.class);
    ivRoundedRectangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circular, "field 'ivCircular' and method 'onTemplateSaveClick'");
    target.ivCircular = Utils.castView(view, R.id.iv_circular, "field 'ivCircular'", ImageView.class);
    ivCircularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    // This view gets only a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rl_multi_row, "method 'onTemplateSaveClick'");
    rlMultiRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
  }

  /**
   * Must run only once: the first call clears every field set in the constructor, and a later call
   * finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TemplateConfigEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, using the local copy, so the binding counts as released
    // even if a later step throws.
    this.target = null;

    // Nulls the activity's fields in the order they were bound, so none of them still refers to a
    // view of the released layout.
    target.mBarLayout = null;
    target.mTvLabelName = null;
    target.mEtLabelName = null;
    target.mTvLabelWidth = null;
    target.mEtLabelWidth = null;
    target.mTvLabelHeight = null;
    target.mEtLabelHeight = null;
    target.mTvLabelGap = null;
    target.txtTitle = null;
    target.mEtLabelContentGap = null;
    target.mAdjbtnLabelGap = null;
    target.mTvLabelPrintDirection = null;
    target.mSelectorBtnPrintDirection = null;
    target.mTvLabelPaperType = null;
    target.mSelectorBtnPaperType = null;
    target.mEtBlackLabelContentGap = null;
    target.mAdjbtnBlackLabelGap = null;
    target.mEtBlackLabelContentOffset = null;
    target.mAdjbtnBlackLabelOffset = null;
    target.mClBlackLabel = null;
    target.mClGap = null;
    target.mSwitchBtnCutPaper = null;
    target.mSelectorBtnPrintMachine = null;
    target.mSelectorBtnPrintMode = null;
    target.llMode = null;
    target.llPaperTearingMethod = null;
    target.mViewLinePaperTearingMethod = null;
    target.mSelectorBtnPaperTearingMethod = null;
    target.mLlLabelPaperType = null;
    target.mClCutPaper = null;
    target.btnSave = null;
    target.mClMultiRowSet = null;
    target.mAdjbtnMultiRowNum = null;
    target.mAdjbtnMultiRowGap = null;
    target.mEtMultiRowNum = null;
    target.mEtMultiRowGap = null;
    target.ivGone = null;
    target.llMultiRow = null;
    target.TvOpen = null;
    target.mSwitchBtnMultiCopy = null;
    target.mViewLineCutPaper = null;
    target.mViewLineGap = null;
    target.mViewLineBlackLabel = null;
    target.ivRectangle = null;
    target.ivRoundedRectangle = null;
    target.ivCircular = null;

    // Removing each listener stops its view from calling into the activity after unbind; the
    // stored reference is then dropped.
    btnSaveTemplateConfigView.setOnClickListener(null);
    btnSaveTemplateConfigView = null;
    ivRectangleView.setOnClickListener(null);
    ivRectangleView = null;
    ivRoundedRectangleView.setOnClickListener(null);
    ivRoundedRectangleView = null;
    ivCircularView.setOnClickListener(null);
    ivCircularView = null;
    rlMultiRowView.setOnClickListener(null);
    rlMultiRowView = null;

    // The parent releases its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
