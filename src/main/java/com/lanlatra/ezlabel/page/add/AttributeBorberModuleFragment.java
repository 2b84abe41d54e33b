/*
 * Attribute panel for the border view that adds no controls of its own: each override defers to
 * its superclass or does nothing, and it inflates the background panel's layout,
 * fragment_attribute_bg_module.
 */
package com.lanlatra.ezlabel.page.add;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.widget.XlabelBorderView;

public class AttributeBorberModuleFragment extends AttributeModuleFragment<XlabelBorderView> {

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
    }

    @Override
    public void bindAttribute() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_bg_module;
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void notifySerialContent() {

    }
}
