/*
 * Carries one url string, set in the constructor and never changed afterwards.
 */
package com.lanlatra.ezlabel.event;

public class StartDownloadEvent {
    private final String url;

    public StartDownloadEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
