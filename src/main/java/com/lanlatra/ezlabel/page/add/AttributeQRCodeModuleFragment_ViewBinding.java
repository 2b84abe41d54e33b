/*
 * Wires AttributeQRCodeModuleFragment to its layout. The code-type label and the three EditText
 * fields are looked up into the fragment, and taps on rl_code reach onClick through a debouncing
 * listener that ignores rapid repeats. unbind clears all of these and may run only once.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AttributeQRCodeModuleFragment_ViewBinding implements Unbinder {
  private AttributeQRCodeModuleFragment target;

  /**
   * Kept so unbind can remove the listener from the rl_code row.
   */
  private View view2131231617;

  public AttributeQRCodeModuleFragment_ViewBinding(final AttributeQRCodeModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing or holds another type.
    target.txtCodeType = Utils.findRequiredViewAsType(source, R.id.txt_code_type, "field 'txtCodeType'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_code, "method 'onClick'");
    view2131231617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeQRCodeModuleFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCodeType = null;
    target.editName = null;
    target.editStart = null;
    target.editSerial = null;

    view2131231617.setOnClickListener(null);
    view2131231617 = null;
  }
}
