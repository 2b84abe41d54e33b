/*
 * Holds one lazily created flag for the whole process saying whether compression may be used: 1
 * means yes, -1 means not yet checked, and other values mean no.
 */
package com.lanlatra.ezlabel.util;

/**
 * 存储设备检测得到的是否使用压缩的标志位
 * 0代表不能使用压缩，1代表可以使用压缩 -1代表还未进行确认
 *
 */
public class UseZipUtil {

    private static UseZipUtil useZipUtil = null;
    public static UseZipUtil getInstance(){
        if(useZipUtil == null) useZipUtil = new UseZipUtil();
        return useZipUtil;
    }

    private int useZip = -1;

    public Boolean useZip(){
        // Any value other than 1, including -1, reads as no.
        return useZip == 1;
    }
    public Boolean noCheck(){
        return useZip == -1;
    }

    public void setUseZip(int useIt){
        this.useZip = useIt;
    }
}
