/*
 * Saves a template from the editor while signed in, and while holding a token the server
 * replacement rejects, then looks at where the template ended up. editAndSave creates a template
 * through RouteModule, opens the editor from the started intent, inserts a text, a barcode and a
 * QR code, and taps save. The test then waits on JsRecord, the server's stored templates or
 * LitePal. setUp clears JsRecord so an earlier test's "save_success" line cannot satisfy the wait.
 */
package com.lanlatra.ezlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JsRecord;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.AssetServer;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;
import com.lanlatra.ezlabel.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.ezlabel.route.RouteModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

/** Saving from the editor while signed in: template and cover go to the server replacement; 5001 asks for another name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CloudSaveTest {

    private MainApplication app;

    @Before
    public void setUp() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        AssetServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsRecord.clear();
    }

    /**
     * Returns right after the save tap without waiting for it; the callers decide what the save
     * should lead to.
     */
    private TemplateEditActivity editAndSave(String name) throws InterruptedException {
        new RouteModule(new ReactApplicationContext(app)).createTemplate(
                "{\"name\":\"" + name + "\",\"width\":40,\"height\":30,\"gap\":2,\"pageDirection\":0,\"pageType\":1,\"machineType\":1}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        TemplateEditActivity editor = Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
        // Two seconds of looper time let the editor finish laying out its label page before
        // elements are inserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int id : new int[]{R.id.btn_insert_text, R.id.btn_insert_bar_code, R.id.btn_insert_qr_code}) {
            editor.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        editor.findViewById(R.id.txt_svae).performClick();
        return editor;
    }

    /**
     * Searches from the end, so the most recently stored template with that name wins. Gives null
     * if none matches.
     */
    private static JSONObject template(JSONArray list, String name) {
        for (int i = list.size() - 1; i >= 0; i--) if (name.equals(list.getJSONObject(i).getString("name"))) return list.getJSONObject(i);
        return null;
    }

    @Test
    public void signedInSaveKeepsTemplateAndCoverOnTheServerAndTheSameNameAsksForAnother() throws Exception {
        int userId = AssetServer.signIn("13900000103").getIntValue("userId");
        TemplateEditActivity editor = editAndSave("Cloud40");
        AssetServer.await(() -> JsRecord.lines().contains("emit save_success "));
        assertTrue(editor.isFinishing());
        JSONObject kept = template(AssetServer.stored("templates"), "Cloud40");
        assertEquals(userId, kept.getIntValue("userId"));
        assertTrue(kept.getString("data").contains("\"elementType\""));
        String key = kept.getString("cover").replaceFirst("^http://[^/]+/", "");
        assertTrue(key, key.startsWith("img/user-templet/ezlabel/pro/" + userId + "/"));
        // Backslashes become slashes so the suffix match also works with Windows path separators.
        // The file must be non-empty, so the cover was actually uploaded.
        try (Stream<Path> files = Files.walk(AssetServer.dir().resolve("oss"))) {
            assertTrue(files.anyMatch(f -> f.toString().replace('\\', '/').endsWith(key) && f.toFile().length() > 0));
        }

        editAndSave("Cloud40");
        AssetServer.await(() -> ShadowDialog.getLatestDialog() instanceof CloudDuplicationTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        // Saving the same name again brings up the duplication dialog instead of writing, so there
        // is still exactly one Cloud40.
        assertEquals(1, AssetServer.stored("templates").stream().filter(t -> "Cloud40".equals(((JSONObject) t).getString("name"))).count());
    }

    @Test
    public void aCloudSaveTheServerRefusesIsKeptLocally() throws Exception {
        // Stores a user id and a token that the server replacement does not accept, so the cloud
        // save is refused.
        new RouteModule(new ReactApplicationContext(app)).saveUserId(77, "expired-token");
        // Clearing TemplateSaveBean first lets the wait check for exactly one local Local40.
        LitePal.deleteAll(TemplateSaveBean.class);
        editAndSave("Local40");
        AssetServer.await(() -> LitePal.where("name = ?", "Local40").find(TemplateSaveBean.class).size() == 1);
        assertEquals(null, template(AssetServer.stored("templates"), "Local40"));
    }
}
