/*
 * Declares the binding for item_pdf_file. It exposes a selection ImageView and a
 * ShapeRelativeLayout container and holds one bindable PDF file bean. Setting the bean through the
 * abstract setPdfFileInfoBean makes the subclass redraw the name, size, time and selection;
 * getPdfFileInfoBean returns it. The static factories inflate the layout or bind an inflated view,
 * and the component-free ones forward DataBindingUtil's default component to their deprecated
 * twins.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.PdfFileInfoBean;

public abstract class ItemPdfFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ShapeRelativeLayout rlShape;

  /**
   * Set by the subclass's setter; null is accepted, and the subclass then shows a null name and an
   * unselected icon.
   */
  @Bindable
  protected PdfFileInfoBean mPdfFileInfoBean;

  protected ItemPdfFileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, ShapeRelativeLayout rlShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.rlShape = rlShape;
  }

  /**
   * Implemented to store the bean, mark it dirty, notify listeners and schedule a rebind.
   */
  public abstract void setPdfFileInfoBean(@Nullable PdfFileInfoBean pdfFileInfoBean);

  @Nullable
  public PdfFileInfoBean getPdfFileInfoBean() {
    return mPdfFileInfoBean;
  }

  @NonNull
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPdfFileBinding>inflateInternal(inflater, R.layout.item_pdf_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ItemPdfFileBinding>inflateInternal(inflater, R.layout.item_pdf_file, null, false, component);
  }

  public static ItemPdfFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdfFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view from item_pdf_file.
    return (ItemPdfFileBinding)bind(component, view, R.layout.item_pdf_file);
  }
}
