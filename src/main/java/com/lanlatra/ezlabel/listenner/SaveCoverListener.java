/*
 * Callback pair: an argument-free error signal and a completion carrying a string key.
 */
package com.lanlatra.ezlabel.listenner;

public interface SaveCoverListener {
    void onError();
    void onComplate(String key);
}
