package com.lanlatra.ezlabel.bean;

/**
 * 模板bean
 */
public class NewTemplateBean {

    /** 模板标签宽度 */
    public int width;
    /** 模板标签高度 */
    public int height;
    /** 标签间隙 */
    public int gap;
    /** 标签打印方向 */
    public int pageDirection;
    /** 标签类型 */
    public int pageType;
    /** 黑标偏移 */
    public int blackGap;
    /** 黑标高度 */
    public int blackHeight;
    /** 机器类型 */
    public int machineType;
    /** 模板名称 */
    public String name;
}
