package com.lanlatra.ezlabel.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.lanlatra.ezlabel.MainActivity;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 24: the language JavaScript sets is the one the next screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void setLanguageOneShowsTheConnectionScreenInSimplifiedChinese() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainApplication.getReactContext().callNativeMethod("RouteModule", "setLanguage", 1);
        MainApplication.getReactContext().callNativeMethod("RouteModule", "startActivityFromJS", "page.setting.DeviceConnectionActivity", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        DeviceConnectionActivity screen = Robolectric.buildActivity(DeviceConnectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("网络（Wi-Fi / 以太网）", ((Button) screen.findViewById(R.id.btn_network_connection)).getText().toString());
    }
}
