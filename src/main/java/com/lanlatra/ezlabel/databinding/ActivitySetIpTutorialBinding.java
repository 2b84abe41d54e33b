/*
 * Binds activity_set_ip_tutorial, exposing its ImageView ivGifTutorial, TitleBarLayout titleBar,
 * ShapeTextView tvContinue and TextView tvTutorialText. It has no bindable variables, so any
 * content or click behaviour must be set on these fields by the caller. The inflate overloads
 * create the view tree, the bind overloads wrap an existing root, and the forms without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivitySetIpTutorialBinding extends ViewDataBinding {
  /**
   * Plain ImageView field. Whatever it shows is set by the caller, because no binding expression
   * targets it.
   */
  public final ImageView ivGifTutorial;

  public final TitleBarLayout titleBar;

  public final ShapeTextView tvContinue;

  public final TextView tvTutorialText;

  /**
   * Views arrive in the order image, title bar, continue button, text. A subclass must pass them
   * in this order, whatever slots they came from.
   */
  protected ActivitySetIpTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGifTutorial, TitleBarLayout titleBar,
      ShapeTextView tvContinue, TextView tvTutorialText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGifTutorial = ivGifTutorial;
    this.titleBar = titleBar;
    this.tvContinue = tvContinue;
    this.tvTutorialText = tvTutorialText;
  }

  public static ActivitySetIpTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetIpTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id ties this binding to activity_set_ip_tutorial. attachToRoot decides whether
    // root receives the tree.
    return ViewDataBinding.<ActivitySetIpTutorialBinding>inflateInternal(inflater, R.layout.activity_set_ip_tutorial, root, attachToRoot, component);
  }

  public static ActivitySetIpTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetIpTutorialBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with false returns a detached tree.
    return ViewDataBinding.<ActivitySetIpTutorialBinding>inflateInternal(inflater, R.layout.activity_set_ip_tutorial, null, false, component);
  }

  public static ActivitySetIpTutorialBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetIpTutorialBinding bind(View view, Object component) {
    // view must be the root of activity_set_ip_tutorial for this cast to hold.
    return (ActivitySetIpTutorialBinding)bind(component, view, R.layout.activity_set_ip_tutorial);
  }
}
