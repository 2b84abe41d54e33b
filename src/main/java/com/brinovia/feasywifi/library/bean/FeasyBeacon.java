/*
 * Immutable iBeacon values as Utils.parseBeacon builds them: uuid in text form, major and minor
 * unsigned from 0 to 65535, and txPower the signed measured-power byte, -128 to 127.
 */
package com.brinovia.feasywifi.library.bean;

/**
 * An iBeacon frame found in a scan record.
 */
public class FeasyBeacon {

    private final String uuid;

    private final int major;

    private final int minor;

    private final int txPower;

    public FeasyBeacon(String uuid, int major, int minor, int txPower) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getTxPower() {
        return txPower;
    }
}
