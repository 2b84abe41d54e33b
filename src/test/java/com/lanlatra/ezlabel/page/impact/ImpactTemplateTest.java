package com.lanlatra.ezlabel.page.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StandInPrinter;
import com.lanlatra.ezlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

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
    public void theImpactMachineInTheConfigScreenOpensTheImpactEditorInMode4() {
        Hawk.put("device_print_mode", 2);
        TemplateConfigEditActivity config = Robolectric.buildActivity(TemplateConfigEditActivity.class).setup().get();
        ViewGroup machines = config.findViewById(R.id.selector_btn_print_machine);
        machines.getChildAt(2).performClick();                  // machine_3, the impact printer
        idle(10);
        ((EditText) config.findViewById(R.id.et_label_width)).setText("60");
        ((EditText) config.findViewById(R.id.et_label_height)).setText("40");
        config.findViewById(R.id.btn_save_template_config).performClick();
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(TemplateEditImpactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((TemplateConfigBean) next.getSerializableExtra("data_template_config")).getMachineType());
        assertEquals(4, (int) Hawk.get("device_print_mode", 0));
    }

    @Test
    public void printSendsEscTextToTheConnectedPrinter() throws Exception {
        StandInPrinter.start();
        StandInPrinter.connect(RuntimeEnvironment.getApplication());
        TemplateEditImpactActivity editor = (TemplateEditImpactActivity) openEditor(null);
        editor.findViewById(R.id.btn_insert_text).performClick();
        idle(300);
        editor.onActivityResult(177, Activity.RESULT_OK, new Intent().putExtra("count", 1));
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
        assertTrue(text.contains(editor.getString(R.string.doubleClickEditContent)));
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
    }

    private static boolean endsWithFeed(byte[] b) {
        if (b.length < 8) return false;
        for (int i = b.length - 8; i < b.length; i++) if (b[i] != 0x0a) return false;
        return true;
    }
}
