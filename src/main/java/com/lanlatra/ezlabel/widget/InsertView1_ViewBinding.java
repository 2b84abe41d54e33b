/*
 * Connects an InsertView1 to the views in its layout. Two LinearLayout containers are looked up
 * and stored in the target's fields, and fourteen buttons are looked up and each routed to the
 * target's single onClick(View). The constructor does every lookup at once and throws if a
 * required id is absent from the source hierarchy or a view has the wrong type. unbind() later
 * reverses every assignment, and it may run only once.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class InsertView1_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can null the target's fields. unbind() sets it to null, which is how a
     * second unbind() is detected.
     */
    private InsertView1 target;

    /**
     * Each button is kept only so unbind() can detach its listener; none of them is exposed to the
     * target as a field.
     */
    private View view7f0800d2;
    private View view7f0800c9;
    private View view7f0800ce;
    private View view7f0800d1;
    private View view7f0800cc;
    private View view7f0800ca;
    private View view7f0800cf;
    private View view7f0800d3;
    private View view7f0800cb;
    private View view7f0800c5;
    private View view7f0800c6;
    private View view7f0800c7;
    private View view7f0800cd;
    private View view7f0800c8;

    /**
     * Uses the target itself as the lookup root, so InsertView1 must be a View whose own hierarchy
     * contains every id below.
     */
    public InsertView1_ViewBinding(InsertView1 target) {
        this(target, target);
    }

    /**
     * target is final because every anonymous listener below captures it. That captured reference
     * keeps clicks reaching onClick until unbind() removes the listeners, independent of
     * this.target.
     */
    public InsertView1_ViewBinding(final InsertView1 target, View source) {
        this.target = target;

        // The description string appears only in the exception message, raised when the id is
        // missing or the view is not a LinearLayout.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        // Every button calls the same onClick(View), so the target must tell them apart by the
        // view it receives, such as by its id. The debouncing listener drops a rapid repeat click
        // before it reaches onClick.
        view7f0800d2 = Utils.findRequiredView(source, R.id.btn_insert_text, "method 'onClick'");
        view7f0800d2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800c9 = Utils.findRequiredView(source, R.id.btn_insert_bar_code, "method 'onClick'");
        view7f0800c9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800ce = Utils.findRequiredView(source, R.id.btn_insert_qr_code, "method 'onClick'");
        view7f0800ce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800d1 = Utils.findRequiredView(source, R.id.btn_insert_table, "method 'onClick'");
        view7f0800d1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800cc = Utils.findRequiredView(source, R.id.btn_insert_img, "method 'onClick'");
        view7f0800cc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800ca = Utils.findRequiredView(source, R.id.btn_insert_border, "method 'onClick'");
        view7f0800ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800cf = Utils.findRequiredView(source, R.id.btn_insert_scan, "method 'onClick'");
        view7f0800cf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800d3 = Utils.findRequiredView(source, R.id.btn_insert_time, "method 'onClick'");
        view7f0800d3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800cb = Utils.findRequiredView(source, R.id.btn_insert_excel, "method 'onClick'");
        view7f0800cb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining buttons follow the same pattern. Each button needs a field, a lookup here
        // and a matching reset in unbind(), or its listener stays attached after unbinding.
        view7f0800c5 = Utils.findRequiredView(source, R.id.btn_insert_1, "method 'onClick'");
        view7f0800c5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800c6 = Utils.findRequiredView(source, R.id.btn_insert_2, "method 'onClick'");
        view7f0800c6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800c7 = Utils.findRequiredView(source, R.id.btn_insert_3, "method 'onClick'");
        view7f0800c7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800cd = Utils.findRequiredView(source, R.id.btn_insert_logo, "method 'onClick'");
        view7f0800cd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0800c8 = Utils.findRequiredView(source, R.id.btn_insert_5, "method 'onClick'");
        view7f0800c8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second call fail with
        // IllegalStateException instead of silently resetting fields again.
        InsertView1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.llImg = null;

        // Removing each listener releases the anonymous object that captured the target, so these
        // views no longer keep the InsertView1 reachable through their click handlers.
        view7f0800d2.setOnClickListener(null);
        view7f0800d2 = null;
        view7f0800c9.setOnClickListener(null);
        view7f0800c9 = null;
        view7f0800ce.setOnClickListener(null);
        view7f0800ce = null;
        view7f0800d1.setOnClickListener(null);
        view7f0800d1 = null;
        view7f0800cc.setOnClickListener(null);
        view7f0800cc = null;
        view7f0800ca.setOnClickListener(null);
        view7f0800ca = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
        view7f0800d3.setOnClickListener(null);
        view7f0800d3 = null;
        view7f0800cb.setOnClickListener(null);
        view7f0800cb = null;
        view7f0800c5.setOnClickListener(null);
        view7f0800c5 = null;
        view7f0800c6.setOnClickListener(null);
        view7f0800c6 = null;
        view7f0800c7.setOnClickListener(null);
        view7f0800c7 = null;
        view7f0800cd.setOnClickListener(null);
        view7f0800cd = null;
        view7f0800c8.setOnClickListener(null);
        view7f0800c8 = null;
    }
}
