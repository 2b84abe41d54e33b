/*
 * Binds the fragment_pdf_preview layout to its data. It exposes fifteen views that have ids and
 * two bindable variables: a PdfPreviewFragment.ProxyClick handler and a PdfPreviewViewModel. A
 * subclass supplies setClick and setViewmodel, while the getters here return the stored fields.
 * The inflate overloads build the view tree from fragment_pdf_preview through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already inflated.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment;
import com.lanlatra.ezlabel.viewmodel.PdfPreviewViewModel;

public abstract class FragmentPdfPreviewBinding extends ViewDataBinding {
  @NonNull
  public final EditText editCustomHeight;

  @NonNull
  public final EditText editCustomWidth;

  @NonNull
  public final ShapeFrameLayout frPrint0;

  @NonNull
  public final ShapeFrameLayout frPrint180;

  @NonNull
  public final ShapeFrameLayout frPrint270;

  @NonNull
  public final ShapeFrameLayout frPrint90;

  @NonNull
  public final ImageView ivPdfBitmap;

  @NonNull
  public final LinearLayout llLabelHeight;

  @NonNull
  public final LinearLayout llLabelWidth;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final RelativeLayout rlPdfBitmap;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvWidthUnit;

  @NonNull
  public final View viewLabelHeight;

  @NonNull
  public final View viewLabelWidth;

  /**
   * Protected so the subclass setter can store it and getClick can return it; may be null.
   */
  @Bindable
  protected PdfPreviewFragment.ProxyClick mClick;

  /**
   * Stored by the subclass setViewmodel; getViewmodel returns it and it may be null.
   */
  @Bindable
  protected PdfPreviewViewModel mViewmodel;

  /**
   * Each view field is final and set only here, so the order of the subclass's arguments must
   * match this parameter list exactly.
   */
  protected FragmentPdfPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editCustomHeight, EditText editCustomWidth, ShapeFrameLayout frPrint0,
      ShapeFrameLayout frPrint180, ShapeFrameLayout frPrint270, ShapeFrameLayout frPrint90,
      ImageView ivPdfBitmap, LinearLayout llLabelHeight, LinearLayout llLabelWidth,
      LinearLayout llNext, RelativeLayout rlPdfBitmap, TextView tvHeightUnit, TextView tvWidthUnit,
      View viewLabelHeight, View viewLabelWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCustomHeight = editCustomHeight;
    this.editCustomWidth = editCustomWidth;
    this.frPrint0 = frPrint0;
    this.frPrint180 = frPrint180;
    this.frPrint270 = frPrint270;
    this.frPrint90 = frPrint90;
    this.ivPdfBitmap = ivPdfBitmap;
    this.llLabelHeight = llLabelHeight;
    this.llLabelWidth = llLabelWidth;
    this.llNext = llNext;
    this.rlPdfBitmap = rlPdfBitmap;
    this.tvHeightUnit = tvHeightUnit;
    this.tvWidthUnit = tvWidthUnit;
    this.viewLabelHeight = viewLabelHeight;
    this.viewLabelWidth = viewLabelWidth;
  }

  public abstract void setClick(@Nullable PdfPreviewFragment.ProxyClick click);

  public abstract void setViewmodel(@Nullable PdfPreviewViewModel viewmodel);

  @Nullable
  public PdfPreviewViewModel getViewmodel() {
    return mViewmodel;
  }

  @Nullable
  public PdfPreviewFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfPreviewBinding>inflateInternal(inflater, R.layout.fragment_pdf_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root is left detached and has no layout params
    // from a parent.
    return ViewDataBinding.<FragmentPdfPreviewBinding>inflateInternal(inflater, R.layout.fragment_pdf_preview, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_pdf_preview, because the result is
   * cast to this type.
   */
  public static FragmentPdfPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The component overload is marked deprecated; the one-argument bind above passes the default
    // component instead.
    return (FragmentPdfPreviewBinding)bind(component, view, R.layout.fragment_pdf_preview);
  }
}
