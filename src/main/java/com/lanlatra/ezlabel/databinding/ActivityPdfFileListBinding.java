/*
 * Declares the typed binding base for the PDF file list layout. It exposes six views as public
 * final fields and keeps two bindable variables, the click proxy and the view model, whose setters
 * are left abstract for the generated implementation. Every static inflate and bind overload ends
 * in ViewDataBinding's layout helpers with the activity_pdf_file_list layout id. The overloads
 * without a component argument pass DataBindingUtil's default component. Callers get an instance
 * from these factories and then set the two variables, and the implementation keeps the views in
 * step with them.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.pdf.PdfFileListActivity;
import com.lanlatra.ezlabel.viewmodel.PdfFileListViewModel;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityPdfFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final RelativeLayout rlPrintMenu;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ShapeTextView tvImportPdf;

  /**
   * The implementation's listeners read this when a view is tapped, so it may stay null, in which
   * case taps do nothing.
   */
  @Bindable
  protected PdfFileListActivity.ProxyClick mClick;

  /**
   * Supplies the observable fields behind the menu visibility, select icon and print button state;
   * while it is null the views show default values.
   */
  @Bindable
  protected PdfFileListViewModel mViewmodel;

  /**
   * The subclass passes in the views it has already pulled from its array of bound views; the
   * local field count tells the base class how many observable slots to track.
   */
  protected ActivityPdfFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, RelativeLayout llBottom, RelativeLayout rlPrintMenu, RecyclerView rv,
      TitleBarLayout titleBar, ShapeTextView tvImportPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llBottom = llBottom;
    this.rlPrintMenu = rlPrintMenu;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvImportPdf = tvImportPdf;
  }

  public abstract void setClick(@Nullable PdfFileListActivity.ProxyClick click);

  @Nullable
  public PdfFileListViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable PdfFileListViewModel viewmodel);

  @Nullable
  public PdfFileListActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged to the inflation of
    // activity_pdf_file_list.
    return ViewDataBinding.<ActivityPdfFileListBinding>inflateInternal(inflater, R.layout.activity_pdf_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back unattached.
    return ViewDataBinding.<ActivityPdfFileListBinding>inflateInternal(inflater, R.layout.activity_pdf_file_list, null, false, component);
  }

  public static ActivityPdfFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPdfFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the framework match the view to this binding, and the cast assumes the
    // view was inflated from activity_pdf_file_list.
    return (ActivityPdfFileListBinding)bind(component, view, R.layout.activity_pdf_file_list);
  }
}
