/*
 * Butter Knife binding for the shape attribute fragment. The constructor looks up each required
 * view in source, assigns it to the matching fragment field, and gives the two line-style rows
 * debounced click listeners that forward to the fragment's onClick. unbind reverses this by
 * clearing the fields and the listeners. It may be called only once.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdShapeJustView;

public class AttributeShapeRecModuleFragment_ViewBinding implements Unbinder {
  private AttributeShapeRecModuleFragment target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View viewLineS;

  private View viewLineD;

  public AttributeShapeRecModuleFragment_ViewBinding(final AttributeShapeRecModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
    // layout must contain all of these.
    target.mAdjbtnWidth = Utils.findRequiredViewAsType(source, R.id.ad_line_width, "field 'mAdjbtnWidth'", AdShapeJustView.class);
    target.mAdjbtnHeigh = Utils.findRequiredViewAsType(source, R.id.ad_line_heigh, "field 'mAdjbtnHeigh'", AdShapeJustView.class);
    target.mAdjbtnRote = Utils.findRequiredViewAsType(source, R.id.ad_line_rote, "field 'mAdjbtnRote'", AdShapeJustView.class);
    target.mAdjbtnLine = Utils.findRequiredViewAsType(source, R.id.ad_line_line, "field 'mAdjbtnLine'", AdShapeJustView.class);
    target.llRadus = Utils.findRequiredViewAsType(source, R.id.ll_radus, "field 'llRadus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    viewLineS = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line_d, "method 'onClick'");
    viewLineD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeShapeRecModuleFragment target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdjbtnWidth = null;
    target.mAdjbtnHeigh = null;
    target.mAdjbtnRote = null;
    target.mAdjbtnLine = null;
    target.llRadus = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    viewLineS.setOnClickListener(null);
    viewLineS = null;
    viewLineD.setOnClickListener(null);
    viewLineD = null;
  }
}
