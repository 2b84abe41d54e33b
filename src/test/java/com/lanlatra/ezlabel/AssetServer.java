package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlatra.ezlabel.config.XlabelConstant;
import com.library.base.util.http.Http;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Runs the server stand-in once per test JVM on a free port, with a copy of its data folder. */
final class AssetServer {

    static String start() throws Exception {
        String url = System.getProperty("assets.test.url");
        if (url == null) {
            Path src = Paths.get("stubs/server/data"), dir = Files.createTempDirectory("server-data");
            try (Stream<Path> files = Files.walk(src)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path to = dir.resolve(src.relativize(f).toString());
                    if (Files.isDirectory(f)) Files.createDirectories(to);
                    else Files.copy(f, to);
                }
            }
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            System.setProperty("port", String.valueOf(port));
            ClassLoader.getSystemClassLoader().loadClass("server.ServerStandIn").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[]{dir.toString()});
            url = "http://127.0.0.1:" + port;
            System.setProperty("assets.test.url", url);
        }
        Http.setBaseUrl(url + "/");
        XlabelConstant.ASSET_HOST = url;
        return url;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
