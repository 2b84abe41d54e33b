/*
 * Base fragment for editing the attributes of one bound view of type T on a template page.
 * setAttribute stores the view and page and draws a new fragment id. Subclasses implement
 * bindAttribute, which refreshUI and refreshAttribute call only once a view is bound.
 */
package com.lanlatra.ezlabel.config;

import com.lanlatra.ezlabel.util.FontDataManager;
import com.lanlatra.ezlabel.widget.ControlIdUtil;
import com.lanlatra.ezlabel.widget.TemplatePageView;

public abstract class AttributeModuleFragment<T> extends XlabelFragment {

    protected XlabelData xlabelData = null;
    protected TemplatePageView templatePage = null;
    protected FontDataManager fontDataManager = null;
    protected T relatedView = null;
    private String fragmentId = null;

    @Override
    protected int layoutId() {
        return 0;
    }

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

    public void setAttribute(TemplatePageView templatePage, T view) {
        this.relatedView = view;
        this.templatePage = templatePage;
        // Each call takes a fresh id from ControlIdUtil, so binding again changes what
        // getFragmentId returns.
        fragmentId = "fragmentId_" + ControlIdUtil.getId();
    }

    public void refreshAttribute() {
        // Also waits for the inherited isInit flag, so calls made before the fragment is set up do
        // nothing.
        if (isInit && relatedView != null) {
            bindAttribute();
        }
    }

    public abstract void setContent(String content);

    public void repaint(){

    }

    public void notifySerialContent(){

    }

    public abstract void bindAttribute();

    public String getFragmentId() {
        return fragmentId;
    }
}
