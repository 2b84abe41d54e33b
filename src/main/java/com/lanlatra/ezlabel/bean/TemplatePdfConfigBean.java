/*
 * Holds the page settings of one label template: size, gap, print direction, paper and machine
 * type, black-label gap and offset, cutting, print offsets, multi-label layout, local and group
 * ids and tear type. Each constructor fills a different subset and leaves the rest at the field
 * defaults. Every constructor without a templateId parameter sets it to -1, except the no-argument
 * one, which leaves every field at its declared default (templateId 0, name null). setAttribute
 * copies and unequals compares nearly the same set of fields, as described at each method.
 */
package com.lanlatra.ezlabel.bean;

import java.io.Serializable;

public class TemplatePdfConfigBean implements Serializable {
    private String name;
    /**
     * Width and height are floats; the constructors taking int sizes widen their arguments, so 40
     * becomes 40.0f.
     */
    private float width;
    private float height;
    private float gap;
    private int printDirection;

    private int paperType;

    private int machineType;
    private long templateId;

    private float blackLabelGap;
    private float blackLabelOffset;

    private int cutAfterPrint;

    /**
     * Print offsets start at 0 and are set only by the fourteen-argument constructor or their
     * setters.
     */
    private float hOffset = 0;
    private float vOffset = 0;
    private int peelOrTear = 0;
    /**
     * One label with a labelGap of 2 by default; besides setAttribute and the setters, only the
     * constructor taking labelNum and labelGap changes these.
     */
    private int labelNum = 1;
    private int labelGap = 2;
    /**
     * Defaults 0, 1 and -1 for the local fields; the labelNum constructor assigns these same
     * values again explicitly.
     */
    private int isLocal = 0;
    private int localId = 1;
    private int localGroupId = -1;

    /**
     * No constructor sets duplicate, so it stays true unless setDuplicate or setAttribute changes
     * it.
     */
    private boolean duplicate = true;
    /**
     * Kept apart from localGroupId and reachable only through its getter and setter; setAttribute
     * and unequals ignore it.
     */
    private int groupId = -1;
    /**
     * The constructors taking int sizes do not touch this, so it stays 1 for them.
     */
    private int paperTearType = 1;

    /**
     * Passing float black-label values selects this overload; if both are int expressions the call
     * resolves to the labelNum/labelGap constructor instead, because int arguments match that one
     * more specifically. cutAfterPrint stays 0 and the multi-label fields keep their defaults.
     */
    public TemplatePdfConfigBean(String name, float width, float height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset,  int paperTearType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.paperTearType = paperTearType;

        this.templateId = -1;
    }

    /**
     * Same as the black-label constructor above but also sets cutAfterPrint; it is the only
     * eleven-parameter overload.
     */
    public TemplatePdfConfigBean(String name, float width, float height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset, int cutAfterPrint,  int paperTearType) {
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
        this.paperTearType = paperTearType;

        this.templateId = -1;
    }

    /**
     * Black-label gap and offset are fixed at 2 and cutting is off; the local fields are reset to
     * the values they already default to, so apart from the arguments the result matches a fresh
     * object.
     */
    public TemplatePdfConfigBean(String name, float width, float height, float gap, int printDirection, int paperType, int machineType,int labelNum, int labelGap,  int paperTearType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.labelNum = labelNum;
        this.labelGap = labelGap;
        this.isLocal = 0;
        this.localId = 1;
        this.localGroupId = -1;
        this.paperTearType = paperTearType;

        this.templateId = -1;
    }

    /**
     * Takes whole-number sizes; black-label gap and offset become 2 and paperTearType keeps its
     * default 1.
     */
    public TemplatePdfConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;

        this.templateId = -1;
    }

    /**
     * The only constructor that keeps a given templateId and sets the print offsets and
     * peelOrTear; paperTearType and the multi-label fields stay at their defaults.
     */
    public TemplatePdfConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, long templateId, float blackLabelGap, float blackLabelOffset, float hOffset, float vOffset, int peelOrTear, int cutAfterPrint) {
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
     * Leaves name null, so calling unequals on such an object throws NullPointerException until
     * setName or setAttribute supplies a name.
     */
    public TemplatePdfConfigBean() {
    }

    /**
     * Overwrites eighteen fields from attr, which must be non-null; hOffset, vOffset, peelOrTear
     * and groupId keep this object's own values.
     */
    public void setAttribute(TemplatePdfConfigBean attr) {
        this.name = attr.name;
        width = attr.width;
        height = attr.height;
        gap = attr.gap;
        machineType = attr.machineType;
        printDirection = attr.printDirection;
        paperType = attr.paperType;
        templateId = attr.templateId;
        blackLabelGap = attr.blackLabelGap;
        blackLabelOffset = attr.blackLabelOffset;
        cutAfterPrint = attr.cutAfterPrint;
        labelNum = attr.labelNum;
        labelGap = attr.labelGap;
        isLocal = attr.isLocal;
        localId = attr.localId;
        localGroupId = attr.localGroupId;
        duplicate = attr.duplicate;
        paperTearType = attr.paperTearType;
    }

    /**
     * Returns true as soon as any compared field differs. this.name is dereferenced, so it must be
     * non-null, while a null obj.name just counts as a difference. templateId, hOffset, vOffset,
     * peelOrTear and groupId are not compared, so a change only to those returns false.
     */
    public boolean unequals(TemplatePdfConfigBean obj) {
        return !this.name.equals(obj.name) || this.width != obj.width || this.height != obj.height || this.gap != obj.gap || this.printDirection != obj.printDirection || this.paperType != obj.paperType || this.machineType != obj.machineType
                || this.blackLabelGap != obj.blackLabelGap || this.blackLabelOffset != obj.blackLabelOffset || this.cutAfterPrint != obj.cutAfterPrint ||
                this.labelNum != obj.labelNum || this.labelGap != obj.labelGap || this.isLocal != obj.isLocal || this.localId != obj.localId || this.localGroupId != obj.localGroupId || this.duplicate != obj.duplicate
                || this.paperTearType != obj.paperTearType;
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

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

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

    public int getPeelOrTear() {
        return peelOrTear;
    }

    public void setPeelOrTear(int peelOrTear) {
        this.peelOrTear = peelOrTear;
    }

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

    public int getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public int getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(int labelGap) {
        this.labelGap = labelGap;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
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
     * The boolean getter keeps the get prefix; setAttribute copies this value and unequals
     * compares it.
     */
    public boolean getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPaperTearType() {
        return paperTearType;
    }

    public void setPaperTearType(int paperTearType) {
        this.paperTearType = paperTearType;
    }
}
