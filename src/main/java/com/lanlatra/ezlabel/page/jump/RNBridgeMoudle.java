/*
 * Exposes a React Native module that sends the fixed msg string to JavaScript as a device event. A
 * JS call to getType emits it, and the module is looked up in JS under the name getName returns.
 */
package com.lanlatra.ezlabel.page.jump;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

public class RNBridgeMoudle extends ReactContextBaseJavaModule {
    private ReactContext mReactContext;
    private String msg;
    /**
     * msg is fixed here and is the only payload getType ever sends.
     */
    public RNBridgeMoudle(String msg, ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        this.msg = msg;
    }


    /**
     * 发送字符串给外层js
     */
    @ReactMethod
    public void getType() {
        // JS listeners for "EventName" receive an object whose "key" holds msg.
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putString("key", msg);
        sendTransMisson(mReactContext,"EventName",writableMap);
    }

    /**
     * 把数据传递给外层JS
     * @param reactContext ReactContext
     */
    private void sendTransMisson(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName,params);
    }


    @Override
    public String getName() {
        // React Native registers the module under this string, so JS code must use exactly this
        // name.
        return "RNBridgeMoudle";
    }
}
