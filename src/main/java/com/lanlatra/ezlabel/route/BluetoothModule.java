/*
 * Stores Bluetooth search settings sent from React Native in Hawk. Each method writes its string,
 * unparsed, under a fixed key and replaces any earlier value. The whitelist goes under
 * "BLUETOOTH_SEARCH_WHITE_LIST" and the hidden type under "hidden_bluetooth_type".
 */
package com.lanlatra.ezlabel.route;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.util.XLabelLogUtil;

public class BluetoothModule extends ReactContextBaseJavaModule {

  public ReactApplicationContext reactContext;

  public BluetoothModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @NonNull
  @Override
  public String getName() {
    return "BluetoothModule";
  }

  /**
   *  保存蓝牙搜索的白名单
   *  @param deviceList 需要配置临时过滤的白名单
   */
  @ReactMethod
  private void setDeviceWhitelist(String deviceList) {
    Log.d("devlog", "deviceList -> " + deviceList);
    // The key is upper case while the hidden-type key is lower case, so readers must use these
    // exact strings.
    Hawk.put("BLUETOOTH_SEARCH_WHITE_LIST", deviceList);

  }

  /**
   * 保存需要隐藏的蓝牙类型
   * @param bluetoothType 需要隐藏的蓝牙类型
   */
  @ReactMethod
  private void setHiddenBluetoothType(String bluetoothType) {
    XLabelLogUtil.d("bluetoothType -> " + bluetoothType);
    // Stored as the raw string from JavaScript; a null argument is passed straight to Hawk.
    Hawk.put("hidden_bluetooth_type", bluetoothType);
  }

}
