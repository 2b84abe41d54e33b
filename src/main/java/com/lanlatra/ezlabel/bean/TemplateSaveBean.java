/*
 * Holds one saved label template as a LitePal row, each private field becoming a column that
 * LitePal reads and writes. Callers fill it through the setters before saving and read it back
 * through the getters; the bean validates and converts nothing, so every value comes back exactly
 * as set. The fields fall into page geometry and print settings, the ids that place the template
 * locally, in a group and under a user, and the content itself.
 */
package com.lanlatra.ezlabel.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A template saved on the device (LitePal table): the template settings of TemplateConfigBean, the
 * cover image path and the element JSON (data). Listed to JavaScript as JSON.
 */
public class TemplateSaveBean extends LitePalSupport {
    /**
     * No setter: LitePal assigns this row id on save and fills it on load, so a new bean reads 0
     * until it is saved.
     */
    private int id;
    private String name;
    private String cover;
    /**
     * The template's elements as one JSON string, stored and returned as text without being
     * parsed.
     */
    private String data;
    /**
     * Dimensions and gaps are plain floats in whatever unit the caller uses; zero or negative
     * values are accepted unchanged.
     */
    private float width;
    private float height;
    private float gap;
    /**
     * Print options are kept as ints, not enums or booleans; the bean gives the numbers no meaning
     * of its own.
     */
    private int cutAfterPrint;
    private int printDirection;
    private int paperType;
    private int machineType;
    /**
     * The only long id among the int ids, so a template id above the int range still fits.
     */
    private long templateId;
    private float blackLabelGap;
    private float blackLabelOffset;
    private float hOffset;
    private float vOffset;
    private int peelOrTear;
    private int labelNum;
    private float labelGap;
    /**
     * isLocal, localId, localGroupId, groupId and userId are independent columns; nothing here
     * keeps them consistent, so callers must set the ones that belong together.
     */
    private int isLocal;
    private int localId;
    private int localGroupId;
    private int groupId;
    private int userId;
    private boolean duplicate;
    /**
     * multiLabelType, paperTearType and labelType are also plain ints with no range check.
     */
    private int multiLabelType;
    private int paperTearType;
    private int labelType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    public int getCutAfterPrint() {
        return cutAfterPrint;
    }

    public void setCutAfterPrint(int cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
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

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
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

    /**
     * The lower-case h follows the field name hOffset; renaming the field or its accessors changes
     * the property names that LitePal and any JSON mapping see.
     */
    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    /**
     * Same pattern as gethOffset, following the field name vOffset.
     */
    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    public int getPeelOrTear() {
        return peelOrTear;
    }

    public void setPeelOrTear(int peelOrTear) {
        this.peelOrTear = peelOrTear;
    }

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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The one boolean column, read through getDuplicate rather than isDuplicate.
     */
    public boolean getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public int getMultiLabelType() {
        return multiLabelType;
    }

    public void setMultiLabelType(int multiLabelType) {
        this.multiLabelType = multiLabelType;
    }

    public int getPaperTearType() {
        return paperTearType;
    }

    public void setPaperTearType(int paperTearType) {
        this.paperTearType = paperTearType;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }
}
