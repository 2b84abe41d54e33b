/*
 * Keeps the Application in app and feeds activity lifecycle events into KtxActivityManger, so it
 * can list open activities and the last resumed one.
 */
package com.jalvemex.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

object Ktx {
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        app = application
        // Only activities created after this call are tracked; a second init registers a second
        // listener, whose duplicate pushes are ignored.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                KtxActivityManger.pushActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                KtxActivityManger.currentShowActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                KtxActivityManger.popActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
