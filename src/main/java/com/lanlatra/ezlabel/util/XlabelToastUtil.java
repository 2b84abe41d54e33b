package com.lanlatra.ezlabel.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.jalvemex.base.Ktx;
import com.lanlatra.ezlabel.R;

/**
 * Short toasts on the main thread with the application context; a new toast replaces the one showing.
 */
public class XlabelToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(String msg) {
        if (msg == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> show(msg));
            return;
        }
        if (toast != null) toast.cancel();
        toast = Toast.makeText(Ktx.app, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(@StringRes int resId) {
        show(Ktx.app.getString(resId));
    }

    /**
     * The barcode's text size is at its limit.
     */
    public static void show() {
        show(R.string.barcode_text_size_limit);
    }

    public static void refreshLayoutToast(String msg) {
        show(msg);
    }

    public static void loge(String tag, String msg) {
        XLabelLogUtil.e(tag, msg);
    }
}
