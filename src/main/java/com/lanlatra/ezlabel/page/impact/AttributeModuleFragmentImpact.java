/*
 * Base for fragments that edit the attributes of one view. setAttribute supplies the template page
 * and the view of type T, and subclasses implement bindAttribute to copy that view's values into
 * their widgets. Both refresh paths skip binding while relatedView is null. refreshAttribute also
 * waits for isInit, so calling it before the fragment is built does nothing.
 */
package com.lanlatra.ezlabel.page.impact;

import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.util.FontDataManager;
import com.lanlatra.ezlabel.widget.ControlIdUtil;

public abstract class AttributeModuleFragmentImpact<T> extends XlabelFragment {

    protected XlabelData xlabelData = null;
    protected TemplatePageViewImpact templatePage = null;
    protected FontDataManager fontDataManager = null;
    protected T relatedView = null;
    private String fragmentId = null;

    @Override
    protected void initComponent() {
        xlabelData = new XlabelData();
        fontDataManager = new FontDataManager();
    }

    @Override
    protected void refreshUI() {
        if (relatedView != null) {
            bindAttribute();
        }
    }

    public void setAttribute(TemplatePageViewImpact templatePage, T relatedView) {
        this.relatedView = relatedView;
        this.templatePage = templatePage;
        // A new id is taken on every call, so rebinding a fragment changes its id.
        this.fragmentId = "fragmentId_" + ControlIdUtil.getId();
    }

    public void refreshAttribute() {
        if (isInit && relatedView != null) {
            bindAttribute();
        }
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public abstract void bindAttribute();

    @Override
    protected int layoutId() {
        return 0;
    }

    public abstract void setContent(String serialContent);

    public void notifySerialContent() {
    }

    public void repaint() {
    }
}
