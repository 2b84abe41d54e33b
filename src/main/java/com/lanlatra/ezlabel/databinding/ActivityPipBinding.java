/*
 * Binds the activity_pip layout, exposing only its FrameLayout playerContainer and no bindable
 * variables. The inflate overloads create the view tree, the bind overloads wrap an existing one,
 * and the forms without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public abstract class ActivityPipBinding extends ViewDataBinding {
  /**
   * The only exposed view. Callers add or reach child content through this final field.
   */
  public final FrameLayout playerContainer;

  protected ActivityPipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once, so the reference is valid for the binding's whole life.
    this.playerContainer = playerContainer;
  }

  public static ActivityPipBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPipBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixes this binding to activity_pip. attachToRoot decides whether root receives
    // the inflated tree.
    return ViewDataBinding.<ActivityPipBinding>inflateInternal(inflater, R.layout.activity_pip, root, attachToRoot, component);
  }

  public static ActivityPipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPipBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null root and false, so the returned tree is not attached anywhere.
    return ViewDataBinding.<ActivityPipBinding>inflateInternal(inflater, R.layout.activity_pip, null, false, component);
  }

  public static ActivityPipBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPipBinding bind(View view, Object component) {
    // view must be the root of activity_pip for the cast to this type to hold.
    return (ActivityPipBinding)bind(component, view, R.layout.activity_pip);
  }
}
