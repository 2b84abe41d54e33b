/*
 * Describes one border style: its kind name, id, and image URLs for the fill, header, footer and
 * thumbnail. Extending LitePalSupport makes it a LitePal model that maps to a local table, and
 * Serializable lets instances be passed through Java serialization.
 */
package com.lanlatra.ezlabel.dto.online_data;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BorderData extends LitePalSupport implements Serializable {
    private String borderKindName;
    /**
     * A long id, unlike the Integer kind id in BorderKindListData, so values from the two classes
     * need converting when compared.
     */
    private long borderId;
    private String fillImgUrl;
    private String headerImgUrl;
    private String footerImgUrl;
    private String thumbUrl;

    /**
     * 记录保存时间
     */
    private long insertTime;

    /**
     * No-argument constructor, which reflection-based libraries such as LitePal need in order to
     * create instances when reading rows back.
     */
    public BorderData() {
    }

    /**
     * Fills every descriptive field but leaves insertTime at 0; for example, a border built here
     * and saved at once stores an insert time of 0.
     */
    public BorderData(String borderKindName, long borderId, String fillImgUrl, String headerImgUrl, String footerImgUrl, String thumbUrl) {
        this.borderKindName = borderKindName;
        this.borderId = borderId;
        this.fillImgUrl = fillImgUrl;
        this.headerImgUrl = headerImgUrl;
        this.footerImgUrl = footerImgUrl;
        this.thumbUrl = thumbUrl;
    }

    public String getBorderKindName() {
        return borderKindName;
    }

    public void setBorderKindName(String borderKindName) {
        this.borderKindName = borderKindName;
    }

    public long getBorderId() {
        return borderId;
    }

    public void setBorderId(long borderId) {
        this.borderId = borderId;
    }

    public String getFillImgUrl() {
        return fillImgUrl;
    }

    public void setFillImgUrl(String fillImgUrl) {
        this.fillImgUrl = fillImgUrl;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public String getFooterImgUrl() {
        return footerImgUrl;
    }

    public void setFooterImgUrl(String footerImgUrl) {
        this.footerImgUrl = footerImgUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
