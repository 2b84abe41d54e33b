/*
 * LitePal model for a font record: extending LitePalSupport lets instances be saved and queried as
 * table rows, with fields mapped to columns. It holds the font's names in several languages, its
 * local and remote file locations, and download state as a downloaded flag, downloading flag,
 * percent and total size, all exposed through plain getters and setters. fontId is marked unique
 * in the table, separate from the row id. toString lists every field except fontKoreanName.
 */
package com.lanlatra.ezlabel.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class FontDataBean extends LitePalSupport
{
    /**
     * LitePal treats a field named id as the row's auto-assigned key, which is distinct from
     * fontId.
     */
    private int id;                     // 数据库标识
    private String fontName;            // 字体名称
    private String enFontName;          // 英文字体名称
    private String cFontName;           // 中文字体名称
    private String localFilePath;       // 文件的本地路径
    private String fontUrl;             // 文件的网络路径
    private String fontKoreanName;
    /**
     * With these defaults a newly created record reads as not downloaded, not downloading, at 0
     * percent and size 0 until callers set them.
     */
    private boolean isDownload = false; // 是否已下载
    private boolean isDowning = false;  // 是否正在下载
    private int downPercent = 0;        // 下载百分比
    private long allSize = 0;           // 字体总大小
    /**
     * Unique column constraint, so the database rejects saving a second row with an fontId that
     * already exists.
     */
    @Column(unique = true)
    private int fontId;                 // 字体标识

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    public String getLocalFilePath()
    {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath)
    {
        this.localFilePath = localFilePath;
    }

    public String getFontUrl()
    {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl)
    {
        this.fontUrl = fontUrl;
    }

    public boolean isDownload()
    {
        return isDownload;
    }

    public void setDownload(boolean download)
    {
        isDownload = download;
    }

    public int getFontId()
    {
        return fontId;
    }

    public void setFontId(int fontId)
    {
        this.fontId = fontId;
    }

    public boolean isDowning()
    {
        return isDowning;
    }

    public void setDowning(boolean downing)
    {
        isDowning = downing;
    }

    public int getDownPercent()
    {
        return downPercent;
    }

    public void setDownPercent(int downPercent)
    {
        this.downPercent = downPercent;
    }

    public long getAllSize()
    {
        return allSize;
    }

    public void setAllSize(long allSize)
    {
        this.allSize = allSize;
    }

    public String getEnFontName()
    {
        return enFontName;
    }

    public void setEnFontName(String enFontName)
    {
        this.enFontName = enFontName;
    }

    public String getcFontName()
    {
        return cFontName;
    }

    public void setcFontName(String cFontName)
    {
        this.cFontName = cFontName;
    }

    public String getFontKoreanName() {
        return fontKoreanName;
    }

    public void setFontKoreanName(String fontKoreanName) {
        this.fontKoreanName = fontKoreanName;
    }

    /**
     * Built by string concatenation, so null name or path fields appear as the text null.
     */
    @Override
    public String toString() {
        return "FontDataBean{" +
                "id=" + id +
                ", fontName='" + fontName + '\'' +
                ", enFontName='" + enFontName + '\'' +
                ", cFontName='" + cFontName + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", isDownload=" + isDownload +
                ", isDowning=" + isDowning +
                ", downPercent=" + downPercent +
                ", allSize=" + allSize +
                ", fontId=" + fontId +
                '}';
    }
}
