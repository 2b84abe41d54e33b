/*
 * Binding for the popup_print_speed layout that exposes its close icon and its RecyclerView as
 * final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads attach to a view that is already inflated. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.ezlabel.R;

public abstract class PopupPrintSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  /**
   * Receives views that the subclass has already located and stores them. The superclass keeps the
   * root and the count of observed fields.
   */
  protected PopupPrintSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rv = rv;
  }

  @NonNull
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPrintSpeedBinding>inflateInternal(inflater, R.layout.popup_print_speed, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<PopupPrintSpeedBinding>inflateInternal(inflater, R.layout.popup_print_speed, null, false, component);
  }

  public static PopupPrintSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPrintSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout id on the given view.
    return (PopupPrintSpeedBinding)bind(component, view, R.layout.popup_print_speed);
  }
}
