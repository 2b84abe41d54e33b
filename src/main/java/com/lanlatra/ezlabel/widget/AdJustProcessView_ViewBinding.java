/*
 * Wires an AdJustProcessView to its layout. It finds the seek_bar view, stores it in the view's
 * progressBar field, and gives the iv_dec and iv_add views debouncing click listeners that both
 * call the view's ondecClick with the clicked view. unbind undoes all of this exactly once.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class AdJustProcessView_ViewBinding implements Unbinder {
    private AdJustProcessView target;

    private View view7f080235;
    private View view7f080219;

    public AdJustProcessView_ViewBinding(AdJustProcessView target) {
        this(target, target);
    }

    /**
     * The ids are searched for inside source, and the one-argument constructor passes the target
     * itself, so the view must already hold the inflated layout. A missing id makes the
     * ButterKnife lookup throw rather than leaving a null field.
     */
    public AdJustProcessView_ViewBinding(final AdJustProcessView target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", TextThumbSeekBar.class);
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
        AdJustProcessView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;

        view7f080235.setOnClickListener(null);
        view7f080235 = null;
        view7f080219.setOnClickListener(null);
        view7f080219 = null;
    }
}
