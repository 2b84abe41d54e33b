// Stand-in for the ESPTouch library's (vendor fork) provisioning result, which is not served.
package com.espressif.iot.esptouch.xinye;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
