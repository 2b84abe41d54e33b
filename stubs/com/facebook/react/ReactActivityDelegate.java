// Stand-in for React Native's ReactActivityDelegate, which is not served here (host program).
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * There is no onPause here, unlike React Native, so the instance manager never learns that the
 * host activity paused.
 */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mainComponentName != null) {
            ReactRootView rootView = createRootView();
            rootView.startReactApplication(getReactInstanceManager(), mainComponentName, getLaunchOptions());
            activity.setContentView(rootView);
        }
    }

    protected void onResume() {
        getReactInstanceManager().onHostResume(activity);
    }

    protected void onDestroy() {
        getReactInstanceManager().onHostDestroy(activity);
    }
}
