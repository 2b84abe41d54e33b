package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.ezlabel.R;

/**
 * Typed handle for the popup_video_double_speed layout. Instances come from the static inflate and
 * bind methods below.
 */
public abstract class PopupVideoDoubleSpeedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  protected PopupVideoDoubleSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static PopupVideoDoubleSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so anything set through
    // DataBindingUtil.setDefaultComponent also applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the <code>DataBindingUtil</code> class to retrieve the Binding component instance.
   *
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static PopupVideoDoubleSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<PopupVideoDoubleSpeedBinding>inflateInternal(inflater, R.layout.popup_video_double_speed, root, attachToRoot, component);
  }

  @NonNull
  public static PopupVideoDoubleSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the <code>DataBindingUtil</code> class to retrieve the Binding component instance.
   *
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static PopupVideoDoubleSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container, so the caller must supply
    // them when adding it, for example as popup content.
    return ViewDataBinding.<PopupVideoDoubleSpeedBinding>inflateInternal(inflater, R.layout.popup_video_double_speed, null, false, component);
  }

  public static PopupVideoDoubleSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the <code>DataBindingUtil</code> class to retrieve the Binding component instance.
   *
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static PopupVideoDoubleSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a popup_video_double_speed layout.
    return (PopupVideoDoubleSpeedBinding)bind(component, view, R.layout.popup_video_double_speed);
  }
}
