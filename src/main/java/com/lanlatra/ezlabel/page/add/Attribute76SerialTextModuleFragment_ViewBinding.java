/*
 * Connects Attribute76SerialTextModuleFragment's fields to views in the inflated layout and undoes
 * that, following ButterKnife's Unbinder contract. The constructor looks up each required id under
 * source, stores it in the matching fragment field, and gives the six icons a debouncing click
 * listener that calls onStyleClick. Those six views are also kept here so unbind can detach their
 * listeners after clearing the fragment's fields. unbind may run only once per binding.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76SerialTextModuleFragment_ViewBinding implements Unbinder {
    private Attribute76SerialTextModuleFragment target;

    /**
     * The six clickable icons, kept so unbind can remove the click listeners set in the
     * constructor.
     */
    private View view7f080271;
    private View view7f080272;
    private View view7f080273;
    private View view7f08021f;
    private View view7f080226;
    private View view7f080227;

    public Attribute76SerialTextModuleFragment_ViewBinding(final Attribute76SerialTextModuleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, using this text to name the
        // field and method; castView then checks the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        view7f080271 = view;
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, then hands the view to onStyleClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStyleClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        view7f080272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStyleClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        view7f080273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStyleClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        view7f08021f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStyleClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        view7f080226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStyleClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        view7f080227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStyleClick(clicked);
            }
        });
        // The four boxes and the selector get no listeners here; the fragment attaches its
        // TextWatcher and selection listener itself.
        target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
        target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
        target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
    }

    @Override
    public void unbind() {
        Attribute76SerialTextModuleFragment target = this.target;
        // A second call finds target null and throws, so each binding can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing target before anything else makes the check above fail on any later call.
        this.target = null;

        // Nulling the fields drops the fragment's references to these views.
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


        // Each listener captures the fragment, so removing it stops these views from keeping the
        // fragment reachable.
        view7f080271.setOnClickListener(null);
        view7f080271 = null;
        view7f080272.setOnClickListener(null);
        view7f080272 = null;
        view7f080273.setOnClickListener(null);
        view7f080273 = null;
        view7f08021f.setOnClickListener(null);
        view7f08021f = null;
        view7f080226.setOnClickListener(null);
        view7f080226 = null;
        view7f080227.setOnClickListener(null);
        view7f080227 = null;


    }
}
