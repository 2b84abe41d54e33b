// Stand-in for React Native's ReactApplication, which is not served here (host program).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
