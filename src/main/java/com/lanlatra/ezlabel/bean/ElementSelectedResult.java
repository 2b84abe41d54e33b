/*
 * Carries a selection count together with either an impact object or a control view, chosen by the
 * constructor; the other reference starts null.
 */
package com.lanlatra.ezlabel.bean;

import com.lanlatra.ezlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.ezlabel.widget.BaseControlView;

public class ElementSelectedResult 
{
    private BaseControlViewImpact controlViewImpact;
    private BaseControlView controlView;
    private int count = 0;// 选中构件的数量

    /**
     * controlView stays null until setControlView is called.
     */
    public ElementSelectedResult(BaseControlViewImpact controlViewImpact, int count)
    {
        this.controlViewImpact = controlViewImpact;
        this.count = count;
    }

    /**
     * controlViewImpact stays null and has no setter, so results built here never carry one.
     */
    public ElementSelectedResult(BaseControlView controlView, int count)
    {
        this.controlView = controlView;
        this.count = count;
    }
    
    public BaseControlView getControlView() 
    {
        return controlView;
    }
    
    public BaseControlViewImpact getControlViewImpact()
    {
        return controlViewImpact;
    }
    
    public void setControlView(BaseControlView controlView) 
    {
        this.controlView = controlView;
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
