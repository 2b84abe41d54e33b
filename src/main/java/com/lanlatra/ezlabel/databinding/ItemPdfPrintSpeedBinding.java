/*
 * Exposes the ShapeTextView of item_pdf_print_speed as a public field and offers static factories
 * that inflate that layout or bind an inflated view. The component-free factories fetch
 * DataBindingUtil's default component and delegate to their deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;

public abstract class ItemPdfPrintSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvSpeed;

  /**
   * Stores the view located by the subclass; the local field count goes to the base class.
   */
  protected ItemPdfPrintSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static ItemPdfPrintSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, it only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfPrintSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPdfPrintSpeedBinding>inflateInternal(inflater, R.layout.item_pdf_print_speed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfPrintSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfPrintSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<ItemPdfPrintSpeedBinding>inflateInternal(inflater, R.layout.item_pdf_print_speed, null, false, component);
  }

  public static ItemPdfPrintSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdfPrintSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_pdf_print_speed.
    return (ItemPdfPrintSpeedBinding)bind(component, view, R.layout.item_pdf_print_speed);
  }
}
