/*
 * Holds seven tappable rows and a cancel text view from the popup_pdf_import layout. A binding
 * comes from inflate, which inflates that layout through ViewDataBinding.inflateInternal, or from
 * bind, which attaches to a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). All eight fields are final and are filled by the subclass
 * before the caller sees them, so each one points at the matching view for the binding's whole
 * life.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public abstract class PopupPdfImportBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlGmail;

  @NonNull
  public final RelativeLayout rlImportLocal;

  @NonNull
  public final RelativeLayout rlImportQq;

  @NonNull
  public final RelativeLayout rlImportWhatsapp;

  @NonNull
  public final RelativeLayout rlImportWx;

  @NonNull
  public final RelativeLayout rlSkype;

  @NonNull
  public final RelativeLayout rlYahoo;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameters are in alphabetical field order, not in the order the views appear in the layout;
   * the subclass reorders its slots to fit.
   */
  protected PopupPdfImportBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlGmail, RelativeLayout rlImportLocal, RelativeLayout rlImportQq, RelativeLayout rlImportWhatsapp, RelativeLayout rlImportWx, RelativeLayout rlSkype, RelativeLayout rlYahoo, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGmail = rlGmail;
    this.rlImportLocal = rlImportLocal;
    this.rlImportQq = rlImportQq;
    this.rlImportWhatsapp = rlImportWhatsapp;
    this.rlImportWx = rlImportWx;
    this.rlSkype = rlSkype;
    this.rlYahoo = rlYahoo;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static PopupPdfImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPdfImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters and, when attachToRoot is true, also receives the
    // inflated root.
    return ViewDataBinding.<PopupPdfImportBinding>inflateInternal(inflater, R.layout.popup_pdf_import, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPdfImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPdfImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a window or
    // container.
    return ViewDataBinding.<PopupPdfImportBinding>inflateInternal(inflater, R.layout.popup_pdf_import, null, false, component);
  }

  public static PopupPdfImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPdfImportBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view after checking it against this layout id; the cast assumes that check
    // yields this binding type.
    return (PopupPdfImportBinding)bind(component, view, R.layout.popup_pdf_import);
  }
}
