/*
 * Two Robolectric tests against the server started by AssetServer, with Hawk (unencrypted) and
 * LitePal initialised before each. One test takes the raw font list from the server, passes it
 * through FontManagerModule, downloads the first font through DownloadService and picks it in
 * FontManagementActivity. The other fetches border pages synchronously and feeds a page past the
 * end to PaginationHelp.
 */
package com.lanlatra.ezlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.react.bridge.JsRecord;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.api.OnlineDataApi;
import com.lanlatra.ezlabel.config.XlabelDataKey;
import com.lanlatra.ezlabel.download.DownloadService;
import com.lanlatra.ezlabel.dto.PageBean;
import com.lanlatra.ezlabel.dto.PageResult;
import com.lanlatra.ezlabel.dto.online_data.BorderData;
import com.lanlatra.ezlabel.font.FontManagerModule;
import com.lanlatra.ezlabel.page.setting.FontManagementActivity;
import com.lanlatra.ezlabel.util.FontDataManager;
import com.lanlatra.ezlabel.util.PaginationHelp;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fonts come from the server stand-in into the FontDataBean table and the font folder; paging ends at the last page. */
@RunWith(RobolectricTestRunner.class)
public class FontAndPagingTest {

    private String server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is initialised against this test's application before any code under test reads
        // or writes it.
        Hawk.init(app).setEncryption(new NoEncryption()).build();
        LitePal.initialize(app);
        server = AssetServer.start();
    }

    @Test
    public void fontListIsStoredAndAFontDownloadsAndIsChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not start services on bindService; registering the DownloadService
        // binder makes a bind to that component receive it.
        IBinder binder = Robolectric.buildService(DownloadService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), binder);
        FontManagerModule fonts = new FontManagerModule(new ReactApplicationContext(app));
        // Idling the main looper runs whatever the module's construction posted, such as a service
        // connection, before the module is used.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The list is fetched directly with an empty POST body and handed to the module as raw
        // JSON text.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server + "/font/getFont")
                .post(RequestBody.create(new byte[0])).build()).execute().body().string();
        fonts.setFontList(answer);
        JsRecord.clear();
        // JsRecord logs each promise outcome as a line; the resolve line reads "resolve fonts "
        // followed by the JSON, so that prefix is cut off before parsing.
        fonts.getFontList(JsRecord.promise("fonts"));
        String line = JsRecord.lines().get(0);
        JSONArray list = JSON.parseArray(line.substring("resolve fonts ".length()));
        assertEquals("DejaVuSans", list.getJSONObject(0).getString("fontName"));

        fonts.downloadFont(list.getJSONObject(0).toJSONString());
        FontDataManager manager = new FontDataManager();
        // The download runs in the background, so FontDataManager is reloaded each round until it
        // reports a local path for key 1, for about 5 s at most.
        AssetServer.await(() -> { manager.load(); return !manager.getFontLocalFilePath(1).isEmpty(); });
        File file = new File(manager.getFontLocalFilePath(1));
        // An equal length with the source file in stubs/server/data/fonts shows that the whole
        // file arrived.
        assertEquals(new File("stubs/server/data/fonts/DejaVuSans.ttf").length(), file.length());

        FontManagementActivity chooser = Robolectric.buildActivity(FontManagementActivity.class,
                new Intent(app, FontManagementActivity.class).putExtras(FontManagementActivity.createSelectFont())).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.recycler_view);
        // The list is measured with unspecified specs and laid out at 1000 × 2000 each round, so
        // holders are created as soon as the rows' data has arrived.
        AssetServer.await(() -> { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); return rows.findViewHolderForAdapterPosition(1) != null; });
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();          // row 0 is the built-in font
        // Clicking row 1 sets DATA_FONT_TYPE to 1 in the result; 0 is the default read when the
        // extra is missing.
        assertEquals(1, shadowOf(chooser).getResultIntent().getIntExtra(XlabelDataKey.DATA_FONT_TYPE, 0));
    }

    @Test
    public void aPagePastTheLastEndsTheList() throws Exception {
        // This works because setUp pointed Http at the server; execute() is synchronous, so no
        // looper idling is needed.
        OnlineDataApi api = Http.createApi(OnlineDataApi.class);
        List<String> events = new ArrayList<>();
        PaginationHelp.LoadResultListener<BorderData> listener = new PaginationHelp.LoadResultListener<BorderData>() {
            public void onLoadData(List<BorderData> list) { events.add("data " + list.size()); }
            public void onLoadFail() { events.add("fail"); }
            public void finishLoadMoreWithNoMoreData() { events.add("end"); }
        };
        PageResult<PageBean<BorderData>> first = api.getBorderPage(1, 1, 1, 1).execute().body();
        assertFalse(first.getPage().getList().isEmpty());
        // Only the second argument changes, from 1 to 2, and the answer comes back flagged as the
        // last page.
        PageResult<PageBean<BorderData>> past = api.getBorderPage(1, 2, 1, 1).execute().body();
        assertTrue(past.getPage().isLastPage());
        PaginationHelp.load(past, listener);
        // Order matters: PaginationHelp delivers the empty list first, then signals no more data,
        // and reports no failure.
        assertEquals(List.of("data 0", "end"), events);
    }
}
