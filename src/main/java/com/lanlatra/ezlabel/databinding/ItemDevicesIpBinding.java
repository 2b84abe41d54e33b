/*
 * Exposes the views of the item_devices_ip layout (a SwipeMenuView container and three TextViews)
 * as public final fields. It also offers static factories that either inflate that layout or
 * attach to a view that is already inflated. Each factory without a component argument forwards to
 * its deprecated twin, passing DataBindingUtil's default component. That twin hands the layout id
 * to ViewDataBinding, which builds the concrete binding. The fields are set once in the
 * constructor and never reassigned.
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

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.SwipeMenuView;

public abstract class ItemDevicesIpBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuView swipeMenuView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvOnline;

  /**
   * Receives views the subclass has already located; the local field count is passed through to
   * ViewDataBinding for observable-field tracking.
   */
  protected ItemDevicesIpBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeMenuView swipeMenuView, TextView tvDel, TextView tvIpAddress, TextView tvOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeMenuView = swipeMenuView;
    this.tvDel = tvDel;
    this.tvIpAddress = tvIpAddress;
    this.tvOnline = tvOnline;
  }

  @NonNull
  public static ItemDevicesIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDevicesIpBinding>inflateInternal(inflater, R.layout.item_devices_ip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicesIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view, so the root's XML layout
    // parameters are not applied.
    return ViewDataBinding.<ItemDevicesIpBinding>inflateInternal(inflater, R.layout.item_devices_ip, null, false, component);
  }

  public static ItemDevicesIpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDevicesIpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_devices_ip.
    return (ItemDevicesIpBinding)bind(component, view, R.layout.item_devices_ip);
  }
}
