/*
 * Connects the Excel input fragment's two labels to its fields and routes both row clicks to its
 * onClick. The constructor fails if any id is missing from the layout. unbind may run only once:
 * it clears the fields and removes both listeners, so the views stop referencing the fragment.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class InputFragmentImpact_ViewBinding implements Unbinder {
    private InputFragmentImpact target;

    /**
     * Kept only so unbind can detach the listeners; the rows have no fields on the fragment.
     */
    private View rlFileView;
    private View rlLineView;

    public InputFragmentImpact_ViewBinding(final InputFragmentImpact target, View source) {
        this.target = target;

        View view;
        target.txtFile = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtFile'", TextView.class);
        target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_file, "method 'onClick'");
        rlFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_line, "method 'onClick'");
        rlLineView = view;
        // Both rows share one handler, so onClick must switch on the view id to tell the file row
        // from the column row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputFragmentImpact target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFile = null;
        target.txtLine = null;

        rlFileView.setOnClickListener(null);
        rlFileView = null;
        rlLineView.setOnClickListener(null);
        rlLineView = null;
    }
}
