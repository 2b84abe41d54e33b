// Stand-in for React Native's ReactInstanceManager, which is not served here (host program): builds the
// ReactApplicationContext with every package's native modules (no JS engine) and passes on the host activity.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;
    private Activity currentActivity;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    /**
     * This builds the context on the calling thread and loads no JS bundle, unlike React Native,
     * which works on a background thread. Listeners run before this returns, and a second call
     * does nothing.
     */
    public synchronized void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                context.addNativeModule(module);
            }
        }
        if (currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        currentReactContext = context;
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }

    public synchronized void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public synchronized ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public synchronized void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public synchronized void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            if (currentReactContext != null) {
                currentReactContext.onHostDestroy();
            }
        }
    }
}
