/*
 * Drives the printer Wi-Fi setup screens under Robolectric from the same entry the JavaScript
 * route uses, along two paths: a UDP-answer setup (ESPTouch) and a Bluetooth LE one. Each test
 * starts from openFromJs and moves through the screens with next, which takes the activity the
 * previous screen started and builds it. await alternates main-looper time with real sleeps, so
 * worker threads can answer meanwhile: a loopback UDP sender and a loopback TCP server. setUp
 * fixes the state the tests rely on: granted permissions, enabled location, a connected Wi-Fi with
 * a known SSID and BSSID, and an empty Hawk store.
 */
package com.lanlatra.ezlabel.page.ipconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brinovia.feasywifi.library.ble.FscBleCentralApiImp;
import com.espressif.iot.esptouch.xinye.EsptouchTask;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StartProgram;
import com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity;
import com.lanlatra.ezlabel.page.ipconfig.esptouch.SetIPTutorialActivity;
import com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConfigConfirmActivity;
import com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity;
import com.lanlatra.ezlabel.page.ipconfig.feasywifi.BluetoothWifiIPConfigActivity;
import com.lanlatra.ezlabel.page.setting.WifiConnectActivity;
import com.lanlatra.ezlabel.popup.BleIPConfigInputWifiPasswordPopup;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.util.port.PortByteSendCoroutine;
import com.orhanobut.hawk.Hawk;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import kotlin.Unit;

/** Printer Wi-Fi setup as the JavaScript opens it: ESPTouch (SmartConfig) and FeasyWifi over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class IPConfigTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing Hawk makes the stored IP list start empty, so the BLE test can assert that it
        // holds exactly the one address that test adds.
        Hawk.deleteAll();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        // This is the connected network the confirm screen reads its SSID from; the ESPTouch
        // answer test repeats this BSSID byte for byte.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("LabelShop");
        shadowOf(wifi).setBSSID("12:34:56:78:9a:bc");
        shadowOf(wifi).setNetworkId(7);
        shadowOf(wifi).setFrequency(2437);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    @Test
    public void esptouchWithoutAnAnswerEndsOnTheFailureScreen() {
        WIFIConfigConfirmActivity confirm = walkToConfirm("tea-and-labels");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the connecting popup
        // No UDP answer is sent here, so the wait lasts until the confirm screen starts the result
        // screen; await allows about 8 s of looper time (400 steps of 20 ms).
        Intent failed = await(() -> shadowOf(confirm).getNextStartedActivity());
        // By the time the result screen is started, the connecting popup has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(WIFIConnectResultActivity.class.getName(), failed.getComponent().getClassName());
        // The failed intent is built into a real screen so that its view model shows what it read:
        // a false result, the product type reached through walkToConfirm, and a visible retry
        // button.
        WIFIConnectResultActivity result = Robolectric.buildActivity(WIFIConnectResultActivity.class, failed).setup().get();
        assertFalse(result.getMViewModel().getResult().get());
        assertEquals("420B", result.getMViewModel().getProductType().getValue());
        assertEquals(View.VISIBLE, (int) result.getMViewModel().getTryAgainBtnVisible().get());
    }

    @Test
    public void esptouchWithADeviceAnswerOpensTheConnectScreenWithItsIp() {
        WIFIConfigConfirmActivity confirm = walkToConfirm("tea-and-labels");
        byte[] answer = {9 + 14, 0x12, 0x34, 0x56, 0x78, (byte) 0x9a, (byte) 0xbc, 127, 0, 0, 1};   // SSID+password length, BSSID, IP
        Thread device = new Thread(() -> {
            try (DatagramSocket s = new DatagramSocket()) {
                while (true) {
                    s.send(new DatagramPacket(answer, answer.length, InetAddress.getLoopbackAddress(), EsptouchTask.ANSWER_PORT));
                    Thread.sleep(100);
                }
            } catch (Exception stopped) {
            }
        });
        device.start();
        Intent connected = await(() -> shadowOf(confirm).getNextStartedActivity());
        // Stopping the sender once the next screen is known keeps it from outliving the test.
        device.interrupt();
        assertEquals(WifiConnectActivity.class.getName(), connected.getComponent().getClassName());
        assertEquals("127.0.0.1", connected.getStringExtra("configuration_ip_successful"));
    }

    /**
     * Steps from the IP setup screen to the password screen: other network, the second row of the
     * product-type list, the tutorial, then the confirm screen. It checks that the confirm screen
     * shows the SSID from setUp and starts with its button enabled. It returns right after the
     * continue click, before any answer, so each caller decides whether a device replies.
     */
    private WIFIConfigConfirmActivity walkToConfirm(String password) {
        IPConfigActivity ipConfig = openFromJs();
        ipConfig.findViewById(R.id.tv_other_network).performClick();
        // The product row is picked by its position among the children of the screen's root
        // layout, so reordering that layout changes which product is chosen.
        ProductTypeActivity productType = next(ipConfig, ProductTypeActivity.class);
        ((ViewGroup) productType.getMDatabind().getRoot()).getChildAt(1).performClick();
        SetIPTutorialActivity tutorial = next(productType, SetIPTutorialActivity.class);
        tutorial.findViewById(R.id.tv_continue).performClick();
        WIFIConfigConfirmActivity confirm = next(tutorial, WIFIConfigConfirmActivity.class);
        assertEquals("LabelShop", confirm.getMViewModel().getWifiSSID().get());
        assertTrue(confirm.getMViewModel().getConfirmBtnEnabled().get());

        ((EditText) confirm.findViewById(R.id.edit_psw)).setText(password);
        confirm.findViewById(R.id.tv_continue).performClick();
        return confirm;
    }

    @Test
    public void bleWifiPasswordIsEmptyOrAtLeastEightCharacters() {
        IPConfigActivity ipConfig = openFromJs();
        List<String> confirmed = new ArrayList<>();
        BleIPConfigInputWifiPasswordPopup popup = new BleIPConfigInputWifiPasswordPopup(ipConfig, "LabelShop", "");
        popup.setAction((view, password) -> {
            confirmed.add(password);
            return Unit.INSTANCE;
        });
        popup.show();
        EditText password = popup.findViewById(R.id.tv_password);
        View confirm = popup.findViewById(R.id.tv_confirm);
        password.setText("1234");
        assertFalse(confirm.isEnabled());
        password.setText("");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Any work posted by the click runs before the collected passwords are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(""), confirmed);
    }

    @Test
    public void blePrinterJoinsTheWifiAndIsReachedAtItsReportedIp() throws Exception {
        // What MainActivity does at start: the BLE SDK, the printer service and the port command queue.
        FscBleCentralApiImp sdk = FscBleCentralApiImp.getInstance(app);
        sdk.initialize();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This makes the bindService from XlabelPrintUtil.bind receive the binder of a real
        // PosprinterService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(new Intent()));
        XlabelPrintUtil.getInstance().bind(app);
        PortByteSendCoroutine.INSTANCE.start();

        // A loopback server on port 9100 plays the printer's TCP side. A backlog of 1 suits the
        // single expected connection, and try-with-resources closes the server even when an
        // assertion fails.
        try (ServerSocket printer = new ServerSocket(9100, 1, InetAddress.getByName("127.0.0.1"))) {
            List<String> tcp = new CopyOnWriteArrayList<>();
            Thread tcpPrinter = new Thread(() -> answerNameQuery(printer, tcp));
            tcpPrinter.start();

            // The Bluetooth entry is the second child of the screen's root layout, picked by
            // position as in walkToConfirm.
            IPConfigActivity ipConfig = openFromJs();
            ((ViewGroup) ipConfig.getMDatabind().getRoot()).getChildAt(1).performClick();
            BluetoothWifiIPConfigActivity screen = next(ipConfig, BluetoothWifiIPConfigActivity.class);
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));   // the system's Wi-Fi state
            // This device, whose name and scan record carry the same name, is handed straight to
            // the first registered LE scan callback as if the scan had found it.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
            shadowOf(device).setName("BW236");
            ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                    ClassParameter.from(byte[].class, new byte[]{6, 9, 'B', 'W', '2', '3', '6'}));
            // Clearing the SDK's private GATT field first means the await below can only see a
            // connection opened in answer to this scan result.
            ReflectionHelpers.setField(sdk, "bluetoothGatt", null);
            List<ScanCallback> scans = new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks());
            // An empty list means the screen never started a scan, and the rest of the test
            // depends on that scan.
            assertFalse(scans.isEmpty());
            scans.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -50, 0));

            BluetoothGatt gatt = await(() -> ReflectionHelpers.getField(sdk, "bluetoothGatt"));
            // The test later searches the returned list for the Wi-Fi join command. The module is
            // set up on this GATT before the connection is reported.
            List<String> ble = StartProgram.wifiModule(gatt, "127.0.0.1");   // the printer's FeasyWifi module
            shadowOf(gatt).notifyConnection(device.getAddress());
            // The password popup is told apart from other dialogs by its confirm view.
            Dialog wifiPassword = await(() -> dialogWith(R.id.tv_confirm));
            ((EditText) wifiPassword.findViewById(R.id.tv_password)).setText("tea-and-labels");
            wifiPassword.findViewById(R.id.tv_confirm).performClick();
            // The next dialog, found by its connect view, appears only after the setup exchange,
            // and by then the join command with the SSID and password has been written.
            Dialog configured = await(() -> dialogWith(R.id.tv_connect));
            assertTrue(ble.contains("AT+RAP=LabelShop,tea-and-labels\r\n"));
            configured.findViewById(R.id.tv_connect).performClick();

            // await treats null as not ready, so the finishing flag maps to null until it turns
            // true.
            await(() -> screen.isFinishing() ? true : null);
            // Connecting sent exactly one name query to the reported IP, and that IP was stored in
            // the Hawk list cleared in setUp.
            assertEquals(List.of("~!T\n"), tcp);
            assertEquals(List.of("127.0.0.1"), Hawk.get("wifi_ip_list"));
            // The interrupt ends the server thread's 10 s hold on the socket.
            tcpPrinter.interrupt();
        }
    }

    // What RouteModule.startActivityFromJS("page.ipconfig.IPConfigActivity", "{}") starts.
    private IPConfigActivity openFromJs() {
        // The params extra carries an empty JSON object, the argument that the route passes.
        Intent intent = new Intent(app, IPConfigActivity.class).putExtra("params", "{}");
        return Robolectric.buildActivity(IPConfigActivity.class, intent).setup().get();
    }

    /**
     * Takes the intent the previous screen started, which removes it from the queue, checks its
     * target, and builds the screen through create, start and resume.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Runs the main looper (and its clock) until the value is there; background threads run meanwhile.
    private static <T> T await(Supplier<T> value) {
        // At most 400 rounds run. Each round advances the looper clock 20 ms and sleeps 20 ms of
        // real time, so timers up to 8 s of looper time can fire while worker threads get at least
        // 8 s of real time.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Returns the newest dialog only while it is showing and holds the given view, otherwise null,
     * so await keeps polling until the wanted dialog is up.
     */
    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    // The printer's TCP port: answers the name query "~!T".
    private static void answerNameQuery(ServerSocket server, List<String> received) {
        // Serves a single connection: it reads up to a newline or end of stream, records the query
        // with its newline put back, replies with the name, then holds the socket open for 10 s so
        // the reply can be read. An interrupt ends that wait early.
        try (Socket socket = server.accept()) {
            InputStream in = socket.getInputStream();
            StringBuilder query = new StringBuilder();
            for (int b; (b = in.read()) != -1 && b != '\n'; ) query.append((char) b);
            received.add(query + "\n");
            socket.getOutputStream().write("BW236".getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().flush();
            Thread.sleep(10_000);
        } catch (Exception ignored) {
        }
    }
}
