/*
 * Exposes AES encryption to React Native as "AESModule". doEncrypt passes the text, the class's
 * fixed key and mode 2 to AesUtil.doAES and returns its string.
 */
package com.lanlatra.ezlabel.route;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.ezlabel.util.AesUtil;

public class AESModule extends ReactContextBaseJavaModule {

  public ReactApplicationContext reactContext;

  private static final String KEY = "AES_KEY_PLACEHOLDER";

  public AESModule(@NonNull ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  @NonNull
  @Override
  public String getName() {
    return "AESModule";
  }

  /**
   * Synchronous, so the JavaScript caller waits and receives the string as a direct return value.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String doEncrypt(String content) {
    String encrypt = AesUtil.doAES(content, KEY, 2);
    return encrypt;
  }



}
