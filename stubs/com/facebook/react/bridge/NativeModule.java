// Stand-in for React Native's NativeModule, which is not served here (host program): a module JS calls by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
