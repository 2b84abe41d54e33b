/*
 * Binds TextRecResultActivity's six views and its set-result button with ButterKnife helpers, on
 * top of the base class binding. Each required lookup throws if its id is missing or the view has
 * another type. The button's debounced listener forwards taps to onScanResultSetClick, and unbind
 * detaches it and nulls the fields, once only.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class TextRecResultActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private TextRecResultActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this button.
   */
  private View btnSetResultView;

  @UiThread
  public TextRecResultActivity_ViewBinding(TextRecResultActivity target) {
    // Looks views up from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextRecResultActivity_ViewBinding(final TextRecResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDisplayText = Utils.findRequiredViewAsType(source, R.id.display_text_view, "field 'mDisplayText'", EditText.class);
    target.mDisplayTextWrapper = Utils.findRequiredViewAsType(source, R.id.display_text_view_wrapper, "field 'mDisplayTextWrapper'", LinearLayout.class);
    target.mDisplayImage = Utils.findRequiredViewAsType(source, R.id.display_image_view, "field 'mDisplayImage'", ImageView.class);
    target.mDisplayBarcode = Utils.findRequiredViewAsType(source, R.id.display_barcode_view, "field 'mDisplayBarcode'", ImageView.class);
    target.mSelectorBtnResultType = Utils.findRequiredViewAsType(source, R.id.selector_btn_result_type, "field 'mSelectorBtnResultType'", SelectorBtn.class);
    target.mCodeHiteText = Utils.findRequiredViewAsType(source, R.id.tv_code_hite, "field 'mCodeHiteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onScanResultSetClick'");
    btnSetResultView = view;
    // Debounced, so a quick double tap does not run onScanResultSetClick, and with it setResult
    // and finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanResultSetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first; a second call finds null and throws.
    TextRecResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayText = null;
    target.mDisplayTextWrapper = null;
    target.mDisplayImage = null;
    target.mDisplayBarcode = null;
    target.mSelectorBtnResultType = null;
    target.mCodeHiteText = null;

    // Removing the listener drops the activity reference that the button holds through it.
    btnSetResultView.setOnClickListener(null);
    btnSetResultView = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
