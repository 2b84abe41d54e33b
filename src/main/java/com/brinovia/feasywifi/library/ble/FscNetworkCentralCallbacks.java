/*
 * Outcome of a setNetwork request: success with an IP string, or failure.
 */
package com.brinovia.feasywifi.library.ble;

public interface FscNetworkCentralCallbacks {
    void success(String ip);

    void failure();
}
