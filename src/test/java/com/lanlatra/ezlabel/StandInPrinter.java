/*
 * Launches the class printer.PrinterStandIn on a background thread and reads back the bytes it
 * records to printer-received.bin. start must run before the other helpers, because it sets the
 * printer.test.dir property that file() reads. connect binds PosprinterService through Robolectric
 * and opens a network connection with XlabelPrintUtil, while count and receivedText help tests
 * inspect what arrived.
 */
package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lanlatra.ezlabel.util.XlabelPrintUtil;

import net.posprinter.service.PosprinterService;

import org.robolectric.Robolectric;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs stubs/printer/PrinterStandIn once per test JVM on 127.0.0.4 (clear of one started by hand) and reads its file. */
public final class StandInPrinter {
    public static final String HOST = "127.0.0.4";

    /** Starts the stand-in if needed and empties its file of received bytes. */
    public static void start() throws Exception {
        // The property doubles as the once-per-JVM flag: after the first launch only the file
        // reset below runs.
        if (System.getProperty("printer.test.dir") == null) {
            Path dir = Files.createTempDirectory("printer");
            System.setProperty("printer.host", HOST);
            System.setProperty("printer.test.dir", dir.toString());
            Class<?> standIn = ClassLoader.getSystemClassLoader().loadClass("printer.PrinterStandIn");
            // main runs on a daemon thread, so it can keep serving without blocking the test or
            // keeping the JVM alive; its failures are only printed.
            Thread t = new Thread(() -> {
                try {
                    standIn.getMethod("main", String[].class).invoke(null, (Object) new String[]{dir.toString()});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            t.setDaemon(true);
            t.start();
            // Waits until port 9100 on HOST accepts a connection, up to 100 tries 20 ms apart;
            // running out of tries does not fail here.
            for (int i = 0; i < 100; i++) {
                try (Socket ignored = new Socket(HOST, 9100)) {
                    break;
                } catch (Exception e) {
                    Thread.sleep(20);
                }
            }
        }
        // Each start truncates the received file and clears printer.compression, so bytes and
        // settings from an earlier test do not carry over.
        Files.write(file(), new byte[0]);
        System.clearProperty("printer.compression");
    }

    private static Path file() {
        return Paths.get(System.getProperty("printer.test.dir"), "printer-received.bin");
    }

    public static byte[] received() throws Exception {
        return Files.exists(file()) ? Files.readAllBytes(file()) : new byte[0];
    }

    public static String receivedText() throws Exception {
        // ISO-8859-1 maps every byte to one char, so character offsets equal byte offsets and no
        // byte is lost to decoding.
        return new String(received(), "ISO-8859-1");
    }

    /** Binds the printer service as MainActivity.doInit does and connects over the network to the stand-in. */
    public static void connect(Application app) throws Exception {
        bind(app);
        XlabelPrintUtil.getInstance().connectByNet(HOST, "P203A", null);
        await(() -> XlabelPrintUtil.getInstance().isConnected());
    }

    public static void bind(Application app) {
        Intent service = new Intent(app, PosprinterService.class);
        // Robolectric does not start services on bind; registering PosprinterService's binder for
        // this intent lets XlabelPrintUtil's bind receive it, and idling the looper delivers the
        // connection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(app, PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(service));
        XlabelPrintUtil.getInstance().bind(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the places where part occurs in whole. */
    public static int count(byte[] whole, byte[] part) {
        int n = 0;
        outer:
        for (int i = 0; i + part.length <= whole.length; i++) {
            for (int j = 0; j < part.length; j++) if (whole[i + j] != part[j]) continue outer;
            n++;
        }
        return n;
    }

    /** Lets the main looper and background work run until the condition holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 25 ms sleep plus 25 ms of looper time, about 10 s of wall time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
