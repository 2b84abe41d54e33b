/*
 * Binds the fragment_pdf_crop layout to its data. It holds the five views in that layout that have
 * ids, plus two bindable variables: a ProxyClick handler and a PdfCropViewModel, whose setters a
 * subclass implements. The inflate overloads create a new view tree through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a tree that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.pdf.PdfCropFragment;
import com.lanlatra.ezlabel.viewmodel.PdfCropViewModel;
import com.lanlatra.ezlabel.widget.pdf.PdfIntelligentCuttingView;
import com.yalantis.ucrop.view.UCropView;

public abstract class FragmentPdfCropBinding extends ViewDataBinding {
  @NonNull
  public final PdfIntelligentCuttingView intelligentCutting;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final TextView tvAiCrop;

  @NonNull
  public final TextView tvCustomCrop;

  @NonNull
  public final UCropView ucrop;

  /**
   * Protected so the subclass setter can store it and getClick can return it; null is allowed, and
   * the subclass in this document then ignores every tap.
   */
  @Bindable
  protected PdfCropFragment.ProxyClick mClick;

  @Bindable
  protected PdfCropViewModel mViewmodel;

  /**
   * _localFieldCount is how many observable fields the subclass watches, and the subclass passes
   * 3; the view fields are final and are set only here.
   */
  protected FragmentPdfCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PdfIntelligentCuttingView intelligentCutting, LinearLayout llNext, TextView tvAiCrop,
      TextView tvCustomCrop, UCropView ucrop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intelligentCutting = intelligentCutting;
    this.llNext = llNext;
    this.tvAiCrop = tvAiCrop;
    this.tvCustomCrop = tvCustomCrop;
    this.ucrop = ucrop;
  }

  public abstract void setClick(@Nullable PdfCropFragment.ProxyClick click);

  public abstract void setViewmodel(@Nullable PdfCropViewModel viewmodel);

  @Nullable
  public PdfCropViewModel getViewmodel() {
    return mViewmodel;
  }

  @Nullable
  public PdfCropFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned binding's root is
    // left detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfCropBinding>inflateInternal(inflater, R.layout.fragment_pdf_crop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no layout params from
    // one.
    return ViewDataBinding.<FragmentPdfCropBinding>inflateInternal(inflater, R.layout.fragment_pdf_crop, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_pdf_crop, because the result is
   * cast to this type.
   */
  public static FragmentPdfCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfCropBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPdfCropBinding)bind(component, view, R.layout.fragment_pdf_crop);
  }
}
