/*
 * Bound service whose binder runs each font download on its own background thread. download
 * streams the response into the font folder. It records the start, total size, whole-number
 * progress and outcome in every FontDataBean row matching the fontId, and reloads font data after
 * a success. The binder's hasDownload flag stays true from startDownload until that thread
 * finishes.
 */
package com.lanlatra.ezlabel.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lanlatra.ezlabel.bean.FontDataBean;
import com.lanlatra.ezlabel.util.FileUtil;
import com.lanlatra.ezlabel.util.FontDataManager;
import com.lanlatra.ezlabel.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.litepal.LitePal;

/**
 * Downloads one font file at a time into the local font folder. Progress and the result are
 * written to the font's FontDataBean row (isDowning, downPercent, allSize, isDownload,
 * localFilePath), where the font list reads them.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    private final OkHttpClient client = new OkHttpClient();
    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Volatile so that a thread checking isHasDownload sees the value written by the download
         * thread.
         */
        private volatile boolean hasDownload = false;

        public boolean isHasDownload() {
            return hasDownload;
        }

        /**
         * params: url, file name, fontId, row id.
         */
        public void startDownload(String[] params) {
            // Set before the thread starts, so a check made right after this call already reports
            // a download in progress.
            hasDownload = true;
            new Thread(() -> {
                try {
                    // The finally clears the flag whichever way download ends.
                    download(params[0], params[1], params[2]);
                } finally {
                    hasDownload = false;
                }
            }).start();
        }
    }

    private void download(String url, String fileName, String fontId) {
        File file = new File(FileUtil.getLocalFontFilePath(), fileName);
        ContentValues values = new ContentValues();
        values.put("isDowning", true);
        values.put("downPercent", 0);
        update(values, fontId);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A failed status or a missing body becomes an exception, so the catch below
                // resets the row and deletes the file.
                throw new java.io.IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length. In that case total > 0 fails
            // and no progress updates are written.
            long total = body.contentLength();
            values.clear();
            values.put("allSize", total);
            update(values, fontId);
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int percent = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // Writes only when the whole percent changes. For example, 4096 of 8192 bytes
                    // gives 50, so a file causes at most about a hundred updates.
                    if (total > 0 && (int) (done * 100 / total) != percent) {
                        percent = (int) (done * 100 / total);
                        values.clear();
                        values.put("downPercent", percent);
                        update(values, fontId);
                    }
                }
            }
            values.clear();
            values.put("isDowning", false);
            values.put("isDownload", true);
            values.put("downPercent", 100);
            values.put("localFilePath", file.getAbsolutePath());
            update(values, fontId);
            // Font data is reloaded only after the row records the finished file path.
            new FontDataManager().load();
        } catch (Exception e) {
            XLabelLogUtil.e(TAG, "download failed: " + url + " " + e);
            // The partial file is removed, and the row goes back to not downloading at 0 percent.
            file.delete();
            values.clear();
            values.put("isDowning", false);
            values.put("downPercent", 0);
            update(values, fontId);
        }
    }

    private void update(ContentValues values, String fontId) {
        // Updates every row whose fontId equals the given value.
        LitePal.updateAll(FontDataBean.class, values, "fontId = ?", fontId);
    }
}
