// Stand-in for React Native's ViewManager, which is not served here (host program); the app's packages supply none.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
