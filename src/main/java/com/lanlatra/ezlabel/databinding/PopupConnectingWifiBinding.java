/*
 * Holds the loading image and cancel button from the popup_connecting_wifi layout. Callers get a
 * binding from inflate, which inflates the layout through ViewDataBinding.inflateInternal, or from
 * bind, which wraps a view that is already inflated; the overloads without a component pass the
 * default one. The two fields are final and arrive set.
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

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;

public abstract class PopupConnectingWifiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ShapeTextView tvCancel;

  protected PopupConnectingWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLoading, ShapeTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static PopupConnectingWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupConnectingWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters; with true the root is
    // added to it.
    return ViewDataBinding.<PopupConnectingWifiBinding>inflateInternal(inflater, R.layout.popup_connecting_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static PopupConnectingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupConnectingWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and must be placed
    // by the caller.
    return ViewDataBinding.<PopupConnectingWifiBinding>inflateInternal(inflater, R.layout.popup_connecting_wifi, null, false, component);
  }

  public static PopupConnectingWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupConnectingWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against this layout id; the cast relies on the result being a binding
    // of this type.
    return (PopupConnectingWifiBinding)bind(component, view, R.layout.popup_connecting_wifi);
  }
}
