// Stand-in for React Native's DeviceEventManagerModule, which is not served here (host program); emits are recorded
// by ReactContext.getJSModule in JsRecord.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
