/*
 * Exposes the recycler, title bar and shape-styled confirm button of the LTL product edit layout,
 * plus one bindable click-handler variable. The inflate and bind factories resolve
 * R.layout.activity_ltl_product_edit through the library helpers and return the concrete subclass,
 * which implements setClick. The view fields are fixed in the constructor, and the handler is read
 * back with getClick.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.pdf.ltl.LTLProductEditActivity;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

public abstract class ActivityLtlProductEditBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Typed as ShapeTextView; the subclass casts slot 1 to this type, so the layout element must
   * match it.
   */
  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * Null until setClick is called; the subclass writes it directly.
   */
  @Bindable
  protected LTLProductEditActivity.ProxyClick mClick;

  protected ActivityLtlProductEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, TitleBarLayout titleBar, ShapeTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setClick(@Nullable LTLProductEditActivity.ProxyClick click);

  @Nullable
  public LTLProductEditActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLtlProductEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLtlProductEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLtlProductEditBinding>inflateInternal(inflater, R.layout.activity_ltl_product_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLtlProductEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLtlProductEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root.
    return ViewDataBinding.<ActivityLtlProductEditBinding>inflateInternal(inflater, R.layout.activity_ltl_product_edit, null, false, component);
  }

  public static ActivityLtlProductEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLtlProductEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_ltl_product_edit layout; the cast relies on that.
    return (ActivityLtlProductEditBinding)bind(component, view, R.layout.activity_ltl_product_edit);
  }
}
