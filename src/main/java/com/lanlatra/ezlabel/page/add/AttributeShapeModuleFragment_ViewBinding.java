/*
 * Binds AttributeShapeModuleFragment's nine view fields from its layout and routes clicks on the
 * ll_line_s and ll_line_d rows to onClick. Each lookup requires the view to exist and to have the
 * field's type, otherwise construction fails. unbind reverses this exactly once: it drops the
 * fragment reference, nulls the nine fields and removes both click listeners.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdShapeJustView;

public class AttributeShapeModuleFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call sees null and throws.
     */
    private AttributeShapeModuleFragment target;

    /**
     * The two rows have click handlers but no fields, so their views are kept here for unbind.
     */
    private View llLineSClickView;
    private View llLineDClickView;

    public AttributeShapeModuleFragment_ViewBinding(final AttributeShapeModuleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and castView throws if it is
        // not an AdShapeJustView; the quoted text names the field in that error.
        view = Utils.findRequiredView(source, R.id.ad_line_width, "field 'mAdjbtnWidth'");
        target.mAdjbtnWidth = Utils.castView(view, R.id.ad_line_width, "field 'mAdjbtnWidth'", AdShapeJustView.class);

        view = Utils.findRequiredView(source, R.id.ad_line_heigh, "field 'mAdjbtnHeigh'");
        target.mAdjbtnHeigh = Utils.castView(view, R.id.ad_line_heigh, "field 'mAdjbtnHeigh'", AdShapeJustView.class);

        view = Utils.findRequiredView(source, R.id.ad_line_rote, "field 'mAdjbtnRote'");
        target.mAdjbtnRote = Utils.castView(view, R.id.ad_line_rote, "field 'mAdjbtnRote'", AdShapeJustView.class);

        view = Utils.findRequiredView(source, R.id.ad_line_line, "field 'mAdjbtnLine'");
        target.mAdjbtnLine = Utils.castView(view, R.id.ad_line_line, "field 'mAdjbtnLine'", AdShapeJustView.class);

        view = Utils.findRequiredView(source, R.id.iv_s_line, "field 'mIvSline'");
        target.mIvSline = Utils.castView(view, R.id.iv_s_line, "field 'mIvSline'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_d_line, "field 'mIvDline'");
        target.mIvDline = Utils.castView(view, R.id.iv_d_line, "field 'mIvDline'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_solid, "field 'mIvSolid'");
        target.mIvSolid = Utils.castView(view, R.id.iv_solid, "field 'mIvSolid'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_hollow, "field 'mIvHollow'");
        target.mIvHollow = Utils.castView(view, R.id.iv_hollow, "field 'mIvHollow'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
        target.tv_hint = Utils.castView(view, R.id.tv_hint, "field 'tv_hint'", TextView.class);

        // Looked up without a cast because only the click handler is needed, not a typed field.
        view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
        this.llLineSClickView = view;

        // Debounced: clicks are ignored until a re-enable task posted on the view has run, so a
        // rapid second tap does not call onClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_line_d, "method 'onClick'");
        this.llLineDClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AttributeShapeModuleFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled after target is cleared; the fragment must not use these views after
        // unbind.
        target.mAdjbtnWidth = null;
        target.mAdjbtnHeigh = null;
        target.mAdjbtnRote = null;
        target.mAdjbtnLine = null;
        target.mIvSline = null;
        target.mIvDline = null;
        target.mIvSolid = null;
        target.mIvHollow = null;
        target.tv_hint = null;

        // Removing the listeners stops the rows from calling onClick on a fragment whose views
        // have been released.
        this.llLineSClickView.setOnClickListener(null);
        this.llLineSClickView = null;

        this.llLineDClickView.setOnClickListener(null);
        this.llLineDClickView = null;

    }
}
