/*
 * Looks up WXEntryActivity and DDShareActivity in the package manager by component name, checks
 * that each is exported, and builds each with that intent to check that it is finishing right
 * after setup.
 */
package com.lanlatra.ezlabel.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.lanlatra.ezlabel.ddshare.DDShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat and DingTalk SDKs start these screens by their declared names; both close at once. */
@RunWith(RobolectricTestRunner.class)
public class ShareCallbackTest {

    @Test
    public void shareCallbackScreensAreDeclaredExportedAndCloseThemselves() throws Exception {
        for (Class<?> type : new Class<?>[]{WXEntryActivity.class, DDShareActivity.class}) {
            // The component is named by package and class strings, the way an intent from another
            // app names it.
            Intent intent = new Intent().setClassName("com.lanlatra.ezlabel", type.getName());
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            assertTrue(info.exported);
            // setup runs create, start and resume; isFinishing is true only if finish was called
            // during them.
            assertTrue(Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup().get().isFinishing());
        }
    }
}
