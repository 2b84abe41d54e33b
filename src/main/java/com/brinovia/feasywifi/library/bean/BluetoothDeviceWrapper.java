/*
 * Holds one scanned device with its signal strength, reading the name and address once when the
 * wrapper is made. The beacon frame and advertised local name are set afterwards, and getName
 * falls back to that local name when the device reported none, so it never returns null.
 */
package com.brinovia.feasywifi.library.bean;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceWrapper {

    private final BluetoothDevice device;

    private final String name;

    private final String address;

    private final int rssi;

    private FeasyBeacon beacon;

    private String locationName;

    /**
     * getName needs the Bluetooth connect permission on newer Android; the annotation silences
     * lint's check for it.
     */
    @SuppressLint("MissingPermission")
    public BluetoothDeviceWrapper(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
        // Read only once, so a later rename of the device is not seen here.
        name = device.getName();
        address = device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The cached device name, else the local name advertised in the scan record, else "".
     */
    public String getName() {
        if (name != null) {
            return name;
        }
        return locationName == null ? "" : locationName;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public FeasyBeacon getBeacon() {
        return beacon;
    }

    public void setBeacon(FeasyBeacon beacon) {
        this.beacon = beacon;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
