/*
 * Holds the close and connect buttons and the text view for an IP address from the
 * layout_ble_ip_config_success layout. The binding is created only through inflate, which passes
 * this layout id to ViewDataBinding.inflateInternal and gets back the concrete binding with the
 * three final fields already set.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;

public abstract class LayoutBleIpConfigSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvClose;

  @NonNull
  public final ShapeTextView tvConnect;

  @NonNull
  public final TextView tvIpAddress;

  /**
   * Only stores the views it is handed; the subclass has already matched each one to its view id,
   * so the parameter order here is not the slot order.
   */
  protected LayoutBleIpConfigSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView tvClose, ShapeTextView tvConnect, TextView tvIpAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvConnect = tvConnect;
    this.tvIpAddress = tvIpAddress;
  }

  @NonNull
  public static LayoutBleIpConfigSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleIpConfigSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBleIpConfigSuccessBinding>inflateInternal(inflater, R.layout.layout_ble_ip_config_success, root, attachToRoot, component);
  }
}
