/*
 * Screens printer commands before queuing them. query checks that the listener's required port is
 * connected, using the XlabelPrintUtil singleton, and that its name filter passes. It then wraps
 * the listener and delay in a PortCommandBean for PortByteSendCoroutine.INSTANCE, which sends the
 * command and calls back. A failed check only logs and drops the command, so no callback runs.
 * getCompressedPrintingSupportsInfo uses this path to set the UseZipUtil flag.
 */
package com.lanlatra.ezlabel.util.port;

import android.text.TextUtils;
import android.util.Log;

import com.lanlatra.ezlabel.util.UseZipUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.Arrays;

import net.posprinter.utils.PosPrinterDev;

public class PrinterPortUtils {

    private static void query(OnCommandListener onCommandListener) {
        query(onCommandListener,0);
    }


    private static void query(OnCommandListener onCommandListener, long delayedSendData) {
        if (onCommandListener == null) {
            Log.e("hzq", "onCommandListener cannot be empty");
            return;
        }
            XlabelPrintUtil instance = XlabelPrintUtil.getInstance();
            PosPrinterDev.PortType portType = onCommandListener.onRestrictedPortTypeQuery();
            // A port type other than Bluetooth, Ethernet or USB, such as Unknown, skips every
            // connection check.
            if (portType == PosPrinterDev.PortType.Bluetooth) {
                if (!instance.isBleDeviceConnected()) {
                    Log.e("hzq", "蓝牙未连接");
                    return;
                }
            } else if (portType == PosPrinterDev.PortType.Ethernet) {
                if (!instance.isIpAddressConnected()) {
                    Log.e("hzq", "WIFI未连接");
                    return;
                }
            } else if (portType == PosPrinterDev.PortType.USB) {
                if (!instance.isUsbConnected()) {
                    Log.e("hzq", "USB未连接");
                    return;
                }
            }
            // The name filter runs whatever the port is, so a listener for another port must
            // override it to return true, or its command is dropped.
            if (!onCommandListener.onBluetoothDevicePrefixFilter()) {
                return;
            }
            PortCommandBean portCommandBean = new PortCommandBean(delayedSendData, onCommandListener);
            PortByteSendCoroutine.INSTANCE.enqueueCommand(portCommandBean);
    }

    public static boolean connectedBleNameMatching() {
        XlabelPrintUtil instance = XlabelPrintUtil.getInstance();
        String connectedBleName = instance.getConnectedBleName();
        // A null or empty name fails. Otherwise the name must start with a listed prefix: for
        // example, "X1-01" passes through X1, while "x1-01" fails.
        if (TextUtils.isEmpty(connectedBleName)) {
            Log.e("hzq", connectedBleName + " 不符合蓝牙定制化需求的名称前缀");
            return false;
        }
        boolean b = Arrays.stream(BluetoothConstant.PRINTER_MODEL_PREFIX_LIST).anyMatch(prefix -> {
            return connectedBleName.startsWith(prefix);
        });
        if (!b) {
            Log.e("hzq", connectedBleName + " 不符合蓝牙定制化需求的名称前缀");
            return false;
        }
        return true;
    }
    public static void getCompressedPrintingSupportsInfo() {
        query(new OnCommandListener() {
            @Override
            public PosPrinterDev.PortType onRestrictedPortTypeQuery() {
                return PosPrinterDev.PortType.Unknown;
            }

            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                return true;
            }

            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> bytes = new ArrayList();
                bytes.add(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING);
                Log.e("hzq","发送查询支持压缩打印指令 -> "+Arrays.toString(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING));
                return bytes;
            }

            @Override
            public void onInstructionReadSuccess(byte[] response) {
                // Only a reply whose first byte is 0x00 turns compression on; every other reply
                // and both failure callbacks set it to 0.
                if(response[0] == 0x00){
                    UseZipUtil.getInstance().setUseZip(1);
                }else {
                    UseZipUtil.getInstance().setUseZip(0);
                }
            }


            @Override
            public void onInstructionReadFailure() {
                UseZipUtil.getInstance().setUseZip(0);
                Log.e("hzq","查询压缩打印指令读取失败");
            }

            @Override
            public void onInstructionWriteSuccess() {
                Log.e("hzq","压缩打印指令写入成功");
            }

            @Override
            public void onInstructionWriteFailure() {
                UseZipUtil.getInstance().setUseZip(0);
                Log.e("hzq","压缩打印指令写入失败");
            }
        });

    }

    public static void queryDeviceName(OnCommandListener onCommandListener) {
        // Uses a delay of 0 and the listener's own port and name checks.
        query(onCommandListener);
    }
    /**
     * Counts the non-zero bytes first so the result is sized exactly, then copies them in order.
     * For example, {0x41,0x00,0x42,0x00} gives {0x41,0x42}, and an empty or all-zero array gives
     * an empty one.
     */
    public static byte[] filterZeroBytes(byte[] byteU) {
        int n = 0;
        for (int i = 0; i < byteU.length; i++) {
            if (byteU[i] != 0x00) {
                n++;
            }
        }
        byte[] byteS = new byte[n];
        int idx = 0;
        for (int i = 0; i < byteU.length; i++) {
            if (byteU[i] != 0x00) {
                byteS[idx] = byteU[i];
                idx++;
            }
        }
        return byteS;
    }

    private static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xFF stops sign extension, so -127 prints as 81. A comma follows every
            // byte, including the last.
            sb.append(String.format("%02X", b & 0xFF)).append(",");
        }
        return sb.toString();
    }
}
