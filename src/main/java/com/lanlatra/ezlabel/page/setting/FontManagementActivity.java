/*
 * Shows the fonts from the LitePal FontDataBean table, with a built-in entry in front of them. A
 * download request goes to the binder of the bound download service. While that download runs,
 * refresh() reschedules itself every 500 ms on the main-thread handler, and onDestroy clears the
 * handler. Deleting a font removes its local file and resets the table row. Every refresh also
 * reloads FontDataManager's shared map, so font names and paths used elsewhere match the table.
 */
package com.lanlatra.ezlabel.page.setting;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.util.recyclerview.OnItemClickListener;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.adapter.FontCommonListAdapter;
import com.lanlatra.ezlabel.bean.FontDataBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.config.XlabelDataKey;
import com.lanlatra.ezlabel.download.DownloadService;
import com.lanlatra.ezlabel.download.DownloadServiceManager;
import com.lanlatra.ezlabel.util.FileUtil;
import com.lanlatra.ezlabel.util.FontDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import com.lanlatra.ezlabel.config.XlabelConstant;

/**
 * The font list: the built-in font (id -1) and the server fonts, which can be downloaded and
 * deleted. Opened with createSelectFont(), a tap on an available font returns its id as
 * XlabelDataKey.DATA_FONT_TYPE with RESULT_OK.
 */
public class FontManagementActivity extends XlabelActivity implements FontCommonListAdapter.OnBtnClickListener {

    /**
     * Shared by createSelectFont() and receiveDataFromPreActivity(), so the caller's flag and the
     * read agree.
     */
    private static final String KEY_SELECT_FONT = "select_font";
    /**
     * Bound to the main looper so that the polling refresh() touches the adapter on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FontCommonListAdapter adapter;
    /**
     * Stays false unless the caller passes the bundle from createSelectFont(); the list is then
     * for managing fonts only, and taps on rows do nothing.
     */
    private boolean selectFont = false;

    public static Bundle createSelectFont() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SELECT_FONT, true);
        return bundle;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_font_management;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // A bundle without the key gives false.
        selectFont = bundle.getBoolean(KEY_SELECT_FONT, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The service is bound only when no binder exists yet, so reopening this screen does not
        // bind it again.
        if (DownloadServiceManager.getInstance().getDownloadBinder() == null) {
            DownloadServiceManager.getInstance().bindDownloadService(this);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FontCommonListAdapter(this, R.layout.item_font_common_list);
        adapter.setOnBtnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FontDataBean item = adapter.getItem(position);
                // Server fonts that are not downloaded cannot be picked; the built-in entry always
                // can, since it is marked as downloaded.
                if (selectFont && item.isDownload()) {
                    Intent intent = new Intent();
                    intent.putExtra(XlabelDataKey.DATA_FONT_TYPE, item.getFontId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending refresh so that the polling loop stops with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reloads the list from the database, again every half second while a download runs.
     */
    private void refresh() {
        // The built-in entry is built fresh on every refresh and is not stored in the table.
        FontDataBean builtIn = new FontDataBean();
        builtIn.setFontId(-1);
        builtIn.setFontName(getString(R.string.font_1));
        builtIn.setDownload(true);
        List<FontDataBean> list = new ArrayList<>();
        list.add(builtIn);
        // Table rows follow in the order LitePal returns them.
        list.addAll(LitePal.findAll(FontDataBean.class));
        adapter.replaceAll(list);
        // Keeps FontDataManager's static map in step with the table after downloads and deletions.
        new FontDataManager().load();
        DownloadService.DownloadBinder binder = DownloadServiceManager.getInstance().getDownloadBinder();
        // Each pass schedules the next only while the binder reports a download, so the loop ends
        // on the first refresh after the download finishes.
        if (binder != null && binder.isHasDownload()) {
            handler.postDelayed(this::refresh, 500);
        }
    }

    @Override
    public void onDeleteFont(FontDataBean item) {
        // The result of delete() is not checked; the row is reset either way.
        if (!TextUtils.isEmpty(item.getLocalFilePath())) {
            new File(item.getLocalFilePath()).delete();
        }
        ContentValues values = new ContentValues();
        values.put("isDownload", false);
        values.put("localFilePath", "");
        values.put("downPercent", 0);
        // The row is matched by fontId, and its downloaded state is cleared so that it shows as
        // downloadable again.
        LitePal.updateAll(FontDataBean.class, values, "fontId = ?", String.valueOf(item.getFontId()));
        refresh();
    }

    @Override
    public void onDownloadFont(FontDataBean item) {
        DownloadService.DownloadBinder binder = DownloadServiceManager.getInstance().getDownloadBinder();
        String url = item.getFontUrl();
        // Only one download runs at a time: a tap is silently ignored while a download runs, when
        // no binder is bound, or when the URL is empty.
        if (binder == null || binder.isHasDownload() || TextUtils.isEmpty(url)) {
            return;
        }
        FileUtil.createLocalFontFolder(this);
        // The arguments are the full URL (ASSET_HOST + url), a file name made of the font name
        // plus the URL's extension, the font id and the row id. For example, "/f/a.ttf" with the
        // name "Sans" gives "Sans.ttf".
        binder.startDownload(new String[]{XlabelConstant.ASSET_HOST + url, item.getFontName() + url.substring(url.lastIndexOf(".")),
                String.valueOf(item.getFontId()), String.valueOf(item.getId())});
        // Starts the polling loop that shows the download's progress.
        handler.postDelayed(this::refresh, 500);
    }
}
