/*
 * Connects the fragment's editing controls to its fields and to its single click handler. The
 * constructor looks up each required view in the source view and stores it on the target. For the
 * twelve icon views and the font row, it also keeps the view locally and attaches a click listener
 * that calls onStyleClick. unbind must run at most once after construction: it clears the target's
 * fields and detaches every listener it attached, so the views no longer reach the fragment.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustView;

/**
 * Implements ButterKnife's Unbinder, so whoever binds the fragment gets this object back and calls
 * unbind when its views are torn down.
 */
public class EditTemplateModuleFragmentImpact_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; the null value is what marks the bindings as
     * already cleared.
     */
    private EditTemplateModuleFragmentImpact target;

    /**
     * Each *View field keeps a clickable view only so unbind can remove its listener later; the
     * fragment's own fields hold the typed references.
     */
    private View ivStyle1View;
    private View ivStyle2View;
    private View ivStyle3View;
    private View ivAlign1View;
    private View ivAlign2View;
    private View ivAlign3View;
    private View ivAlign11View;
    private View ivAlign12View;
    private View ivAlign13View;
    private View ivAlign14View;
    private View ivAlign15View;
    private View ivAlign16View;
    /**
     * The font row has no matching field on the fragment; it is kept here only so its click
     * listener can be removed.
     */
    private View rlFontView;

    /**
     * Every lookup below is required, so a layout missing any of these ids fails here with an
     * IllegalStateException that names the field or method, instead of leaving a null field to
     * fail later.
     */
    public EditTemplateModuleFragmentImpact_ViewBinding(final EditTemplateModuleFragmentImpact target, View source) {
        this.target = target;

        View view;
        // The same view object serves two roles: the fragment's typed field, and the source of
        // onStyleClick events. The description string names both so a lookup failure points at the
        // right member.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        // castView checks the view against ImageView and fails if the layout uses another widget
        // type under this id.
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        ivStyle1View = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, so fast double taps on these icons reach onStyleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve icons and the font row route to the same handler with the clicked
                // view, so the fragment must tell them apart by the view's id.
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        ivStyle2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        ivStyle3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        ivAlign1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        ivAlign2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        ivAlign3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_11, "field 'ivAlign11' and method 'onStyleClick'");
        target.ivAlign11 = Utils.castView(view, R.id.iv_align_11, "field 'ivAlign11'", ImageView.class);
        ivAlign11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_12, "field 'ivAlign12' and method 'onStyleClick'");
        target.ivAlign12 = Utils.castView(view, R.id.iv_align_12, "field 'ivAlign12'", ImageView.class);
        ivAlign12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_13, "field 'ivAlign13' and method 'onStyleClick'");
        target.ivAlign13 = Utils.castView(view, R.id.iv_align_13, "field 'ivAlign13'", ImageView.class);
        ivAlign13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_14, "field 'ivAlign14' and method 'onStyleClick'");
        target.ivAlign14 = Utils.castView(view, R.id.iv_align_14, "field 'ivAlign14'", ImageView.class);
        ivAlign14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_15, "field 'ivAlign15' and method 'onStyleClick'");
        target.ivAlign15 = Utils.castView(view, R.id.iv_align_15, "field 'ivAlign15'", ImageView.class);
        ivAlign15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_16, "field 'ivAlign16' and method 'onStyleClick'");
        target.ivAlign16 = Utils.castView(view, R.id.iv_align_16, "field 'ivAlign16'", ImageView.class);
        ivAlign16View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // These four views are bound as typed fields only and get no listener, so unbind only has
        // to null their fields.
        target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
        // adTextspace and adLineSpace share the AdJustView type but come from different ids;
        // seekBar below is an AdJustProcessView.
        target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
        target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
        // The font row is found only for its click; it has no typed field.
        view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
        rlFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditTemplateModuleFragmentImpact target = this.target;
        // A second unbind call throws, because the first one already nulled the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is copied to a local variable and the field cleared first, so the rest of
        // this method works on the local copy and the guard above trips on any repeat call.
        this.target = null;

        // Nulls all sixteen view fields that the constructor set, so the fragment holds no stale
        // views after unbind.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.ivAlign11 = null;
        target.ivAlign12 = null;
        target.ivAlign13 = null;
        target.ivAlign14 = null;
        target.ivAlign15 = null;
        target.ivAlign16 = null;
        target.txtFont = null;
        target.adTextspace = null;
        target.adLineSpace = null;
        target.seekBar = null;

        // Each listener is an anonymous class that captures the target, so removing it breaks the
        // link from the view back to the fragment; the local field is then cleared.
        ivStyle1View.setOnClickListener(null);
        ivStyle1View = null;
        ivStyle2View.setOnClickListener(null);
        ivStyle2View = null;
        ivStyle3View.setOnClickListener(null);
        ivStyle3View = null;
        ivAlign1View.setOnClickListener(null);
        ivAlign1View = null;
        ivAlign2View.setOnClickListener(null);
        ivAlign2View = null;
        ivAlign3View.setOnClickListener(null);
        ivAlign3View = null;
        ivAlign11View.setOnClickListener(null);
        ivAlign11View = null;
        ivAlign12View.setOnClickListener(null);
        ivAlign12View = null;
        ivAlign13View.setOnClickListener(null);
        ivAlign13View = null;
        ivAlign14View.setOnClickListener(null);
        ivAlign14View = null;
        ivAlign15View.setOnClickListener(null);
        ivAlign15View = null;
        ivAlign16View.setOnClickListener(null);
        ivAlign16View = null;
        // The font row is detached last, matching the thirteenth listener added in the
        // constructor.
        rlFontView.setOnClickListener(null);
        rlFontView = null;
    }
}
