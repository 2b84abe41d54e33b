/*
 * Holds the SSID text, password field and cancel/confirm buttons of the
 * popup_ble_config_ip_input_wifi_password layout. Bindings come either from inflate, which
 * inflates the layout through ViewDataBinding.inflateInternal, or from bind, which wraps a view
 * that is already inflated. Every overload without a component delegates with
 * DataBindingUtil.getDefaultComponent(). All four fields are final and are filled before the
 * caller receives the binding.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;

public abstract class PopupBleConfigIpInputWifiPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * An editable field despite its tv prefix; the cast in the subclass makes it a ShapeEditText.
   */
  @NonNull
  public final ShapeEditText tvPassword;

  @NonNull
  public final ShapeTextView tvSsid;

  protected PopupBleConfigIpInputWifiPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView tvCancel, ShapeTextView tvConfirm, ShapeEditText tvPassword, ShapeTextView tvSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPassword = tvPassword;
    this.tvSsid = tvSsid;
  }

  @NonNull
  public static PopupBleConfigIpInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupBleConfigIpInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the parent and whether to attach; when attachToRoot is false the
    // parent is used only for layout parameters.
    return ViewDataBinding.<PopupBleConfigIpInputWifiPasswordBinding>inflateInternal(inflater, R.layout.popup_ble_config_ip_input_wifi_password, root, attachToRoot, component);
  }

  @NonNull
  public static PopupBleConfigIpInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupBleConfigIpInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<PopupBleConfigIpInputWifiPasswordBinding>inflateInternal(inflater, R.layout.popup_ble_config_ip_input_wifi_password, null, false, component);
  }

  public static PopupBleConfigIpInputWifiPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBleConfigIpInputWifiPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding to bind the given view against this layout id; the cast assumes the
    // binding it returns is of this type.
    return (PopupBleConfigIpInputWifiPasswordBinding)bind(component, view, R.layout.popup_ble_config_ip_input_wifi_password);
  }
}
