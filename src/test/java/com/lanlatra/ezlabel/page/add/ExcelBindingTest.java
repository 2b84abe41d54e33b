package com.lanlatra.ezlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.function.XlabelFolderActivity;
import com.lanlatra.ezlabel.route.RouteModule;
import com.lanlatra.ezlabel.util.ExcelSXUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelBarCodeView;
import com.lanlatra.ezlabel.widget.XlabelTextView;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.PosPrinterDev;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Spreadsheet columns bound in the editor (name to a text, code to a barcode), row 2 shown, rows 1 to 3 printed. */
@RunWith(RobolectricTestRunner.class)
public class ExcelBindingTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<TemplateEditActivity> editorScreen;
    private ServerSocket printer;

    @After
    public void tearDown() throws Exception {
        if (editorScreen != null) editorScreen.pause().stop().destroy();
        if (XlabelPrintUtil.getInstance().getOperator() != null) XlabelPrintUtil.getInstance().getOperator().DisconnectCurrentPort(null);
        if (printer != null) printer.close();
        // XlabelPrintUtil is a singleton, so its port and status would otherwise carry into later
        // tests.
        XlabelPrintUtil.getInstance().resetStatus();
    }

    @Test
    public void nameToTextCodeToBarcodeRow2ShownRows1To3Printed() throws Exception {
        com.lanlatra.ezlabel.TestState.enableClicks();
        File received = connectStandIn();
        File sheet = goods();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new RouteModule(new ReactApplicationContext(app)).createTemplate(
                "{\"name\":\"Goods\",\"width\":40,\"height\":30,\"gap\":2,\"pageDirection\":0,\"pageType\":1,\"machineType\":1}");
        editorScreen = Robolectric.buildActivity(TemplateEditActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TemplateEditActivity editor = editorScreen.get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the page lays out its label
        TemplatePageView page = find(editor.getWindow().getDecorView(), TemplatePageView.class);

        // the file screen, opened from "insert excel", reads the file a row is tapped for and returns the chosen column
        click(editor, R.id.btn_insert_excel);
        Intent toFolder = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(XlabelFolderActivity.class.getName(), toFolder.getComponent().getClassName());
        // Reading the sheet here plays the part of the row tap in the file screen, which reads the
        // file, so the editor has the rows before the chosen column arrives.
        ExcelSXUtil.getExcelData(sheet.getPath());
        idle();
        // Same shape as the column chooser's result: column names under "key", their positions
        // under "postions", and the file path.
        shadowOf(editor).receiveResult(toFolder, 1, new Intent().putStringArrayListExtra("key", new ArrayList<>(Arrays.asList("name")))
                .putIntegerArrayListExtra("postions", new ArrayList<>(Arrays.asList(0))).putExtra("path", sheet.getPath()));
        idle();

        // a barcode's input panel binds it to the "code" column, as the single-column picker returns it
        click(editor, R.id.btn_insert_bar_code);
        find(editor.getWindow().getDecorView(), com.google.android.material.tabs.TabLayout.class).getTabAt(2).select();   // INPUT
        idle();
        // inputFragment is private, so reflection is used to deliver the single-column result
        // straight to the barcode's input panel.
        java.lang.reflect.Field field = TemplateEditActivity.class.getDeclaredField("inputFragment");
        field.setAccessible(true);
        ((InputFragment) field.get(editor)).onActivityResult(9, 1,
                new Intent().putExtra("txt", "code").putExtra("postion", 1).putExtra("path", sheet.getPath()));
        idle();

        click(editor, R.id.layout_paginate);                      // the row list answers row index 1
        Intent toRows = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Row index 1 counts data rows from 0, so it selects Pear and 1002, which the two asserts
        // below expect.
        shadowOf(editor).receiveResult(toRows, 10020, new Intent().putExtra("index", 1));
        idle();
        assertEquals("Pear", find(page, XlabelTextView.class).getJson().getString("content"));
        assertEquals("1002", find(page, XlabelBarCodeView.class).getJson().getString("content"));

        click(editor, R.id.txt_print);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent toPreview = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PrintPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // Asks for one copy of rows 1 to 3, so three labels are expected at the printer.
        shadowOf(editor).receiveResult(toPreview, 155, new Intent().putExtra("count", 1).putExtra("density", 8)
                .putExtra("speed", 4).putExtra("printSpeed", 4f).putExtra("start", 1).putExtra("end", 3));
        // Printing continues after this call, so the loop drains the looper and polls the received
        // file for up to 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (labels(received) < 3 && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(received.exists() ? received.length() + " bytes: " + new String(Files.readAllBytes(received.toPath()), StandardCharsets.ISO_8859_1).substring(0, 80) : "nothing", 3, labels(received));
    }

    /**
     * A header plus three rows of two text cells each, matching the data the import tests use.
     */
    private File goods() throws Exception {
        File file = new File(tmp.getRoot(), "goods.xlsx");
        String[][] rows = {{"name", "code"}, {"Apple", "1001"}, {"Pear", "1002"}, {"Plum", "1003"}};
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Sheet1");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                row.createCell(0).setCellValue(rows[r][0]);
                row.createCell(1).setCellValue(rows[r][1]);
            }
            wb.write(out);
        }
        return file;
    }

    /** The printer stand-in's serve loop on a free loopback port, connected through the printer service. */
    private File connectStandIn() throws Exception {
        File received = new File(tmp.getRoot(), "printer-received.bin");
        printer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // PrinterStandIn.serve is loaded by name and made accessible, then called with each
        // accepted socket and the file the bytes are written to.
        Method serve = Class.forName("printer.PrinterStandIn").getDeclaredMethod("serve", Socket.class, File.class);
        serve.setAccessible(true);
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket s = printer.accept();
                    new Thread(() -> {
                        try {
                            serve.invoke(null, s, received);
                        } catch (Exception ignored) {
                        }
                    }).start();
                }
            } catch (Exception closed) {
            }
        });
        // A daemon thread does not keep the JVM alive. Its loop ends when accept throws after the
        // socket is closed.
        accept.setDaemon(true);
        accept.start();
        IMyBinder binder = (IMyBinder) new PosprinterService().onBind(null);
        // Registers this binder for PosprinterService, so the bindService call inside
        // XlabelPrintUtil.bind receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class), (IBinder) binder);
        XlabelPrintUtil.getInstance().bind(app);
        AtomicBoolean connected = new AtomicBoolean();
        binder.ConnectNetPort("127.0.0.1", printer.getLocalPort(), new TaskCallback() {
            public void OnSucceed() {
                connected.set(true);
            }

            public void OnFailed() {
            }
        }, null);
        // ConnectNetPort reports through the callback, so waitFor drains the looper until
        // OnSucceed has run or 30 seconds pass.
        waitFor(connected::get);
        XlabelPrintUtil.getInstance().setPortType(PosPrinterDev.PortType.Ethernet);
        return received;
    }

    private static int labels(File received) {
        try {
            // Counts occurrences of "^XA", one per label. The limit of -1 keeps trailing empty
            // pieces, so "^XAa^XAb" splits into "", "a" and "b", giving 3 minus 1 = 2. A missing
            // or unreadable file counts as 0.
            return received.exists() ? new String(Files.readAllBytes(received.toPath()), StandardCharsets.ISO_8859_1).split("\\^XA", -1).length - 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Polls every 20 ms with the looper drained, up to a 30 second deadline, then asserts the
     * final state.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. Returns
     * the first match, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
