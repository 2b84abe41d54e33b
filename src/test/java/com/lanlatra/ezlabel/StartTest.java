/*
 * Robolectric tests of the app's start path. Before each test the JsRecord log is emptied, the
 * print util's connection state is cleared, and a MainActivity is built through resume.
 * RouteModule is then taken from MainApplication's React context, so the tests call it as the
 * JavaScript side would. They check started activities, finishing screens, stored settings, the
 * JsRecord log and the headers an HTTP request carries.
 */
package com.lanlatra.ezlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.JsRecord;
import com.lanlatra.ezlabel.api.VersionApi;
import com.lanlatra.ezlabel.bean.ConnectBean;
import com.lanlatra.ezlabel.page.jump.RNActivity;
import com.lanlatra.ezlabel.page.pdf.PdfFileListActivity;
import com.lanlatra.ezlabel.route.RouteModule;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The program's start: MainApplication, the launcher screen and RouteModule as the JavaScript calls it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MainActivity home;
    private RouteModule route;

    @Before
    public void setUp() {
        JsRecord.clear();
        // XlabelPrintUtil is reached through one shared instance, so clearing the bean keeps one
        // test's printer state from leaking into the next.
        XlabelPrintUtil.getInstance().setCurrentConnectBean(null);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        route = MainApplication.getReactContext().getNativeModule(RouteModule.class);
    }

    @Test
    public void homeScreenReportsThePrinterStatusOnResume() {
        ConnectBean status = new ConnectBean();
        status.setConnect(true);
        XlabelPrintUtil.getInstance().setCurrentConnectBean(status);
        // A second MainActivity is built after the bean is set, so its resume sees connect true;
        // the one from setUp was built with no bean.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(JsRecord.lines().stream().anyMatch(l -> l.startsWith("emit connect_status") && l.contains("\"connect\":true")));
    }

    @Test
    public void startInitStoresTheConsentAndSetsUpTheSdks() {
        route.startInit();
        // Idling runs anything startInit posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSharedPreferences("init", Context.MODE_PRIVATE).getBoolean("init", false));
        // doInit binds the printer service.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void pdfsFromOtherAppsOpenTheImportScreenOnlyAfterStartInit() {
        Uri pdf = Uri.parse("content://other.app/files/label.pdf");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(pdf, "application/pdf");
        home.onNewIntent(view);
        // Before startInit the intent is ignored and nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        route.startInit();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops whatever startInit itself started, so only the intents below are counted.
        shadowOf(home).clearNextStartedActivities();
        home.onNewIntent(view);
        // An ACTION_SEND without EXTRA_STREAM carries no file and starts nothing, so the three
        // intents open exactly two screens, as the loop and the null check after it show.
        home.onNewIntent(new Intent(Intent.ACTION_SEND).setType("application/pdf"));
        home.onNewIntent(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, pdf));
        for (int i = 0; i < 2; i++) {
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(PdfFileListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(pdf, started.getParcelableExtra("import_file_uri"));
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void startActivityFromJsOpensTheNamedScreenAndRefusesUnknownOnes() {
        // The class name is given relative to the app package, and the JSON text passes through
        // unchanged as the params extra.
        route.startActivityFromJS("page.jump.RNActivity", "{\"a\":1}");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"a\":1}", started.getStringExtra("params"));
        // A name that resolves to no class is refused with JSApplicationIllegalArgumentException.
        assertThrows(JSApplicationIllegalArgumentException.class, () -> route.startActivityFromJS("page.NoSuchActivity", "{}"));
    }

    @Test
    public void reactScreenOpensWithItsRouteAndFinishReactScreenClosesIt() {
        Intent intent = new Intent(home, RNActivity.class).putExtra(RNActivity.INIT_ROUTE_NAME, "VideoTutorialScreen");
        ActivityController<RNActivity> screen = Robolectric.buildActivity(RNActivity.class, intent).setup();
        // Setup runs the screen's React content with the route name from INIT_ROUTE_NAME, which
        // JsRecord logs on a line starting "run xyprinter".
        assertTrue(JsRecord.lines().stream().anyMatch(l -> l.startsWith("run xyprinter") && l.contains("VideoTutorialScreen")));
        route.finishReactScreen();
        // finishReactScreen finishes the React screen on top and leaves home running.
        assertTrue(screen.get().isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void languageAndUserAreStoredAndSentWithEachRequest() throws Exception {
        Map<String, String> received = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Header names are lowercased because HttpServer reports them in its own capitalised
            // form; only the first value of each is kept.
            exchange.getRequestHeaders().forEach((k, v) -> received.put(k.toLowerCase(), v.get(0)));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            // Re-pointing Http discards its Retrofit instance, so the request below goes to this
            // local server.
            Http.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            route.setLanguage(5);
            route.saveUserId(42, "token-42");
            route.getUserId(JsRecord.promise("getUserId"));
            // execute() is synchronous, so the headers are recorded before the server stops.
            Http.createApi(VersionApi.class).getNewestVersion().execute();
        } finally {
            server.stop(0);
        }
        assertEquals(5, (int) Hawk.get("language_type", 0));
        assertTrue(JsRecord.lines().contains("resolve getUserId 42"));
        assertEquals("token-42", received.get("accesstoken"));
        // Language 5 must go out as accept-language ja-JP, and the saved token as the accesstoken
        // header.
        assertEquals("ja-JP", received.get("accept-language"));
    }

    @Test
    public void closeSecondKeepsTheHomeScreenAndExitAppClosesAll() {
        RNActivity second = Robolectric.buildActivity(RNActivity.class).setup().get();
        // closeSecond finishes only the screens above home; exitApp then finishes home, while the
        // application object remains.
        route.closeSecond();
        assertTrue(second.isFinishing());
        assertFalse(home.isFinishing());
        route.exitApp();
        assertTrue(home.isFinishing());
        assertNotNull(MainApplication.getInstance());
    }
}
