/*
 * Keeps a TemplatePageView handed in through setAttribute for the panel built from
 * fragment_attribute_multiple_module; initComponent and refreshUI do nothing.
 */
package com.lanlatra.ezlabel.page.add;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.widget.TemplatePageView;

public class AttributeMultipleModuleFragment extends XlabelFragment {
    /**
     * Stays null until setAttribute is called.
     */
    protected TemplatePageView templatePage= null;


    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_multiple_module;
    }


    @Override
    protected void initComponent() {

    }

    @Override
    protected void refreshUI() {

    }

    public void setAttribute(TemplatePageView templatePage) {
        this.templatePage = templatePage;
    }

}
