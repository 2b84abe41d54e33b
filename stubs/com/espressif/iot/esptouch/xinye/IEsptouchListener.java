// Stand-in for the ESPTouch library's (vendor fork) result listener, which is not served.
package com.espressif.iot.esptouch.xinye;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
