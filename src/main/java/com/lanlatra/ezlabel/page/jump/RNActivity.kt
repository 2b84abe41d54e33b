/*
 * Hosts the React Native screen registered as "xyprinter" and passes it an optional starting route
 * taken from the launching Intent. The custom delegate holds that route and hands it to JavaScript
 * as a launch option, and it also supplies a gesture-handler-enabled root view.
 */
package com.lanlatra.ezlabel.page.jump

import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactRootView
import com.gyf.immersionbar.ImmersionBar
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import com.lanlatra.ezlabel.R

class RNActivity: ReactActivity() {

    private lateinit var myReactActivityDelegate: MyReactActivityDelegate

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    override fun getMainComponentName(): String = "xyprinter"
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        myReactActivityDelegate = MyReactActivityDelegate(this, mainComponentName)
        return myReactActivityDelegate!!
    }

    private var routeName: String? = null
    /**
     * The route must be stored on the delegate before super.onCreate, because that call starts the
     * React app and reads the launch options. If the extra is absent, routeName stays null and is
     * passed on as null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        routeName = this.intent.getStringExtra(INIT_ROUTE_NAME)
        myReactActivityDelegate?.routeName = routeName

        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.theme_color)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .init()
    }

    companion object {
        const val INIT_ROUTE_NAME = "initialRouteName"
    }


    private class MyReactActivityDelegate(val activity: ReactActivity, mainComponentName: String?) :
        ReactActivityDelegate(activity, mainComponentName) {

        var routeName: String? = null

        /**
         * A new Bundle is built on each call, holding only the route under the same key the Intent
         * used.
         */
        override fun getLaunchOptions(): Bundle {
            val extras = Bundle()
            extras.putString(INIT_ROUTE_NAME, routeName)
            return extras
        }

        /**
         * Uses the gesture-handler root view in place of the plain ReactRootView.
         */
        override fun createRootView(): ReactRootView {
            return  RNGestureHandlerEnabledRootView(activity)
        }
    }

}
