/*
 * Connects Attribute76SerialTextModuleFragment to its inflated layout. The constructor looks up
 * each view by id, stores it in the fragment's fields and routes clicks on the six style and
 * alignment icons to onStyleClick. It keeps those six icon views in its own fields so that unbind
 * can detach their click listeners, and unbind then nulls every field it set on the fragment.
 * Construction must come before any fragment code uses the views, and unbind may run only once.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76SerialTextModuleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; unbind nulls this field, which is how a second call is
     * detected.
     */
    private Attribute76SerialTextModuleFragment target;

    /**
     * Icon views kept only so that unbind can clear their click listeners.
     */
    private View view2131231345;
    private View view2131231346;
    private View view2131231347;
    private View view2131231263;
    private View view2131231270;
    private View view2131231271;

    public Attribute76SerialTextModuleFragment_ViewBinding(final Attribute76SerialTextModuleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with the field and method named in the message, when the layout
        // has no such id, so a missing view shows up at bind time rather than as a null later.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        view2131231345 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then forwards the view to
        // onStyleClick, which tells the six icons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        view2131231346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        view2131231347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        view2131231263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        view2131231270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        view2131231271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // The four text fields and the font selector get no click handling; findRequiredViewAsType
        // finds and casts in one step and fails the same way if the id is absent or the type
        // differs.
        target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
        target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
        target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
    }

    @Override
    public void unbind() {
        Attribute76SerialTextModuleFragment target = this.target;
        // A second unbind fails here instead of dereferencing views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, so its code must not touch them until a
        // new binding is made.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.editBefore = null;
        target.editAfter = null;
        target.editStart = null;
        target.editSerial = null;
        target.mSelectorBtnPrintFont = null;

        // Removing each click listener drops that listener's reference to the fragment before the
        // stored view is released.
        view2131231345.setOnClickListener(null);
        view2131231345 = null;
        view2131231346.setOnClickListener(null);
        view2131231346 = null;
        view2131231347.setOnClickListener(null);
        view2131231347 = null;
        view2131231263.setOnClickListener(null);
        view2131231263 = null;
        view2131231270.setOnClickListener(null);
        view2131231270 = null;
        view2131231271.setOnClickListener(null);
        view2131231271 = null;
    }
}
