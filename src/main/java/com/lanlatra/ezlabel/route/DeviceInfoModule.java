/*
 * Registers a React Native module named "DeviceInfoModule" that keeps the context it was given.
 */
package com.lanlatra.ezlabel.route;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class DeviceInfoModule extends ReactContextBaseJavaModule {

  private ReactApplicationContext reactContext;

  public DeviceInfoModule(@Nullable ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @NonNull
  @Override
  public String getName() {
    return "DeviceInfoModule";
  }

  @ReactMethod
  public void checkDeviceBatteryInfo() {
  }

}
