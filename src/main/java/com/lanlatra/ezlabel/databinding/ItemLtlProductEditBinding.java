/*
 * Exposes item_ltl_product_edit's ImageView and index TextView as public fields. It supplies
 * static factories that inflate the layout or bind an inflated view. Component-free overloads pass
 * DataBindingUtil's default component on to deprecated overloads that give ViewDataBinding the
 * layout id.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public abstract class ItemLtlProductEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvIndex;

  /**
   * Stores the views the subclass located; the base class receives the local field count.
   */
  protected ItemLtlProductEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLabel, TextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabel = ivLabel;
    this.tvIndex = tvIndex;
  }

  @NonNull
  public static ItemLtlProductEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component is currently set, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlProductEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLtlProductEditBinding>inflateInternal(inflater, R.layout.item_ltl_product_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLtlProductEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLtlProductEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ItemLtlProductEditBinding>inflateInternal(inflater, R.layout.item_ltl_product_edit, null, false, component);
  }

  public static ItemLtlProductEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLtlProductEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_ltl_product_edit.
    return (ItemLtlProductEditBinding)bind(component, view, R.layout.item_ltl_product_edit);
  }
}
