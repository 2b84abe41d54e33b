/*
 * Declares the abstract binding for the fragment_border_list layout, exposing its RecyclerView as
 * rv and a SmartRefreshLayout as smartRefreshLayout. It holds no bindable variables, so it only
 * gives typed access to these two views. Each inflate and bind overload resolves to
 * inflateInternal or bind for R.layout.fragment_border_list, with the default DataBindingComponent
 * when none is given.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanlatra.ezlabel.R;

public abstract class FragmentBorderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * FragmentBorderListBindingImpl passes 0.
   */
  protected FragmentBorderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentBorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBorderListBinding>inflateInternal(inflater, R.layout.fragment_border_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view tree unattached, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentBorderListBinding>inflateInternal(inflater, R.layout.fragment_border_list, null, false, component);
  }

  public static FragmentBorderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBorderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_border_list.
    return (FragmentBorderListBinding)bind(component, view, R.layout.fragment_border_list);
  }
}
