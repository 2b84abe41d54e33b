/*
 * Describes a label template: page size and gap, paper and machine type, print direction,
 * black-mark settings, print offsets, cutting, multi-label layout and local storage ids. The
 * constructors fill different subsets and leave the rest at field defaults, while setAttribute
 * copies one fixed set of fields and unequals compares nearly the same set. The two differ only in
 * templateId, which is copied but not compared, so after a.setAttribute(b) a.unequals(b) is false.
 * hOffset, vOffset, peelOrTear and groupId are neither copied nor compared.
 */
package com.lanlatra.ezlabel.bean;

import java.io.Serializable;

/**
 * 标签模板配置
 */
public class TemplateConfigBean implements Serializable {

    // 标签名称
    private String name;
    // 标签宽度
    private float width;
    // 标签高度
    private float height;
    // 标签间隙
    private float gap;
    // 机器类型
    private int machineType;
    // 黑标偏移
    private float blackLabelOffset = 0;
    // 黑标高度
    private float blackLabelGap = 0;
    // 打印方向
    private int printDirection;
    // 标签类型
    private int paperType;
    // 标签id
    private long templateId;
    // x坐标偏移量
    private float hOffset = 0;
    // y坐标偏移量
    private float vOffset = 0;
    // 【针式专用】起始撕纸线对齐
    private int peelOrTear = 0;
    // 连续打印标签数
    private int labelNum = 1;
    // 连续打印标签间距
    private float labelGap = 2;
    // 本地模版标识，0为线上模板
    private int isLocal = 0;
    // 用于本地区别不同模版的id
    private int localId = 1;
    // 用于本地区别不同模版多组的组id
    private int localGroupId = -1;
    // 多组模版本地存储组id
    private int groupId = -1;
    // 本地批量打印，是否复制一份
    private boolean duplicate = true;
    // 打印后是否切刀
    private int cutAfterPrint = 0;
    /**
     * 多模版类型 0=另一模版打印到末尾 1=打印多份模版
     */
    private int multiLabelType = 1;
    /**
     * 标签纸/撕纸线
     */
    private int paperTearType = 1;
    /**
     * 模板类型
     *      1：标签纸
     *      2：撕纸线
     */
    private int labelType = 1;

    /**
     * Leaves name null and templateId 0, unlike the other constructors; calling unequals on such
     * an instance throws NullPointerException.
     */
    public TemplateConfigBean() {
    }

    /**
     * Width and height arrive as ints and widen to float. Black-mark gap is set to 2 although the
     * field default is 0, and labelNum, labelGap and the local ids keep their defaults.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;

        this.blackLabelGap = 2;
        this.blackLabelOffset = 0;
        this.cutAfterPrint = 0;

        this.templateId = -1;
    }

    /**
     * Takes both black-mark values; cutAfterPrint stays at its field default of 0.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;

        this.templateId = -1;
    }

    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset, int cutAfterPrint) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.cutAfterPrint = cutAfterPrint;

        this.templateId = -1;
    }

    /**
     * Sets labelNum and labelGap and explicitly resets the black-mark, cutting and local-id
     * fields, with blackLabelGap set to 2.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, int labelNum, float labelGap) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;

        this.blackLabelGap = 2;
        this.blackLabelOffset = 0;
        this.cutAfterPrint = 0;

        this.labelNum = labelNum;
        this.labelGap = labelGap;
        this.isLocal = 0;
        this.localId = 1;
        this.localGroupId = -1;

        this.templateId = -1;
    }

    /**
     * The only constructor that takes templateId, hOffset, vOffset and peelOrTear; multi-label and
     * local fields keep their defaults.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, long templateId, float blackLabelGap, float blackLabelOffset, float hOffset, float vOffset, int peelOrTear, int cutAfterPrint) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.templateId = templateId;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.hOffset = hOffset;
        this.vOffset = vOffset;
        this.peelOrTear = peelOrTear;
        this.cutAfterPrint = cutAfterPrint;
    }

    /**
     * Copies field by field from other, sharing the same name String reference. hOffset, vOffset,
     * peelOrTear and groupId are left untouched, so offsets set on this instance survive taking
     * another template's settings.
     */
    public void setAttribute(TemplateConfigBean other) {
        this.name = other.name;
        this.width = other.width;
        this.height = other.height;
        this.gap = other.gap;
        this.machineType = other.machineType;
        this.printDirection = other.printDirection;
        this.paperType = other.paperType;
        this.templateId = other.templateId;
        this.blackLabelGap = other.blackLabelGap;
        this.blackLabelOffset = other.blackLabelOffset;
        this.cutAfterPrint = other.cutAfterPrint;
        this.labelNum = other.labelNum;
        this.labelGap = other.labelGap;
        this.isLocal = other.isLocal;
        this.localId = other.localId;
        this.localGroupId = other.localGroupId;
        this.duplicate = other.duplicate;
        this.multiLabelType = other.multiLabelType;
        this.paperTearType = other.paperTearType;
        this.labelType = other.labelType;
    }

    /**
     * Returns true when any of the nineteen compared fields differ. Floats use exact !=, so 2.0f
     * and 2.01f differ and a NaN gap never matches. This instance's name must be non-null, while a
     * null other.name simply counts as a difference. templateId is not compared, so templates with
     * different ids but equal settings give false.
     */
    public boolean unequals(TemplateConfigBean other) {
        return !this.name.equals(other.name) ||
                this.width != other.width ||
                this.height != other.height ||
                this.gap != other.gap ||
                this.printDirection != other.printDirection ||
                this.paperType != other.paperType ||
                this.machineType != other.machineType ||
                this.blackLabelGap != other.blackLabelGap ||
                this.blackLabelOffset != other.blackLabelOffset ||
                this.cutAfterPrint != other.cutAfterPrint ||
                this.labelNum != other.labelNum ||
                this.labelGap != other.labelGap ||
                this.isLocal != other.isLocal ||
                this.localId != other.localId ||
                this.localGroupId != other.localGroupId ||
                this.duplicate != other.duplicate ||
                this.multiLabelType != other.multiLabelType ||
                this.paperTearType != other.paperTearType ||
                this.labelType != other.labelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getWidth() {
        return width;
    }

    /**
     * The constructors accept only whole-number sizes, so fractional widths come in only through
     * this setter or setAttribute.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getGap() {
        return gap;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public int getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(int printDirection) {
        this.printDirection = printDirection;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    /**
     * -1 after most constructors, 0 after the no-argument one, otherwise the given or copied id.
     */
    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    /**
     * Only the fourteen-argument constructor and this getter's setter change it, since
     * setAttribute skips it.
     */
    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    /**
     * 2 after the basic and labelNum constructors, 0 after the no-argument one, otherwise the
     * passed or copied value.
     */
    public float getBlackLabelGap() {
        return blackLabelGap;
    }

    public void setBlackLabelGap(float blackLabelGap) {
        this.blackLabelGap = blackLabelGap;
    }

    public float getBlackLabelOffset() {
        return blackLabelOffset;
    }

    public void setBlackLabelOffset(float blackLabelOffset) {
        this.blackLabelOffset = blackLabelOffset;
    }

    /**
     * Changed only by the fourteen-argument constructor and setPeelOrTear; setAttribute and
     * unequals ignore it.
     */
    public int getPeelOrTear() {
        return peelOrTear;
    }

    public void setPeelOrTear(int peelOrTear) {
        this.peelOrTear = peelOrTear;
    }

    /**
     * Set from an argument only by the two constructors that take cutAfterPrint; the others leave
     * 0.
     */
    public int getCutAfterPrint() {
        return cutAfterPrint;
    }

    public void setCutAfterPrint(int cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    /**
     * Defaults to 1; only the labelNum constructor, setLabelNum and setAttribute change it.
     */
    public int getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public float getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(float labelGap) {
        this.labelGap = labelGap;
    }

    /**
     * No constructor sets anything but 0, so a local template needs setIsLocal or setAttribute.
     */
    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int local) {
        isLocal = local;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getLocalGroupId() {
        return localGroupId;
    }

    public void setLocalGroupId(int localGroupId) {
        this.localGroupId = localGroupId;
    }

    /**
     * Defaults to true; no constructor changes it, only setDuplicate and setAttribute.
     */
    public boolean getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    /**
     * Separate from localGroupId: no constructor sets it and setAttribute ignores it, so it stays
     * -1 until setGroupId.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 多模版类型
     *  0=另一模版打印到末尾
     *  1=打印多份模版
     */
    public int getMultiLabelType() {
        return multiLabelType;
    }

    public void setMultiLabelType(int multiLabelType) {
        this.multiLabelType = multiLabelType;
    }

    /**
     * 标签纸/撕纸线
     */
    public int getPaperTearType() {
        return paperTearType;
    }

    public void setPaperTearType(int paperTearType) {
        this.paperTearType = paperTearType;
    }

    /**
     * 模板类型
     *      1：标签纸
     *      2：撕纸线
     */
    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

}
