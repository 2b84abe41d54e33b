/*
 * Stages reported during startOTA; progress comes as a string, not a number.
 */
package com.brinovia.feasywifi.library.ble;

public interface FscOtaCentralCallbacks {
    void onOtaStartConfig();

    void onOtaProgress(String progress);

    void onOtaSuccess();

    void onOtaFailure();

    void onOtaNetworkIsNotConfigured();
}
