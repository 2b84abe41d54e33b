// Stand-in for React Native's JavaScriptModule, which is not served here (host program): marker for JS-side interfaces.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
