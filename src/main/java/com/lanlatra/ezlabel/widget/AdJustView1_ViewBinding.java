/*
 * Wires an AdJustView1 to its layout. It finds edit_times and txt_title into the view's txtTimes
 * and txtTitle fields, and gives iv_dec and iv_add debouncing click listeners that both call
 * ondecClick, which tells the buttons apart by id. unbind clears the fields and the listeners
 * exactly once.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AdJustView1_ViewBinding implements Unbinder {
    private AdJustView1 target;

    private View view7f080235;
    private View view7f080219;

    public AdJustView1_ViewBinding(AdJustView1 target) {
        this(target, target);
    }

    /**
     * The view's constructor reads txtTimes and txtTitle right after ButterKnife.bind returns, so
     * they must be assigned here. A missing id throws at this point instead of causing a later
     * null dereference.
     */
    public AdJustView1_ViewBinding(final AdJustView1 target, View source) {
        this.target = target;

        View view;
        target.txtTimes = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'txtTimes'", EditText.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
        view7f080235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ondecClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
        view7f080219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ondecClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, because target was set to null by the first.
        AdJustView1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTimes = null;
        target.txtTitle = null;

        view7f080235.setOnClickListener(null);
        view7f080235 = null;
        view7f080219.setOnClickListener(null);
        view7f080219 = null;
    }
}
