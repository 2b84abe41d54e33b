/*
 * Singleton that reads the current activity and finds activities by class in the list
 * KtxActivityManger keeps.
 */
package com.library.base.frame;

import android.app.Activity;

import com.jalvemex.base.ext.lifecycle.KtxActivityManger;

import java.util.List;

/**
 * Activity look-ups over the stack kept by KtxActivityManger.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public Activity currentActivity() {
        return KtxActivityManger.INSTANCE.getCurrentActivity();
    }

    public <T extends Activity> T getActivity(Class<T> cls) {
        List<Activity> list = KtxActivityManger.INSTANCE.getActivityList();
        // Scans from the last entry back and returns the first instance of cls, subclasses
        // included; it returns null when none matches.
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (cls.isInstance(activity)) return cls.cast(activity);
        }
        return null;
    }
}
