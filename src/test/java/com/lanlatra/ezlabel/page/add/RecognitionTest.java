/*
 * Drives the label editor's insert-scan dialog and the standalone image-recognition screen end to
 * end, with native graphics. The tests feed these screens pictures drawn with java.awt and check
 * which label elements come out. Text pictures reach recognition through the camera screen or a
 * crop result, and each recognised line becomes one text element. The barcode path is given a
 * scan.png written into the files directory beforehand. Activities are opened through open(),
 * which records their controllers so tearDown can destroy them, and the tests move work along with
 * idle() and awaitStarted(), which pump the main looper and poll for started activities.
 */
package com.lanlatra.ezlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.setting.ImageRecBuiltActivity;
import com.lanlatra.ezlabel.route.RouteModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.util.FileUtil;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelQrCodeView;
import com.lanlatra.ezlabel.widget.XlabelTextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Text recognition (tesseract behind the OCR stand-in) and code scanning (ZXing) into label elements. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class)
public class RecognitionTest {

    /**
     * The application built for the test, cast so it can back new React contexts and its shadow
     * can grant permissions and report started activities.
     */
    private MainApplication app;
    /**
     * Only controllers built by open(), in opening order; the camera and main activities built
     * directly inside tests are not listed and are not torn down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // A fresh process: autoAddElementByData leaves this static raised when an element fails to load.
        com.lanlatra.ezlabel.widget.BaseControlView.setIsEditAddView(false);
        // Granted before any screen is created, so the camera and media checks in the screens
        // under test find these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Each controller is walked through pause, stop and destroy so no activity from one test
        // outlives it.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void photographedTextBecomesOneTextElementPerLine() throws Exception {
        TemplateEditActivity editor = createEditor();
        // Writes the two-line picture to the editor's save file before the camera flow starts; the
        // recognised text asserted below comes from this picture.
        textPicture(FileUtil.getSaveFile(editor), "HELLO LABEL", "PRICE 42");
        chooseInDialog(editor, R.id.btn_graphic_recognition);
        // The camera screen is built from the exact intent the editor started for a result. Its
        // result code and intent are handed back by hand, because the test must deliver results
        // between activities itself.
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity cam = Robolectric.buildActivity(com.baidu.ocr.ui.camera.CameraActivity.class, camera).setup().get();
        shadowOf(editor).receiveResult(camera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());

        // Recognition answers off the main thread, so the result screen is polled for instead of
        // read at once; the two lines arrive joined by a newline.
        Intent rec = awaitStarted(TextRecResultActivity.class);
        assertEquals("HELLO LABEL\nPRICE 42", rec.getStringExtra("scan_code_result"));
        TextRecResultActivity result = open(TextRecResultActivity.class, rec);
        // Confirming on the result screen and returning its result to the editor is what adds the
        // elements.
        click(result.findViewById(R.id.btn_set_result));
        shadowOf(editor).receiveResult(rec, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        idle();
        List<String> texts = new ArrayList<>();
        // Contents are collected in view-tree order, so the assertion also checks that the first
        // line comes before the second.
        for (XlabelTextView view : all(page(editor), XlabelTextView.class)) texts.add(view.getContent());
        assertEquals(List.of("HELLO LABEL", "PRICE 42"), texts);
    }

    @Test
    public void scannedQrCodeBecomesAQrElementWithTheSameContent() throws Exception {
        TemplateEditActivity editor = createEditor();
        // No camera screen is involved here; the result screen is awaited directly once the
        // barcode button is tapped.
        qrPicture(new File(editor.getFilesDir(), "scan.png"), "https://example.org/shelf/7");
        chooseInDialog(editor, R.id.btn_barcode_recognition);
        Intent scan = awaitStarted(ScanResultActivity.class);
        ScanResultActivity result = open(ScanResultActivity.class, scan);
        // Index 2 is the QR-code option, so the element added to the page is a QR code rather than
        // text.
        pick(result.findViewById(R.id.selector_btn_result_type), 2);
        click(result.findViewById(R.id.btn_set_result));
        shadowOf(editor).receiveResult(scan, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        idle();
        // get(0) throws if no QR element was added, so a missing element also fails the test.
        assertEquals("https://example.org/shelf/7", all(page(editor), XlabelQrCodeView.class).get(0).getContent());
    }

    @Test
    public void aPictureWithoutACodeOnlyTellsSo() throws Exception {
        TemplateEditActivity editor = createEditor();
        // A 200 by 200 picture of one uniform colour, with nothing in it for the reader to find.
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        blank.createGraphics().fillRect(0, 0, 200, 200);
        ImageIO.write(blank, "png", new File(editor.getFilesDir(), "scan.png"));
        chooseInDialog(editor, R.id.btn_barcode_recognition);
        idle();
        // Nothing is started, and only a toast tells the user; the text is matched by its prefix,
        // so whatever follows may vary.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("No code found"));
    }

    @Test
    public void theResultScreenDrawsARealBarcodeAndHintsWhenTheTextCannotBeOne() throws Exception {
        // The result screens read only the scan_code_result extra, so a bare intent is enough to
        // open them.
        ScanResultActivity fine = open(ScanResultActivity.class, resultIntent("ABC-123"));
        pick(fine.findViewById(R.id.selector_btn_result_type), 1);
        // Both pictures are decoded back with ZXing, which proves the screen draws a readable
        // barcode and QR code, not just some bitmap.
        Bitmap bars = ((BitmapDrawable) ((ImageView) fine.findViewById(R.id.display_barcode_view)).getDrawable()).getBitmap();
        assertEquals("ABC-123", decode(bars));
        Bitmap qr = ((BitmapDrawable) ((ImageView) fine.findViewById(R.id.display_image_view)).getDrawable()).getBitmap();
        assertEquals("ABC-123", decode(qr));

        // With non-ASCII text the hint stays hidden while the text option is shown, and appears
        // once the barcode option (index 1) is chosen.
        TextRecResultActivity bad = open(TextRecResultActivity.class, resultIntent("标签"));
        assertEquals(View.GONE, bad.findViewById(R.id.tv_code_hite).getVisibility());
        pick(bad.findViewById(R.id.selector_btn_result_type), 1);
        assertEquals(View.VISIBLE, bad.findViewById(R.id.tv_code_hite).getVisibility());
    }

    @Test
    public void imageRecBuiltMakesALabelOfTheEnteredSizeWithOneTextPerLine() throws Exception {
        // MainActivity is set up first so MainApplication holds a React context; the route call
        // then goes through the same bridge method that JavaScript uses.
        Robolectric.buildActivity(com.lanlatra.ezlabel.MainActivity.class).setup();
        MainApplication.getReactContext().callNativeMethod("RouteModule", "startActivityFromJS", "page.setting.ImageRecBuiltActivity", "{}");
        ImageRecBuiltActivity built = open(ImageRecBuiltActivity.class, awaitStarted(ImageRecBuiltActivity.class));
        ((android.widget.EditText) built.findViewById(R.id.et_label_width)).setText("40");
        ((android.widget.EditText) built.findViewById(R.id.et_label_height)).setText("30");
        // Confirming before any picture is chosen only shows the no-picture toast and starts
        // nothing.
        click(built.findViewById(R.id.btn_set_result));
        assertEquals(app.getString(R.string.image_rec_no_picture), ShadowToast.getTextOfLatestToast());

        File picture = new File(app.getCacheDir(), "crop_1.png");
        textPicture(picture, "FRESH MILK", "BEST BEFORE MAY");
        // onActivityResult is called directly with request code 2 and the crop library's output
        // URI, the way a finished crop returns its picture.
        built.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(picture)));
        click(built.findViewById(R.id.btn_set_result));
        Intent next = awaitStarted(TemplateEditActivity.class);
        TemplateEditActivity editor = open(TemplateEditActivity.class, next);
        List<String> texts = new ArrayList<>();
        for (XlabelTextView view : all(page(editor), XlabelTextView.class)) texts.add(view.getContent());
        assertEquals(List.of("FRESH MILK", "BEST BEFORE MAY"), texts);
        // The config travels in the editor intent, and its width must be the 40 entered above.
        assertEquals(40f, ((com.lanlatra.ezlabel.bean.TemplateConfigBean) next.getSerializableExtra("data_template_config")).getWidth(), 0.01f);
    }

    private TemplateEditActivity createEditor() {
        // createTemplate starts the editor through the application, so the app shadow's next
        // started activity is the editor's intent.
        new RouteModule(new ReactApplicationContext(app)).createTemplate(
                "{\"name\":\"Rec\",\"width\":40,\"height\":30,\"gap\":2,\"pageDirection\":0,\"pageType\":1,\"machineType\":1}");
        return open(TemplateEditActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Opens the insert-scan dialog and taps one of its buttons; the dialog is taken to be the most
     * recently shown one.
     */
    private void chooseInDialog(TemplateEditActivity editor, int button) {
        click(editor.findViewById(R.id.btn_insert_scan));
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    private static Intent resultIntent(String text) {
        return new Intent().putExtra("scan_code_result", text);
    }

    /** Taps the option at index (0 text, 1 barcode, 2 QR code) as the user would. */
    private static void pick(View selector, int index) {
        click(((ViewGroup) selector).getChildAt(index));
    }

    /**
     * idle() after the click lets handlers posted by the click run before the caller looks at the
     * result.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass replaces the component with cls, so intents captured from started activities
        // can be opened as they are.
        intent.setClass(app, cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Waits for the recognition thread (tesseract) to answer and the activity to be started (earlier starts are passed over). */
    private static Intent awaitStarted(Class<?> cls) throws InterruptedException {
        // At most 300 rounds, each a 500 ms looper idle plus a 50 ms sleep. Each round drains the
        // whole started-activity queue, so non-matching starts taken off it are lost to later
        // checks.
        for (int i = 0; i < 300; i++) {
            idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(cls.getName())) return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    private static void textPicture(File file, String... lines) throws Exception {
        // 120 px is left above the first baseline and 110 px per line. For example, two lines give
        // a 900 by 340 image with baselines at y 120 and 230.
        BufferedImage image = new BufferedImage(900, 120 + 110 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 40, 120 + 110 * i);
        // mkdirs lets the picture go into a directory that does not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    private static void qrPicture(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        // Asked for 300 by 300, the image size, so each matrix cell maps to one pixel: set cells
        // become black (0) and the rest white.
        com.google.zxing.common.BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ImageIO.write(image, "png", file);
    }

    /**
     * The ARGB pixels are read row by row with stride w; decode throws when no code is found, so
     * an unreadable bitmap fails the test instead of returning null.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static void idle() {
        // Advances the looper clock by 500 ms and runs everything due within that span, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static TemplatePageView page(Activity activity) {
        // The first TemplatePageView found in the window's view tree.
        return all(activity.getWindow().getDecorView(), TemplatePageView.class).get(0);
    }

    /**
     * Depth-first, with a parent before its children, so the list follows view-tree order.
     */
    private static <T extends View> List<T> all(View view, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(view)) found.add(cls.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), cls));
        }
        return found;
    }
}
