/*
 * Abstract data binding class for the activity_bluetooth_wifi_ip_config layout: it exposes the
 * RecyclerView and the title bar as final fields, holds the two bindable variables, and offers
 * static inflate and bind factories that go through ViewDataBinding with the default binding
 * component. The variable setters are left abstract so the generated subclass can mark its
 * bindings dirty when a variable changes.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.ipconfig.feasywifi.BluetoothWifiIPConfigActivity;
import com.lanlatra.ezlabel.viewmodel.BluetoothWifiIPConfigViewModel;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityBluetoothWifiIpConfigBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Read back by getViewmodel; assigned only through the subclass setter, which also schedules a
   * rebind.
   */
  @Bindable
  protected BluetoothWifiIPConfigViewModel mViewmodel;

  /**
   * Click handler whose startScan the subclass calls when the bound text view is tapped.
   */
  @Bindable
  protected BluetoothWifiIPConfigActivity.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, two LiveData values
   * for this layout.
   */
  protected ActivityBluetoothWifiIpConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
  }

  public abstract void setViewmodel(@Nullable BluetoothWifiIPConfigViewModel viewmodel);

  @Nullable
  public BluetoothWifiIPConfigViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable BluetoothWifiIPConfigActivity.ProxyClick click);

  @Nullable
  public BluetoothWifiIPConfigActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothWifiIpConfigBinding>inflateInternal(inflater, R.layout.activity_bluetooth_wifi_ip_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothWifiIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothWifiIpConfigBinding>inflateInternal(inflater, R.layout.activity_bluetooth_wifi_ip_config, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the layout id is passed so the matching
   * binding class is created.
   */
  public static ActivityBluetoothWifiIpConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothWifiIpConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBluetoothWifiIpConfigBinding)bind(component, view, R.layout.activity_bluetooth_wifi_ip_config);
  }
}
