/*
 * Plain holder for one help entry tied to a machine id: its ids, name, logo and video references,
 * creation time, creator id and kind. Only the default constructor exists, so each field starts at
 * null or 0 until its setter runs.
 */
package com.lanlatra.ezlabel.dto.online_data;

public class DeviceHelpData {

    /**
     * Kept as a String and never parsed here, so its format is whatever the supplier provides.
     */
    private String createTime;
    private int helpId;
    private int machineId;
    private String helpName;
    private String helpLogo;
    /**
     * Stored as given; nothing here checks whether it is present, so it may be null.
     */
    private String helpVideo;
    private int sysUserId;
    /**
     * A raw int whose values this class neither checks nor interprets.
     */
    private int helpKind;

    public int getMachineId() {
        return machineId;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    public String getHelpLogo() {
        return helpLogo;
    }

    public void setHelpLogo(String helpLogo) {
        this.helpLogo = helpLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHelpId() {
        return helpId;
    }

    public void setHelpId(int helpId) {
        this.helpId = helpId;
    }

    public String getHelpName() {
        return helpName;
    }

    public void setHelpName(String helpName) {
        this.helpName = helpName;
    }

    public String getHelpVideo() {
        return helpVideo;
    }

    public void setHelpVideo(String helpVideo) {
        this.helpVideo = helpVideo;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public int getHelpKind() {
        return helpKind;
    }

    public void setHelpKind(int helpKind) {
        this.helpKind = helpKind;
    }
}
