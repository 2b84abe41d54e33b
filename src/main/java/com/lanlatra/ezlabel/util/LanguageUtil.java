/*
 * Resolves the app's numeric language code and maps it to an HTTP-style language tag or to a
 * border language name. A non-zero code saved in Hawk under "language_type" wins. Otherwise the
 * code is derived from the device locale on every call. Both mapping methods go through
 * getCurrentLanguage.
 */
package com.lanlatra.ezlabel.util;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

public class LanguageUtil {

    //user_info -->language_type 返回当前语言类型  1-中文 2-英文 3-繁体   4-韩语
    public static int getCurrentLanguage() {
        int languageType = Hawk.get("language_type", 0);
        // 0 means no saved choice. The locale then maps zh with country TW to 3, other zh to 1, en
        // 2, ko 4, ja 5, de 6, fr 7, es 8, it 9, ru 10, and any other language to 2. A saved
        // non-zero value is returned without any range check.
        if (languageType == 0){
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (language.equals("zh")) {  // 中文语言
                if ("TW".equals(locale.getCountry())) {
                    languageType = 3;
                } else {
                    languageType = 1;
                }
            } else if (language.equals("en")) {
                languageType = 2;
            } else if (language.equals("ko")) {
                languageType = 4;
            } else if (language.equals("ja")) {
                languageType = 5;
            } else if (language.equals("de")) {
                languageType = 6;
            } else if (language.equals("fr")) {
                languageType = 7;
            } else if (language.equals("es")) {
                languageType = 8;
            } else if (language.equals("it")) {
                languageType = 9;
            } else if (language.equals("ru")) {
                languageType = 10;
            } else {
                languageType = 2;
            }
        }
        return languageType;
    }

    public static String getHeaderLanguage(){
        String headerLanguage;
        // Code 2 and any code not listed, including an unexpected saved value, fall to "en-US".
        // Code 3 maps to "zh-HK".
        switch (getCurrentLanguage()){
            case 1:
                headerLanguage = "zh-CN";
                break;
            case 3:
                headerLanguage = "zh-HK";
                break;
            case 4:
                headerLanguage = "ko-KR";
                break;
            case 5:
                headerLanguage = "ja-JP";
                break;
            case 6:
                headerLanguage = "de-DE";
                break;
            case 7:
                headerLanguage = "fr-FR";
                break;
            case 8:
                headerLanguage = "es-ES";
                break;
            case 9:
                headerLanguage = "it-IT";
                break;
            case 10:
                headerLanguage = "ru-RU";
                break;
            default:
                headerLanguage = "en-US";
                break ;
        }
        return headerLanguage ;
    }

    // 获取边框语言类型
    public static String getBorderLang() {
        // Code 1 yields null, so callers must handle it. Code 5 and every unlisted code, 6 to 9
        // included, keep the "english" default.
        String boderLang = "english"; // 默认英语
        switch (getCurrentLanguage()) {
            case 1:
                boderLang = null;
                break;
            case 2:
                boderLang = "english";
                break;
            case 3:
                boderLang = "traditional";
                break;
            case 4:
                boderLang = "korean";
                break;
            case 5:
                break;
            case 10:
                boderLang = "russian";
                break;
        }
        return boderLang;
    }
}
