/*
 * Listener for connection and data events; every method has an empty default body, so implementers
 * override only the events they need.
 */
package com.brinovia.feasywifi.library.kotlin.tcp

interface FscCallback {
    fun onConnected(){}
    fun onDisconnected(){}
    fun onDataReceived(strValue: String?, hexString: String?, rawValue: ByteArray?, timestamp: String?) {}
    fun onDataSent(strValue: String?, hexString: String?, rawValue: ByteArray?, timestamp: String?) {}
}
