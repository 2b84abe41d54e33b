/*
 * Callbacks for one queued printer command: the bytes to write, the reply, failures, a timeout,
 * and the checks PrinterPortUtils runs before queuing. Only the data to send and the reply handler
 * must be implemented.
 */
package com.lanlatra.ezlabel.util.port;

import android.util.Log;

import java.util.ArrayList;

import net.posprinter.utils.PosPrinterDev;

public interface OnCommandListener {
    /**
     * 设置发送指令数据
     */
    ArrayList<byte[]> onWriteSendData();

    /**
     * 指令是否写入成功
     */
    default void onInstructionWriteSuccess() {
        Log.d("hzq", "指令写入成功");
    }

    default void onInstructionWriteFailure() {
        Log.d("hzq", "指令写入失败");
    }

    /**
     * 设置接收指令数据
     */
    void onInstructionReadSuccess(byte[] response);

    /**
     * 指令是否读取读取成功
     */
    default void onInstructionReadFailure() {
        Log.d("hzq", "指令读取失败");
    }

    /**
     * 发送指令超时时间
     */
    default int onTimeoutTime() {
        return 1500;
    }

    /**
     * 发送指令限制的连接端口类型，该端口未连接时不发送指令
     */
    default PosPrinterDev.PortType onRestrictedPortTypeQuery() {
        return PosPrinterDev.PortType.Bluetooth;
    }

    /**
     * Bluetooth 设备名称过滤，返回 false 时不发送指令
     */
    default boolean onBluetoothDevicePrefixFilter() {
        // By default a command goes only to a Bluetooth printer whose name starts with a listed
        // model prefix.
        return PrinterPortUtils.connectedBleNameMatching();
    }

}
