/*
 * Wires an AdJustViewLine to its layout. It looks up edit_times and txt_title into txtTimes and
 * txtTitle, and routes clicks on iv_dec and iv_add through debouncing listeners to ondecClick.
 * unbind detaches both listeners and nulls the fields, and works only once.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AdJustViewLine_ViewBinding implements Unbinder {
    private AdJustViewLine target;

    private View view7f080235;
    private View view7f080219;

    public AdJustViewLine_ViewBinding(AdJustViewLine target) {
        this(target, target);
    }

    /**
     * Both listeners call the same method; AdJustViewLine.ondecClick branches on the clicked
     * view's id and reads the current text before stepping.
     */
    public AdJustViewLine_ViewBinding(final AdJustViewLine target, View source) {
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
        // Copying target into a local before nulling the field lets the method still clear the
        // view's references after the binding is marked as cleared.
        AdJustViewLine target = this.target;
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
