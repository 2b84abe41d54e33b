/*
 * Wraps one content string in an immutable event, read through getContent.
 */
package com.lanlatra.ezlabel.event;

public class WriteEvent {
    private final String content;

    public WriteEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
