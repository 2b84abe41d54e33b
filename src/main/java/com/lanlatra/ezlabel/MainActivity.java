/*
 * Hosts the React Native UI and links it to native image picking, camera capture and cropping,
 * Bluetooth link tracking, PDF import and in-app language switching. An image request begins when
 * setPromise stores a promise and crop mode. A picker result (code 2), a photo result (code 3) or
 * a crop result (code 4) then reaches onActivityResult, which settles that promise with a file
 * path. Permission results are routed by reflection to public methods annotated with the same
 * request code. Most SDK setup waits for an InitEvent on the EventBus. A Bluetooth receiver keeps
 * XlabelPrintUtil's cached device name and address in step with ACL connect and disconnect
 * broadcasts.
 */
package com.lanlatra.ezlabel;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.facebook.common.util.UriUtil;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.brinovia.feasywifi.library.ble.FscBleCentralApiImp;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.event.InitEvent;
import com.lanlatra.ezlabel.event.StartDownloadEvent;
import com.lanlatra.ezlabel.page.pdf.PdfFileListActivity;
import com.lanlatra.ezlabel.popup.LoadingPopup;
import com.lanlatra.ezlabel.receiver.NetworkStateReceiver;
import com.lanlatra.ezlabel.util.BitmapUtils;
import com.lanlatra.ezlabel.util.FontDataManager;
import com.lanlatra.ezlabel.util.GlideEngine;
import com.lanlatra.ezlabel.util.ResStringUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.ScreenUtils;

import org.devio.rn.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ReactActivity {
    /**
     * Request code for a camera capture; its result is sent on to cropping or downscaling, not
     * returned directly.
     */
    final public static int REQUEST_CODE_PHOTOGRAPHY = 3;

    /**
     * Request code for the crop screen started in startCrop. It shares a branch with the picker's
     * code 2 in onActivityResult.
     */
    final public static int REQUEST_CODE_CROP = 4;

    /**
     * Pending JS promise for the current image request. It is resolved at most once through
     * getRealPath or the downscale thread, or rejected on permission denial, and then nulled.
     */
    private Promise multimediaPromise;

    /**
     * Supplies the URI of the photo just taken. clearPromise nulls it, so it lasts for one request
     * only.
     */
    private MediaStoreCompat mediaStoreCompat;

    /**
     * Set from setPromise's isCircle. When true, captured photos go through a square circle crop;
     * when false, they are downscaled without cropping.
     */
    private boolean ableCrop;

    private NetworkStateReceiver networkStateReceiver=new NetworkStateReceiver();

    /**
     * Created on the first showLoading call and reused afterwards, so only one loading dialog
     * exists per activity.
     */
    BasePopupView loadingPopup;

    LoadingPopup loadingPopupView;

    private FontDataManager fontDataManager;

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Swaps in a gesture-handler-enabled root view so the JS gesture library gets touch
        // events.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    @Override
    protected String getMainComponentName() {
        // Must equal the component name registered on the JS side, or the root view has nothing to
        // render.
        return "xyprinter";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the promise pending and uncleared.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CROP:
                case 2:
                    // Cropped output if present, otherwise the picked image
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri == null) {
                        // The picker is limited to one selection (maxSelectable(1)), so the first
                        // URI is the chosen image.
                        List<Uri> uris = Matisse.obtainResult(data);
                        getRealPath(uris.get(0));
                    } else {
                        getRealPath(resultUri);
                    }
                    break;
                case REQUEST_CODE_PHOTOGRAPHY:
                    // The MediaStoreCompat is held until the request is cleared; after that, the
                    // captured photo is not cropped.
                    if (mediaStoreCompat != null) {
                        startCrop(mediaStoreCompat.getCurrentPhotoUri());
                    }
                    break;
            }
        }
    }

    /**
     * Turns a content URI into a file-system path and resolves the pending promise with it. The
     * promise is resolved only when both it and the path are present. clearPromise runs in either
     * case, as long as the URI is non-null.
     */
    private void getRealPath(Uri resultUri) {
        if (resultUri != null) {
            String realPathFromUri = UriUtil.getRealPathFromUri(MainApplication.getInstance().getContentResolver(), resultUri);
            if (multimediaPromise != null && !TextUtils.isEmpty(realPathFromUri)) {
                XLabelLogUtil.d("realPathFromUri -> " + realPathFromUri);
                multimediaPromise.resolve(realPathFromUri);
            }
            clearPromise();
        }
    }

    private void startCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        // The name is the current time in seconds plus a suffix, e.g. 12345 seconds gives
        // "12345_picture.png" in the cache dir. Two requests within the same second would get the
        // same name.
        Uri cropUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() / 1000 + "_picture.png"));
        if (ableCrop) {
            // UCrop caps the output at 1080x1080 with a fixed 1:1 ratio. Its result comes back as
            // REQUEST_CODE_CROP and is read via UCrop.getOutput.
            UCrop.of(uri, cropUri)
                    .withMaxResultSize(1080, 1080)
                    .withAspectRatio(1, 1)
                    .withOptions(getUCropOptions())
                    .start(this, REQUEST_CODE_CROP);
        } else {
            // No cropping: downscale the photo to half the screen width and save it privately
            showLoading();
            Uri finalUri1 = uri;
            // Decoding and saving run off the UI thread. Only the promise resolution and loading
            // dismissal go back to it through runOnUiThread.
            Thread cropThread = new Thread() {

                @Override
                public void run() {
                    super.run();

                    Uri finalUri = finalUri1;

                    long now = System.currentTimeMillis();
                    int[] screenSize = ScreenUtils.getScreenSize(MainApplication.getInstance());
                    // Both bounds are half the screen width; on a 1080-pixel-wide screen, 540 is
                    // passed for width and height.
                    int min = screenSize[0] / 2;
                    Bitmap bitmap = BitmapUtils.getBitmapFromUri(MainApplication.getInstance(), finalUri, min, min);
                    // Saved at quality 80 under a seconds-based name. The bitmap is recycled right
                    // after, since only the saved path is needed.
                    String savePath = BitmapUtils.saveBitmapToPrivateDir(MainApplication.getInstance(), bitmap, System.currentTimeMillis() / 1000 + "_picture.png", 80);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    XLabelLogUtil.d("\u8017\u65f6 -> " + (System.currentTimeMillis() - now));
                    runOnUiThread(() -> {
                        multimediaPromise.resolve(savePath);
                        dismissLoading();
                    });
                }
            };
            cropThread.start();
        }
    }

    /**
     * Circle overlay over a fixed-ratio frame (free-style disabled) with a 1-pixel grid. Toolbar
     * widgets are white, toolbar and status bar black, and the dimmed layer is translucent black.
     */
    private UCrop.Options getUCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCropGridStrokeWidth(1);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));

        return options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null rather than savedInstanceState means the superclass restores no saved state
        // on recreation.
        super.onCreate(null);
        SplashScreen.show(this);
        // Loads the saved unit setting into a static, defaulting to 0, before the JS side starts
        // reading it.
        XlabelConstant.unit = Hawk.get("unit", 0);
        // Registration is needed for onInitEvent and onDownloadEvent to receive events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        // One receiver handles both ACL broadcasts. It is registered twice with separate filters,
        // so each action reaches the same instance.
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String action = intent.getAction();

                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    if (device != null) {
                        String deviceName = device.getName();
                        String deviceHardwareAddress = device.getAddress(); // MAC address

                        XLabelLogUtil.d("Disconnected from device: " + deviceName + " (" + deviceHardwareAddress + ")");
                        XLabelLogUtil.d("Disconnected local cache ble address: " + XlabelPrintUtil.getInstance().getConnectBleAddress());
                        // Printer state is reset only if a BLE device is marked connected and the
                        // dropped address matches the cached one. Disconnects of other devices
                        // change nothing but still show the toast below.
                        if (XlabelPrintUtil.getInstance().isBleDeviceConnected() && TextUtils.equals(deviceHardwareAddress, XlabelPrintUtil.getInstance().getConnectBleAddress())) {
                            XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
                            XlabelPrintUtil.getInstance().setConnectedBleName("");
                            XlabelPrintUtil.getInstance().setConnectedBleAddress("");
                            XlabelPrintUtil.getInstance().resetStatus();
                        }
                    } else {
                        XLabelLogUtil.e("BluetoothDevice is null");
                    }
                    Toaster.show(getString(R.string.tx_bluetooth_disconnected));
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    if (device != null) {
                        String deviceName = device.getName();
                        String deviceHardwareAddress = device.getAddress(); // MAC address

                        XLabelLogUtil.d("CONNECTED from device: " + deviceName + " (" + deviceHardwareAddress + ")");
                        XLabelLogUtil.d("CONNECTED local cache ble name: " + XlabelPrintUtil.getInstance().getConnectedBleName());
                        // Any ACL connection overwrites the cached name and address, whether or
                        // not it is the printer.
                        XlabelPrintUtil.getInstance().setConnectedBleName(deviceName);
                        XlabelPrintUtil.getInstance().setConnectedBleAddress(deviceHardwareAddress);
                    } else {
                        XLabelLogUtil.e("BluetoothDevice is null");
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        IntentFilter filterConnected = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(mReceiver, filter);
        registerReceiver(mReceiver, filterConnected);

        // Handles a file shared into the app on a cold start; onNewIntent covers the case where
        // the activity is already running.
        openPdf(getIntent());
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_color)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Forwards a VIEW data URI or a SEND EXTRA_STREAM URI to PdfFileListActivity under
     * "import_file_uri". Nothing is forwarded until the "init" flag in the "init" preferences is
     * true, and that flag is not set in this class.
     */
    public void openPdf(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        SharedPreferences preferences = getSharedPreferences("init", Context.MODE_PRIVATE);
        boolean initState = preferences.getBoolean("init", false);
        if (!initState) return;
        // Forward a file opened or shared from another app to the PDF import screen
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {

            Intent intentFile = new Intent(this, PdfFileListActivity.class);
            intentFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data = intent.getData();
            intentFile.putExtra("import_file_uri", data);
            startActivity(intentFile);
        } else if (Intent.ACTION_SEND.equals(action)) {
            Intent intentFile = new Intent(this, PdfFileListActivity.class);
            Uri data = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (data != null) {
                intentFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentFile.putExtra("import_file_uri", data);
                startActivity(intentFile);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPdf(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(InitEvent data) {
        doInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(StartDownloadEvent data) {
        downloadNewVer(data.getUrl());
    }

    /**
     * Runs the setup held back until an InitEvent. It registers the connectivity receiver and
     * starts crash reporting. It begins asynchronous OCR token setup, whose callback only logs
     * success or failure. It then binds the print helper, loads fonts, and initializes the BLE
     * central API.
     */
    private void doInit() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStateReceiver, filter);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                                                          @Override
                                                          public void onResult(AccessToken result) {
                                                              XLabelLogUtil.e("MainApplication", "\u6587\u5b57\u8bc6\u522b\u521d\u59cb\u5316\u6210\u529f");
                                                          }

                                                          @Override
                                                          public void onError(OCRError error) {
                                                              XLabelLogUtil.e("MainApplication", "\u6587\u5b57\u8bc6\u522b\u521d\u59cb\u5316\u5931\u8d25" + error.getMessage());

                                                          }
                                                      }, getApplicationContext(),
                "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
        XlabelPrintUtil.getInstance().bind(this);

        // Fonts are only loaded once storage access has been granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean hasReadAndWritePermission = false;
            hasReadAndWritePermission = hasPermission(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            );
            if (hasReadAndWritePermission) {
                fontDataManager = new FontDataManager();
                fontDataManager.load();
            }
        } else {
            boolean hasReadAndWritePermission = hasPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadAndWritePermission) {
                fontDataManager = new FontDataManager();
                fontDataManager.load();
            }
        }
        FscBleCentralApiImp.getInstance(this).initialize();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The printer port is closed before the superclass tears down the activity. The EventBus
        // is unregistered after it.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplying the saved language on each resume makes a changed setting take effect when
        // the user returns.
        changeAppLanguage();
        if (XlabelPrintUtil.getInstance().getConnectBean() != null) {
            // The React context is null until the JS bridge has started, so the event is skipped
            // then. When sent, the connection bean goes to JS as a JSON string under
            // "connect_status".
            ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("connect_status", JSON.toJSONString(XlabelPrintUtil.getInstance().getConnectBean()));
            }
        }
    }

    /**
     * Opens a fixed store listing with a VIEW intent limited to the store app's package.
     * Exceptions from startActivity, such as no app to handle it, are swallowed.
     */
    public void downloadNewVer(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lanlatra.4barcode"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception e) {

        }
    }


    /**
     * Must be called before launching the picker or camera so onActivityResult has a promise to
     * settle. clearPromise runs first and nulls mediaStoreCompat, so passing null leaves it null
     * rather than keeping the old one.
     */
    public void setPromise(Promise promise, MediaStoreCompat mediaStoreCompat, boolean isCircle) {
        clearPromise();
        multimediaPromise = promise;
        if (mediaStoreCompat != null) {
            this.mediaStoreCompat = mediaStoreCompat;
        }
        ableCrop = isCircle;
    }

    public void clearPromise() {
        multimediaPromise = null;
        mediaStoreCompat = null;
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * The popup is built once with back and outside-touch dismissal disabled. Later calls re-show
     * it, and the title is set to content on every call.
     */
    public void showLoading(String content) {
        if (loadingPopup == null) {
            loadingPopupView = new LoadingPopup(this, content);
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).asCustom(loadingPopupView).show();
        } else {
            loadingPopup.show();
        }
        if (loadingPopup != null && loadingPopupView != null) {
            loadingPopupView.setTitle(content);
        }
    }

    public void dismissLoading() {
        if (loadingPopup != null) {
            if (loadingPopup.isShow()) {
                loadingPopup.dismiss();
            }
        }
    }

    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
        if (multimediaPromise != null) {
            multimediaPromise.reject(getString(R.string.please_enable_read_and_write_storage_permissions));
        }
        clearPromise();
    }

    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(false)
                .isCircleCrop(ableCrop)
                .ableCrop(ableCrop)
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.ezlabel.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    /**
     * If every permission is already granted, the success handlers run at once with no dialog.
     * Otherwise the system dialog is shown, and the outcome arrives in onRequestPermissionsResult.
     */
    public void needPermission(int code, String... permissions) {
        if (hasPermission(permissions)) {
            doRequestPermissionSuccess(code);
        } else {
            requestPermission(code, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array (a cancelled request) counts as denied.
        boolean isAllGranted = grantResults.length > 0;
        // One denial is enough, e.g. results [GRANTED, DENIED] lead to the fail handlers.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Invokes the public methods annotated for this request code
    protected void doRequestPermissionSuccess(int requestCode) {
        // getMethods returns only public methods, including inherited ones, so handlers must be
        // public. They are invoked with no arguments, so a handler with parameters fails in invoke
        // and only a stack trace is printed. Every matching method runs, in no guaranteed order.
        for (Method method : getClass().getMethods()) {
            RequestPermissionSuccess permissionSuccess = method.getAnnotation(RequestPermissionSuccess.class);
            if (permissionSuccess != null) {
                if (permissionSuccess.requestCode() == requestCode) {
                    try {
                        method.invoke(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void doRequestPermissionFail(int requestCode) {
        // Same dispatch as doRequestPermissionSuccess, keyed on RequestPermissionFail.
        for (Method method : getClass().getMethods()) {
            RequestPermissionFail permissionFail = method.getAnnotation(RequestPermissionFail.class);
            if (permissionFail != null) {
                if (permissionFail.requestCode() == requestCode) {
                    try {
                        method.invoke(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * True only if every listed permission is granted. An empty list returns true.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void changeAppLanguage() {
        // Maps the stored code to a locale: 1 Simplified Chinese, 2 English, 3 Traditional
        // Chinese, 4 Korean, 5 Japanese, 6 German, 7 French, 8 Spanish, 9 Italian, 10 Russian. Any
        // other nonzero code keeps the initial Simplified Chinese.
        int languageType = Hawk.get("language_type", 0);
        Locale myLocale = Locale.SIMPLIFIED_CHINESE;
        if (languageType == 0) {
            // Follow the system language
            return;
        } else if (languageType == 2) {
            myLocale = Locale.ENGLISH;
        } else if (languageType == 1) {
            myLocale = Locale.SIMPLIFIED_CHINESE;
        } else if (languageType == 3) {
            myLocale = Locale.TRADITIONAL_CHINESE;
        } else if (languageType == 4) {
            myLocale = Locale.KOREAN;
        } else if (languageType == 5) {
            myLocale = Locale.JAPANESE;
        } else if (languageType == 6) {
            myLocale = Locale.GERMAN;
        } else if (languageType == 7) {
            myLocale = Locale.FRENCH;
        } else if (languageType == 8) {
            myLocale = new Locale("es");
        } else if (languageType == 9) {
            myLocale = Locale.ITALIAN;
        } else if (languageType == 10) {
            myLocale = new Locale("ru", "RU");
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        // Updates this activity's resources, then passes the same locale to ResStringUtil so
        // strings it resolves use that language too.
        getResources().updateConfiguration(conf, dm);
        ResStringUtil.updateLocale(myLocale);
    }
}
