/*
 * Declares the typed view holder for the activity_wifi_connect layout. It exposes three views by
 * id (an IP input, a list and a title bar) and holds a bindable click handler and view model whose
 * setters a subclass supplies. Static factories inflate the layout or bind a view that is already
 * inflated. The overloads without a component argument fall back to DataBindingUtil's default
 * component.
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

import com.hjq.shape.view.ShapeEditText;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.setting.WifiConnectActivity;
import com.lanlatra.ezlabel.viewmodel.WifiConnectViewModel;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityWifiConnectBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText editIp;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  @Bindable
  protected WifiConnectActivity.ProxyClick mClick;

  @Bindable
  protected WifiConnectViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass may register. The three views
   * are stored as passed in.
   */
  protected ActivityWifiConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeEditText editIp, RecyclerView rv, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editIp = editIp;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the handler; getClick returns it, or null if none was set.
   */
  public abstract void setClick(@Nullable WifiConnectActivity.ProxyClick click);

  @Nullable
  public WifiConnectViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable WifiConnectViewModel viewmodel);

  @Nullable
  public WifiConnectActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiConnectBinding>inflateInternal(inflater, R.layout.activity_wifi_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityWifiConnectBinding>inflateInternal(inflater, R.layout.activity_wifi_connect, null, false, component);
  }

  public static ActivityWifiConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id, then casts the result to this type.
    return (ActivityWifiConnectBinding)bind(component, view, R.layout.activity_wifi_connect);
  }
}
