/*
 * Pairs a command listener with its send delay; package-private fields let the queue read them
 * directly.
 */
package com.lanlatra.ezlabel.util.port;

public class PortCommandBean {

    long delayedSendData;
    OnCommandListener onCommandListener;

    public PortCommandBean(long delayedSendData, OnCommandListener onCommandListener) {
        this.delayedSendData = delayedSendData;
        this.onCommandListener = onCommandListener;
    }
}
