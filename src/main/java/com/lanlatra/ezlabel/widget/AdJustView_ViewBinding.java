/*
 * Wires an AdJustView to its layout. It assigns the edit_times and txt_title views to the view's
 * txtTimes and txtTitle, and points debouncing click listeners on iv_dec and iv_add at ondecClick.
 * unbind, callable once, removes those listeners and nulls the fields.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AdJustView_ViewBinding implements Unbinder {
    private AdJustView target;

    private View view7f080235;
    private View view7f080219;

    public AdJustView_ViewBinding(AdJustView target) {
        this(target, target);
    }

    public AdJustView_ViewBinding(final AdJustView target, View source) {
        this.target = target;

        View view;
        // AdJustView's constructor uses these fields right after ButterKnife.bind, so a layout
        // lacking edit_times or txt_title fails here with an exception.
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
        AdJustView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTimes = null;
        target.txtTitle = null;

        // Removing the listeners stops the child views from calling into the view after unbinding.
        view7f080235.setOnClickListener(null);
        view7f080235 = null;
        view7f080219.setOnClickListener(null);
        view7f080219 = null;
    }
}
