/*
 * Binds activity_product_type, exposing its TitleBarLayout titleBar and one bindable variable, a
 * ProductTypeActivity.ProxyClick held in mClick. The inflate overloads create the view tree and
 * the bind overloads wrap an existing root, each defaulting the component to
 * DataBindingUtil.getDefaultComponent(). setClick is implemented by
 * ActivityProductTypeBindingImpl, which stores the handler and schedules a rebind.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityProductTypeBinding extends ViewDataBinding {
  /**
   * Null until setClick runs. While it is null, taps on the bound rows do nothing.
   */
  @Bindable
  protected ProductTypeActivity.ProxyClick mClick;

  public final TitleBarLayout titleBar;

  protected ActivityProductTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // The title bar is the only view exposed as a field. The clickable rows stay private to the
    // subclass.
    this.titleBar = titleBar;
  }

  /**
   * Calling this replaces the handler that later taps will use.
   */
  public abstract void setClick(ProductTypeActivity.ProxyClick click);

  public ProductTypeActivity.ProxyClick getClick() {
    // Returns the last handler set, or null.
    return mClick;
  }

  public static ActivityProductTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates activity_product_type, attaching the result to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityProductTypeBinding>inflateInternal(inflater, R.layout.activity_product_type, root, attachToRoot, component);
  }

  public static ActivityProductTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductTypeBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned tree has no parent, so the caller must attach it.
    return ViewDataBinding.<ActivityProductTypeBinding>inflateInternal(inflater, R.layout.activity_product_type, null, false, component);
  }

  public static ActivityProductTypeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductTypeBinding bind(View view, Object component) {
    // view must be the root of activity_product_type.
    return (ActivityProductTypeBinding)bind(component, view, R.layout.activity_product_type);
  }
}
