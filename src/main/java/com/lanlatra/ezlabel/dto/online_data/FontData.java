/*
 * Holds one font's metadata, such as its id, kind, URL, creator id and names in several languages,
 * together with local download state: whether it is downloaded, whether a download is running, and
 * a progress percent. The three state fields start at false, false and 0 and change only through
 * their setters, so a caller tracking a download must update them itself.
 */
package com.lanlatra.ezlabel.dto.online_data;

public class FontData {

    private String fontKind;
    private String createTime;
    private int fontId;
    private String fontName;
    private String fontUrl;
    private int sysUserId;
    /**
     * The field keeps the is prefix, while the bean-style accessors are isDownload and
     * setDownload.
     */
    private boolean isDownload = false;
    //是否正在下载
    private boolean isDowning = false;
    /**
     * Download progress; nothing here clamps it, so it holds whatever setPercent receives, even
     * values below 0 or above 100.
     */
    private int percent = 0;

    /**
     * The localized names are set apart from fontName and from each other, so any of them may be
     * null while fontName is present.
     */
    private String fontEnglishName;
    private String fontTraditionalName;
    private String fontKoreanName;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public String getFontKind() {
        return fontKind;
    }

    public void setFontKind(String fontKind) {
        this.fontKind = fontKind;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public boolean isDownload() {
        return isDownload;
    }

    /**
     * Writes the isDownload field; the setter drops the is prefix under the JavaBeans naming rule
     * for booleans.
     */
    public void setDownload(boolean download) {
        isDownload = download;
    }

    public boolean isDowning() {
        return isDowning;
    }

    /**
     * Writes isDowning, which is separate from isDownload, so both may be true at once unless
     * callers clear one.
     */
    public void setDowning(boolean downing) {
        isDowning = downing;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getFontEnglishName() {
        return fontEnglishName;
    }

    public void setFontEnglishName(String fontEnglishName) {
        this.fontEnglishName = fontEnglishName;
    }

    public String getFontTraditionalName() {
        return fontTraditionalName;
    }

    public void setFontTraditionalName(String fontTraditionalName) {
        this.fontTraditionalName = fontTraditionalName;
    }

    public String getFontKoreanName() {
        return fontKoreanName;
    }

    public void setFontKoreanName(String fontKoreanName) {
        this.fontKoreanName = fontKoreanName;
    }
}
