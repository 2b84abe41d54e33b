package com.lanlatra.ezlabel.page.add;

import static com.lanlatra.ezlabel.StandInPrinter.count;
import static com.lanlatra.ezlabel.StandInPrinter.receivedText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StandInPrinter;
import com.lanlatra.ezlabel.TestState;
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity;
import com.lanlatra.ezlabel.route.RouteModule;
import com.lanlatra.ezlabel.util.UseZipUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.widget.TemplatePageView;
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

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

/** Printing a template: editor print → PrintPreviewActivity → TemplatePrintWorker → the printer stand-in, by print mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w411dp-h914dp-420dpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePrintTest {
    /**
     * Byte patterns searched for in the received stream. After RASTER or RASTER_ZIP, bytes 4–5
     * hold the row width in bytes and bytes 6–7 hold the row count, each little-endian.
     */
    private static final byte[] ESC_INIT = {0x1B, 0x40}, PAGE_END = {0x1B, 0x4A, 0x02}, RASTER = {0x1D, 0x76, 0x30}, RASTER_ZIP = {0x1D, 0x76, 0x31};
    /**
     * A 40 by 30 mm label with a 2 mm gap. At the 8 dots per mm these tests expect, that gives
     * ^PW320 (40 × 8) and ^LL240 (30 × 8).
     */
    private static final String LABEL = "{\"name\":\"Shelf\",\"paperType\":1,\"width\":40,\"height\":30,\"gap\":2,\"pageDirection\":0,\"pageType\":1,\"machineType\":1}";

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Every controller started by open() or by the connection test is added here, so tearDown can
     * pause, stop and destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears stored settings, such as the print mode a previous test saved.
        Hawk.deleteAll();
        TestState.enableClicks();
        StandInPrinter.start();
        // Resets the compression choice, so that each test starts with the compression query
        // unanswered; the impact test checks that it stays unanswered.
        UseZipUtil.getInstance().setUseZip(-1);
        XlabelPrintUtil.getInstance().resetStatus();
    }

    @After
    public void tearDown() throws Exception {
        Thread.sleep(200);                                    // the printer service's answer to the last job reaches the
        shadowOf(Looper.getMainLooper()).idle();              // screens before they close
        // Ends each screen's lifecycle before the port is closed under it.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        // Runs the main-looper work that destroying the screens and disconnecting have posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void escModePrintsTwoRasterPagesOfTheLabelWithTheChosenDensity() throws Exception {
        StandInPrinter.connect(app);
        js("RouteModule", "savePrintMode", 1);
        TemplateEditActivity editor = editorWithTextAndBarcode();
        // The bitmap width is read before printing to give the expected raster row width.
        int width = page(editor).getPrintBitmap(false).getWidth();
        // Two copies are chosen; the density is read back from the preview's result intent. A
        // missing extra gives -1, which would not match the density command below.
        int density = printThroughPreview(editor, 2).getIntExtra("density", -1);
        // One ESC_INIT per copy, so two pages.
        byte[] got = awaitCount(ESC_INIT, 2);
        assertEquals(0, count(got, RASTER_ZIP));                 // the stand-in says it cannot decompress
        // The density command's last byte is the density the preview returned, and it is sent once
        // per page.
        assertEquals(2, count(got, new byte[]{0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, (byte) density}));
        int at = indexOf(got, RASTER);
        // Example: the bytes 0x29 0x00 at offsets 4–5 give 41 row bytes, which a page 321 dots
        // wide would need, since (321 + 7) / 8 = 41.
        int rowBytes = (got[at + 4] & 0xff) | (got[at + 5] & 0xff) << 8, rows = (got[at + 6] & 0xff) | (got[at + 7] & 0xff) << 8;
        assertEquals((width + 7) / 8, rowBytes);                // the page, one bit a dot
        assertEquals(page(editor).getPrintBitmap(false).getHeight(), rows);
        int black = 0;                                          // the text and barcode are printed, not a blank page
        // Counts the set bits in the first page's raster data only, which starts right after the
        // 8-byte header.
        for (int i = at + 8; i < at + 8 + rowBytes * rows; i++) black += Integer.bitCount(got[i] & 0xff);
        assertTrue("dots printed: " + black, black > 200);
    }

    @Test
    public void escModeSendsCompressedRasterWhenThePrinterAnswersTheQueryWithZero() throws Exception {
        System.setProperty("printer.compression", "true");
        StandInPrinter.connect(app);
        js("RouteModule", "savePrintMode", 1);
        TemplateEditActivity editor = editorWithTextAndBarcode();
        // Clicks print directly instead of calling printThroughPreview, so that it can wait for
        // the query's answer before the preview opens.
        editor.findViewById(R.id.txt_print).performClick();
        StandInPrinter.await(() -> !UseZipUtil.getInstance().noCheck());   // the answer to 10 04 0E
        assertTrue(UseZipUtil.getInstance().useZip());
        // The preview starts only after the answer arrives, so its intent is polled for.
        StandInPrinter.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        finishPreview(editor, shadowOf(editor).getNextStartedActivity(), 1);
        byte[] got = awaitCount(ESC_INIT, 1);
        int at = indexOf(got, RASTER_ZIP);
        // The compressed length is 3 bytes, little-endian, at offsets 8–10, and the data starts at
        // offset 12. For example, 0x10 0x02 0x00 gives 528 bytes.
        int n = (got[at + 8] & 0xff) | (got[at + 9] & 0xff) << 8 | (got[at + 10] & 0xff) << 16;
        Inflater inflater = new Inflater();
        inflater.setInput(got, at + 12, n);
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inflater.finished()) rows.write(buf, 0, inflater.inflate(buf));
        int rowBytes = (got[at + 4] & 0xff) | (got[at + 5] & 0xff) << 8, height = (got[at + 6] & 0xff) | (got[at + 7] & 0xff) << 8;
        assertEquals(rowBytes * height, rows.size());                  // zlib of the whole 1-bit page
        assertEquals(0, count(got, RASTER));
    }

    @Test
    public void labelModeSendsOneZplJobWithTheCopiesGapAndDensity() throws Exception {
        StandInPrinter.connect(app);
        // Mode 2 sends text commands, so the wait below looks for the closing ^XZ instead of
        // counting ESC pages.
        js("RouteModule", "savePrintMode", 2);
        printThroughPreview(editorWithTextAndBarcode(), 2);
        String got = awaitText("^XZ");
        // A single ^XA means both copies travel in one job. The text is re-encoded as ISO-8859-1
        // so that each character maps back to one byte.
        assertEquals(1, count(got.getBytes("ISO-8859-1"), "^XA".getBytes()));
        assertTrue(got.contains("SIZE 40 mm,30 mm"));
        assertTrue(got.contains("GAP 2 mm,0 mm"));
        // 320 and 240 dots are the 40 by 30 mm of LABEL at 8 dots per mm.
        assertTrue(got.contains("^PW320") && got.contains("^LL240"));
        assertTrue(got.contains("^GFA,"));
        // The copies chosen in the preview come back as the print quantity.
        assertTrue(got.contains("^PQ2"));
        assertEquals(0, count(got.getBytes("ISO-8859-1"), ESC_INIT));
    }

    @Test
    public void impactModeSendsPlainRasterWithoutAskingAboutCompression() throws Exception {
        // The property is set as in the compressed test, yet mode 4 must still send plain raster
        // and never ask.
        System.setProperty("printer.compression", "true");
        StandInPrinter.connect(app);
        js("RouteModule", "savePrintMode", 4);
        printThroughPreview(editorWithTextAndBarcode(), 1);
        byte[] got = awaitCount(ESC_INIT, 1);
        assertTrue(UseZipUtil.getInstance().noCheck());
        assertTrue(count(got, RASTER) > 0);
        assertEquals(0, count(got, RASTER_ZIP));
    }

    @Test
    public void withNoPrinterTheConnectionScreenOpensAndPrintingGoesOnAfterConnecting() throws Exception {
        // Unlike connect, this leaves no printer connected, so pressing print first opens the
        // connection screen.
        StandInPrinter.bind(app);
        js("RouteModule", "savePrintMode", 2);
        TemplateEditActivity editor = editorWithTextAndBarcode();
        editor.findViewById(R.id.txt_print).performClick();
        // Gives the editor time to find that no printer is connected and start the connection
        // screen.
        idle(200);
        Intent connection = shadowOf(editor).getNextStartedActivity();
        assertEquals(DeviceConnectionActivity.class.getName(), connection.getComponent().getClassName());
        ActivityController<DeviceConnectionActivity> screen = Robolectric.buildActivity(DeviceConnectionActivity.class, connection).setup();
        opened.add(screen);
        // Switches the screen to network connection; the view argument is not used for this path.
        screen.get().onNetworkConnectionClick(null);
        XlabelPrintUtil.getInstance().connectByNet(StandInPrinter.HOST, "P203A", null);
        // The connection completes asynchronously, so the test polls until the print util reports
        // it is connected.
        StandInPrinter.await(() -> XlabelPrintUtil.getInstance().isConnected());
        // The connection screen finishes itself once connected, and its result carries printing
        // on.
        assertTrue(screen.get().isFinishing());
        // Handing back the connection screen's result is what makes the editor go on to start the
        // preview.
        shadowOf(editor).receiveResult(connection, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        finishPreview(editor, preview, 1);
        assertTrue(awaitText("^XZ").contains("^PQ1"));
    }

    @Test
    public void quickPrintOfASavedTemplatePrintsItByItself() throws Exception {
        StandInPrinter.connect(app);
        TemplateEditActivity made = editorWithTextAndBarcode();
        // The element data of a template made in a first editor is used as the saved template to
        // quick-print.
        String data = page(made).getElementData().toString();
        js("RouteModule", "savePrintMode", 2);
        // Reopens that data with the third argument 2. This test expects the editor then to open
        // the preview by itself, without a click on print.
        new RouteModule(new ReactApplicationContext(app)).editTemplate(LABEL, data, 2, false, 0);
        TemplateEditActivity editor = open(shadowOf(app).getNextStartedActivity());
        // Enough main-looper time for the editor's own delayed steps to reach the preview.
        idle(1600);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        finishPreview(editor, preview, 1);
        String got = awaitText("^XZ");
        assertTrue(got.contains("^GFA,") && got.contains("^PQ1"));
    }

    @Test
    public void aTemplateMadeOnTheConfigurationScreenPrintsAtItsOwnSize() throws Exception {
        StandInPrinter.connect(app);
        js("RouteModule", "savePrintMode", 2);
        // Opens the configuration screen instead of creating from LABEL, so the size comes from
        // the fields set below.
        new RouteModule(new ReactApplicationContext(app)).doCreateTemplate();
        TemplateConfigEditActivity config = open(shadowOf(app).getNextStartedActivity());
        ((EditText) config.findViewById(R.id.et_label_name)).setText("Box50");
        ((EditText) config.findViewById(R.id.et_label_width)).setText("50");
        ((EditText) config.findViewById(R.id.et_label_height)).setText("25");
        config.findViewById(R.id.btn_save_template_config).performClick();
        TemplateEditActivity editor = open(shadowOf(config).getNextStartedActivity());
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(300);
        printThroughPreview(editor, 1);
        String got = awaitText("^XZ");
        // The gap of 2 mm is not typed in, so it comes from the configuration screen's own value.
        assertTrue(got, got.contains("SIZE 50 mm,25 mm") && got.contains("GAP 2 mm,0 mm"));
        // 50 × 8 = 400 and 25 × 8 = 200 dots.
        assertTrue(got.contains("^PW400") && got.contains("^LL200"));
    }

    private TemplateEditActivity editorWithTextAndBarcode() {
        // createTemplate starts the editor from the application context, so its intent is taken
        // from the application's shadow.
        new RouteModule(new ReactApplicationContext(app)).createTemplate(LABEL);
        TemplateEditActivity editor = open(shadowOf(app).getNextStartedActivity());
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(10);
        editor.findViewById(R.id.btn_insert_bar_code).performClick();
        // Gives the inserted elements time to be added and laid out before anything is printed or
        // measured.
        idle(300);
        return editor;
    }

    /** Print in the editor, then in the preview choose the copies and press print; the result goes back as Android would. */
    private Intent printThroughPreview(TemplateEditActivity editor, int copies) throws Exception {
        editor.findViewById(R.id.txt_print).performClick();
        idle(200);
        // The preview may start after the fixed idle, so the test polls for its intent.
        StandInPrinter.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return finishPreview(editor, preview, copies);
    }

    /**
     * Opens the preview from the editor's intent, raises the copies from 1 to the number asked,
     * presses print and passes the result back. It returns the result intent so that callers can
     * read extras such as the density.
     */
    private Intent finishPreview(TemplateEditActivity editor, Intent intent, int copies) {
        PrintPreviewActivity preview = open(intent);
        // The copies start at 1, so asking for 2 means one click on the add button.
        for (int i = 1; i < copies; i++) {
            preview.findViewById(R.id.ad_txt_space).findViewById(R.id.iv_add).performClick();
            idle(10);                                            // ButterKnife takes one click a frame
        }
        preview.findViewById(R.id.btn_print).performClick();
        // Pressing print must close the preview; otherwise no result would reach the editor.
        assertTrue(preview.isFinishing());
        shadowOf(editor).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        return shadowOf(preview).getResultIntent();
    }

    /**
     * Builds and fully sets up whatever activity the intent names, records the controller for
     * tearDown, and lets 300 ms of main-looper work run before returning it.
     */
    private <T extends Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle(300);
        return c.get();
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked one, so that open() can stay free
     * of throws clauses.
     */
    private static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Calls a native module method through the React context, as JavaScript would, so the saved
     * value takes the same path as in the app.
     */
    private static void js(String module, String method, Object... args) throws Exception {
        MainApplication.getReactContext().callNativeMethod(module, method, args);
    }

    /** Waits for n ESC pages (each ends in ESC J 2) and checks that each began with part. */
    private static byte[] awaitCount(byte[] part, int n) throws Exception {
        StandInPrinter.await(() -> {
            try {
                // The lambda cannot throw checked exceptions, so any failure to read the stream is
                // rethrown unchecked.
                return count(StandInPrinter.received(), PAGE_END) >= n;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Lets 1500 ms of main-looper work run after the last page end, and then re-reads
        // everything received so that nothing late is missed.
        idle(1500);
        byte[] got = StandInPrinter.received();
        // Exactly n matches are required, so an extra page also fails.
        assertEquals(n, count(got, part));
        return got;
    }

    private static String awaitText(String end) throws Exception {
        StandInPrinter.await(() -> {
            try {
                // Polls the received bytes as text until the given end marker appears.
                return receivedText().contains(end);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return receivedText();
    }

    private static int indexOf(byte[] whole, byte[] part) {
        for (int i = 0; i + part.length <= whole.length; i++) {
            // Compares each window of the same length as part by counting part in it, and returns
            // the first position that matches.
            if (count(java.util.Arrays.copyOfRange(whole, i, i + part.length), part) == 1) return i;
        }
        StringBuilder head = new StringBuilder();
        // On failure, shows up to the first 48 received bytes in hex so the assertion explains
        // what did arrive.
        for (int i = 0; i < Math.min(48, whole.length); i++) head.append(String.format("%02X ", whole[i]));
        throw new AssertionError("not sent; received " + whole.length + " bytes: " + head);
    }

    /**
     * Uses the page view under its id when that view is a TemplatePageView; otherwise it searches
     * the whole window.
     */
    private static TemplatePageView page(Activity activity) {
        return activity.findViewById(R.id.base_template_page_view) instanceof TemplatePageView
                ? activity.findViewById(R.id.base_template_page_view) : find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order. It returns the first TemplatePageView found, or null if
     * there is none.
     */
    private static TemplatePageView find(android.view.View v) {
        if (v instanceof TemplatePageView) return (TemplatePageView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TemplatePageView p = find(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
