package com.lanlatra.ezlabel.bean;

/**
 * One entry of the printer white list (JSON, read with fastjson): the Bluetooth name prefix, the
 * name the device reports and the model name shown to the user.
 */
public class EquipmentWhiteList {
    private String bluetoothName;
    private String hardwareName;
    private String machineName;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getHardwareName() {
        return hardwareName;
    }

    public void setHardwareName(String hardwareName) {
        this.hardwareName = hardwareName;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }
}
