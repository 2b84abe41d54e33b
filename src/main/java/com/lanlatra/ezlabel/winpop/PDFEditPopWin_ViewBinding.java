/*
 * Butter Knife Unbinder that fills PDFEditPopWin's five view fields by id from a source view, and
 * nulls them again on unbind.
 */
package com.lanlatra.ezlabel.winpop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class PDFEditPopWin_ViewBinding implements Unbinder {
  private PDFEditPopWin target;

  public PDFEditPopWin_ViewBinding(PDFEditPopWin target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view is of another type.
    target.IvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'IvClose'", ImageView.class);
    target.RlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'RlClose'", RelativeLayout.class);
    target.RlOriginal = Utils.findRequiredViewAsType(source, R.id.rl_original, "field 'RlOriginal'", RelativeLayout.class);
    target.RlBlackWhite = Utils.findRequiredViewAsType(source, R.id.rl_black_white, "field 'RlBlackWhite'", RelativeLayout.class);
    target.RlFlat = Utils.findRequiredViewAsType(source, R.id.rl_flat, "field 'RlFlat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PDFEditPopWin target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvClose = null;
    target.RlClose = null;
    target.RlOriginal = null;
    target.RlBlackWhite = null;
    target.RlFlat = null;
  }
}
