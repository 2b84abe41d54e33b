/*
 * Holds an attribute fragment together with a count and the control view it relates to, with a
 * getter and a setter for each. The class adds no logic, so the meaning of count rests with the
 * code that builds it.
 */
package com.lanlatra.ezlabel.page.impact;

public class AttributeFragmentResultImpact {
    private AttributeModuleFragmentImpact attributeModuleFragment = null;
    private int count = 0;
    private BaseControlViewImpact baseControlView;

    /**
     * Any of the three values can be replaced later through the setters, and none of them is
     * checked for null.
     */
    public AttributeFragmentResultImpact(AttributeModuleFragmentImpact attributeModuleFragment, int count, BaseControlViewImpact baseControlView) {
        this.attributeModuleFragment = attributeModuleFragment;
        this.count = count;
        this.baseControlView = baseControlView;
    }

    public BaseControlViewImpact getBaseControlView() {
        return baseControlView;
    }

    public void setBaseControlView(BaseControlViewImpact baseControlView) {
        this.baseControlView = baseControlView;
    }

    public AttributeModuleFragmentImpact getAttributeModuleFragment() {
        return attributeModuleFragment;
    }

    public void setAttributeModuleFragment(AttributeModuleFragmentImpact attributeModuleFragment) {
        this.attributeModuleFragment = attributeModuleFragment;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
