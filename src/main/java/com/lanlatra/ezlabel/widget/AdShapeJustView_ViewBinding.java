/*
 * Wires AdShapeJustView to its layout. It looks up the text field and title by id into the view's
 * fields and sends clicks on both the minus and plus images to ondecClick, which tells them apart
 * by view id. DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AdShapeJustView_ViewBinding implements Unbinder {
  private AdShapeJustView target;

  private View viewDec;

  private View viewAdd;

  public AdShapeJustView_ViewBinding(AdShapeJustView target) {
    this(target, target);
  }

  /**
   * The findRequired lookups throw when an id is missing, so the layout must contain all four ids.
   */
  public AdShapeJustView_ViewBinding(final AdShapeJustView target, View source) {
    this.target = target;

    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'txtTimes'", EditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    viewDec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdShapeJustView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimes = null;
    target.txtTitle = null;

    viewDec.setOnClickListener(null);
    viewDec = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
