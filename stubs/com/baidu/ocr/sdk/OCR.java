// Stand-in for the Baidu OCR SDK's OCR (a cloud service), which is not served: recognition runs Debian's tesseract-ocr locally.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    // No cloud here, so there is no token to fetch: the answer is success.
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(new AccessToken()));
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    public void recognizeAccurateBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    private void recognize(File image, OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            List<WordSimple> words = new ArrayList<>();
            String error = null;
            try {
                ProcessBuilder pb = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "eng")
                        .redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")));
                // One thread: tesseract's OpenMP threads spin for minutes on a busy machine.
                pb.environment().put("OMP_THREAD_LIMIT", "1");
                Process p = pb.start();
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = r.readLine()) != null) {
                        if (!line.trim().isEmpty()) {
                            words.add(new WordSimple(line.trim()));
                        }
                    }
                }
                int rc = p.waitFor();
                if (rc != 0) {
                    error = "tesseract failed (exit " + rc + ")";
                }
            } catch (Exception e) {
                error = "tesseract not available: " + e.getMessage();
            }
            String message = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (message != null) {
                    listener.onError(new OCRError(message));
                } else {
                    listener.onResult(new GeneralResult(words));
                }
            });
        }).start();
    }
}
