/*
 * Serializable entry with name and icon resource ids, plus either a numeric label type or a string
 * operation type, depending on which constructor built it. Neither type has a setter.
 */
package com.lanlatra.ezlabel.bean;

import java.io.Serializable;

public class CreateLabelBean implements Serializable
{
    private int nameResourcesId;
    private int iconResourcesId;
    /**
     * This is a boxed Integer, and it stays null for entries made with the String constructor.
     */
    private Integer labelType;
    private String opAddLabelType;
    /**
     * Leaves opAddLabelType null.
     */
    public CreateLabelBean(int nameResourcesId, int iconResourcesId, Integer labelType)
    {
        this.nameResourcesId = nameResourcesId;
        this.iconResourcesId = iconResourcesId;
        this.labelType = labelType;
    }

    /**
     * Leaves labelType null, so getLabelType() returns null for entries made here and unboxing it
     * to int would throw a NullPointerException.
     */
    public CreateLabelBean(int nameResourcesId, int iconResourcesId, String opAddLabelType){
        this.nameResourcesId = nameResourcesId;
        this.iconResourcesId = iconResourcesId;
        this.opAddLabelType = opAddLabelType;
    }

    public int getNameResourcesId()
    {
        return nameResourcesId;
    }

    public void setNameResourcesId(final int nameResourcesId)
    {
        this.nameResourcesId = nameResourcesId;
    }

    public int getIconResourcesId()
    {
        return iconResourcesId;
    }

    public void setIconResourcesId(int iconResourcesId)
    {
        this.iconResourcesId = iconResourcesId;
    }

    public Integer getLabelType()
    {
        return labelType;
    }

    public String getOpAddLabelType() {
        return opAddLabelType;
    }
}
