package com.lanlatra.ezlabel.util;

import android.content.Context;

import com.jalvemex.base.ext.util.CommonExtKtKt;

public class DisplayUtil {

    // same conversion as the Kotlin Context.dp2px
    public static int dip2px(Context context, float dpValue) {
        return CommonExtKtKt.dp2px(context, dpValue);
    }
}
