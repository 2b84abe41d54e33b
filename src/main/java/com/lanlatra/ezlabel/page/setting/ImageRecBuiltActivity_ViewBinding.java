/*
 * Connects ImageRecBuiltActivity's annotated fields to views found under a root view. Clicks on
 * the content area and the result button are forwarded to the activity's onClick. Each lookup is
 * required, so a layout missing one of the ids fails at bind time rather than later. unbind
 * reverses the work by dropping both listeners and nulling every field, and a second call throws
 * because the target has already been cleared.
 */
package com.lanlatra.ezlabel.page.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.AdjustmentV2Btn;

public class ImageRecBuiltActivity_ViewBinding extends XlabelActivity_ViewBinding {
    private ImageRecBuiltActivity target;
    private View view7f0802ab;
    private View view7f0800e8;

    public ImageRecBuiltActivity_ViewBinding(ImageRecBuiltActivity target) {
        // Binding from the activity alone uses its window's decor view as the root, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ImageRecBuiltActivity_ViewBinding(final ImageRecBuiltActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mPictureView = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mPictureView'", ImageView.class);
        target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
        target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
        target.btnImageRecAdd = Utils.findRequiredViewAsType(source, R.id.image_rec_add, "field 'btnImageRecAdd'", ImageView.class);
        // ll_content is both a field and a click target. It is looked up once as a plain View,
        // kept for unbind, then cast for the field.
        View view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        this.view7f0802ab = view;
        // A debounced listener; the clicked view is passed on so onClick can tell the two targets
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAdjbtnLabelHeight = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_height_gap, "field 'mAdjbtnLabelHeight'", AdjustmentV2Btn.class);
        target.mAdjbtnLabelWidth = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_width_gap, "field 'mAdjbtnLabelWidth'", AdjustmentV2Btn.class);
        // btn_set_result has no field in the activity; only this binding holds it, so it can clear
        // its listener later.
        View view2 = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onClick'");
        this.view7f0800e8 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageRecBuiltActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call hit the exception above.
        this.target = null;
        target.mPictureView = null;
        target.mEtLabelWidth = null;
        target.mEtLabelHeight = null;
        target.btnImageRecAdd = null;
        target.llContent = null;
        target.mAdjbtnLabelHeight = null;
        target.mAdjbtnLabelWidth = null;
        this.view7f0802ab.setOnClickListener(null);
        this.view7f0802ab = null;
        this.view7f0800e8.setOnClickListener(null);
        this.view7f0800e8 = null;
        super.unbind();
    }
}
