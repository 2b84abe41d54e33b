/*
 * Fills LitePal with one local group and two templates that share a cover file, signs a user in on
 * AssetServer, then calls TemplateModule's non-public startUploadLocalTemplate by reflection with
 * a JsRecord promise. Once the local template table is empty, the test checks the server side: the
 * group and both templates are stored under the signed-in user, with paper settings kept and
 * covers under a path containing that user id. setUp empties both tables so rows from earlier
 * tests aren't uploaded along.
 */
package com.lanlatra.ezlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JsRecord;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.AssetServer;
import com.lanlatra.ezlabel.bean.LocalGroupBean;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** After sign-in, TemplateModule.startUploadLocalTemplate sends the local groups, templates and covers to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UploadLocalTemplatesTest {

    @Before
    public void setUp() throws Exception {
        AssetServer.start();
        LitePal.deleteAll(TemplateSaveBean.class);
        LitePal.deleteAll(LocalGroupBean.class);
    }

    /**
     * Links each template to local group 5, the id the test's group is saved with; paperType 2 and
     * paperTearType 1 are what the server rows must keep.
     */
    private static void local(String name, File cover) {
        TemplateSaveBean t = new TemplateSaveBean();
        t.setName(name);
        t.setCover(cover.getPath());
        t.setData("[]");
        t.setWidth(40);
        t.setHeight(30);
        t.setPaperType(2);
        t.setPaperTearType(1);
        t.setLocalGroupId(5);
        t.save();
    }

    @Test
    public void localGroupAndTwoTemplatesWithCoversArriveOnTheServer() throws Exception {
        // The userId returned by sign-in is what every uploaded group and template must carry.
        int userId = AssetServer.signIn("13900000104").getIntValue("userId");
        LocalGroupBean group = new LocalGroupBean();
        group.setName("Shop");
        group.setLocalGroupId(5);
        group.save();
        File cover = File.createTempFile("cover", ".png");
        // Writes the four leading bytes of the PNG signature, so the cover is a non-empty file.
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        local("Shelf A", cover);
        local("Shelf B", cover);

        // getDeclaredMethod with setAccessible reaches the method even though it is not public.
        Method upload = TemplateModule.class.getDeclaredMethod("startUploadLocalTemplate", Promise.class);
        upload.setAccessible(true);
        upload.invoke(new TemplateModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())), JsRecord.promise("upload"));
        // The upload finishes on other threads; an empty local template table is the sign that all
        // rows were sent and removed.
        AssetServer.await(() -> LitePal.findAll(TemplateSaveBean.class).isEmpty());

        // The local group is removed after upload as well.
        assertTrue(LitePal.findAll(LocalGroupBean.class).isEmpty());
        assertTrue(AssetServer.stored("groups").stream().anyMatch(g -> "Shop".equals(((JSONObject) g).getString("name"))
                && ((JSONObject) g).getIntValue("userId") == userId));
        JSONArray templates = AssetServer.stored("templates");
        for (String name : new String[]{"Shelf A", "Shelf B"}) {
            JSONObject t = templates.stream().map(o -> (JSONObject) o).filter(o -> name.equals(o.getString("name"))).findFirst().get();
            assertEquals(userId, t.getIntValue("userId"));
            assertEquals(2, t.getIntValue("paperType"));
            assertEquals(1, t.getIntValue("paperTearType"));
            // Each cover is stored under a path containing the signed-in user's id.
            assertTrue(t.getString("cover").contains("img/user-templet/ezlabel/pro/" + userId + "/"));
        }
    }
}
