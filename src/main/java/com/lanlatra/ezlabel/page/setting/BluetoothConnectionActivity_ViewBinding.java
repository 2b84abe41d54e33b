/*
 * Binds BluetoothConnectionActivity's views by id into its fields and routes clicks on the refresh
 * and disconnect buttons to its onClick. Each DebouncingOnClickListener forwards the click through
 * doClick. unbind reverses every step and clears target, so the activity's view fields and both
 * button listeners are released.
 */
package com.lanlatra.ezlabel.page.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

public class BluetoothConnectionActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private BluetoothConnectionActivity target;

  /**
   * Kept so unbind can detach the refresh button's listener.
   */
  private View view7f0800e0;

  /**
   * Kept for the same reason for the disconnect button, which has no field in the activity.
   */
  private View view7f0800bf;

  public BluetoothConnectionActivity_ViewBinding(BluetoothConnectionActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothConnectionActivity_ViewBinding(BluetoothConnectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceList'", RecyclerView.class);
    target.mTvCurrentBleName = Utils.findRequiredViewAsType(source, R.id.tv_current_ble_name, "field 'mTvCurrentBleName'", TextView.class);
    target.mLayoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'mLayoutConnected'", LinearLayout.class);
    target.mLayoutDisconnected = Utils.findRequiredViewAsType(source, R.id.layout_disconnected, "field 'mLayoutDisconnected'", LinearLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    // The refresh button is both stored in txtRefresh and wired to onClick, so lookup and cast are
    // separate steps here.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'txtRefresh' and method 'onClick'");
    target.txtRefresh = Utils.castView(view, R.id.btn_refresh, "field 'txtRefresh'", TextView.class);
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecent = Utils.findRequiredViewAsType(source, R.id.ll_recent, "field 'llRecent'", LinearLayout.class);
    target.txtRecent = Utils.findRequiredViewAsType(source, R.id.recent, "field 'txtRecent'", TextView.class);
    // Only the listener is attached here, since the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'onClick'");
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothConnectionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceList = null;
    target.mTvCurrentBleName = null;
    target.mLayoutConnected = null;
    target.mLayoutDisconnected = null;
    target.txtNumber = null;
    target.txtRefresh = null;
    target.llRecent = null;
    target.txtRecent = null;

    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;

    super.unbind();
  }
}
