/*
 * Binds NetworkSettingActivity's views by id: the three text fields and the DHCP switch are
 * assigned to its fields, and the save button's clicks are sent to its onClick. unbind reverses
 * this, clearing the fields and the listener, and a second unbind throws.
 */
package com.lanlatra.ezlabel.page.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

public class NetworkSettingActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private NetworkSettingActivity target;

  private View view7f0800e2;

  @UiThread
  public NetworkSettingActivity_ViewBinding(NetworkSettingActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkSettingActivity_ViewBinding(final NetworkSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these views fails here.
    target.mIpEdittext = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mIpEdittext'", EditText.class);
    target.mMaskEdittext = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskEdittext'", EditText.class);
    target.mGWEdittext = Utils.findRequiredViewAsType(source, R.id.gateway, "field 'mGWEdittext'", EditText.class);
    target.mDhcp = Utils.findRequiredViewAsType(source, R.id.dhcp, "field 'mDhcp'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view7f0800e2 = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, so one tap sends
    // one config request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkSettingActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIpEdittext = null;
    target.mMaskEdittext = null;
    target.mGWEdittext = null;
    target.mDhcp = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;

    super.unbind();
  }
}
