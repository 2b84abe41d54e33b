// Stand-in for React Native's JSApplicationIllegalArgumentException, which is not served here (host program).
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
