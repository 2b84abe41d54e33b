package com.lanlatra.ezlabel.bean

import java.net.InetAddress

/**
 * Result of the Wi-Fi checks before provisioning: permission, location services, then the
 * connected network.
 */
class StateResult {
    var message: CharSequence? = null
    var isPermissionGranted = false
    var enable = true
    var wifiConnected = false
    var is5G = false
    var address: InetAddress? = null
    var ssid: String? = null
    var ssidBytes: ByteArray? = null
    var bssid: String? = null
}
