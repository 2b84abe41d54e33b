/*
 * Exposes the views and click-handler variable of the IP configuration screen layout, and provides
 * the only ways to create it. Callers get an instance through inflate or bind; both end in the
 * library's inflate or bind helpers, keyed to R.layout.activity_ip_config, which return the
 * concrete subclass that implements setClick. The titleBar and tvOtherNetwork fields are fixed at
 * construction, while the click variable is swapped through setClick and read back through
 * getClick.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.ipconfig.IPConfigActivity;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityIpConfigBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvOtherNetwork;

  /**
   * Holds the current click handler; it is null until setClick is called, and the subclass writes
   * it directly.
   */
  @Bindable
  protected IPConfigActivity.ProxyClick mClick;

  protected ActivityIpConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout titleBar, TextView tvOtherNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvOtherNetwork = tvOtherNetwork;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setClick(@Nullable IPConfigActivity.ProxyClick click);

  @Nullable
  public IPConfigActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpConfigBinding>inflateInternal(inflater, R.layout.activity_ip_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityIpConfigBinding>inflateInternal(inflater, R.layout.activity_ip_config, null, false, component);
  }

  public static ActivityIpConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ip_config layout; the cast relies on the
    // helper returning this layout's binding.
    return (ActivityIpConfigBinding)bind(component, view, R.layout.activity_ip_config);
  }
}
