/*
 * Links ScanResultActivity's annotated fields and its confirm handler to the views of a layout
 * root, and undoes that in unbind. The constructor looks up each view by id under the root, and
 * unbind clears the same fields and the click listener, after which a second unbind throws.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class ScanResultActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ScanResultActivity target;

  private View btnSetResultView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mDisplayText = Utils.findRequiredViewAsType(source, R.id.display_text_view, "field 'mDisplayText'", EditText.class);
    target.mDisplayTextWrapper = Utils.findRequiredViewAsType(source, R.id.display_text_view_wrapper, "field 'mDisplayTextWrapper'", LinearLayout.class);
    target.mDisplayImage = Utils.findRequiredViewAsType(source, R.id.display_image_view, "field 'mDisplayImage'", ImageView.class);
    target.mDisplayBarcode = Utils.findRequiredViewAsType(source, R.id.display_barcode_view, "field 'mDisplayBarcode'", ImageView.class);
    target.mSelectorBtnResultType = Utils.findRequiredViewAsType(source, R.id.selector_btn_result_type, "field 'mSelectorBtnResultType'", SelectorBtn.class);
    target.mCodeHiteText = Utils.findRequiredViewAsType(source, R.id.tv_code_hite, "field 'mCodeHiteText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onScanResultSetClick'");
    btnSetResultView = view;
    // A debounced listener, so rapid repeated taps do not each call onScanResultSetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanResultSetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayText = null;
    target.mDisplayTextWrapper = null;
    target.mDisplayImage = null;
    target.mDisplayBarcode = null;
    target.mSelectorBtnResultType = null;
    target.mCodeHiteText = null;

    // Detaching the listener stops the button from calling into the released activity.
    btnSetResultView.setOnClickListener(null);
    btnSetResultView = null;

    super.unbind();
  }
}
