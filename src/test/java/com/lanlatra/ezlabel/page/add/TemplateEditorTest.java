/*
 * Exercises the template editor through the entry points JavaScript uses. RouteModule opens the
 * screens, and TemplateModule methods are called by reflection with a JsRecord promise that
 * records what they resolve. Tests drive the editor by clicking its buttons and dispatching touch
 * events, then read the state back from the element JSON, the page's edit list position and the
 * stored template list. JsRecord is static and is cleared before each test and before each module
 * call, so its first line is the answer being checked. The configured screen qualifier fixes a 411
 * by 914 dp screen at 420 dpi, so layout and on-screen positions are computed at one size.
 */
package com.lanlatra.ezlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.react.bridge.JsRecord;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.route.RouteModule;
import com.lanlatra.ezlabel.route.TemplateModule;
import com.lanlatra.ezlabel.widget.BaseControlView;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelBarCodeView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The template editor as JavaScript reaches it: create, add, move, undo/redo, save, list and reopen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class, qualifiers = "w411dp-h914dp-420dpi")
public class TemplateEditorTest {

    private MainApplication app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Clearing the shared static record keeps lines from an earlier test out of this test's
        // assertions.
        JsRecord.clear();
        // A fresh process: autoAddElementByData leaves this static raised when an element fails to load.
        com.lanlatra.ezlabel.widget.BaseControlView.setIsEditAddView(false);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void createAddMoveUndoRedoSaveListAndReopen() throws Exception {
        TemplateEditActivity editor = create40x30();
        TemplatePageView page = page(editor);
        click(editor, R.id.btn_insert_text);
        click(editor, R.id.btn_insert_bar_code);
        click(editor, R.id.btn_insert_qr_code);
        idle();
        // Contents are set after all three inserts; the idle that follows lets the elements redraw
        // and lay out before their frames are measured.
        element(page, XlabelTextView.class).setContent("Hello label");
        element(page, XlabelBarCodeView.class).setContent("12345678");
        element(page, XlabelQrCodeView.class).setContent("https://example.org/q");
        idle();
        // Each element's frame, in screen coordinates, must lie wholly inside the painted label
        // box.
        android.graphics.Rect box = labelBox(page);
        for (Class<? extends View> type : List.of(XlabelTextView.class, XlabelBarCodeView.class, XlabelQrCodeView.class)) {
            View frame = element(page, type).findViewById(R.id.root);
            int[] at = new int[2];
            frame.getLocationOnScreen(at);
            assertTrue(type.getSimpleName() + " on " + box, box.contains(new android.graphics.Rect(at[0], at[1], at[0] + frame.getWidth(), at[1] + frame.getHeight())));
        }

        BaseControlView qr = element(page, XlabelQrCodeView.class);
        // x is kept as text from the element JSON; undo and redo must restore the exact same
        // string, while the drag is checked numerically.
        String before = qr.getJson().getString("x");
        // The drag goes 40 px right and 24 px down; only x is checked, and it must grow.
        drag(editor, qr.findViewById(R.id.root), 40, 24);
        String moved = qr.getJson().getString("x");
        assertTrue(Float.parseFloat(moved) > Float.parseFloat(before));
        click(editor, R.id.img_back);
        idle();
        assertEquals(before, qr.getJson().getString("x"));
        click(editor, R.id.img_forward);
        idle();
        assertEquals(moved, qr.getJson().getString("x"));

        click(editor, R.id.txt_svae);
        idle();
        // The recorded emit line is matched exactly, trailing space included.
        assertTrue(JsRecord.lines().contains("emit save_success "));
        assertEquals(app.getString(R.string.save_successfully), ShadowToast.getTextOfLatestToast());

        JsRecord.clear();
        // The method is reached by reflection with setAccessible; its promise records "resolve
        // list " followed by the JSON array.
        Method list = TemplateModule.class.getDeclaredMethod("getLocalTemplateList", String.class, Promise.class);
        list.setAccessible(true);
        list.invoke(new TemplateModule(new ReactApplicationContext(app)), "{}", JsRecord.promise("list"));
        String resolved = JsRecord.lines().get(0);
        JSONArray saved = JSON.parseArray(resolved.substring("resolve list ".length()));
        // Exactly one row, named and sized as create40x30 made it.
        assertEquals(1, saved.size());
        com.alibaba.fastjson.JSONObject row = saved.getJSONObject(0);
        assertEquals("Label40", row.getString("name"));
        assertEquals(40f, row.getFloatValue("width"), 0.01f);

        // Reopening from the saved row and its data string must bring back the x reached after
        // redo and all three contents, so the save kept the redone state.
        new RouteModule(new ReactApplicationContext(app)).editTemplate(JSON.toJSONString(row), row.getString("data"), 1, true, 1);
        TemplateEditActivity reopened = openStarted(TemplateEditActivity.class);
        TemplatePageView again = page(reopened);
        assertEquals("Hello label", element(again, XlabelTextView.class).getJson().getString("content"));
        assertEquals(moved, element(again, XlabelQrCodeView.class).getJson().getString("x"));
        assertEquals("12345678", element(again, XlabelBarCodeView.class).getJson().getString("content"));
        assertEquals("https://example.org/q", element(again, XlabelQrCodeView.class).getJson().getString("content"));
    }

    @Test
    public void doCreateTemplateAsksForTheSizeThenOpensTheEditor() {
        // The config screen must pass the entered name and sizes on as a TemplateConfigBean extra
        // and finish itself once it has started the editor.
        new RouteModule(new ReactApplicationContext(app)).doCreateTemplate();
        TemplateConfigEditActivity config = openStarted(TemplateConfigEditActivity.class);
        ((EditText) config.findViewById(R.id.et_label_name)).setText("Shelf");
        ((EditText) config.findViewById(R.id.et_label_width)).setText("40");
        ((EditText) config.findViewById(R.id.et_label_height)).setText("30");
        click(config, R.id.btn_save_template_config);
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), next.getComponent().getClassName());
        TemplateConfigBean bean = (TemplateConfigBean) next.getSerializableExtra("data_template_config");
        assertEquals("Shelf", bean.getName());
        assertEquals(40f, bean.getWidth(), 0.01f);
        assertEquals(30f, bean.getHeight(), 0.01f);
        assertTrue(config.isFinishing());
    }

    @Test
    public void aNewStepAfterUndoDropsTheRedoSteps() {
        TemplateEditActivity editor = create40x30();
        TemplatePageView page = page(editor);
        click(editor, R.id.btn_insert_text);
        click(editor, R.id.btn_insert_bar_code);
        // Undo takes the barcode off; inserting the QR code then must drop the barcode's redo
        // step, so redo brings nothing back.
        click(editor, R.id.img_back);
        assertEquals(null, element(page, XlabelBarCodeView.class));
        click(editor, R.id.btn_insert_qr_code);
        click(editor, R.id.img_forward);
        assertEquals(null, element(page, XlabelBarCodeView.class));
        // After the new step the position must be the last index of the edit list.
        assertEquals(page.getLemplateEditslistSize() - 1, page.getEditPos());
        // Runs editPos + 1 undos; for example, with editPos 2 that is three taps, which must leave
        // neither the text nor the QR code.
        for (int i = page.getEditPos(); i >= 0; i--) click(editor, R.id.img_back);
        assertEquals(null, element(page, XlabelTextView.class));
        assertEquals(null, element(page, XlabelQrCodeView.class));
    }

    @Test
    public void saveAsWithAnEmptyNameAsksForAName() {
        TemplateEditActivity editor = create40x30();
        click(editor, R.id.btn_insert_text);
        idle();
        editor.findViewById(R.id.img_save_as).performClick();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("  ");
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(app.getString(R.string.PleaseEnterANewTagName), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(JsRecord.lines().isEmpty());
    }

    @Test
    public void savedElementDataRebuildsTheSameElements() throws Exception {
        TemplateEditActivity editor = create40x30();
        TemplatePageView page = page(editor);
        click(editor, R.id.btn_insert_text);
        click(editor, R.id.btn_insert_qr_code);
        idle();
        // Element data taken from one editor is loaded into a second, fresh editor. Five keys
        // compared as strings check that type, content, position and rotation survive the round
        // trip, element by element and in order.
        org.json.JSONArray data = page.getElementData();

        TemplateEditActivity other = create40x30();
        TemplatePageView copy = page(other);
        copy.autoAddElementByData(data);
        idle();
        org.json.JSONArray back = copy.getElementData();
        assertEquals(data.length(), back.length());
        for (int i = 0; i < data.length(); i++) {
            org.json.JSONObject a = data.getJSONObject(i), b = back.getJSONObject(i);
            for (String key : new String[]{"elementType", "content", "x", "y", "rotationAngle"}) {
                assertEquals(key, a.optString(key), b.optString(key));
            }
        }
    }

    @Test
    public void enlargingTheSelectedTextIsOneUndoableStep() {
        TemplateEditActivity editor = create40x30();
        click(editor, R.id.btn_insert_text);
        idle();
        XlabelTextView text = element(page(editor), XlabelTextView.class);
        // textSize is stored as text; enlarge must raise it, and a single undo must bring it back
        // to within 0.001.
        float size = Float.parseFloat(text.getJson().optString("textSize"));
        click(editor, R.id.img_enlarge);
        assertTrue(Float.parseFloat(text.getJson().optString("textSize")) > size);
        click(editor, R.id.img_back);
        assertEquals(size, Float.parseFloat(text.getJson().optString("textSize")), 0.001f);
    }

    @Test
    public void aSerialTextWithAPercentSignCountsUp() {
        TemplateEditActivity editor = create40x30();
        click(editor, R.id.btn_insert_text);
        idle();
        XlabelTextView text = element(page(editor), XlabelTextView.class);
        // transmutationContent is called with 0 and then 1; with these setfix arguments the
        // content after the second call must be 51%.
        text.setfix("", "%", "50", "1");
        idle();
        text.transmutationContent(0);
        text.transmutationContent(1);
        assertEquals("51%", text.getContent());
    }

    @Test
    public void saveAsKeepsTheSavedTemplateAndAddsOneUnderTheNewName() throws Exception {
        TemplateEditActivity editor = create40x30();
        click(editor, R.id.btn_insert_text);
        // Saving first stores Label40, so save-as under Copy must add a second row and keep the
        // first, listed in that order.
        click(editor, R.id.txt_svae);
        idle();
        editor.findViewById(R.id.img_save_as).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Copy");
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        List<String> names = new ArrayList<>();
        for (Object row : savedTemplates()) names.add(((com.alibaba.fastjson.JSONObject) row).getString("name"));
        assertEquals(List.of("Label40", "Copy"), names);
    }

    @Test
    public void changingTheSizeMidEditResizesThePageAndIsSaved() throws Exception {
        TemplateEditActivity editor = create40x30();
        click(editor, R.id.btn_insert_text);
        click(editor, R.id.btn_set_template_config);
        // The config screen is started for a result, and its intent is parcelled before use as a
        // device would deliver it.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        ActivityController<TemplateConfigEditActivity> config = Robolectric.buildActivity(TemplateConfigEditActivity.class, parcelled(asked.intent)).setup();
        opened.add(config);
        ((EditText) config.get().findViewById(R.id.et_label_width)).setText("60");
        click(config.get(), R.id.btn_save_template_config);
        // Handing the config result back is what resizes the page, to the pixel width mm2px(60).
        shadowOf(editor).receiveResult(asked.intent, shadowOf(config.get()).getResultCode(), shadowOf(config.get()).getResultIntent());
        idle();
        assertEquals(com.lanlatra.ezlabel.util.ConvertUtil.mm2px(60), page(editor).getLabelWidth());
        click(editor, R.id.txt_svae);
        idle();
        // A save after the resize must store the new width of 60.
        assertEquals(60f, savedTemplates().getJSONObject(0).getFloatValue("width"), 0.01f);
    }

    @Test
    public void aMultiRowSnapshotCropIsTakenFromTheMiddle() {
        android.graphics.Bitmap source = android.graphics.Bitmap.createBitmap(320, 360, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(source).drawRect(0, 180, 320, 360, new android.graphics.Paint());  // lower half black
        // For a width of 320, a 16:9 crop is 320 * 9 / 16 = 180 high. Centring it leaves (360 -
        // 180) / 2 = 90 rows above, so its top row lies in the untouched part and its last row in
        // the black half.
        android.graphics.Bitmap crop = com.lanlatra.ezlabel.util.MultiUtil.centerCrop16To9(source);
        assertEquals(180, crop.getHeight());
        assertEquals(0, crop.getPixel(0, 0));                   // row 90 of the source
        assertEquals(0xFF000000, crop.getPixel(0, 179));        // row 269
    }

    @Test
    public void aLocalGroupHoldsItsTemplatesAndTakesThemAlongWhenDeleted() throws Exception {
        TemplateEditActivity editor = create40x30();
        click(editor, R.id.btn_insert_text);
        click(editor, R.id.txt_svae);
        idle();
        TemplateModule module = new TemplateModule(new ReactApplicationContext(app));
        // Only one group is added, so the first row of the group list is the new group.
        call(module, "addTemplateGroup", "Shop");
        int group = JSON.parseArray(call(module, "getLocalTemplateGroup")).getJSONObject(0).getIntValue("id");
        int template = savedTemplates().getJSONObject(0).getIntValue("id");
        // moveTemplateToGroup resolves a JSON object with isSuccess true.
        assertEquals("{\"isSuccess\":true}", call(module, "moveTemplateToGroup", template, group));
        assertEquals(1, JSON.parseArray(call(module, "getLocalTemplateList", "{\"groupId\":\"" + group + "\"}")).size());
        // Any other group id finds nothing, so the filter must use the group id.
        assertEquals(0, JSON.parseArray(call(module, "getLocalTemplateList", "{\"groupId\":\"" + (group + 1) + "\"}")).size());
        // with no group given, a name search looks in every group
        assertEquals(1, JSON.parseArray(call(module, "getLocalTemplateList", "{\"name\":\"Label\"}")).size());
        // Deleting the group must take its one template with it; the count resolves as the text 0.
        call(module, "deleteTemplateGroup", group);
        assertEquals("0", call(module, "getLocalTemplateCount"));
    }

    /** Where the label's box is drawn on screen: the painted part of the background element's picture. */
    private static android.graphics.Rect labelBox(TemplatePageView page) {
        // The background picture is drawn into an offscreen bitmap. Every pixel with nonzero alpha
        // joins the box as a 1 by 1 rect, where index i is x = i % w and y = i / w; with w 100,
        // index 250 is (50, 2).
        View picture = page.getLabelBackground().findViewById(R.id.bg_content);
        int w = picture.getWidth(), h = picture.getHeight();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        picture.draw(new android.graphics.Canvas(bitmap));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        android.graphics.Rect box = new android.graphics.Rect();
        for (int i = 0; i < pixels.length; i++) {
            // Rect.union on the empty starting rect takes the first pixel's rect as its own; if
            // nothing is painted the box stays empty and no frame fits inside it.
            if (android.graphics.Color.alpha(pixels[i]) != 0) box.union(i % w, i / w, i % w + 1, i / w + 1);
        }
        int[] at = new int[2];
        picture.getLocationOnScreen(at);
        // The box is in the picture's own coordinates until it is shifted by the picture's screen
        // position.
        box.offset(at[0], at[1]);
        return box;
    }

    /** The intent as the started screen gets it on a device: through a Parcel, so its extras are copies. */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is rewound before it is read; recycle returns it to the pool once the copy
        // exists.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private JSONArray savedTemplates() throws Exception {
        // An empty filter object lists the saved templates across groups.
        return JSON.parseArray(call(new TemplateModule(new ReactApplicationContext(app)), "getLocalTemplateList", "{}"));
    }

    /** Calls a @ReactMethod as JavaScript does and gives back what it resolved. */
    private static String call(Object module, String name, Object... args) throws Exception {
        for (Method method : module.getClass().getDeclaredMethods()) {
            // A method matches by name and by having one parameter more than args, the promise
            // being last; the first match is used.
            if (!method.getName().equals(name) || method.getParameterCount() != args.length + 1) continue;
            JsRecord.clear();
            // int arguments travel boxed in the array and are unboxed by invoke for int
            // parameters.
            Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
            all[args.length] = JsRecord.promise(name);
            method.setAccessible(true);
            method.invoke(module, all);
            // Only a resolve line gives a usable result; if nothing was recorded, get(0) throws.
            String line = JsRecord.lines().get(0);
            return line.substring(("resolve " + name + " ").length());
        }
        throw new NoSuchMethodException(name);
    }

    private TemplateEditActivity create40x30() {
        // The name Label40 and the 40 by 30 size are what the list and save-as tests expect to
        // read back.
        new RouteModule(new ReactApplicationContext(app)).createTemplate(
                "{\"name\":\"Label40\",\"width\":40,\"height\":30,\"gap\":2,\"pageDirection\":0,\"pageType\":1,\"machineType\":1}");
        return openStarted(TemplateEditActivity.class);
    }

    private <T extends android.app.Activity> T openStarted(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once if the next started activity is some other screen, before anything is
        // built from it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        idle();
        return activity;
    }

    private static void idle() {
        // Two seconds of looper time, so delayed posts within that span run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs only tasks already due and does not advance the clock, so delayed posts stay
        // queued until a later idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on the middle of the view's frame on screen and drawn dx, dy across the window. */
    private static void drag(android.app.Activity activity, View view, float dx, float dy) {
        // The finger goes down at the centre of the frame, then one move and the lift 20 ms apart
        // at the offset. Events are dispatched from the decor view so the normal touch routing
        // picks the target.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    private static TemplatePageView page(android.app.Activity activity) {
        return find(activity.getWindow().getDecorView(), TemplatePageView.class);
    }

    private static <T extends View> T element(TemplatePageView page, Class<T> cls) {
        return find(page, cls);
    }

    /**
     * Depth-first, returning the first match or null; element() therefore gives null when the page
     * holds no such element, which the undo test relies on.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
