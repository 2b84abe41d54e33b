package com.lanlatra.ezlabel.config;

import android.os.Environment;

import com.lanlatra.ezlabel.util.LanguageUtil;
import com.lanlatra.ezlabel.util.TextSizeUtil;

import java.util.HashMap;
import java.util.Map;

public class XlabelConstant {

    /**
     * Measuring unit: 0 millimetres, 1 inches. Restored from Hawk "unit" by MainActivity and set
     * from JavaScript by RouteModule.updateUnitOfMeasure.
     */
    public static int unit = 0;

    /**
     * The app's server, which also serves fonts, logos and pictures: the setting R.string.server_url, without its
     * last slash. Set by MainApplication.
     */
    public static String ASSET_HOST = "";

    /**
     * Address of the UDP printer search: the setting R.string.udp_broadcast_address. Set by MainApplication.
     */
    public static String UDP_BROADCAST_ADDRESS = "255.255.255.255";

    /**
     * Environment folder in the OSS key of uploaded covers.
     */
    public static final String DEVORPRO = "pro";

    /**
     * Data folders of WeChat, QQ and DingTalk on external storage, where they keep received files.
     * The last segment names the app (LocalFolderActivity reads it).
     */
    private static final String APP_DATA = Environment.getExternalStorageDirectory() + "/Android/data/";
    public static final String WX_PATH = APP_DATA + "com.tencent.mm";
    public static final String QQ_PATH = APP_DATA + "com.tencent.mobileqq";
    public static final String DD_PATH = APP_DATA + "com.alibaba.android.rimet";

    /**
     * Label of each text size slider position (index into TextSizeUtil.AllTextSizes).
     */
    public static final Map<Integer, String> DP_FONT_MAPPING = new HashMap<>();

    private static final float[] CN_SIZES = {5f, 5.5f, 6.5f, 7.5f, 9f, 10.5f, 12f, 14f, 16f, 18f, 22f, 26f, 36f};
    private static final String[] CN_NAMES = {"八号", "七号", "小六", "六号", "小五", "五号", "小四", "四号", "三号", "小二", "二号", "一号", "小初"};

    static {
        refreshFontSize();
    }

    /**
     * Rebuilds the labels for the current language: Chinese uses the Chinese size names where a
     * size has one, otherwise sizes are shown in points ("10.5pt").
     */
    public static void refreshFontSize() {
        int language = LanguageUtil.getCurrentLanguage();
        boolean chinese = language == 1 || language == 3;
        DP_FONT_MAPPING.clear();
        for (int i = 0; i < TextSizeUtil.AllTextSizes.length; i++) {
            float size = TextSizeUtil.AllTextSizes[i];
            String label = (size == (int) size ? String.valueOf((int) size) : String.valueOf(size)) + "pt";
            for (int j = 0; chinese && j < CN_SIZES.length; j++) {
                if (CN_SIZES[j] == size) {
                    label = CN_NAMES[j];
                }
            }
            DP_FONT_MAPPING.put(i, label);
        }
    }
}
