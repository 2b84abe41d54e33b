/*
 * Identifies a network printer by its IP and MAC strings, with value equality over both and a
 * helper that turns the MAC text into six raw bytes.
 */
package com.lanlatra.ezlabel.bean;

import java.io.Serializable;

public class NetworkPrinter implements Serializable {

    private String mIPAddress = "";
    private String mMACAddress = "";

    public NetworkPrinter(String ip, String mac) {
        mIPAddress = ip;
        mMACAddress = mac;
    }

    public String getIPAddress() {
        return mIPAddress;
    }

    public String getMACAddress() {
        return mMACAddress;
    }

    /**
     * Splits on colons and parses each of six parts as hex, so "ff" becomes byte -1. Any other
     * part count returns six zero bytes, and a non-hex part throws NumberFormatException.
     */
    public byte [] getMACAddressByteArray(){
        byte app_mac[] = new byte[6];
        String splitedMac[] = mMACAddress.split(":");
        if(splitedMac.length == 6){
            for(int i = 0;i<6;i++){
                app_mac[i] = (byte) (Short.parseShort(
                        splitedMac[i], 16) & 0xff);
            }
        }
        return app_mac;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NetworkPrinter)) {
            return false;
        }
        return this == obj ||
                (mMACAddress.equals(((NetworkPrinter) obj).mMACAddress) &&
                        mIPAddress.equals(((NetworkPrinter) obj).mIPAddress));
    }

    @Override
    public int hashCode() {
        int result = mMACAddress == null ? 0 : mMACAddress.hashCode();
        return 31 * result + (mIPAddress == null ? 0 : mIPAddress.hashCode());
    }
}
