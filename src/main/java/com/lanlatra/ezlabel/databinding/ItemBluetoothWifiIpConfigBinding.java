/*
 * Binds the item_bluetooth_wifi_ip_config layout, which exposes no views with ids and has one
 * bindable variable, a BluetoothDeviceBean. The subclass implements setBle, and getBle returns the
 * stored value. The inflate and bind overloads follow the same pattern as the other bindings:
 * inflateInternal for a new tree and bind for an existing one, with
 * DataBindingUtil.getDefaultComponent() used when no component is given.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.BluetoothDeviceBean;

public abstract class ItemBluetoothWifiIpConfigBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setBle can store it; getBle returns it and it may be null.
   */
  @Bindable
  protected BluetoothDeviceBean mBle;

  /**
   * No view fields are passed up, because this layout gives no view an id.
   */
  protected ItemBluetoothWifiIpConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBle(@Nullable BluetoothDeviceBean ble);

  @Nullable
  public BluetoothDeviceBean getBle() {
    return mBle;
  }

  @NonNull
  public static ItemBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBluetoothWifiIpConfigBinding>inflateInternal(inflater, R.layout.item_bluetooth_wifi_ip_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item root is detached and has no parent layout params.
    return ViewDataBinding.<ItemBluetoothWifiIpConfigBinding>inflateInternal(inflater, R.layout.item_bluetooth_wifi_ip_config, null, false, component);
  }

  public static ItemBluetoothWifiIpConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBluetoothWifiIpConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be an item root inflated from item_bluetooth_wifi_ip_config.
    return (ItemBluetoothWifiIpConfigBinding)bind(component, view, R.layout.item_bluetooth_wifi_ip_config);
  }
}
