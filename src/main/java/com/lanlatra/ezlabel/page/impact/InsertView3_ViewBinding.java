/*
 * Binds an InsertView3 to its layout: it finds the llContent container and three insert buttons
 * under a source view, and sends taps on each button to the target's onClick. The three button
 * views are kept so that unbind can remove their listeners. unbind may run only once, and
 * afterwards the target's llContent is null.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class InsertView3_ViewBinding implements Unbinder {
    private InsertView3 target;

    private View viewSource;

    private View viewSource2;

    private View viewSource3;

    /**
     * Uses the target itself as the root to search, so the ids must be inside the target's own
     * view tree.
     */
    public InsertView3_ViewBinding(InsertView3 target) {
        this(target, target);
    }

    public InsertView3_ViewBinding(final InsertView3 target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // findRequiredView throws if the id is not found under source; the quoted text names the
        // member in that error.
        view = Utils.findRequiredView(source, R.id.btn_insert_serial, "method 'onClick'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_insert_time, "method 'onClick'");
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_insert_text, "method 'onClick'");
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InsertView3 target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
    }
}
