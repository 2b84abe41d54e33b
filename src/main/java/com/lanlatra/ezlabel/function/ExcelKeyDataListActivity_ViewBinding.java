/*
 * Wires ExcelKeyDataListActivity's views: the key list, the show-key switch, and the confirm
 * button, whose clicks go through a debouncing listener to onSureClick. unbind clears all of them,
 * and calling it a second time throws.
 */
package com.lanlatra.ezlabel.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.SwitchBtn;

public class ExcelKeyDataListActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ExcelKeyDataListActivity target;

  private View sureView;

  public ExcelKeyDataListActivity_ViewBinding(ExcelKeyDataListActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExcelKeyDataListActivity_ViewBinding(ExcelKeyDataListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
    target.mSwitchBtnShowKey = Utils.findRequiredViewAsType(source, R.id.switch_btn_show_key, "field 'mSwitchBtnShowKey'", SwitchBtn.class);
    sureView = Utils.findRequiredView(source, R.id.sure, "method 'onSureClick'");
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExcelKeyDataListActivity target = this.target;
    // The cleared target marks the binding as used up, so repeated calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKey = null;
    target.mSwitchBtnShowKey = null;

    // Detaching the click listener keeps the view from calling back into the finished activity.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
