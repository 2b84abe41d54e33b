// Stand-in for the ESPTouch library's (vendor fork) network helpers, which are not served.
package com.espressif.iot.esptouch.xinye.util;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;

public class TouchNetUtil {

    public static boolean isWifiConnected(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() != -1 && !"<unknown ssid>".equals(info.getSSID());
    }

    public static String getSsidString(WifiInfo info) {
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static byte[] getRawSsidBytesOrElse(WifiInfo info, byte[] orElse) {
        try {
            Object wifiSsid = info.getClass().getMethod("getWifiSsid").invoke(info);
            if (wifiSsid != null) {
                Method octets = wifiSsid.getClass().getMethod("getOctets");
                byte[] raw = (byte[]) octets.invoke(wifiSsid);
                if (raw != null) {
                    return raw;
                }
            }
        } catch (Exception ignored) {
        }
        return orElse;
    }

    public static InetAddress getAddress(int ipAddress) {
        byte[] ip = {(byte) ipAddress, (byte) (ipAddress >> 8), (byte) (ipAddress >> 16), (byte) (ipAddress >> 24)};
        try {
            return InetAddress.getByAddress(ip);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static InetAddress getIPv4Address() {
        return findAddress(Inet4Address.class);
    }

    public static InetAddress getIPv6Address() {
        return findAddress(Inet6Address.class);
    }

    private static InetAddress findAddress(Class<? extends InetAddress> type) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && type.isInstance(address)) {
                        return address;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static boolean is5G(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    public static byte[] parseBssid2bytes(String bssid) {
        String[] parts = bssid.split(":");
        byte[] result = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return result;
    }
}
