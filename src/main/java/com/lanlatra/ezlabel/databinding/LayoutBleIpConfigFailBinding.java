/*
 * Holds direct references to the cancel and retry text views of the layout_ble_ip_config_fail
 * layout, and builds the binding by inflating that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, which returns the concrete binding with the
 * two fields already filled. The fields are final, so they are set once and never change.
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

public abstract class LayoutBleIpConfigFailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvRetry;

  /**
   * Receives both views already looked up from the inflated tree and only stores them; the field
   * count is passed through to ViewDataBinding.
   */
  protected LayoutBleIpConfigFailBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView tvCancel, ShapeTextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static LayoutBleIpConfigFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleIpConfigFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBleIpConfigFailBinding>inflateInternal(inflater, R.layout.layout_ble_ip_config_fail, root, attachToRoot, component);
  }
}
