/*
 * Plain holder for one about entry: its id, image reference, creation time and creator id. Only
 * the default constructor exists, so fields start at null or 0.
 */
package com.lanlatra.ezlabel.dto.other;

public class AboutCompanyData {
    private int aboutId;
    /**
     * Stored as given; it is never resolved or checked here.
     */
    private String aboutImg;
    /**
     * A String, not parsed, so its format depends entirely on the source.
     */
    private String createTime;
    private int sysUserId;

    public int getAboutId() {
        return aboutId;
    }

    public void setAboutId(int aboutId) {
        this.aboutId = aboutId;
    }

    public String getAboutImg() {
        return aboutImg;
    }

    public void setAboutImg(String aboutImg) {
        this.aboutImg = aboutImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }
}
