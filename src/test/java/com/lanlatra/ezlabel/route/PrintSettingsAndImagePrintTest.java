/*
 * Drives the app's React bridge methods through js(), which calls them on MainApplication's React
 * context as JavaScript would, and checks what follows in Hawk, on the preview screen and in the
 * bytes StandInPrinter receives. setUp clears Hawk and JsRecord, starts StandInPrinter, resets the
 * print util's status and recomputes ConvertUtil's ratio before building MainActivity, so each
 * test starts from default settings. tearDown puts back the unit and dpi state that static fields
 * carry from test to test. printImage writes a half-black PNG and asks ImagePrintModule to print
 * it, and awaitText waits until the closing ^XZ of a job has arrived.
 */
package com.lanlatra.ezlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.react.bridge.JsRecord;
import com.lanlatra.ezlabel.MainActivity;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StandInPrinter;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.page.add.PrintPreviewActivity;
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity;
import com.lanlatra.ezlabel.util.ConvertUtil;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** What JavaScript sets for printing (mode, unit, resolution) and ImagePrintModule.printImage to the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintSettingsAndImagePrintTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Built in setUp and destroyed in tearDown; the no-printer test reads from its shadow the
     * activity it started.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Clears every stored setting (unit, offsets, print mode, dpi) that an earlier test may
        // have left, so the defaults the assertions expect apply.
        Hawk.deleteAll();
        JsRecord.clear();
        StandInPrinter.start();
        XlabelPrintUtil.getInstance().resetStatus();
        // refreshRatio reads the Hawk settings just cleared, so the millimetre-to-dot ratio is
        // back at its default before any screen is built.
        ConvertUtil.refreshRatio();
        // Built only after the resets, so MainActivity starts with default settings.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // Drops any connection a test opened through StandInPrinter.connect, so the next test
        // connects from scratch.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        // XlabelConstant.unit is a static field and keeps its value across tests in the same run,
        // so it is set back to 0 here.
        XlabelConstant.unit = 0;
        Hawk.deleteAll();
        ConvertUtil.refreshRatio();                                              // back to 203 dpi for later tests
        // Runs what the closing and disconnecting steps posted to the main looper before the next
        // test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePrintModeIsStoredAndReadBack() throws Exception {
        // Read once before anything is saved, so JsRecord holds the default reply as well as the
        // one after savePrintMode(4); contains() checks both without relying on their order.
        js("RouteModule", "getPrintMode");
        js("RouteModule", "savePrintMode", 4);
        js("RouteModule", "getPrintMode");
        assertTrue(JsRecord.lines().contains("resolve RouteModule.getPrintMode 2"));   // label mode until JS sets one
        assertTrue(JsRecord.lines().contains("resolve RouteModule.getPrintMode 4"));
    }

    @Test
    public void inchesShowThePreviewOffsetsInInches() throws Exception {
        js("RouteModule", "updateUnitOfMeasure", 1);
        assertEquals(1, (int) Hawk.get("unit", 0));
        Hawk.put("h_offset", 5);
        Hawk.put("device_print_mode", 2);
        Intent intent = new Intent(app, PrintPreviewActivity.class).putExtra("paperType", 2).putExtra("density", 4);
        // The preview reads h_offset in millimetres and, with unit 1 stored, shows it in inches: 5
        // / 25.4 ≈ 0.197, which the field shows as 0.2.
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().get();
        assertEquals("0.2", ((EditText) preview.findViewById(R.id.edit_times_h)).getText().toString());   // 5 mm
    }

    @Test
    public void the300DpiResolutionIsReportedAndSizesThePrintedPicture() throws Exception {
        // The first read gives the default 203; after setPrintResolution(1) the same call gives
        // 300.
        js("TemplateModule", "getPrintResolution");
        js("TemplateModule", "setPrintResolution", 1);
        js("TemplateModule", "getPrintResolution");
        assertTrue(JsRecord.lines().contains("resolve TemplateModule.getPrintResolution 203"));
        assertTrue(JsRecord.lines().contains("resolve TemplateModule.getPrintResolution 300"));
        StandInPrinter.connect(app);
        printImage(2);
        // awaitText returns once the job's ^XZ has arrived, so the ^PW and ^LL checks see the
        // whole job.
        String got = awaitText();
        assertTrue(got.contains("^PW480") && got.contains("^LL360"));              // 40 x 30 mm at 12 dots a millimetre
    }

    @Test
    public void printImageSendsThePictureAsOneZplJobWithTheCopies() throws Exception {
        StandInPrinter.connect(app);
        String json = printImage(3);
        String got = awaitText();
        // At the default 203 dpi, 8 dots per millimetre, the 40 mm width gives ^PW320.
        assertTrue(got.contains("SIZE 40 mm,30 mm") && got.contains("^PW320"));
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
        // number of ^XA starts: one job for all copies.
        assertEquals(1, got.split("\\^XA", -1).length - 1);
        // The three copies go in a single ^PQ3 rather than as repeated jobs.
        assertTrue(got.contains("^PQ3"));
        // From ^GFA onward is the graphic field, where each hex F stands for four set dots.
        String picture = got.substring(got.indexOf("^GFA,"));
        assertTrue(picture.replaceAll("[^F]", "").length() > 100);             // the black half of the picture
        // The promise resolves with the same JSON string that was passed in; waits for it because
        // it may be recorded after the bytes arrive.
        StandInPrinter.await(() -> JsRecord.lines().contains("resolve ImagePrintModule.printImage " + json));
    }

    @Test
    public void printImageWithNoPrinterOpensTheConnectionScreen() throws Exception {
        // No StandInPrinter.connect here, so no printer port is open when printImage runs.
        printImage(1);
        // Robolectric records the start on MainActivity's shadow instead of launching the screen.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DeviceConnectionActivity.class.getName(), next.getComponent().getClassName());
        // Nothing reached the printer on the way to the connection screen.
        assertEquals(0, StandInPrinter.received().length);
    }

    /** A 400 x 300 picture whose top half is black, printed on 40 x 30 mm. */
    private String printImage(int copies) throws Exception {
        // With NATIVE graphics mode the drawn pixels are real, so the compressed PNG carries the
        // black and white halves.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(picture);
        c.drawColor(Color.WHITE);
        // The clip keeps the second drawColor to the top 150 rows; the bottom 150 stay white.
        c.clipRect(0, 0, 400, 150);
        c.drawColor(Color.BLACK);
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Every value, the copies included, goes in as a JSON string; the same string is returned
        // so callers can match the promise's resolve line.
        String json = "{\"labelWidth\":\"40\",\"labelHeight\":\"30\",\"printCount\":\"" + copies + "\",\"imagePath\":\""
                + file.getAbsolutePath() + "\",\"printRotation\":\"0\"}";
        js("ImagePrintModule", "printImage", json);
        // Runs what printImage posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return json;
    }

    private static String awaitText() throws Exception {
        // receivedText throws a checked exception, which the lambda has to wrap to fit await.
        StandInPrinter.await(() -> {
            try {
                return StandInPrinter.receivedText().contains("^XZ");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Read again after the wait, so the text holds everything received up to now.
        return StandInPrinter.receivedText();
    }

    private static void js(String module, String method, Object... args) throws Exception {
        // Arguments pass through as plain Java objects, such as the int 4 or a JSON string; the
        // return value is ignored.
        MainApplication.getReactContext().callNativeMethod(module, method, args);
    }
}
