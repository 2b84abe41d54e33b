/*
 * Exercises the network search screen and the network settings screen under Robolectric against
 * StandInPrinter, which setUp starts and binds before any screen opens. The search helper opens
 * the search screen, waits until the printer list has a row, and lays the RecyclerView out so its
 * view holders exist and can be clicked. One test taps the first row and checks the connection and
 * the saved record. The other opens the settings screen from that row, saves a new mask and
 * gateway, and writes the old values back afterwards. Each opened screen is recorded so tearDown
 * can close it before dropping the port.
 */
package com.lanlatra.ezlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StandInPrinter;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The legacy network search (NetworkSearchActivity) and IP settings (NetworkSettingActivity) against the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NetworkSearchTest {
    /**
     * Cast to MainApplication because the Config names it as the application class, and
     * StandInPrinter.bind receives it.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity a test opened, so tearDown can run each one down to destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Wipes the last saved connection and other Hawk values, so no test starts from an earlier
        // test's record.
        Hawk.deleteAll();
        StandInPrinter.start();
        StandInPrinter.bind(app);
        XlabelPrintUtil.getInstance().resetStatus();
        // The search sends its packets to the address in this static field. Pointing it at
        // StandInPrinter.HOST makes the search reach the local printer.
        XlabelConstant.UDP_BROADCAST_ADDRESS = StandInPrinter.HOST;
    }

    @After
    public void tearDown() {
        // Screens are paused, stopped and destroyed before the port is dropped.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        // Drains the main looper so work queued by the teardown runs before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSearchFindsThePrinterAndATapConnectsToIt() throws Exception {
        NetworkSearchActivity screen = search();
        RecyclerView list = screen.findViewById(R.id.printerList);
        // Row 0 has a view holder only because search() waited for an item and laid the list out.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen finishing is the signal that the tap's connection step is over.
        StandInPrinter.await(screen::isFinishing);
        assertTrue(XlabelPrintUtil.getInstance().isIpAddressConnected());
        // The saved last-connection record must name this host, which shows the connection was
        // stored.
        assertTrue(Hawk.<String>get("last_port_connection_information").contains(StandInPrinter.HOST));
    }

    @Test
    public void theSettingsScreenReadsAndSetsMaskGatewayAndDhcp() throws Exception {
        NetworkSearchActivity found = search();
        RecyclerView list = found.findViewById(R.id.printerList);
        // The row's edit button starts the settings screen. Robolectric does not launch it, so the
        // intent is taken from the application and built by hand below.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<NetworkSettingActivity> c = Robolectric.buildActivity(NetworkSettingActivity.class, intent).setup();
        opened.add(c);
        NetworkSettingActivity screen = c.get();
        EditText mask = screen.findViewById(R.id.mask), gateway = screen.findViewById(R.id.gateway);
        // The fields fill in from the printer's reply. A non-empty mask means the first read has
        // finished.
        StandInPrinter.await(() -> mask.getText().length() > 0);
        assertEquals(StandInPrinter.HOST, ((EditText) screen.findViewById(R.id.ip)).getText().toString());
        // Kept so the finally block can save them back and leave the printer as it was for later
        // tests.
        String oldMask = mask.getText().toString(), oldGateway = gateway.getText().toString();
        try {
            mask.setText("255.255.0.0");
            gateway.setText("127.0.0.9");
            List<String> readBack = new ArrayList<>();   // what the screen shows from the printer after the save
            // The watcher is added after the test's own setText calls. Only text changes made
            // after the save land in readBack.
            mask.addTextChangedListener(new android.text.TextWatcher() {
                public void beforeTextChanged(CharSequence t, int a, int b, int c) {}
                public void onTextChanged(CharSequence t, int a, int b, int c) {}
                public void afterTextChanged(android.text.Editable e) { readBack.add(e.toString()); }
            });
            screen.findViewById(R.id.btn_save).performClick();
            // Compares against the localized string, so the wait passes only on the success toast.
            StandInPrinter.await(() -> screen.getString(R.string.successfully_set).equals(ShadowToast.getTextOfLatestToast()));
            // The screen then rewrites the mask from the printer. Asserting right after the toast
            // could read back the typed value instead.
            StandInPrinter.await(() -> !readBack.isEmpty());
            assertEquals("255.255.0.0", mask.getText().toString());
            assertEquals("127.0.0.9", gateway.getText().toString());
            assertTrue(!((SwitchCompat) screen.findViewById(R.id.dhcp)).isChecked());
        } finally {
            // Restored and saved again even when an assertion above failed.
            mask.setText(oldMask);
            gateway.setText(oldGateway);
            screen.findViewById(R.id.btn_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens the search screen, waits for the first found printer and forces a layout so rows can
     * be clicked by position.
     */
    private NetworkSearchActivity search() throws Exception {
        ActivityController<NetworkSearchActivity> c = Robolectric.buildActivity(NetworkSearchActivity.class).setup();
        opened.add(c);
        RecyclerView list = c.get().findViewById(R.id.printerList);
        StandInPrinter.await(() -> list.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass the list creates no view holders, and
        // findViewHolderForAdapterPosition returns null. A 1000×1000 area leaves room for the
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return c.get();
    }
}
