// Stand-in for React Native's ReactInstanceEventListener, which is not served here (host program): told when
// ReactInstanceManager has built the context.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
