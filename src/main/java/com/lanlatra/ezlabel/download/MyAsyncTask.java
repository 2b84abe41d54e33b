/*
 * AsyncTask that fetches an image URL on a background thread, decodes it and writes it as a PNG
 * into the label folder. It returns false on a failed request, undecodable data or an exception.
 */
package com.lanlatra.ezlabel.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.lanlatra.ezlabel.util.ImgUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a template picture into xlabel/label/ of the app's external files folder as
 * "<ImgUtil.splitIMG(url)>.png", where the picture and logo elements look for it.
 */
public class MyAsyncTask extends AsyncTask<String, Void, Boolean> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final File labelDir;
    private final String url;

    public MyAsyncTask(Context context, String url) {
        // The folder path is resolved on the creating thread, but the folder is created only once
        // a picture has been decoded.
        this.labelDir = new File(context.getExternalFilesDir("xlabel"), "label");
        this.url = url;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        // A URL passed to execute takes precedence over the one given to the constructor.
        String imgUrl = urls.length > 0 ? urls[0] : url;
        try (Response response = CLIENT.newCall(new Request.Builder().url(imgUrl).build()).execute()) {
            Bitmap bitmap = response.isSuccessful() && response.body() != null
                    ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            // Covers both a failed response and data that BitmapFactory cannot decode; in either
            // case nothing is written.
            if (bitmap == null) {
                return false;
            }
            labelDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(labelDir, ImgUtil.splitIMG(imgUrl) + ".png"))) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return true;
        } catch (Exception e) {
            XLabelLogUtil.e("MyAsyncTask", "download failed: " + imgUrl + " " + e);
            return false;
        }
    }
}
