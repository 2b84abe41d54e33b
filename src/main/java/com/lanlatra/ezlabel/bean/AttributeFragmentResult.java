/*
 * Mutable holder that pairs an attribute fragment with a control view and a count of selected
 * elements. The constructor fills all three, and each setter replaces one of them.
 */
package com.lanlatra.ezlabel.bean;

import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.widget.BaseControlView;

public class AttributeFragmentResult
{
    /**
     * The null and 0 defaults are never observed, because the only constructor assigns every field
     * after these initializers run.
     */
    private AttributeModuleFragment attributeModuleFragment = null;
    private int count = 0;// 选中构件的数量
    private BaseControlView baseControlView;

    /**
     * Stores its arguments without checks, so a null fragment or view and any count, including
     * zero or negative, are kept as given.
     */
    public AttributeFragmentResult(AttributeModuleFragment attributeModuleFragment, int count, BaseControlView baseControlView)
    {
        this.attributeModuleFragment = attributeModuleFragment;
        this.count = count;
        this.baseControlView = baseControlView;
    }

    public BaseControlView getBaseControlView()
    {
        return baseControlView;
    }

    public void setBaseControlView(BaseControlView baseControlView)
    {
        this.baseControlView = baseControlView;
    }

    public AttributeModuleFragment getAttributeModuleFragment()
    {
        return attributeModuleFragment;
    }

    public void setAttributeModuleFragment(AttributeModuleFragment attributeModuleFragment)
    {
        this.attributeModuleFragment = attributeModuleFragment;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }
}
