/*
 * Sets a language through RouteModule, as JavaScript does, then routes to a screen. The started
 * intent is turned into a real activity, and one caption is checked in the chosen language. Since
 * the caption comes from the screen's layout, the check covers resources as well as code-set text.
 */
package com.lanlatra.ezlabel.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatra.ezlabel.MainActivity;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issues 24 and 30: the language JavaScript sets is the one the next screen shows, its layout's captions too. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void setLanguageOneShowsTheConnectionScreenInSimplifiedChinese() throws Exception {
        // The home activity is set up first and serves as the context whose next started activity
        // is inspected.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The language is passed as the number JavaScript sends. The expected caption is
        // Simplified Chinese, matching the test name.
        MainApplication.getReactContext().callNativeMethod("RouteModule", "setLanguage", 1);
        // Routes by a path relative to the app package, with an empty JSON object as parameters.
        MainApplication.getReactContext().callNativeMethod("RouteModule", "startActivityFromJS", "page.setting.DeviceConnectionActivity", "{}");
        // Idling runs the start that the module call queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the start but does not create the screen, so it is built from the
        // recorded intent.
        DeviceConnectionActivity screen = Robolectric.buildActivity(DeviceConnectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("网络（Wi-Fi / 以太网）", ((Button) screen.findViewById(R.id.btn_network_connection)).getText().toString());
    }

    @Test
    public void setLanguageSixShowsTheConfigurationScreensCaptionsInGerman() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainApplication.getReactContext().callNativeMethod("RouteModule", "setLanguage", 6);
        // Creating a template is expected to open TemplateConfigEditActivity, built below from the
        // recorded intent.
        MainApplication.getReactContext().callNativeMethod("RouteModule", "doCreateTemplate");
        shadowOf(Looper.getMainLooper()).idle();
        TemplateConfigEditActivity screen = Robolectric.buildActivity(TemplateConfigEditActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Etikettenname", ((TextView) screen.findViewById(R.id.tv_label_name)).getText().toString());
    }
}
