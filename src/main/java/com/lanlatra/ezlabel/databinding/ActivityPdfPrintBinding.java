/*
 * Declares the binding base for the PDF print layout. It exposes only its title bar and a
 * ViewPager2 as public final fields and declares no bindable variables. Every static inflate and
 * bind overload ends in ViewDataBinding's layout helpers with the activity_pdf_print layout id.
 * The overloads without a component argument substitute DataBindingUtil's default component.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityPdfPrintBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * The subclass passes the views it located together with a local field count of zero, since this
   * layout observes nothing.
   */
  protected ActivityPdfPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout titleBar, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.vp2 = vp2;
  }

  @NonNull
  public static ActivityPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged to the inflation of activity_pdf_print.
    return ViewDataBinding.<ActivityPdfPrintBinding>inflateInternal(inflater, R.layout.activity_pdf_print, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back unattached.
    return ViewDataBinding.<ActivityPdfPrintBinding>inflateInternal(inflater, R.layout.activity_pdf_print, null, false, component);
  }

  public static ActivityPdfPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPdfPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the framework match the view to this binding, and the cast assumes the
    // view was inflated from activity_pdf_print.
    return (ActivityPdfPrintBinding)bind(component, view, R.layout.activity_pdf_print);
  }
}
