/*
 * Lets React Native take a photo or pick images, handing the promise and crop flag to
 * MainActivity, which handles the rest. Both methods act only when the current activity is a
 * MainActivity; otherwise they return without touching the promise. openCamera asks for the camera
 * permission first and then starts the capture. imageSelection stores the promise first and then
 * asks MainActivity for permissions under request code 60009, with a different permission set
 * depending on the Android version.
 */
package com.lanlatra.ezlabel.route;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lanlatra.ezlabel.MainActivity;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.Arrays;
import java.util.List;

/**
 * 负责处理拍照、相册选择
 */
public class MultiMediaModule extends ReactContextBaseJavaModule {

  public ReactApplicationContext reactContext;

  public MultiMediaModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @NonNull
  @Override
  public String getName() {
    return "MultiMediaModule";
  }

  /**
   * 打开摄像头
   *
   */
  @ReactMethod
  public void openCamera(boolean isCanCrop, Promise promise) {
    Activity currentActivity = getCurrentActivity();
    if (currentActivity instanceof MainActivity) {
      MainActivity mainActivity = (MainActivity) currentActivity;
      XXPermissions.with(mainActivity)
          .permission(Arrays.asList(Permission.CAMERA))
          .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
              // If only part of the request was granted, the stored promise is cleared, the camera
              // is not started and the promise is not rejected here.
              if (all) {
                MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(mainActivity);
                // Stored before the capture starts so MainActivity holds the promise, the
                // MediaStoreCompat and the crop flag when the result returns.
                mainActivity.setPromise(promise, mediaStoreCompat, isCanCrop);
                // The strategy must be set before dispatching, because the capture file is created
                // through this FileProvider authority under the "xlabel" directory.
                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true,
                    "com.lanlatra.ezlabel.XlabelProvider", "xlabel"));
                // The capture result comes back to mainActivity's onActivityResult with request
                // code 3.
                mediaStoreCompat.dispatchCaptureIntent(mainActivity, 3);
              } else {
                mainActivity.clearPromise();
              }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
              OnPermissionCallback.super.onDenied(permissions, never);
              mainActivity.clearPromise();
              // The JavaScript caller gets a rejection with this message.
              promise.reject("Camera permission denied");
            }
          });

    }
  }

  /**
   * 打开系统相册
   * @param promise :透传给rn 操作是否成功
   */
  @ReactMethod
  public void imageSelection(boolean isCanCrop, Promise promise) {
    //在android 13中 READ_EXTERNAL_STORAGE读写媒体文件已经不可用
    // 需要 手动进行拆分
    Activity currentActivity = getCurrentActivity();
    if (currentActivity instanceof MainActivity) {
      MainActivity mainActivity = (MainActivity) currentActivity;
      // Stored before the permission request: with the permissions already granted, the picker
      // starts at once and reads isCanCrop.
      mainActivity.setPromise(promise, new MediaStoreCompat(mainActivity), isCanCrop);
      // Both branches use request code 60009; from Android 13 the camera and the three media-read
      // permissions replace the storage pair.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        mainActivity.needPermission(60009, Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO);
      } else {
        mainActivity.needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
      }

    }
  }

}
