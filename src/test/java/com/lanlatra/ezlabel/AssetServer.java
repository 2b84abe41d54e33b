/*
 * Starts the class server.ServerStandIn in this JVM once, on a copy of stubs/server/data, and
 * points the app's networking at it. The URL and data folder are kept in system properties, so
 * later start calls in the same JVM skip the launch and only re-point Http,
 * XlabelConstant.ASSET_HOST and MainApplication.oss. The other helpers read the copied folder,
 * send form posts straight to the server, and pump the main looper while tests wait for answers.
 */
package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.route.RouteModule;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.library.base.util.http.Http;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Runs the server stand-in once per test JVM on a free port, with a copy of its data folder. */
public final class AssetServer {

    public static String start() throws Exception {
        String url = System.getProperty("assets.test.url");
        // When assets.test.url is already set, the launch is skipped and only the re-pointing
        // below runs.
        if (url == null) {
            // Files are copied into a fresh temporary folder so the server works on the copy, not
            // on stubs/server/data; Files.walk visits each directory before its entries, so
            // directories exist before their files are copied.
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
            // The chosen port reaches the server through the JVM-wide port property; main is
            // called by reflection through the system class loader and must return before start
            // can continue.
            System.setProperty("port", String.valueOf(port));
            ClassLoader.getSystemClassLoader().loadClass("server.ServerStandIn").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[]{dir.toString()});
            url = "http://127.0.0.1:" + port;
            System.setProperty("assets.test.url", url);
            System.setProperty("assets.test.dir", dir.toString());
        }
        Http.setBaseUrl(url + "/");
        // Re-pointing these three on every call undoes a base URL set elsewhere, such as the one
        // StartTest sets for its own local server.
        XlabelConstant.ASSET_HOST = url;
        MainApplication.oss = new OSSClient(RuntimeEnvironment.getApplication(), url, new OSSPlainTextAKSKCredentialProvider("id", "secret"));
        return url;
    }

    /** The stand-in's data folder (db/*.json, oss/, captchas). */
    public static Path dir() {
        return Paths.get(System.getProperty("assets.test.dir"));
    }

    /** What the stand-in keeps in one collection (users, tokens, groups, templates). */
    public static JSONArray stored(String collection) throws Exception {
        Path f = dir().resolve("db/" + collection + ".json");
        // A collection that has no file yet reads as an empty array.
        return Files.exists(f) ? JSON.parseArray(Files.readString(f)) : new JSONArray();
    }

    /** Registers (captcha from the stand-in's log) and logs in as the JavaScript does, then stores the user as RouteModule.saveUserId. */
    public static JSONObject signIn(String phone) throws Exception {
        post("common/sendCaptcha", "phone=" + phone + "&type=1");
        // The captcha is the text after the last ": " in the log, so the newest entry wins: a log
        // ending "... : 123456" yields "123456".
        String log = Files.readString(dir().resolve("db/captchas.log")).trim();
        post("login/register", "phone=" + phone + "&password=secret1&captcha=" + log.substring(log.lastIndexOf(": ") + 2));
        // Only the data object of the login answer is kept; its userId and accessToken go to
        // RouteModule so later app requests run as this user.
        JSONObject user = post("login/doLogin", "phone=" + phone + "&password=secret1").getJSONObject("data");
        new RouteModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .saveUserId(user.getIntValue("userId"), user.getString("accessToken"));
        return user;
    }

    public static JSONObject post(String path, String form) throws Exception {
        // Posts through a plain OkHttpClient, not Http, so headers set with Http.addHeader are not
        // sent; the call blocks, and the whole body is parsed as one JSON object.
        RequestBody body = RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"));
        return JSON.parseObject(new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("assets.test.url") + "/" + path)
                .post(body).build()).execute().body().string());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 25 ms sleep plus 20 ms of main-looper time, about 5 s of wall
        // time; idling lets Http's callbacks, posted to the main looper, run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
