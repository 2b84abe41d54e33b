/*
 * ButterKnife binding for AttributeTimeModuleFragment. The constructor looks up each required view
 * in source, casts it, and stores it in the fragment's field. It also routes clicks on nine views
 * (six icons and three rows) to onStyleClick. unbind undoes all of this once: it clears the
 * fragment's view fields and removes the click listeners.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustView;

public class AttributeTimeModuleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private AttributeTimeModuleFragment target;

    /**
     * These hold the clicked views so that unbind can detach their listeners. The font, date and
     * time rows have no fragment field, so these fields are the only references to them.
     */
    private View ivStyle1ClickedView;
    private View ivStyle2ClickedView;
    private View ivStyle3ClickedView;
    private View ivAlign1ClickedView;
    private View ivAlign2ClickedView;
    private View ivAlign3ClickedView;
    private View rlFontClickedView;
    private View rlDateClickedView;
    private View rlTimeClickedView;

    public AttributeTimeModuleFragment_ViewBinding(final AttributeTimeModuleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The description string is used
        // only in that error message.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        ivStyle1ClickedView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap on a picker
        // row opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        ivStyle2ClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        ivStyle3ClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        ivAlign1ClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        ivAlign2ClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        ivAlign3ClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // These views take no clicks, so a single lookup-and-cast call is enough and no
        // clicked-view reference is kept.
        target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
        target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
        target.adTimeOffset = Utils.findRequiredViewAsType(source, R.id.ad_time_offset, "field 'adTimeOffset'", AdJustView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
        // Layout rows bound only for their clicks; they are not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
        rlFontClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date, "method 'onStyleClick'");
        rlDateClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onStyleClick'");
        rlTimeClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AttributeTimeModuleFragment target = this.target;
        // A second call fails fast instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to views that are no longer in use.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.txtFont = null;
        target.txtDate = null;
        target.txtTime = null;
        target.adTextspace = null;
        target.adLineSpace = null;
        target.adTimeOffset = null;
        target.seekBar = null;

        // Detaching the listeners stops any later click from calling onStyleClick on the fragment,
        // whose view fields are now null.
        ivStyle1ClickedView.setOnClickListener(null);
        ivStyle1ClickedView = null;
        ivStyle2ClickedView.setOnClickListener(null);
        ivStyle2ClickedView = null;
        ivStyle3ClickedView.setOnClickListener(null);
        ivStyle3ClickedView = null;
        ivAlign1ClickedView.setOnClickListener(null);
        ivAlign1ClickedView = null;
        ivAlign2ClickedView.setOnClickListener(null);
        ivAlign2ClickedView = null;
        ivAlign3ClickedView.setOnClickListener(null);
        ivAlign3ClickedView = null;
        rlFontClickedView.setOnClickListener(null);
        rlFontClickedView = null;
        rlDateClickedView.setOnClickListener(null);
        rlDateClickedView = null;
        rlTimeClickedView.setOnClickListener(null);
        rlTimeClickedView = null;
    }
}
