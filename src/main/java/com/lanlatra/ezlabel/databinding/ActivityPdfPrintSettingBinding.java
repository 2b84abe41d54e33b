/*
 * Holds typed references to the views of the activity_pdf_print_setting layout, plus two bindable
 * variables the layout can read: a PdfPrintSettingViewModel and a
 * PdfPrintSettingActivity.ProxyClick handler. The static inflate overloads build the view tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones. The constructor receives every view already resolved and keeps each in a
 * final field. setViewmodel and setClick are left to a subclass, and the getters only return
 * whatever was last stored in mViewmodel and mClick.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.pdf.PdfPrintSettingActivity;
import com.lanlatra.ezlabel.viewmodel.PdfPrintSettingViewModel;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityPdfPrintSettingBinding extends ViewDataBinding {
  /**
   * Public final view fields are fixed at construction, so callers read views here instead of
   * calling findViewById. The declared types differ, for example plain EditText here and
   * ShapeEditText for the offset and page inputs, and code using them must match those types.
   */
  public final EditText editBlackLabelHeight;

  public final EditText editBlackLabelOffset;

  public final ShapeEditText editHOffset;

  public final EditText editLabelGap;

  public final ShapeEditText editPrintCount;

  public final ShapeEditText editPrintEndPage;

  public final ShapeEditText editPrintStartPage;

  public final ShapeEditText editVOffset;

  public final ShapeImageView ivHOffsetBottom;

  public final ShapeImageView ivHOffsetTop;

  public final ShapeImageView ivPrintCountAdd;

  public final ShapeImageView ivPrintCountDec;

  public final ShapeImageView ivVOffsetBottom;

  public final ShapeImageView ivVOffsetTop;

  public final LinearLayout llBlackLabelHeight;

  public final LinearLayout llBlackLabelOffset;

  public final LinearLayout llLabelGap;

  public final SwitchBtn switchCollatePrinting;

  public final SwitchBtn switchWatermarkSettings;

  public final TitleBarLayout titleBar;

  public final TextView tvBlackLabelHeightTitle;

  public final TextView tvBlackLabelOffsetTitle;

  public final TextView tvHOffsetUnit;

  public final TextView tvLabelGapTitle;

  public final ShapeTextView tvPaperTearingStripping;

  public final ShapeTextView tvPaperTearingTearOff;

  public final ShapeTextView tvPaperTypeBlack;

  public final ShapeTextView tvPaperTypeCont;

  public final ShapeTextView tvPaperTypeGap;

  public final ShapeTextView tvPrintConcentrationDense;

  public final ShapeTextView tvPrintConcentrationMiddle;

  public final ShapeTextView tvPrintConcentrationThin;

  public final TextView tvPrintCount;

  public final TextView tvPrintPageNumber;

  public final TextView tvVOffsetUnit;

  @Bindable
  protected PdfPrintSettingViewModel mViewmodel;

  /**
   * Same contract as mViewmodel: a bindable click handler that is null until set.
   */
  @Bindable
  protected PdfPrintSettingActivity.ProxyClick mClick;

  /**
   * Each view parameter is copied into the field of the same name, so a subclass must pass the
   * views in exactly this order. _localFieldCount tells the superclass how many observable fields
   * it tracks.
   */
  protected ActivityPdfPrintSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editBlackLabelHeight, EditText editBlackLabelOffset,
      ShapeEditText editHOffset, EditText editLabelGap, ShapeEditText editPrintCount,
      ShapeEditText editPrintEndPage, ShapeEditText editPrintStartPage, ShapeEditText editVOffset,
      ShapeImageView ivHOffsetBottom, ShapeImageView ivHOffsetTop, ShapeImageView ivPrintCountAdd,
      ShapeImageView ivPrintCountDec, ShapeImageView ivVOffsetBottom, ShapeImageView ivVOffsetTop,
      LinearLayout llBlackLabelHeight, LinearLayout llBlackLabelOffset, LinearLayout llLabelGap,
      SwitchBtn switchCollatePrinting, SwitchBtn switchWatermarkSettings,
      TitleBarLayout titleBar, TextView tvBlackLabelHeightTitle, TextView tvBlackLabelOffsetTitle,
      TextView tvHOffsetUnit, TextView tvLabelGapTitle, ShapeTextView tvPaperTearingStripping,
      ShapeTextView tvPaperTearingTearOff, ShapeTextView tvPaperTypeBlack,
      ShapeTextView tvPaperTypeCont, ShapeTextView tvPaperTypeGap,
      ShapeTextView tvPrintConcentrationDense, ShapeTextView tvPrintConcentrationMiddle,
      ShapeTextView tvPrintConcentrationThin, TextView tvPrintCount, TextView tvPrintPageNumber,
      TextView tvVOffsetUnit) {
    // The superclass call must come first. It records the component and root before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.editBlackLabelHeight = editBlackLabelHeight;
    this.editBlackLabelOffset = editBlackLabelOffset;
    this.editHOffset = editHOffset;
    this.editLabelGap = editLabelGap;
    this.editPrintCount = editPrintCount;
    this.editPrintEndPage = editPrintEndPage;
    this.editPrintStartPage = editPrintStartPage;
    this.editVOffset = editVOffset;
    this.ivHOffsetBottom = ivHOffsetBottom;
    this.ivHOffsetTop = ivHOffsetTop;
    this.ivPrintCountAdd = ivPrintCountAdd;
    this.ivPrintCountDec = ivPrintCountDec;
    this.ivVOffsetBottom = ivVOffsetBottom;
    this.ivVOffsetTop = ivVOffsetTop;
    this.llBlackLabelHeight = llBlackLabelHeight;
    this.llBlackLabelOffset = llBlackLabelOffset;
    this.llLabelGap = llLabelGap;
    this.switchCollatePrinting = switchCollatePrinting;
    this.switchWatermarkSettings = switchWatermarkSettings;
    this.titleBar = titleBar;
    this.tvBlackLabelHeightTitle = tvBlackLabelHeightTitle;
    this.tvBlackLabelOffsetTitle = tvBlackLabelOffsetTitle;
    this.tvHOffsetUnit = tvHOffsetUnit;
    this.tvLabelGapTitle = tvLabelGapTitle;
    this.tvPaperTearingStripping = tvPaperTearingStripping;
    this.tvPaperTearingTearOff = tvPaperTearingTearOff;
    this.tvPaperTypeBlack = tvPaperTypeBlack;
    this.tvPaperTypeCont = tvPaperTypeCont;
    this.tvPaperTypeGap = tvPaperTypeGap;
    this.tvPrintConcentrationDense = tvPrintConcentrationDense;
    this.tvPrintConcentrationMiddle = tvPrintConcentrationMiddle;
    this.tvPrintConcentrationThin = tvPrintConcentrationThin;
    this.tvPrintCount = tvPrintCount;
    this.tvPrintPageNumber = tvPrintPageNumber;
    this.tvVOffsetUnit = tvVOffsetUnit;
  }

  /**
   * Abstract so that the subclass can record the new value and schedule a rebind, not just assign
   * the field.
   */
  public abstract void setViewmodel(PdfPrintSettingViewModel viewmodel);

  /**
   * Returns the stored field without side effects, and returns null before setViewmodel has run.
   */
  public PdfPrintSettingViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(PdfPrintSettingActivity.ProxyClick click);

  public PdfPrintSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  public static ActivityPdfPrintSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, supplying the process-wide default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfPrintSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The generic type argument gives a typed result. The layout id pins this binding to
    // activity_pdf_print_setting.
    return ViewDataBinding.<ActivityPdfPrintSettingBinding>inflateInternal(inflater, R.layout.activity_pdf_print_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and root layout parameters are not resolved
   * against any container.
   */
  public static ActivityPdfPrintSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfPrintSettingBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null root and false, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityPdfPrintSettingBinding>inflateInternal(inflater, R.layout.activity_pdf_print_setting, null, false, component);
  }

  /**
   * Wraps a view that already exists, for example the content view of an activity.
   */
  public static ActivityPdfPrintSettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfPrintSettingBinding bind(View view,
      Object component) {
    // Expects view to be the root of activity_pdf_print_setting. The layout id tells the base bind
    // which binding class to produce, and the cast narrows the result.
    return (ActivityPdfPrintSettingBinding)bind(component, view, R.layout.activity_pdf_print_setting);
  }
}
