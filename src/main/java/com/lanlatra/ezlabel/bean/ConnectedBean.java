package com.lanlatra.ezlabel.bean;

/**
 * The last Bluetooth printer connected, kept in Hawk under "connectBt".
 */
public class ConnectedBean {
    private String name;
    private String address;

    public ConnectedBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
