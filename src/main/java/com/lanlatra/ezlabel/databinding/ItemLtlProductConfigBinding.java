/*
 * Declares the binding for item_ltl_product_config, which exposes a title TextView and holds one
 * bindable item bean whose title the concrete binding shows. Callers set the bean through the
 * abstract setData and read it back with getData. The static inflate and bind factories create the
 * binding; the component-free overloads forward DataBindingUtil's default component to deprecated
 * twins that give ViewDataBinding the layout id.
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
import com.lanlatra.ezlabel.bean.ltl.LTLProductConfigItemBean;

public abstract class ItemLtlProductConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setData in the concrete binding; null is accepted.
   */
  @Bindable
  protected LTLProductConfigItemBean mData;

  protected ItemLtlProductConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding stores the bean, marks it dirty, notifies listeners and schedules a
   * rebind.
   */
  public abstract void setData(@Nullable LTLProductConfigItemBean data);

  @Nullable
  public LTLProductConfigItemBean getData() {
    // Returns the last bean passed to setData, which may be null.
    return mData;
  }

  @NonNull
  public static ItemLtlProductConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlProductConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ItemLtlProductConfigBinding>inflateInternal(inflater, R.layout.item_ltl_product_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLtlProductConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlProductConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached.
    return ViewDataBinding.<ItemLtlProductConfigBinding>inflateInternal(inflater, R.layout.item_ltl_product_config, null, false, component);
  }

  public static ItemLtlProductConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLtlProductConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_ltl_product_config.
    return (ItemLtlProductConfigBinding)bind(component, view, R.layout.item_ltl_product_config);
  }
}
