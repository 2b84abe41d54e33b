/*
 * Tests connecting to a printer over Wi-Fi/TCP, the UDP search, Bluetooth discovery, USB and
 * automatic reconnection. Each printer is played inside the test: a ServerSocket on
 * PRINTER_IP:9100 that answers every read with a fixed name, a DatagramSocket that answers the
 * search, and Robolectric shadows for Bluetooth and USB devices. setUp clears JsRecord and Hawk,
 * stores the Bluetooth whitelist, aims the UDP search at PRINTER_IP and registers a real
 * PosprinterService binder so bind calls succeed. Results are read from XlabelPrintUtil's state,
 * from toasts, and from the "emit connect_status" lines JsRecord captured, which jsGot matches.
 * waitFor polls each condition for up to 20 seconds, idling the main looper between checks.
 */
package com.lanlatra.ezlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.JsRecord;
import com.lanlatra.ezlabel.MainActivity;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StartProgram;
import com.lanlatra.ezlabel.adapter.WifiConnectAdapter;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.util.NetworkProtocol;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.util.port.PrinterPortUtils;
import com.orhanobut.hawk.Hawk;

import net.posprinter.service.PosprinterService;
import net.posprinter.utils.PosPrinterDev;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Connecting to a printer: Wi-Fi/TCP with the "~!T" name check, the UDP search, Bluetooth discovery, USB, reconnection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PrinterConnectionTest {

    // The printer plays on 127.0.0.2 so that a printer stand-in running on 127.0.0.1 does not get in the way.
    private static final String PRINTER_IP = "127.0.0.2";
    /**
     * JSON list stored under BLUETOOTH_SEARCH_WHITE_LIST. Its machineName "EZ 203" is the
     * connectName the Wi-Fi tests expect JavaScript to receive when the printer answers "P203A".
     */
    private static final String WHITELIST = "[{\"bluetoothName\":\"P203A\",\"hardwareName\":\"P203A\",\"machineName\":\"EZ 203\"}]";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by playPrinter and closed in tearDown. Closing it also makes a waiting accept throw,
     * which ends the server thread and frees port 9100.
     */
    private ServerSocket printer;

    @Before
    public void setUp() {
        JsRecord.clear();
        Hawk.deleteAll();
        Hawk.put("BLUETOOTH_SEARCH_WHITE_LIST", WHITELIST);
        XlabelConstant.UDP_BROADCAST_ADDRESS = PRINTER_IP;
        XlabelPrintUtil.getInstance().resetStatus();
        Intent service = new Intent(app, PosprinterService.class);
        // Robolectric creates a real PosprinterService and takes its binder. Registering that
        // binder for the intent makes the application's bindService hand it out, so
        // XlabelPrintUtil.bind connects.
        IBinder binder = Robolectric.setupService(PosprinterService.class).onBind(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(app, PosprinterService.class), binder);
    }

    @After
    public void tearDown() throws IOException {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        if (printer != null) printer.close();
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        idle();
    }

    @Test
    public void wifiConnectsToAWhitelistedPrinterAndTellsJavaScript() throws Exception {
        // Started before the screen opens, so port 9100 is already listening when connect is
        // tapped.
        playPrinter("P203A");
        WifiConnectActivity screen = connectOnWifiScreen(PRINTER_IP);
        waitFor(screen::isFinishing);
        assertTrue(XlabelPrintUtil.getInstance().isIpAddressConnected());
        // jsGot needs every listed part within one emitted line, so connect and name must arrive
        // together.
        assertTrue(jsGot("\"connect\":true", "\"connectName\":\"EZ 203\""));
        // The connected IP is expected first in the saved Wi-Fi history.
        assertEquals(PRINTER_IP, Hawk.get("wifi_ip_list", new ArrayList<String>()).get(0));
        assertTrue(Hawk.<String>get("last_port_connection_information").contains(PRINTER_IP));
    }

    @Test
    public void anEmptyNameReplyDisconnectsAsAMismatch() throws Exception {
        // An empty name makes the server write zero bytes on each read, so the name query gets no
        // text back.
        playPrinter("");
        connectOnWifiScreen(PRINTER_IP);
        // Connect is reported true first, and the mismatch check disconnects afterwards. Waiting
        // for both keeps the toast assertion from running too early.
        waitFor(() -> jsGot("\"connect\":true") && !XlabelPrintUtil.getInstance().isConnected());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.printer_mismatch)));
        assertTrue(jsGot("\"connect\":false"));
    }

    @Test
    public void connectingWhereNothingListensFails() {
        // Nothing listens on this address, so the connect attempt must fail and report false to
        // JavaScript.
        connectOnWifiScreen("127.0.0.3");
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.tx_connection_failed)));
        assertFalse(XlabelPrintUtil.getInstance().isConnected());
        assertTrue(jsGot("\"connect\":false"));
    }

    @Test
    public void theSearchListsAPrinterThatAnswers() throws Exception {
        // UDP_BROADCAST_ADDRESS is PRINTER_IP, so the screen's search packet arrives at this
        // socket on the protocol's broadcast port.
        try (DatagramSocket udp = new DatagramSocket(new InetSocketAddress(PRINTER_IP, NetworkProtocol.BROADCAST_PORT))) {
            WifiConnectActivity screen = open(WifiConnectActivity.class);
            // With the 5-second timeout, receive throws and fails the test instead of blocking
            // forever when no search is sent.
            udp.setSoTimeout(5000);
            DatagramPacket search = new DatagramPacket(new byte[1024], 1024);
            udp.receive(search);
            // Reply of 32 + 84 bytes. The header fields are written in order, then the position
            // jumps to 32 + 12 = 44, where the four address bytes go, and the list must then show
            // 192.168.1.50.
            ByteBuffer reply = ByteBuffer.allocate(32 + 84);
            reply.putShort((short) 32).putShort((short) 1).putShort((short) 1).put((byte) 8).put((byte) 1)
                    .putShort((short) 2).putShort((short) 84).position(32 + 12);
            reply.put(new byte[]{(byte) 192, (byte) 168, 1, 50});
            // Sent back to the address and port the search came from, where the screen is
            // listening.
            udp.send(new DatagramPacket(reply.array(), reply.capacity(), search.getSocketAddress()));
            WifiConnectAdapter list = (WifiConnectAdapter) ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter();
            waitFor(() -> list.getData().stream().anyMatch(row -> row.getIp().equals("192.168.1.50")));
        }
    }

    @Test
    public void bluetoothListsWhitelistedPrintersOnly() {
        // Hidden device types are stored before the screen opens, so they are in place while the
        // devices below are filtered.
        Hawk.put("hidden_bluetooth_type", "[\"audioVideo\"]");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Enabled adapter and location permission are set before open(), so the screen sees them
        // when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothConnectionActivity screen = open(BluetoothConnectionActivity.class);
        XlabelPrintUtil.getInstance().bind(app);
        // Three found devices: the whitelisted name, a name not on the list, and the same name
        // prefix with a different device class. Only the first should be listed.
        found("AA:BB:CC:DD:EE:FF", "P203A_BT", 0x0600);
        found("11:22:33:44:55:66", "Headphones", 0x0600);
        found("22:33:44:55:66:77", "P203A_AV", 0x0400);
        RecyclerView list = screen.findViewById(R.id.device_list);
        // Broadcasts are handled as each found() idles, so the count is final without waiting.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen finishing marks the end of the Bluetooth connect started by the row tap.
        waitFor(screen::isFinishing);
        assertTrue(XlabelPrintUtil.getInstance().isBleDeviceConnected());
        assertTrue(Hawk.<String>get("last_port_connection_information").contains("AA:BB:CC:DD:EE:FF"));
    }

    @Test
    public void usbOpensAPrinterClassDeviceAndDropsItWhenItGivesNoName() {
        // The second argument grants USB permission up front, so opening the device needs no
        // permission dialog.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(StartProgram.usbPrinter(0x01), true);
        DeviceConnectionActivity screen = open(DeviceConnectionActivity.class);
        XlabelPrintUtil.getInstance().bind(app);
        idle();
        // Called directly with a null view. The handler is expected to ignore its view argument.
        screen.onUsBConnectionClick(null);
        // The USB port first reports connected with type usb. The next wait expects it to drop,
        // because this device never sends a name.
        waitFor(() -> jsGot("\"connect\":true", "\"connectType\":\"usb\""));
        waitFor(() -> !XlabelPrintUtil.getInstance().isConnected());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.printer_mismatch)));
    }

    @Test
    public void theLastWifiPrinterIsReconnectedWhenTheServiceBinds() throws Exception {
        playPrinter("P203A");
        // Saved last connection of type wifi. Binding the service is expected to reconnect to this
        // address without any screen input.
        Hawk.put("last_port_connection_information", "{\"portName\":\"EZ 203\",\"portAddress\":\"" + PRINTER_IP + "\",\"portType\":\"wifi\"}");
        open(MainActivity.class);
        XlabelPrintUtil.getInstance().bind(app);
        waitFor(() -> XlabelPrintUtil.getInstance().isIpAddressConnected());
        assertTrue(jsGot("\"connect\":true", "\"connectName\":\"EZ 203\""));
    }

    @Test
    public void bluetoothQueriesGoOnlyToKnownModelPrefixes() {
        XlabelPrintUtil util = XlabelPrintUtil.getInstance();
        // The Bluetooth port type and name are set directly, with no device, to test the name
        // match on its own.
        util.setPortType(PosPrinterDev.PortType.Bluetooth);
        util.setConnectedBleName("X1-1234");
        assertTrue(PrinterPortUtils.connectedBleNameMatching());
        // The same name in lower case must not match, so the prefix comparison is case-sensitive.
        util.setConnectedBleName("x1-1234");
        assertFalse(PrinterPortUtils.connectedBleNameMatching());
        // Clears the Bluetooth state set above so it cannot carry into teardown.
        util.resetStatus();
    }

    /**
     * Opens the Wi-Fi screen, binds the service and idles so the bind result arrives before the IP
     * is typed and connect is tapped. The caller waits for the outcome.
     */
    private WifiConnectActivity connectOnWifiScreen(String ip) {
        WifiConnectActivity screen = open(WifiConnectActivity.class);
        XlabelPrintUtil.getInstance().bind(app);
        idle();
        ((EditText) screen.findViewById(R.id.edit_ip)).setText(ip);
        screen.findViewById(R.id.connect_view).performClick();
        return screen;
    }

    /**
     * Builds the activity through setup and records its controller for tearDown.
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    /** A printer on PRINTER_IP:9100 that answers the name query "~!T\n" with the given name. */
    private void playPrinter(String name) throws IOException {
        printer = new ServerSocket();
        printer.bind(new InetSocketAddress(PRINTER_IP, 9100));
        new Thread(() -> {
            try (Socket s = printer.accept()) {
                byte[] buf = new byte[64];
                while (s.getInputStream().read(buf) > 0) {
                    s.getOutputStream().write(name.getBytes(StandardCharsets.US_ASCII));
                }
            } catch (IOException ignored) {
            }
        }).start();
    }

    /**
     * Builds a classic Bluetooth device with the given address, name and device class, then
     * announces it with ACTION_FOUND. The idle lets the screen's receiver handle it at once.
     */
    private void found(String mac, String name, int deviceClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // BluetoothClass has no public constructor, so its int constructor is called by
        // reflection.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                from(int.class, deviceClass)));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    /**
     * True when any captured line starts with "emit connect_status" and contains every given part.
     * With no parts, any such line matches.
     */
    private static boolean jsGot(String... parts) {
        return JsRecord.lines().stream().anyMatch(l -> {
            if (!l.startsWith("emit connect_status")) return false;
            for (String p : parts) if (!l.contains(p)) return false;
            return true;
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks first, then idles and sleeps 20 ms between checks. It throws AssertionError once 20
     * seconds have passed, so a missing event fails the test instead of hanging it.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
