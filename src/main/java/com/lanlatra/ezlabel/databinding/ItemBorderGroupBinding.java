/*
 * Abstract binding for the item_border_group layout, carrying one bindable variable, bead, of type
 * BorderKindListData. getBead returns the stored field, while setting goes through the subclass's
 * setBead so the view can refresh. All inflate and bind overloads end in ViewDataBinding with
 * R.layout.item_border_group, using DataBindingUtil's default component when none is given.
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

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.dto.online_data.BorderKindListData;

public abstract class ItemBorderGroupBinding extends ViewDataBinding {
  @Bindable
  protected BorderKindListData mBead;

  protected ItemBorderGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value and marks the binding dirty.
   */
  public abstract void setBead(@Nullable BorderKindListData bead);

  @Nullable
  public BorderKindListData getBead() {
    return mBead;
  }

  @NonNull
  public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBorderGroupBinding>inflateInternal(inflater, R.layout.item_border_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the view comes back detached.
    return ViewDataBinding.<ItemBorderGroupBinding>inflateInternal(inflater, R.layout.item_border_group, null, false, component);
  }

  public static ItemBorderGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBorderGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBorderGroupBinding)bind(component, view, R.layout.item_border_group);
  }
}
