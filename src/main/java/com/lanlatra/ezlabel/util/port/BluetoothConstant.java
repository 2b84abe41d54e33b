/*
 * Holds shared constants for the printer port code: names of device categories mapped to numeric
 * class codes, the model name prefixes a connected Bluetooth printer must start with, and raw
 * command byte arrays that are written to the printer as they are.
 */
package com.lanlatra.ezlabel.util.port;

import java.util.HashMap;
import java.util.Map;

public class BluetoothConstant {
    /**
     * Built with double-brace initialisation, which makes an anonymous HashMap subclass. Its keys
     * are the same strings as the constants below, so BLUETOOTH_TYPE.get(IMAGING) yields that
     * class code.
     */
    public static final Map<String,Integer> BLUETOOTH_TYPE =new HashMap<String, Integer>(){{
        put("ble", 0x0002);    //蓝牙BLE
        put("computer", 0x0100);    //计算机 台式机，笔记本，手持式数字助理或PDA，掌上型计算机
        put("phone", 0x0200);    //电话手机
        put("networking", 0x0300);    //联网设备（对局域网、广域网）
        put("audioVideo", 0x0400);    //音频/视频（耳机、扬声器、立体声装置、摄像机）
        put("peripheral", 0x0500);    //外围设备（鼠标、操纵杆、键盘）
        put("imaging", 0x0600);    //成像设备（打印机、扫描仪、摄像机、显示器）
        put("wearable", 0x0700);    //穿戴设备（手表、寻呼机）
        put("toy", 0x0800);    //玩具
        put("health", 0x0900);    //健康设备（血压计、心跳传感器等）
        put("uncategorized", 0x1F00);    //未分类
    }};
    public static final String BLE = "ble";
    public static final String COMPUTER = "computer";
    public static final String PHONE = "phone";
    public static final String NETWORKING = "networking";
    public static final String AUDIO_VIDEO = "audioVideo";
    public static final String PERIPHERAL = "peripheral";
    public static final String IMAGING = "imaging";
    public static final String WEARABLE = "wearable";
    public static final String TOY = "toy";
    public static final String HEALTH = "health";
    public static final String UNCATEGORIZED = "uncategorized";


    public static final String QUERY_DEVICE_NAME = "~!T\n";
    public static final String PRINTER_MODEL_PREFIX_P203A = "P203A";
    public static final String PRINTER_MODEL_PREFIX_X1 = "X1";
    public static final String PRINTER_MODEL_PREFIX_P11 = "P11";
    /**
     * PrinterPortUtils.connectedBleNameMatching accepts a name that starts with any entry here,
     * matching case-sensitively, so supporting another model means adding its prefix to this
     * array.
     */
    public static final String[] PRINTER_MODEL_PREFIX_LIST = {PRINTER_MODEL_PREFIX_P203A,PRINTER_MODEL_PREFIX_X1,PRINTER_MODEL_PREFIX_P11};

    public static final byte[] BATTERY_LEVEL_QUERY = new byte[]{31, 27, 31, 32, 35, -127};
    public static final byte[] DEVICE_PRINT_MODE_QUERY = new byte[]{0x1B, 0x76};
    public static final byte[] SET_DEVICE_PRINT_MODE_SMALL_TICKET = new byte[]{0x0D, 0x0A, 31, 0x1B, 31, 2, 32, 49, 0x0D, 0x0A};
    public static final byte[] SET_DEVICE_PRINT_MODE_LABEL = new byte[]{31, 0x1B, 31, 2, 32, 48, 0x0D, 0x0A};
    /**
     * Sent by PrinterPortUtils.getCompressedPrintingSupportsInfo, which reads only the first byte
     * of the reply.
     */
    public static final byte[] COMPRESSED_PRINTING_SUPPORTS_QUERYING = {0x10,0x04,0x0E};
    public static final byte[] PRINTER_STATUS_QUERY = {0x10,0x04,0x01};


}
