package com.brinovia.feasywifi.library.utils;

import com.brinovia.feasywifi.library.bean.FeasyBeacon;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Reads the advertising structures (length, type, data) of a BLE scan record.
 */
public class Utils {

    private static final int TYPE_SHORT_NAME = 0x08;
    private static final int TYPE_COMPLETE_NAME = 0x09;
    private static final int TYPE_MANUFACTURER = 0xFF;

    /**
     * The iBeacon frame of the record (manufacturer data 4C 00 02 15, then UUID, major, minor
     * and measured power), or null when there is none.
     */
    public static FeasyBeacon parseBeacon(byte[] record) {
        byte[] data = findField(record, TYPE_MANUFACTURER);
        if (data == null || data.length < 25 || data[0] != 0x4C || data[1] != 0x00
                || data[2] != 0x02 || data[3] != 0x15) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 4, 21);
        UUID uuid = new UUID(buffer.getLong(), buffer.getLong());
        int major = buffer.getShort() & 0xFFFF;
        int minor = buffer.getShort() & 0xFFFF;
        return new FeasyBeacon(uuid.toString(), major, minor, buffer.get());
    }

    /**
     * The complete local name of the record, else its shortened name, else null.
     */
    public static String parseLocationName(byte[] record) {
        byte[] name = findField(record, TYPE_COMPLETE_NAME);
        if (name == null) {
            name = findField(record, TYPE_SHORT_NAME);
        }
        return name == null ? null : new String(name, StandardCharsets.UTF_8).trim();
    }

    private static byte[] findField(byte[] record, int type) {
        if (record == null) {
            return null;
        }
        int i = 0;
        while (i < record.length) {
            int length = record[i] & 0xFF;
            if (length == 0 || i + length >= record.length) {
                break;
            }
            if ((record[i + 1] & 0xFF) == type) {
                byte[] data = new byte[length - 1];
                System.arraycopy(record, i + 2, data, 0, length - 1);
                return data;
            }
            i += length + 1;
        }
        return null;
    }
}
