// Stand-in for React Native's Promise, which is not served here (host program); JsRecord.promise records the outcome.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String message);
}
