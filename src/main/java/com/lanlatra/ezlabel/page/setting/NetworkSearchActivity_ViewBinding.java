/*
 * Binds NetworkSearchActivity's printer list and sends clicks on the search button to its onClick
 * through a debounced listener. Both lookups are required, so a layout without either id fails
 * when binding. unbind clears the list field and the button's listener, and it throws if the
 * bindings were already cleared.
 */
package com.lanlatra.ezlabel.page.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

public class NetworkSearchActivity_ViewBinding extends XlabelActivity_ViewBinding {
    private NetworkSearchActivity target;
    private View view7f0800e5;

    public NetworkSearchActivity_ViewBinding(NetworkSearchActivity target) {
        // Uses the activity's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public NetworkSearchActivity_ViewBinding(final NetworkSearchActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mPrinterList = Utils.findRequiredViewAsType(source, R.id.printerList, "field 'mPrinterList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        // The button has no field in the activity; this reference is kept only so unbind can
        // remove its listener.
        this.view7f0800e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NetworkSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPrinterList = null;
        this.view7f0800e5.setOnClickListener(null);
        this.view7f0800e5 = null;
        super.unbind();
    }
}
