/*
 * Holds four print-range option buttons and a close view from the popup_pdf_print_range layout.
 * The binding is obtained through inflate, which inflates the layout via
 * ViewDataBinding.inflateInternal, or through bind, which wraps a view that is already inflated.
 * The component-free overloads delegate with the default binding component. The five final fields
 * are set by the subclass before any caller gets the binding.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;

public abstract class PopupPdfPrintRangeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvPrintRangeAll;

  @NonNull
  public final ShapeTextView tvPrintRangeDoublePage;

  @NonNull
  public final ShapeTextView tvPrintRangeSelfSelection;

  @NonNull
  public final ShapeTextView tvPrintRangeSinglePage;

  /**
   * Typed as plain View, so any widget placed at view_close satisfies the cast.
   */
  @NonNull
  public final View viewClose;

  protected PopupPdfPrintRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView tvPrintRangeAll, ShapeTextView tvPrintRangeDoublePage, ShapeTextView tvPrintRangeSelfSelection, ShapeTextView tvPrintRangeSinglePage, View viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrintRangeAll = tvPrintRangeAll;
    this.tvPrintRangeDoublePage = tvPrintRangeDoublePage;
    this.tvPrintRangeSelfSelection = tvPrintRangeSelfSelection;
    this.tvPrintRangeSinglePage = tvPrintRangeSinglePage;
    this.viewClose = viewClose;
  }

  @NonNull
  public static PopupPdfPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPdfPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent gives layout parameters; the root is added to it only when attachToRoot is true.
    return ViewDataBinding.<PopupPdfPrintRangeBinding>inflateInternal(inflater, R.layout.popup_pdf_print_range, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPdfPrintRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPdfPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root, since no parent is given and attachToRoot is false.
    return ViewDataBinding.<PopupPdfPrintRangeBinding>inflateInternal(inflater, R.layout.popup_pdf_print_range, null, false, component);
  }

  public static PopupPdfPrintRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPdfPrintRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated against this layout id and casts the result to this
    // type.
    return (PopupPdfPrintRangeBinding)bind(component, view, R.layout.popup_pdf_print_range);
  }
}
