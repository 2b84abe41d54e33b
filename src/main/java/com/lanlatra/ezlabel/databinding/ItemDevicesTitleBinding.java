/*
 * Exposes item_devices_title's root LinearLayout and its title TextView as public fields. It
 * supplies static factories that inflate that layout or bind an existing view. The factories
 * without a component argument fill in DataBindingUtil's default component and delegate to their
 * deprecated overloads, which pass the layout id to ViewDataBinding.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public abstract class ItemDevicesTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both views arrive already resolved by the subclass; this constructor only stores them.
   */
  protected ItemDevicesTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDevicesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDevicesTitleBinding>inflateInternal(inflater, R.layout.item_devices_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicesTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root itself.
    return ViewDataBinding.<ItemDevicesTitleBinding>inflateInternal(inflater, R.layout.item_devices_title, null, false, component);
  }

  public static ItemDevicesTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDevicesTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_devices_title.
    return (ItemDevicesTitleBinding)bind(component, view, R.layout.item_devices_title);
  }
}
