// Stand-in for the ESPTouch library's (vendor fork) ByteUtil, which is not served.
package com.espressif.iot.esptouch.xinye.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {
    public static byte[] getBytesByString(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
