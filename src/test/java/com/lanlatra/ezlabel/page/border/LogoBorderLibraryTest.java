package com.lanlatra.ezlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.dto.online_data.BorderData;
import com.lanlatra.ezlabel.page.add.TemplateEditActivity;
import com.lanlatra.ezlabel.route.RouteModule;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelBorderView;
import com.lanlatra.ezlabel.widget.XlabelLogoView;
import com.lanlatra.ezlabel.page.add.LogoItemFragment;
import com.lanlatra.ezlabel.page.add.LogoManagerActivity;
import com.lanlatra.ezlabel.page.border.BorderListFragment;
import com.lanlatra.ezlabel.page.border.BorderManagerActivity;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;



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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.function.IntPredicate;

/** The logo and border libraries, opened from the editor, list what the server stand-in serves; the chosen one is put on the label and printed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp-420dpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoBorderLibraryTest {
    /**
     * The base address AssetServer.start returns; every expected image address begins with it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestState.enableClicks();
        Hawk.init(app).setEncryption(new NoEncryption()).build();
        LitePal.initialize(app);
        server = AssetServer.start();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static RecyclerView list(Fragment f, int id) {
        // Null until the fragment has created its view; count() treats null as zero, so the waits
        // keep polling instead of failing.
        return f.getView() == null ? null : f.getView().findViewById(id);
    }

    private static int count(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Returns the first added fragment of that type, or null while none has been attached yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void click(RecyclerView rv, int position) throws InterruptedException {
        // Measures the list and lays it out at 1000 by 2000 on every poll, so that the row at that
        // position gets a view holder. The wait ends once the holder exists.
        AssetServer.await(() -> { rv.measure(0, 0); rv.layout(0, 0, 1000, 2000); return rv.findViewHolderForAdapterPosition(position) != null; });
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static TemplateEditActivity editor() {
        Application app = RuntimeEnvironment.getApplication();
        new RouteModule(new ReactApplicationContext(app)).createTemplate(
                "{\"name\":\"Deco\",\"width\":40,\"height\":30,\"gap\":2,\"pageDirection\":0,\"pageType\":1,\"machineType\":1}");
        // The editor is started from the application context, so its intent comes from the
        // application's shadow.
        TemplateEditActivity editor = Robolectric.buildActivity(TemplateEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(editor).getNextStartedActivityForResult() != null) ;   // the editor's own start
        return editor;
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        // Depth-first, in child order; it returns the first view of that class, or null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The pixels of the bitmap that printing sends (TemplatePrintWorker draws it) that are of that colour. */
    private static int printed(TemplateEditActivity editor, IntPredicate color) {
        Bitmap page = find(editor.getWindow().getDecorView(), TemplatePageView.class).getPrintBitmap(false);
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        // Copies all pixels row by row, with a stride equal to the width, so every pixel is
        // checked once.
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        int n = 0;
        for (int p : pixels) if (color.test(p)) n++;
        return n;
    }

    @Test
    public void logoLibraryListsKindsAndPagesAndPutsTheChosenLogoOnTheLabel() throws Exception {
        TemplateEditActivity editor = editor();
        // The logo library is started for a result; its intent is used below to build that screen.
        editor.findViewById(R.id.btn_insert_logo).performClick();
        IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        LogoManagerActivity a = Robolectric.buildActivity(LogoManagerActivity.class, opened.intent).setup().get();
        AssetServer.await(() -> count(list(a, R.id.rec_logo_name)) == 2);     // Food, Office
        AssetServer.await(() -> fragment(a, LogoItemFragment.class) != null);
        LogoItemFragment food = fragment(a, LogoItemFragment.class);
        // Waits for the first kind's fragment to list its two logos.
        AssetServer.await(() -> count(list(food, R.id.recyclerView)) == 2);   // apple, cake
        click(list(food, R.id.recyclerView), 0);
        // Clicking a logo finishes the library with RESULT_OK and the logo's address.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(server + "/logos/Food/apple.png", shadowOf(a).getResultIntent().getStringExtra("data_logo_address"));
        // Passing the result back to the editor is what places the logo view on the page.
        shadowOf(editor).receiveResult(opened.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        XlabelLogoView logo = find(editor.getWindow().getDecorView(), XlabelLogoView.class);
        assertEquals(server + "/logos/Food/apple.png", logo.getJson().getString("content"));
        // Polls until more than 500 printed pixels are strongly red (red above 180, green and blue
        // below 90), since the picture is drawn only after it is fetched.
        AssetServer.await(() -> printed(editor, p -> Color.red(p) > 180 && Color.green(p) < 90 && Color.blue(p) < 90) > 500);   // the red apple
    }

    @Test
    public void borderLibraryListsKindsAndPagesPutsTheChosenBorderOnTheLabelAndKeepsTheRecentlyUsed() throws Exception {
        // Clears saved borders, so that exactly one row can be expected after the choice and the
        // recent group is absent at first.
        LitePal.deleteAll(BorderData.class);
        TemplateEditActivity editor = editor();
        editor.findViewById(R.id.btn_insert_border).performClick();
        IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        BorderManagerActivity a = Robolectric.buildActivity(BorderManagerActivity.class, opened.intent).setup().get();
        AssetServer.await(() -> count(list(a, R.id.rv_border_grouping)) == 1);        // Classic
        AssetServer.await(() -> fragment(a, BorderListFragment.class) != null);
        BorderListFragment classic = fragment(a, BorderListFragment.class);
        AssetServer.await(() -> count(list(classic, R.id.recycler)) == 2);            // spacing header + Line
        // Position 1 is the Line border; position 0 is the spacing header.
        click(list(classic, R.id.recycler), 1);
        BorderData chosen = (BorderData) shadowOf(a).getResultIntent().getSerializableExtra(BorderListFragment.BORDER);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(chosen.getHeaderImgUrl().endsWith("/borders/Classic/Line/header.png"));
        // Choosing a border stores it in LitePal, and that row is the recently-used entry.
        assertEquals(1, LitePal.findAll(BorderData.class).size());
        shadowOf(editor).receiveResult(opened.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        XlabelBorderView border = find(editor.getWindow().getDecorView(), XlabelBorderView.class);
        assertTrue(border.getJson().getString("headerImg").endsWith("/borders/Classic/Line/header.png"));
        // Counts opaque pixels darker than luminance 0.25, which the border's lines must supply
        // for more than 500 pixels.
        AssetServer.await(() -> printed(editor, p -> Color.alpha(p) == 255 && Color.luminance(p) < 0.25f) > 500);   // the black lines

        // A second library screen is built without an intent to check that the stored border now
        // adds a recently-used group.
        ActivityController<BorderManagerActivity> again = Robolectric.buildActivity(BorderManagerActivity.class).setup();
        AssetServer.await(() -> count(list(again.get(), R.id.rv_border_grouping)) == 2);  // recently used, Classic
        BorderListFragment recent = fragment(again.get(), BorderListFragment.class);
        // The first list fragment found is expected to show the header and the one recently used
        // border.
        AssetServer.await(() -> count(list(recent, R.id.recycler)) == 2);
    }

}
