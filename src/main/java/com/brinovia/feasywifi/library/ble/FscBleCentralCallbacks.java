/*
 * Events a BLE central can report, from scan hits and packets to IP and version answers; an
 * implementer overrides only the ones it needs.
 */
package com.brinovia.feasywifi.library.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.brinovia.feasywifi.library.bean.BluetoothDeviceWrapper;

/**
 * Every event has a default body. The device-typed connect/disconnect events hand on to the
 * address-typed ones, for callers that only want the address.
 */
public interface FscBleCentralCallbacks {
    default void blePeripheralFound(BluetoothDeviceWrapper device, int rssi, byte[] record) {
    }

    default void blePeripheralConnected(BluetoothGatt gatt, BluetoothDevice device) {
        // A null device becomes a null address, so address-typed overrides must accept null.
        blePeripheralConnected(gatt, device == null ? null : device.getAddress());
    }

    default void blePeripheralConnected(BluetoothGatt gatt, String address) {
    }

    default void blePeripheralDisconnected(BluetoothGatt gatt, BluetoothDevice device, boolean isPinError) {
        // isPinError is dropped here, so an implementer that needs it must override this
        // device-typed form.
        blePeripheralDisconnected(gatt, device == null ? null : device.getAddress());
    }

    default void blePeripheralDisconnected(BluetoothGatt gatt, String address) {
    }

    default void packetReceived(BluetoothDevice device, String strValue, String hexString, byte[] rawValue) {
    }

    default void packetSend(BluetoothDevice device, String strValue, String hexString, byte[] rawValue) {
    }

    default void ipInformation(String ip) {
    }

    default void versionInformation(String version) {
    }
}
