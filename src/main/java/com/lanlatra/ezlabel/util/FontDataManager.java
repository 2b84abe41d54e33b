package com.lanlatra.ezlabel.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.FontDataBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

/**
 * The downloaded fonts by font id (the fontType of text elements). load() reads them from the
 * FontDataBean table; any other font type is the built-in font.
 */
public class FontDataManager {

    private static final Map<Integer, FontDataBean> FONTS = new ConcurrentHashMap<>();

    public void load() {
        List<FontDataBean> list = LitePal.where("isDownload = ?", "1").find(FontDataBean.class);
        FONTS.clear();
        for (FontDataBean bean : list) {
            FONTS.put(bean.getFontId(), bean);
        }
    }

    /**
     * The font's name in the app language, as the font list shows it.
     */
    public String getFontName(Context context, int fontType) {
        FontDataBean bean = FONTS.get(fontType);
        if (bean == null) {
            return context.getString(R.string.font_1);
        }
        String name;
        switch (LanguageUtil.getCurrentLanguage()) {
            case 1:
                name = bean.getFontName();
                break;
            case 3:
                name = bean.getcFontName();
                break;
            case 4:
                name = bean.getFontKoreanName();
                break;
            default:
                name = bean.getEnFontName();
                break;
        }
        return TextUtils.isEmpty(name) ? bean.getFontName() : name;
    }

    public String getFontLocalFilePath(int fontType) {
        FontDataBean bean = FONTS.get(fontType);
        return bean == null || bean.getLocalFilePath() == null ? "" : bean.getLocalFilePath();
    }
}
