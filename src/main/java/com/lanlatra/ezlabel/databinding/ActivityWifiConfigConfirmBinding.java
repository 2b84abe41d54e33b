/*
 * Declares the typed view holder for the activity_wifi_config_confirm layout. It exposes four
 * views by id and holds two bindable variables, a click handler and a view model, whose setters a
 * subclass supplies. Static factories either inflate the layout or attach to a view that is
 * already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work through ViewDataBinding.inflateInternal
 * or bind.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConfigConfirmActivity;
import com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityWifiConfigConfirmBinding extends ViewDataBinding {
  @NonNull
  public final EditText editPsw;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ShapeTextView tvContinue;

  @NonNull
  public final TextView tvWifiFrequencyBandTip;

  /**
   * Only the subclass setter assigns this; getClick returns whatever was last set, including null.
   */
  @Bindable
  protected WIFIConfigConfirmActivity.ProxyClick mClick;

  @Bindable
  protected WIFIConfigConfirmViewModel mViewmodel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register
   * for change tracking. The view arguments are stored as given.
   */
  protected ActivityWifiConfigConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editPsw, TitleBarLayout titleBar, ShapeTextView tvContinue,
      TextView tvWifiFrequencyBandTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPsw = editPsw;
    this.titleBar = titleBar;
    this.tvContinue = tvContinue;
    this.tvWifiFrequencyBandTip = tvWifiFrequencyBandTip;
  }

  public abstract void setClick(@Nullable WIFIConfigConfirmActivity.ProxyClick click);

  @Nullable
  public WIFIConfigConfirmViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable WIFIConfigConfirmViewModel viewmodel);

  @Nullable
  public WIFIConfigConfirmActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWifiConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiConfigConfirmBinding>inflateInternal(inflater, R.layout.activity_wifi_config_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiConfigConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityWifiConfigConfirmBinding>inflateInternal(inflater, R.layout.activity_wifi_config_confirm, null, false, component);
  }

  public static ActivityWifiConfigConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiConfigConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's id, then casts the result to this type.
    return (ActivityWifiConfigConfirmBinding)bind(component, view, R.layout.activity_wifi_config_confirm);
  }
}
