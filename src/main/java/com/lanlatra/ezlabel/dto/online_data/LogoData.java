/*
 * Holds one logo entry's image reference and the name and id of its group, with Gson mapping two
 * fields to other JSON keys.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.google.gson.annotations.SerializedName;

public class LogoData {

    private String logoImg;



    /**
     * Gson reads and writes this field under the JSON key logoKindName, so the name groupName
     * never appears in the JSON.
     */
    @SerializedName("logoKindName")
    private String groupName;

    /**
     * Also mapped by Gson, to logoKindId, so this value is the group's kind id as sent in the
     * JSON.
     */
    @SerializedName("logoKindId")
    private int logoId;



    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getLogoId() {
        return logoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

}
