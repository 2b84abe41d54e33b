// Stand-in for React Native's ReactRootView, which is not served here (host program): an empty view; starting the
// JS application only builds the context and records the component name and its initial props in JsRecord.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.JsRecord;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        reactInstanceManager.createReactContextInBackground();
        JsRecord.add("run", moduleName, initialProperties);
    }
}
