/*
 * Declares the abstract binding for the adapter_video_pop layout, holding three view references
 * (item, show, txtMutiple) and a bindable PlaybackSpeed in mData. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.adapter_video_pop. They
 * use the default DataBindingComponent unless a component is passed in, and the concrete subclass
 * implements setData.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.popup.VideoPlaybackSpeedPopup;

public abstract class AdapterVideoPopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final View show;

  @NonNull
  public final TextView txtMutiple;

  @Bindable
  protected VideoPlaybackSpeedPopup.PlaybackSpeed mData;

  protected AdapterVideoPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout item, View show, TextView txtMutiple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.show = show;
    this.txtMutiple = txtMutiple;
  }

  public abstract void setData(@Nullable VideoPlaybackSpeedPopup.PlaybackSpeed data);

  @Nullable
  public VideoPlaybackSpeedPopup.PlaybackSpeed getData() {
    return mData;
  }

  @NonNull
  public static AdapterVideoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component by delegating to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterVideoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterVideoPopBinding>inflateInternal(inflater, R.layout.adapter_video_pop, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterVideoPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterVideoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller must add the returned
    // root to a container.
    return ViewDataBinding.<AdapterVideoPopBinding>inflateInternal(inflater, R.layout.adapter_video_pop, null, false, component);
  }

  public static AdapterVideoPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterVideoPopBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view passed in must come from adapter_video_pop.
    return (AdapterVideoPopBinding)bind(component, view, R.layout.adapter_video_pop);
  }
}
