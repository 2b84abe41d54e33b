package com.lanlatra.ezlabel.page.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StandInPrinter;
import com.lanlatra.ezlabel.page.add.PrintPreviewActivity;
import com.lanlatra.ezlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;
import com.lanlatra.ezlabel.route.RouteModule;
import com.lanlatra.ezlabel.util.BitmapCacheUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The impact (dot-matrix) editor as JavaScript opens it: text and time elements are saved, reopened and printed as ESC text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class, qualifiers = "w411dp-h914dp-420dpi")
public class ImpactTemplateTest {

    @Before
    public void setUp() {
        Hawk.deleteAll();
    }

    private Activity openEditor(String content) {
        // A localId of 0 opens the editor without tying it to a saved row.
        return openEditor(content, 0);
    }

    /** RouteModule.editTemplate with machine type 3: new (content "[]", type 0), or a saved row reopened (its data, type 1, updated on save). */
    private Activity openEditor(String content, long localId) {
        Application app = RuntimeEnvironment.getApplication();
        // A null content becomes an empty "[]" page with type 0; any other content is opened with
        // type 1. A non-zero localId makes the fourth argument true.
        new RouteModule(new ReactApplicationContext(app)).editTemplate("{\"name\":\"impact\",\"width\":60,\"height\":40,\"machineType\":3,\"localId\":" + localId + "}",
                content == null ? "[]" : content, content == null ? 0 : 1, localId != 0, 0);
        // editTemplate starts the editor from the application context, so its intent comes from
        // the application's shadow.
        ActivityController<TemplateEditImpactActivity> c = Robolectric.buildActivity(TemplateEditImpactActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(300);
        return c.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    private static int count(Activity a, Class<?> type) {
        // Counts only the page's direct children of the given type.
        ViewGroup page = a.findViewById(R.id.base_template_page_view);
        int n = 0;
        for (int i = 0; i < page.getChildCount(); i++) n += type.isInstance(page.getChildAt(i)) ? 1 : 0;
        return n;
    }

    private static XlabelTextViewImpact text(ViewGroup page) {
        // Returns the first direct child that is an XlabelTextViewImpact; the page must hold one.
        for (int i = 0; ; i++) if (page.getChildAt(i) instanceof XlabelTextViewImpact) return (XlabelTextViewImpact) page.getChildAt(i);
    }

    private static int dark(Bitmap b) {
        int n = 0;
        // Masks to the low byte, which is the blue channel, and counts a pixel as dark below 128.
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) n += (b.getPixel(x, y) & 0xff) < 128 ? 1 : 0;
        return n;
    }

    @Test
    public void aTextIsSavedReopenedGivenATimeAndSavedWithItsCoverThenBothComeBack() throws Exception {
        Activity editor = openEditor(null);
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(300);
        editor.findViewById(R.id.txt_svae).performClick();     // one element is not an empty page
        idle(300);
        List<TemplateSaveBean> saved = LitePal.findAll(TemplateSaveBean.class);
        assertEquals(1, saved.size());
        assertEquals(3, saved.get(0).getMachineType());
        // the inserted text is sized at 9 pt (about 29 mm wide), not at the bare paint's size (6.75 mm, which wrapped on reopening)
        assertTrue(new JSONArray(saved.get(0).getData()).getJSONObject(1).getDouble("width") > 20);

        // Reopening with the row's localId makes the next save update that row, so the count below
        // stays at 1.
        editor = openEditor(saved.get(0).getData(), saved.get(0).getLocalId());
        assertEquals(1, count(editor, XlabelTextViewImpact.class));
        editor.findViewById(R.id.btn_insert_time).performClick();
        idle(300);
        editor.findViewById(R.id.txt_svae).performClick();
        idle(300);
        saved = LitePal.findAll(TemplateSaveBean.class);
        assertEquals(1, saved.size());
        Bitmap cover = BitmapFactory.decodeFile(saved.get(0).getCover());
        assertEquals(212, cover.getWidth());                    // 60 x 40 mm at the impact factors 3.54 and 2.36
        assertEquals(94, cover.getHeight());
        assertTrue(dark(cover) > 50);                           // the elements are drawn on it

        // Opened from the saved data without a localId, so this checks only that both elements are
        // rebuilt.
        Activity reopened = openEditor(saved.get(0).getData());
        assertEquals(1, count(reopened, XlabelTextViewImpact.class));
        assertEquals(1, count(reopened, XlabelTimeViewImpact.class));
    }

    @Test
    public void aBoldTextReopensWithBoldLitSoOneTapClearsIt() throws Exception {
        Activity editor = openEditor(null);
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(300);
        TemplatePageViewImpact page = editor.findViewById(R.id.base_template_page_view);
        // Sets bold on the view directly, so the save stores it without going through the style
        // buttons.
        text(page).setBold(true);
        idle(300);
        editor.findViewById(R.id.txt_svae).performClick();
        idle(300);
        TemplateSaveBean saved = LitePal.findAll(TemplateSaveBean.class).get(0);
        TemplateEditImpactActivity reopened = (TemplateEditImpactActivity) openEditor(saved.getData(), saved.getLocalId());
        page = reopened.findViewById(R.id.base_template_page_view);
        XlabelTextViewImpact text = text(page);
        text.doSelect();
        // Selecting the text and refreshing the attribute panel lets the panel read the reopened
        // text's bold state.
        reopened.refreshAttributeFragment();
        idle(300);
        assertTrue(text.isBold());
        // With bold shown as on, a single tap on this style turns it off.
        reopened.findViewById(R.id.iv_style_1).performClick();
        idle(300);
        assertFalse(text.isBold());
        // the page's print pictures have the label's height, as its single print picture has
        assertEquals(page.getPrintBitmap(false).getHeight(), page.getPrintBitmaps().get(0).getBitmap().getHeight());
    }

    @Test
    public void textsOnOneReceiptLineStopAtTheLineWidth() throws Exception {
        Activity editor = openEditor(null);
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(300);
        editor.findViewById(R.id.txt_svae).performClick();
        idle(300);
        JSONArray data = new JSONArray(LitePal.findAll(TemplateSaveBean.class).get(0).getData());
        for (int i = 0; i < 3; i++) {
            // Copies the saved text object and changes only its position and content.
            org.json.JSONObject text = new org.json.JSONObject(data.getJSONObject(1).toString());
            text.put("x", 2 + 18 * i);
            // Thirty copies of one letter: 'a', 'b' and 'c' for the three texts, placed at x 2, 20
            // and 38.
            text.put("content", new String(new char[30]).replace('\0', (char) ('a' + i)));
            data.put(text);
        }
        // Removes the original text, leaving only the three copies appended above.
        data.remove(1);
        editor = openEditor(data.toString());
        TemplatePageViewImpact page = editor.findViewById(R.id.base_template_page_view);
        StringBuilder line = new StringBuilder();
        // get76Data returns the line's bytes in parts, which are decoded as GBK and joined.
        for (byte[] b : page.get76Data()) line.append(new String(b, "GBK"));
        // The second text must appear after other output, so it is not dropped.
        assertTrue(line.indexOf("bbb") > 0);
        assertTrue(line.toString().replaceAll("[^abc]", "").length() <= 44); // 22 places, two letters each
    }

    @Test
    public void theImpactMachineInTheConfigScreenOpensTheImpactEditorInMode4() {
        // Stores mode 2 first, so the assertion below shows that choosing the impact machine
        // changes it to 4.
        Hawk.put("device_print_mode", 2);
        TemplateConfigEditActivity config = Robolectric.buildActivity(TemplateConfigEditActivity.class).setup().get();
        ViewGroup machines = config.findViewById(R.id.selector_btn_print_machine);
        machines.getChildAt(2).performClick();                  // machine_3, the impact printer
        idle(10);
        ((EditText) config.findViewById(R.id.et_label_width)).setText("60");
        ((EditText) config.findViewById(R.id.et_label_height)).setText("40");
        // Saving the configuration starts the impact editor and writes the print mode.
        config.findViewById(R.id.btn_save_template_config).performClick();
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(TemplateEditImpactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((TemplateConfigBean) next.getSerializableExtra("data_template_config")).getMachineType());
        assertEquals(4, (int) Hawk.get("device_print_mode", 0));
    }

    @Test
    public void theSizeScreenKeepsAFractionalWidth() {
        Activity editor = openEditor(null);
        // The size screen is started for a result; its intent is used to build that screen.
        editor.findViewById(R.id.btn_set_template_config).performClick();
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        TemplateConfigEditImpactActivity config = Robolectric.buildActivity(TemplateConfigEditImpactActivity.class, asked).setup().get();
        ((EditText) config.findViewById(R.id.et_label_width)).setText("60.5");
        config.findViewById(R.id.btn_save_template_config).performClick();
        idle(10);
        // The chosen size comes back in the result's extra.
        TemplateConfigBean size = (TemplateConfigBean) shadowOf(config).getResultIntent().getSerializableExtra("data_template_config");
        assertEquals(60.5f, size.getWidth(), 0.01f);
    }

    @Test
    public void printSendsEscTextToTheConnectedPrinter() throws Exception {
        StandInPrinter.start();
        StandInPrinter.connect(RuntimeEnvironment.getApplication());
        TemplateEditImpactActivity editor = (TemplateEditImpactActivity) openEditor(null);
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(300);
        editor.findViewById(R.id.txt_print).performClick();
        idle(300);
        // Print opens the preview first; the preview itself is not driven here.
        assertEquals(PrintPreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(212, BitmapCacheUtil.getBitmapShow().getWidth()); // the preview has the page's picture
        assertEquals(94, BitmapCacheUtil.getBitmapShow().getHeight());
        // Feeds the editor the result that the preview would give, with 1 copy, under request code
        // 177.
        editor.onActivityResult(177, Activity.RESULT_OK, new Intent().putExtra("count", 1));
        // The job counts as finished once the stream ends in eight line feeds.
        StandInPrinter.await(() -> {
            try {
                return endsWithFeed(StandInPrinter.received());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        byte[] bytes = StandInPrinter.received();
        assertEquals(0x1B, bytes[0]);
        assertEquals(0x40, bytes[1]);                           // ESC @ initialises the printer
        String text = new String(bytes, "GBK");
        assertTrue(text.contains("\u001b!"));                   // ESC ! character mode
        assertTrue(text.contains("\u001c!"));                   // FS ! Chinese character mode
        // The default content of an inserted text must appear in the text sent to the printer.
        assertTrue(text.contains(editor.getString(R.string.doubleClickEditContent)));
        // Closes the port here, because this class has no tearDown.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
    }

    private static boolean endsWithFeed(byte[] b) {
        // True only when at least 8 bytes were received and the last 8 are all 0x0A line feeds.
        if (b.length < 8) return false;
        for (int i = b.length - 8; i < b.length; i++) if (b[i] != 0x0a) return false;
        return true;
    }
}
