package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.externalstorage.ExternalStorageProvider;
import com.espressif.iot.esptouch.xinye.EsptouchTask;
import com.facebook.react.bridge.JsRecord;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.lanlatra.ezlabel.download.DownloadService;
import com.lanlatra.ezlabel.download.DownloadServiceManager;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the program under Robolectric as Android does (build/start.sh runs it): binds the printer service and the
 * font download service, grants the permissions the app declares, puts the phone on a 2.4 GHz Wi-Fi network
 * ("LabelShop"), creates MainApplication, launches the launcher activity, then does what target/start-steps.txt
 * asks, one step a paragraph, one word a line (a step of one line is split at spaces):
 * "Module method arg..." calls a @ReactMethod as the JavaScript would;
 * "click id_or_text [N [child_id]]" clicks the view with that id, text or class name, on the dialog or screen
 * showing (N: its Nth row; child_id: a view in that row); "doubletap id_or_text" taps it twice as a finger does;
 * "tap method int..." calls the showing screen's data-binding click handler of that name;
 * "type id_name line..." types the lines into a field; "menu id_name" picks a menu item;
 * "allow" grants the permissions the screens asked for; "grant PERMISSION..." grants as the user would;
 * "answer [FILE]" (also "pick FILE") answers the last request to another app (camera, picker) with FILE or a
 * picture it makes (a folder request: the folder it opened at); "open FILE" hands a file to the app (ACTION_VIEW);
 * "put FILE NAME" copies a file into the app's files folder (a NAME under sdcard/: into shared storage); "wait ms" lets background work run; "launcher" starts the app as the launcher does;
 * "wifi SSID" joins another network; "esptouch IP" makes the printer answer ESPTouch with its IP;
 * "bluetooth NAME MAC [HOST]" turns Bluetooth on and lets discovery find that printer, "usb [HOST]" attaches a
 * USB printer (their bytes go to the printer stand-in at HOST, 127.0.0.1 unless given); "ble NAME MAC IP": a BLE
 * scan finds that printer's Wi-Fi module, which answers on its GATT and reports IP once on the Wi-Fi.
 * Each activity of the app that is started is launched with its intent passed through a Parcel, and the one below
 * is paused and stopped; one that finishes is closed, the one below gets its result and is resumed.
 * At the end it writes target/screen.png of the screen that is showing and prints what went to JavaScript (with
 * the size of a file a promise got the path of).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp-420dpi", shadows = {StartProgram.PrinterSocket.class, StartProgram.PrinterUsb.class})
public class StartProgram {
    /** Each launched screen: {controller, caller, intent}; finished ones wait until their caller is on top. */
    private final List<Object[]> launched = new ArrayList<>(), finished = new ArrayList<>();
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Activity> stopped = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final String BSSID = "12:34:56:78:9a:bc";
    /** The printer stand-in that the Bluetooth and USB printers' bytes reach. */
    private static String printerHost = "127.0.0.1";
    private String ssid, bleIp;
    private BluetoothDevice btPrinter, blePrinter;
    private MainActivity main;
    private Activity asker;
    private Intent asked;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent printer = new Intent(app, PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(printer, printer.getComponent(),
                Robolectric.setupService(PosprinterService.class).onBind(printer));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        DownloadServiceManager.getInstance().bindDownloadService(app);
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (declared != null) shadowOf(app).grantPermissions(declared);
        sharedStorage(app);
        // The device's decoder: any existing file or URL plays as a 10-second video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The phone: location on, on a 2.4 GHz Wi-Fi network.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        wifi("LabelShop");
        launch(launcher());
        settle(0);
        File steps = new File("target/start-steps.txt");
        if (steps.exists()) {
            for (String step : Files.readString(steps.toPath(), StandardCharsets.UTF_8).split("\n\n")) {
                List<String> words = new ArrayList<>(List.of(step.trim().split(step.trim().contains("\n") ? "\n" : " +")));
                if (words.get(0).isEmpty()) continue;
                System.out.println("> " + String.join(" ", words));
                try {
                    run(words);
                } catch (Throwable e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    System.out.println("  threw " + cause);
                }
                settle(0);
            }
        }
        Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
        System.out.println("Showing: " + (top == null ? "nothing" : top.getClass().getName()));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (top != null) {
            View root = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/screen.png");
        }
        System.out.println("To JavaScript:");
        for (String line : JsRecord.lines()) {
            String[] parts = line.split(" ", 3);
            File file = parts[0].equals("resolve") && parts.length == 3 && parts[2].startsWith("/") ? new File(parts[2]) : null;
            System.out.println("  " + line + (file == null ? "" : file.isFile() ? " (file of " + file.length() + " bytes)" : " (no such file)"));
        }
    }

    private void run(List<String> words) throws Exception {
        String verb = words.get(0);
        Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
        if (verb.equals("wait")) {
            settle(Long.parseLong(words.get(1)));
        } else if (verb.equals("click")) {
            View view = find(top, words.get(1));
            if (words.size() > 2) view = ((ViewGroup) view).getChildAt(Integer.parseInt(words.get(2)));
            if (words.size() > 3) view = view.findViewById(id(top, words.get(3)));
            while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        } else if (verb.equals("doubletap")) {
            View view = find(top, words.get(1));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i < 4; i++) {
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t + i / 2 * 100, t + i * 50, i % 2 == 0 ? MotionEvent.ACTION_DOWN
                        : MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
            }
        } else if (verb.equals("tap")) {
            tap(top, words.get(1), words.subList(2, words.size()));
        } else if (verb.equals("type")) {
            TextView field = (TextView) shown(top, words.get(1));
            field.requestFocus();
            field.setText(String.join("\n", words.subList(2, words.size())));
            field.clearFocus();
        } else if (verb.equals("menu")) {
            top.onOptionsItemSelected(new RoboMenuItem(id(top, words.get(1))));
        } else if (verb.equals("allow")) {
            for (Object[] l : launched) {
                Activity screen = ((ActivityController<?>) l[0]).get();
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                if (request == null || !answered.add(request)) continue;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
        } else if (verb.equals("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(words.subList(1, words.size()).toArray(new String[0]));
        } else if ((verb.equals("answer") || verb.equals("pick")) && Intent.ACTION_OPEN_DOCUMENT_TREE.equals(asked.getAction())) {
            // The system's folder picker: "use this folder" where it opened.
            Uri at = asked.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            Uri tree = DocumentsContract.buildTreeDocumentUri(at.getAuthority(), DocumentsContract.getDocumentId(at));
            System.out.println("  answered with " + tree);
            shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(tree).addFlags(asked.getFlags()));
            asked = null;
        } else if (verb.equals("answer") || verb.equals("pick")) {
            File picture = words.size() > 1 ? new File(words.get(1)) : makePicture();
            Intent data = null;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                try (OutputStream out = asker.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    Files.copy(picture.toPath(), out);
                }
            } else {
                data = new Intent().setData(Uri.fromFile(picture));
            }
            System.out.println("  answered with " + picture);
            shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, data);
            asked = null;
        } else if (verb.equals("launcher")) {
            if (launched.isEmpty()) launch(launcher());
        } else if (verb.equals("wifi")) {
            wifi(words.get(1));
        } else if (verb.equals("esptouch")) {
            // The printer hears the set-up and answers for 5 s: SSID+password length, BSSID, its IP.
            String password = ((TextView) shown(top, "edit_psw")).getText().toString();
            ByteBuffer answer = ByteBuffer.allocate(11).put((byte) (ssid.getBytes().length + password.getBytes().length));
            for (String b : BSSID.split(":")) answer.put((byte) Integer.parseInt(b, 16));
            answer.put(InetAddress.getByName(words.get(1)).getAddress());
            new Thread(() -> {
                try (DatagramSocket s = new DatagramSocket()) {
                    for (int i = 0; i < 50; i++) {
                        s.send(new DatagramPacket(answer.array(), 11, InetAddress.getLoopbackAddress(), EsptouchTask.ANSWER_PORT));
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    System.out.println("  esptouch answer: " + e);
                }
            }).start();
        } else if (verb.equals("bluetooth") || verb.equals("ble")) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            shadowOf(adapter).setEnabled(true);
            if (asked != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(asked.getAction())) {
                shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, null);
                asked = null;
            }
            BluetoothDevice device = adapter.getRemoteDevice(words.get(2));
            shadowOf(device).setName(words.get(1));
            if (verb.equals("ble")) {
                blePrinter = device;
                bleIp = words.get(3);
            } else {
                shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
                shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                        from(int.class, BluetoothClass.Device.Major.IMAGING)));
                btPrinter = device;
                if (words.size() > 3) printerHost = words.get(3);
            }
        } else if (verb.equals("usb")) {
            if (words.size() > 1) printerHost = words.get(1);
            UsbDevice device = usbPrinter(0x01, 0x81);
            shadowOf(top.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
            top.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        } else if (verb.equals("open")) {
            main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(words.get(1)))));
        } else if (verb.equals("put")) {
            // A NAME under sdcard/ goes into the device's shared storage.
            File to = words.get(2).startsWith("sdcard/") ? new File(Environment.getExternalStorageDirectory(), words.get(2).substring(7))
                    : new File(RuntimeEnvironment.getApplication().getFilesDir(), words.get(2));
            to.getParentFile().mkdirs();
            Files.copy(new File(words.get(1)).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            Object result = MainApplication.getReactContext().callNativeMethod(verb, words.get(1),
                    words.subList(2, words.size()).toArray());
            if (result != null) System.out.println("  returned " + result);
        }
    }

    /** The view with that id (on the dialog or screen showing), showing that text, or of that class. */
    private static View find(Activity top, String name) {
        View view = shown(top, name);
        if (view == null) view = withText(root(top), name);
        if (view == null) throw new IllegalArgumentException("no view " + name);
        return view;
    }

    private static int id(Activity top, String name) {
        return top.getResources().getIdentifier(name, "id", top.getPackageName());
    }

    private static View root(Activity top) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
    }

    /** The view of that id on the dialog showing, else on the screen showing. */
    private static View shown(Activity top, String name) {
        int id = id(top, name);
        View found = id == 0 ? null : root(top).findViewById(id);
        return found != null || id == 0 ? found : top.findViewById(id);
    }

    /** Calls a click handler of the showing screen's data binding (its own or a shown fragment's), as a tap on its view does. */
    private static void tap(Activity top, String name, List<String> args) throws Exception {
        List<Object> owners = new ArrayList<>(List.of(top));
        if (top instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f.isVisible()) owners.add(f);
            }
        }
        for (Object owner : owners) {
            Object click;
            try {
                Object binding = owner.getClass().getMethod("getMDatabind").invoke(owner);
                click = binding.getClass().getMethod("getClick").invoke(binding);
            } catch (NoSuchMethodException e) {
                continue;
            }
            for (Method m : click.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.size()) {
                    m.invoke(click, args.stream().map(Integer::valueOf).toArray());
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no click handler " + name);
    }

    /**
     * Lets the main looper and background work run for about ms milliseconds (and 50 more after a screen opens or
     * closes), launching started activities; a finished activity is destroyed, and its result goes to the activity
     * that started it once that one is on top again. The printers that steps named are found by discovery and scans.
     */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        boolean changed;
        do {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (btPrinter != null && adapter.isDiscovering()) {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, btPrinter));
                adapter.cancelDiscovery();
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            }
            if (blePrinter != null) {
                byte[] name = blePrinter.getName().getBytes(StandardCharsets.UTF_8), advertised = new byte[name.length + 2];
                advertised[0] = (byte) (name.length + 1);
                advertised[1] = 9;   // complete local name
                System.arraycopy(name, 0, advertised, 2, name.length);
                ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                        from(byte[].class, advertised));
                for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                    if (answered.add(scan)) scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(blePrinter, record, -50, 0));
                }
                for (BluetoothGatt gatt : shadowOf(blePrinter).getBluetoothGatts()) {
                    if (!answered.add(gatt)) continue;
                    wifiModule(gatt, bleIp);
                    shadowOf(gatt).notifyConnection(blePrinter.getAddress());
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            changed = false;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(next);
                changed = true;
            }
            for (Object[] l : new ArrayList<>(launched)) {
                ActivityController<?> done = (ActivityController<?>) l[0];
                if (!done.get().isFinishing()) continue;
                boolean onTop = l == launched.get(launched.size() - 1);
                launched.remove(l);
                finished.add(l);
                changed = true;
                System.out.println("  " + done.get().getClass().getSimpleName() + " closed");
                try {
                    if (!stopped.remove(done.get())) done.pause();
                    if (onTop) showTop();
                    done.stop().destroy();
                } catch (Throwable e) {
                    System.out.println("  threw on closing: " + e);
                }
            }
            showTop();
            if (ms > 0) Thread.sleep(50);
        } while (changed || System.currentTimeMillis() < end);
    }

    /** The screen on top gets the results waiting for it and, if it was stopped, is started and resumed again. */
    private void showTop() {
        if (launched.isEmpty()) return;
        ActivityController<?> top = (ActivityController<?>) launched.get(launched.size() - 1)[0];
        for (Object[] l : new ArrayList<>(finished)) {
            Activity caller = (Activity) l[1], done = ((ActivityController<?>) l[0]).get();
            if (caller != null && !caller.isFinishing() && caller != top.get()) continue;
            finished.remove(l);
            try {
                if (caller == top.get() && !caller.isFinishing()) {
                    shadowOf(caller).receiveResult((Intent) l[2], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            } catch (RuntimeException notForResult) {
                // started with startActivity: no result goes back
            }
        }
        if (stopped.remove(top.get())) top.restart().resume();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        ActivityController<?> below = launched.isEmpty() ? null : (ActivityController<?>) launched.get(launched.size() - 1)[0];
        Activity caller = below == null ? null : below.get();
        if (intent.getComponent() == null) {
            boolean permission = "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
            System.out.println(permission ? "  asked for permissions (step: allow)" : "  asked another app: " + intent + " (step: answer)");
            if (!permission) {
                asker = caller;
                asked = intent;
            }
            return;
        }
        boolean covered = below != null && !stopped.contains(caller);
        if (covered) below.pause();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("  started " + type.getSimpleName());
            // As on a device, a started screen gets its intent through a Parcel: its extras are copies.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup();
            parcel.recycle();
            launched.add(new Object[]{screen, caller, intent});
            if (screen.get() instanceof MainActivity) main = (MainActivity) screen.get();
            prepareVideos(screen.get().getWindow().getDecorView());
        } catch (Throwable e) {
            System.out.println("  could not start " + intent + ": " + e);
        }
        // The screen below is stopped under the new one (or resumed again if none came).
        if (covered && launched.get(launched.size() - 1)[0] == below) {
            below.resume();
        } else if (covered) {
            stopped.add(caller);
            below.stop();
        }
    }

    /** The device's shared storage: the app's package known by its uid, the storage among the device's volumes, its documents provider. */
    public static void sharedStorage(Application app) {
        shadowOf(app.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), app.getPackageName());
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
    }

    /** The device's decoder prepares each video a screen shows (Robolectric's VideoView plays nothing itself). */
    private static void prepareVideos(View view) throws Exception {
        if (view instanceof VideoView && ((ShadowVideoView) Shadow.extract(view)).getOnPreparedListener() != null) {
            String path = ((ShadowVideoView) Shadow.extract(view)).getVideoPath();
            MediaPlayer player = new Decoder();
            player.setDataSource(path != null ? path : ((ShadowVideoView) Shadow.extract(view)).getVideoURIString());
            player.prepare();
            System.out.println("  video prepared: " + path);
            ((ShadowVideoView) Shadow.extract(view)).getOnPreparedListener().onPrepared(player);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) prepareVideos(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Robolectric's MediaPlayer keeps no playback params; this one does, as a device's would. */
    public static class Decoder extends MediaPlayer {
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Override
        public PlaybackParams getPlaybackParams() {
            return params;
        }

        @Override
        public void setPlaybackParams(PlaybackParams params) {
            this.params = params;
            System.out.println("  video speed " + params.getSpeed());
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) || view.getClass().getSimpleName().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /** The phone joins a 2.4 GHz Wi-Fi network of that name. */
    private void wifi(String name) {
        ssid = name;
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(name);
        shadowOf(wifi).setBSSID(BSSID);
        shadowOf(wifi).setNetworkId(7);
        shadowOf(wifi).setFrequency(2437);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /** A USB printer (class 7, subclass 1) of a known vendor with these bulk endpoints (0x01 OUT, 0x81 IN). */
    public static UsbDevice usbPrinter(int... addresses) {
        UsbInterface printer = new UsbInterface(0, 0, null, 7, 1, 2);
        Parcelable[] endpoints = new Parcelable[addresses.length];
        for (int i = 0; i < addresses.length; i++) endpoints[i] = new UsbEndpoint(addresses[i], UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        printer.setEndpoints(endpoints);
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(new Parcelable[]{printer});
        return ReflectionHelpers.callConstructor(UsbDevice.class, from(String.class, "/dev/bus/usb/001/002"),
                from(int.class, 0x0416), from(int.class, 0x5011), from(int.class, 0), from(int.class, 0), from(int.class, 0),
                from(String.class, null), from(String.class, null), from(String.class, "1.0"),
                from(UsbConfiguration[].class, new UsbConfiguration[]{configuration}), from(IUsbSerialReader.class, new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return "1";
                    }
                }),
                from(boolean.class, false), from(boolean.class, false), from(boolean.class, false), from(boolean.class, false),
                from(boolean.class, false));
    }

    /**
     * The printer's BLE Wi-Fi module on the GATT side: echoes the session key, opens the AT engine, records the AT
     * commands it is sent and reports ip on AT+LIP.
     */
    public static List<String> wifiModule(BluetoothGatt gatt, String ip) {
        BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("fff1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("fff2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        BluetoothGattCallback central = shadow.getGattCallback();
        Handler main = new Handler(Looper.getMainLooper());
        List<String> written = new CopyOnWriteArrayList<>();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                central.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                central.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                central.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                String text = new String(value, StandardCharsets.UTF_8);
                byte[] reply = written.isEmpty() ? value
                        : text.equals("$OpenFscAtEngine$") ? "$OK,Opened$".getBytes()
                        : text.startsWith("AT+LIP") ? ("+LIP=" + ip + "\r\n").getBytes() : null;
                written.add(text);
                if (reply != null) {
                    main.post(() -> {
                        notify.setValue(reply);
                        central.onCharacteristicChanged(g, notify);
                    });
                }
            }
        });
        return written;
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** The printer's Bluetooth socket: a TCP connection to the printer stand-in. */
    @Implements(BluetoothSocket.class)
    public static class PrinterSocket {
        private Socket tcp;

        @Implementation
        protected void connect() throws IOException {
            tcp = new Socket(printerHost, 9100);
        }

        @Implementation
        protected InputStream getInputStream() throws IOException {
            return tcp.getInputStream();
        }

        @Implementation
        protected OutputStream getOutputStream() throws IOException {
            return tcp.getOutputStream();
        }

        @Implementation
        protected boolean isConnected() {
            return tcp != null && !tcp.isClosed();
        }

        @Implementation
        protected void close() throws IOException {
            if (tcp != null) tcp.close();
        }
    }

    /** The USB printer's bulk transfers: its OUT endpoint writes to the printer stand-in over TCP, its IN endpoint reads the answers. */
    @Implements(UsbDeviceConnection.class)
    public static class PrinterUsb {
        private Socket tcp;

        @Implementation
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            try {
                tcp = new Socket(printerHost, 9100);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            try {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    tcp.getOutputStream().write(buffer, offset, length);
                    return length;
                }
                tcp.setSoTimeout(timeout);
                return tcp.getInputStream().read(buffer, offset, length);
            } catch (IOException e) {
                return -1;
            }
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        @Implementation
        protected boolean releaseInterface(UsbInterface intf) {
            try {
                tcp.close();
            } catch (IOException ignored) {
            }
            return true;
        }
    }

    /** A 640x480 picture: four coloured quarters. */
    private static File makePicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i % 2 * 320, i / 2 * 240, i % 2 * 320 + 320, i / 2 * 240 + 240, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "made.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
