package com.lanlatra.ezlabel.page.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The impact (dot-matrix) editor: text and time elements are saved, reopened and printed as ESC text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ImpactTemplateTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.deleteAll();
        Hawk.put("device_print_mode", 4);
    }

    private Activity openEditor(String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditImpactActivity.class);
        intent.putExtra("data_template_config", new TemplateConfigBean("impact", 60, 40, 0f, 0, 2, 3));
        intent.putExtra("type", content == null ? 0 : 1);
        if (content != null) intent.putExtra("data_template_content", content);
        ActivityController<TemplateEditImpactActivity> c = Robolectric.buildActivity(TemplateEditImpactActivity.class, intent).setup();
        idle(300);
        return c.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    private static int count(Activity a, Class<?> type) {
        ViewGroup page = a.findViewById(R.id.base_template_page_view);
        int n = 0;
        for (int i = 0; i < page.getChildCount(); i++) n += type.isInstance(page.getChildAt(i)) ? 1 : 0;
        return n;
    }

    @Test
    public void textAndTimeElementsAreSavedAndComeBackOnReopen() {
        Activity editor = openEditor(null);
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(10);                                               // ButterKnife ignores a second click in the same frame
        editor.findViewById(R.id.btn_insert_time).performClick();
        idle(300);
        assertEquals(1, count(editor, XlabelTextViewImpact.class));
        assertEquals(1, count(editor, XlabelTimeViewImpact.class));

        editor.findViewById(R.id.txt_svae).performClick();
        idle(300);
        List<TemplateSaveBean> saved = LitePal.findAll(TemplateSaveBean.class);
        assertEquals(1, saved.size());
        assertEquals(3, saved.get(0).getMachineType());

        Activity reopened = openEditor(saved.get(0).getData());
        assertEquals(1, count(reopened, XlabelTextViewImpact.class));
        assertEquals(1, count(reopened, XlabelTimeViewImpact.class));
    }

    @Test
    public void printSendsEscTextToTheConnectedPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(bind));
        XlabelPrintUtil.getInstance().bind(app);
        idle(10);
        try (ServerSocket printer = new ServerSocket(9100, 1, InetAddress.getByName("127.0.0.1"))) {
            Future<byte[]> received = Executors.newSingleThreadExecutor().submit(() -> {
                try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                    s.setSoTimeout(8000);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; !endsWithFeed(out.toByteArray()) && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    return out.toByteArray();
                }
            });
            XlabelPrintUtil.getInstance().connectByNet("127.0.0.1", null, null);
            for (int i = 0; i < 50 && !XlabelPrintUtil.getInstance().isConnected(); i++) {
                Thread.sleep(50);
                idle(10);
            }
            assertTrue(XlabelPrintUtil.getInstance().isConnected());

            TemplateEditImpactActivity editor = (TemplateEditImpactActivity) openEditor(null);
            editor.findViewById(R.id.btn_insert_text).performClick();
            idle(300);
            editor.onActivityResult(177, Activity.RESULT_OK, new Intent().putExtra("count", 1));
            for (int i = 0; i < 100 && !received.isDone(); i++) {
                Thread.sleep(50);
                idle(10);
            }
            byte[] bytes = received.get();
            assertEquals(0x1B, bytes[0]);
            assertEquals(0x40, bytes[1]);                       // ESC @ initialises the printer
            String text = new String(bytes, "GBK");
            assertTrue(text.contains("\u001b!"));               // ESC ! character mode
            assertTrue(text.contains("\u001c!"));               // FS ! Chinese character mode
            assertTrue(text.contains(editor.getString(R.string.doubleClickEditContent)));
            assertTrue(text.endsWith("\n\n\n\n\n\n\n\n"));      // the feed after the page
        }
    }

    private static boolean endsWithFeed(byte[] b) {
        if (b.length < 8) return false;
        for (int i = b.length - 8; i < b.length; i++) if (b[i] != 0x0a) return false;
        return true;
    }
}
