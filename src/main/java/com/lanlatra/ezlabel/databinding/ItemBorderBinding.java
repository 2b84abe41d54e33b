/*
 * Abstract binding for the item_border layout, exposing its ImageView as ivBorder. Every inflate
 * and bind overload ends in the ViewDataBinding helpers with R.layout.item_border, and the
 * overloads without a component pass DataBindingUtil's default one.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public abstract class ItemBorderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBorder;

  /**
   * _localFieldCount is passed straight to the superclass; ivBorder is assigned once here and
   * never reassigned.
   */
  protected ItemBorderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBorder = ivBorder;
  }

  @NonNull
  public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBorderBinding>inflateInternal(inflater, R.layout.item_border, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated view comes back detached, without a
    // parent's layout params.
    return ViewDataBinding.<ItemBorderBinding>inflateInternal(inflater, R.layout.item_border, null, false, component);
  }

  public static ItemBorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_border, since the layout id
    // selects which binding class is created.
    return (ItemBorderBinding)bind(component, view, R.layout.item_border);
  }
}
