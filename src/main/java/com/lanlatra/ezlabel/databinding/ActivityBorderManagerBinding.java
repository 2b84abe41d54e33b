/*
 * Abstract data binding class for the activity_border_manager layout, exposing five views as final
 * fields and no variables; static inflate and bind factories go through ViewDataBinding with the
 * default binding component, and the generated subclass supplies the view references.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityBorderManagerBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get only View methods on the empty-state layout.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView rvBorderGrouping;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Views arrive in the order empty layout, grouping list, title bar, toolbar, pager; the subclass
   * passes zero observable fields.
   */
  protected ActivityBorderManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutEmpty, RecyclerView rvBorderGrouping,
      TitleBarLayout titleBar, Toolbar toolbar, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.rvBorderGrouping = rvBorderGrouping;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.vp2 = vp2;
  }

  @NonNull
  public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies the layout
    // parameters.
    return ViewDataBinding.<ActivityBorderManagerBinding>inflateInternal(inflater, R.layout.activity_border_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityBorderManagerBinding>inflateInternal(inflater, R.layout.activity_border_manager, null, false, component);
  }

  public static ActivityBorderManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBorderManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (ActivityBorderManagerBinding)bind(component, view, R.layout.activity_border_manager);
  }
}
