// Stand-in for React Native's ReactActivity, which is not served here (host program): shows the delegate's empty root view.
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only onCreate, onResume and onDestroy reach the delegate, unlike React Native, which also
 * forwards pause, back presses and activity results.
 */
public abstract class ReactActivity extends AppCompatActivity {
    private final ReactActivityDelegate delegate;

    protected ReactActivity() {
        delegate = createReactActivityDelegate();
    }

    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return delegate.getReactInstanceManager();
    }
}
