/*
 * Sets up the process: stores itself, starts activity tracking, storage, the server URL and the
 * PortByteSendCoroutine queue, and makes an OSS client. It then listens for Wi-Fi and
 * location-provider changes and starts the React Native context in the background. Static fields
 * hand the app, React context and OSS client to other classes, and closeActivity uses the tracked
 * activity list.
 */
package com.lanlatra.ezlabel;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.jalvemex.base.Ktx;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.util.ResStringUtil;
import com.lanlatra.ezlabel.font.FontManagerPackage;
import com.lanlatra.ezlabel.route.AESPackage;
import com.lanlatra.ezlabel.route.BluetoothPackage;
import com.lanlatra.ezlabel.route.DeviceInfoPackage;
import com.lanlatra.ezlabel.route.ImagePackage;
import com.lanlatra.ezlabel.route.MultiMediaPackage;
import com.lanlatra.ezlabel.route.RoutePackage;
import com.lanlatra.ezlabel.route.TemplatePackage;
import com.lanlatra.ezlabel.util.port.PortByteSendCoroutine;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    public static MainApplication application;

    /**
     * Null until the React context is created; the listener in onCreate sets it.
     */
    public static ReactContext reactContext;

    public static OSS oss;

    // The last Wi-Fi or location broadcast, for the network set-up screens.
    private final MutableLiveData<String> broadcast = new MutableLiveData<>();

    /**
     * Packages whose native modules the React Native side can call.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new RoutePackage(), new TemplatePackage(), new AESPackage(), new BluetoothPackage(),
                    new DeviceInfoPackage(), new ImagePackage(), new MultiMediaPackage(), new FontManagerPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already works for anything the later setup calls.
        application = this;
        // Must run before any activity is created, or KtxActivityManger would miss it and
        // closeActivity could not finish it.
        Ktx.INSTANCE.init(this);
        // Hawk must be built before any read or write through it.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        LitePal.initialize(this);
        ResStringUtil.init(this);
        String server = getString(R.string.server_url);
        Http.setBaseUrl(server);
        // Drops one trailing slash: a URL ending in "/" loses it, and one ending in "//" keeps
        // one.
        XlabelConstant.ASSET_HOST = server.replaceAll("/$", "");
        XlabelConstant.UDP_BROADCAST_ADDRESS = getString(R.string.udp_broadcast_address);
        // The queue that sends printer queries ("~!T", compression) and reads their answers.
        PortByteSendCoroutine.INSTANCE.start();
        oss = new OSSClient(this, server, new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET"));
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Registered on the application for the process's lifetime; onReceive runs on the main
        // thread, as setValue needs.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the action string is kept, and LiveData holds just the latest one.
                broadcast.setValue(intent.getAction());
            }
        }, filter);
        ReactInstanceManager reactInstanceManager = mReactNativeHost.getReactInstanceManager();
        // Keeps reactContext current once the background creation finishes.
        reactInstanceManager.addReactInstanceEventListener(context -> reactContext = context);
        reactInstanceManager.createReactContextInBackground();
        // Creation runs in the background, so this may still read null here.
        reactContext = reactInstanceManager.getCurrentReactContext();
    }

    public static MainApplication getInstance() {
        return application;
    }

    public static ReactContext getReactContext() {
        return reactContext;
    }

    /** Closes every screen above the home screen. */
    public static void closeActivity() {
        // Iterates a copy, so the tracked list can change during the loop without disturbing it.
        for (Activity activity : new ArrayList<>(KtxActivityManger.INSTANCE.getActivityList())) {
            // instanceof also keeps subclasses of MainActivity open.
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    public void observeBroadcast(LifecycleOwner owner, Observer<String> observer) {
        // A new observer gets the last action at once if one has arrived, and receives updates
        // only while owner is active.
        broadcast.observe(owner, observer);
    }
}
