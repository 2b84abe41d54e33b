/*
 * Connects AttributeSerialTextModuleFragment to its layout: the constructor finds each required
 * view under source, casts it to the field's type and stores it on the fragment, and routes clicks
 * on the six icon buttons and the font row to onStyleClick. The click views are kept in this
 * object so unbind can detach their listeners. unbind clears every field the constructor set and
 * can run only once per binding. The constructor needs an inflated layout, and the fragment's view
 * fields are null after unbind.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustView;

public class AttributeSerialTextModuleFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private AttributeSerialTextModuleFragment target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View ivStyle1ClickView;
    private View ivStyle2ClickView;
    private View ivStyle3ClickView;
    private View ivAlign1ClickView;
    private View ivAlign2ClickView;
    private View ivAlign3ClickView;
    private View rlFontClickView;

    public AttributeSerialTextModuleFragment_ViewBinding(final AttributeSerialTextModuleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and castView throws if the
        // view is not an ImageView; the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        this.ivStyle1ClickView = view;

        // DebouncingOnClickListener ignores clicks until a re-enable task posted on the view has
        // run, and that block is shared by all such listeners, so a rapid second tap on any bound
        // button is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        this.ivStyle2ClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        this.ivStyle3ClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        this.ivAlign1ClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        this.ivAlign2ClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        this.ivAlign3ClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });

        // Views from here on have no click handler, so only the field is set and no view is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.txt_font, "field 'txtFont'");
        target.txtFont = Utils.castView(view, R.id.txt_font, "field 'txtFont'", TextView.class);

        view = Utils.findRequiredView(source, R.id.edit_before, "field 'editBefore'");
        target.editBefore = Utils.castView(view, R.id.edit_before, "field 'editBefore'", EditText.class);

        view = Utils.findRequiredView(source, R.id.edit_after, "field 'editAfter'");
        target.editAfter = Utils.castView(view, R.id.edit_after, "field 'editAfter'", EditText.class);

        view = Utils.findRequiredView(source, R.id.edit_start, "field 'editStart'");
        target.editStart = Utils.castView(view, R.id.edit_start, "field 'editStart'", EditText.class);

        view = Utils.findRequiredView(source, R.id.edit_serial, "field 'editSerial'");
        target.editSerial = Utils.castView(view, R.id.edit_serial, "field 'editSerial'", EditText.class);

        view = Utils.findRequiredView(source, R.id.ad_txt_space, "field 'adTextspace'");
        target.adTextspace = Utils.castView(view, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);

        view = Utils.findRequiredView(source, R.id.ad_line_space, "field 'adLineSpace'");
        target.adLineSpace = Utils.castView(view, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);

        view = Utils.findRequiredView(source, R.id.ad_seek_bar, "field 'seekBar'");
        target.seekBar = Utils.castView(view, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);

        // rl_font has a click handler but no field, so the view is looked up without a cast and
        // kept only for unbind.
        view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
        this.rlFontClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AttributeSerialTextModuleFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer refers to the fragment, and a later
        // unbind call fails the null check above.
        this.target = null;

        // Nulls every field the constructor set; the fragment must not touch these views after
        // unbind.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.txtFont = null;
        target.editBefore = null;
        target.editAfter = null;
        target.editStart = null;
        target.editSerial = null;
        target.adTextspace = null;
        target.adLineSpace = null;
        target.seekBar = null;

        // Listeners are removed from the views themselves so the views stop calling onStyleClick
        // on the fragment.
        this.ivStyle1ClickView.setOnClickListener(null);
        this.ivStyle1ClickView = null;

        this.ivStyle2ClickView.setOnClickListener(null);
        this.ivStyle2ClickView = null;

        this.ivStyle3ClickView.setOnClickListener(null);
        this.ivStyle3ClickView = null;

        this.ivAlign1ClickView.setOnClickListener(null);
        this.ivAlign1ClickView = null;

        this.ivAlign2ClickView.setOnClickListener(null);
        this.ivAlign2ClickView = null;

        this.ivAlign3ClickView.setOnClickListener(null);
        this.ivAlign3ClickView = null;

        this.rlFontClickView.setOnClickListener(null);
        this.rlFontClickView = null;

    }
}
