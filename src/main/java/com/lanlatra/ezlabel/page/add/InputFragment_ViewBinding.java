/*
 * Binds InputFragment's three views to its fields and sends clicks on the file and line rows to
 * its onClick, which tells the two apart by id. Both row views are kept here so unbind can remove
 * their debounced listeners; unbind may run only once and then clears the fields and references.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.SwitchBtn;

public class InputFragment_ViewBinding implements Unbinder {
  private InputFragment target;

  private View view7f0a0294;

  private View view7f0a029f;

  /**
   * Any missing id makes the required-view lookup fail during construction instead of leaving a
   * field null.
   */
  public InputFragment_ViewBinding(final InputFragment target, View source) {
    this.target = target;

    View view;
    target.txtFile = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtFile'", TextView.class);
    target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
    target.mSwitchBtnShowKey = Utils.findRequiredViewAsType(source, R.id.switch_btn_show_key, "field 'mSwitchBtnShowKey'", SwitchBtn.class);
    view = Utils.findRequiredView(source, R.id.rl_file, "method 'onClick'");
    view7f0a0294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_line, "method 'onClick'");
    view7f0a029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFile = null;
    target.txtLine = null;
    target.mSwitchBtnShowKey = null;

    view7f0a0294.setOnClickListener(null);
    view7f0a0294 = null;
    view7f0a029f.setOnClickListener(null);
    view7f0a029f = null;
  }
}
