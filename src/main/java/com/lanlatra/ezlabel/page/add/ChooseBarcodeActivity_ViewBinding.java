/*
 * ButterKnife binding for ChooseBarcodeActivity. It binds rvList and tvTitle on top of the base
 * activity's bindings. The one-argument constructor looks views up from the window's decor view,
 * and unbind clears the two fields before handing off to the base.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

public class ChooseBarcodeActivity_ViewBinding extends XlabelActivity_ViewBinding {
    private ChooseBarcodeActivity target;

    public ChooseBarcodeActivity_ViewBinding(
            ChooseBarcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseBarcodeActivity_ViewBinding(ChooseBarcodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_code_list, "field 'rvList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseBarcodeActivity target = this.target;
        // Fails if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.tvTitle = null;

        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
