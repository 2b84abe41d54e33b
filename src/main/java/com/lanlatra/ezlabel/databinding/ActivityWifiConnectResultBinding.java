/*
 * Declares the binding type for the WiFi connect result layout. It holds final references to six
 * views plus the bindable view model and click handler, and provides static factories that inflate
 * or bind activity_wifi_connect_result. Subclasses implement the two setters, and the getters
 * return whatever those setters last stored. The deprecated overloads take an explicit component,
 * while the others pass DataBindingUtil's default component.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity;
import com.lanlatra.ezlabel.viewmodel.WIFIConnectResultViewModel;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityWifiConnectResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectionFailed;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvConnectionResults;

  @NonNull
  public final TextView tvHelp;

  @Bindable
  protected WIFIConnectResultViewModel mViewmodel;

  @Bindable
  protected WIFIConnectResultActivity.ProxyClick mClick;

  /**
   * The view arguments are stored as given. _localFieldCount goes to ViewDataBinding as the number
   * of observed fields the subclass will register.
   */
  protected ActivityWifiConnectResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivConnectionFailed, ImageView ivProduct,
      RelativeLayout rlProduct, TitleBarLayout titleBar, TextView tvConnectionResults,
      TextView tvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectionFailed = ivConnectionFailed;
    this.ivProduct = ivProduct;
    this.rlProduct = rlProduct;
    this.titleBar = titleBar;
    this.tvConnectionResults = tvConnectionResults;
    this.tvHelp = tvHelp;
  }

  /**
   * Implementations store the value in mViewmodel, which getViewmodel then returns.
   */
  public abstract void setViewmodel(@Nullable WIFIConnectResultViewModel Viewmodel);

  @Nullable
  public WIFIConnectResultViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable WIFIConnectResultActivity.ProxyClick Click);

  @Nullable
  public WIFIConnectResultActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWifiConnectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource, so the result always matches this binding's view fields.
    return ViewDataBinding.<ActivityWifiConnectResultBinding>inflateInternal(inflater, R.layout.activity_wifi_connect_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiConnectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the inflated root is returned without being
    // added to any view group.
    return ViewDataBinding.<ActivityWifiConnectResultBinding>inflateInternal(inflater, R.layout.activity_wifi_connect_result, null, false, component);
  }

  public static ActivityWifiConnectResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiConnectResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view, naming the same layout resource so the binding is checked
    // against this layout.
    return (ActivityWifiConnectResultBinding)bind(component, view, R.layout.activity_wifi_connect_result);
  }
}
