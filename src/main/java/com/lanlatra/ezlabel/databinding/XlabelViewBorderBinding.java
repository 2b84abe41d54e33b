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

/**
 * Typed handle for the xlabel_view_border layout and its three image views: head, fill and footer.
 */
public abstract class XlabelViewBorderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFill;

  @NonNull
  public final ImageView ivFooter;

  @NonNull
  public final ImageView ivHead;

  /**
   * The parameters are in alphabetical order (ivFill, ivFooter, ivHead), not in layout order. The
   * Impl passes bindings slots 2, 3 and 1 to match.
   */
  protected XlabelViewBorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFill, ImageView ivFooter, ImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFill = ivFill;
    this.ivFooter = ivFooter;
    this.ivHead = ivHead;
  }

  @NonNull
  public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater,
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
  public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<XlabelViewBorderBinding>inflateInternal(inflater, R.layout.xlabel_view_border, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container, so the caller must supply
    // them when adding it.
    return ViewDataBinding.<XlabelViewBorderBinding>inflateInternal(inflater, R.layout.xlabel_view_border, null, false, component);
  }

  public static XlabelViewBorderBinding bind(@NonNull View view) {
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
  public static XlabelViewBorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an xlabel_view_border layout.
    return (XlabelViewBorderBinding)bind(component, view, R.layout.xlabel_view_border);
  }
}
