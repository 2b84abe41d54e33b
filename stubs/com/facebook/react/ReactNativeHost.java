// Stand-in for React Native's ReactNativeHost, which is not served here (host program): owns the instance manager.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }

    public synchronized boolean hasInstance() {
        return reactInstanceManager != null;
    }

    protected final Application getApplication() {
        return application;
    }

    /**
     * Only getPackages is abstract here, while React Native's ReactNativeHost also requires
     * subclasses to supply getUseDeveloperSupport.
     */
    protected abstract List<ReactPackage> getPackages();
}
