/*
 * Exposes the recycler, title bar and confirm button of the LTL product configuration list layout,
 * together with two bindable variables: a click handler and an LTLProductViewModel. Instances come
 * only from the inflate and bind factories, which resolve
 * R.layout.activity_ltl_product_config_list through the library helpers and return the concrete
 * subclass that implements both setters. The view fields are fixed in the constructor, while the
 * variables change through setClick and setViewmodel and are read back by the getters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.pdf.ltl.LTLProductConfigListActivity;
import com.lanlatra.ezlabel.viewmodel.LTLProductViewModel;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityLtlProductConfigListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvConfirm;

  @Bindable
  protected LTLProductConfigListActivity.ProxyClick mClick;

  /**
   * Source of the confirm button's enabled state and text color; while it is null, the subclass
   * binds the button as disabled with color 0.
   */
  @Bindable
  protected LTLProductViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the subclass
   * passes 2.
   */
  protected ActivityLtlProductConfigListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, TitleBarLayout titleBar, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setClick(@Nullable LTLProductConfigListActivity.ProxyClick click);

  @Nullable
  public LTLProductConfigListActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewmodel(@Nullable LTLProductViewModel viewmodel);

  @Nullable
  public LTLProductViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityLtlProductConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLtlProductConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLtlProductConfigListBinding>inflateInternal(inflater, R.layout.activity_ltl_product_config_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLtlProductConfigListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLtlProductConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root view.
    return ViewDataBinding.<ActivityLtlProductConfigListBinding>inflateInternal(inflater, R.layout.activity_ltl_product_config_list, null, false, component);
  }

  public static ActivityLtlProductConfigListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLtlProductConfigListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from this layout; the cast assumes the helper returns this
    // layout's binding.
    return (ActivityLtlProductConfigListBinding)bind(component, view, R.layout.activity_ltl_product_config_list);
  }
}
