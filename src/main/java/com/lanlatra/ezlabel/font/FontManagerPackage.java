/*
 * Registers FontManagerModule with React Native and adds no view managers. Each call to
 * createNativeModules builds a new module, which starts and binds the download service again.
 */
package com.lanlatra.ezlabel.font;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FontManagerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Include our loaded module
        return Arrays.<NativeModule>asList(new FontManagerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The module exposes only methods, so there are no native views.
        return Collections.emptyList();
    }
}
