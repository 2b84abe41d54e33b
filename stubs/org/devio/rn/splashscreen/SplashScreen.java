// Stand-in for react-native-splash-screen, which is not served (host program): no JS is there to hide a splash, so none is shown.
package org.devio.rn.splashscreen;

import android.app.Activity;

public class SplashScreen {
    public static void show(Activity activity) {
    }
}
