/*
 * Keeps one Context in a static field so that code without its own Context can read string
 * resources and switch the display language. init must run before getString, and updateLocale does
 * nothing until then.
 */
package com.lanlatra.ezlabel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 资源文件string 帮助获取类
 */
public class ResStringUtil {

    private static Context context;

    /**
     * Both other methods use this Context's resources, so the language switch affects only lookups
     * made through it.
     */
    public static void init(Context context) {
        ResStringUtil.context = context;
    }

    /**
     * 通过资源Id获取string值
     * @param id
     * @return
     */
    public static String getString(int id) {
        return context.getString(id);
    }

    /**
     * 更新语言设置
     */
    public static void updateLocale(Locale locale) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();
        // setLocale exists from API 17 onwards; older versions set the public locale field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        context.getResources().updateConfiguration(config, dm);

    }
}
