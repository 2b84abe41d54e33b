/*
 * Bridges the JavaScript side to a local font table kept with LitePal, under the module name
 * "FontManager". setFontList syncs the table with a server list: it upserts each font by fontId,
 * deletes rows the list no longer has, and clears download state when a font's file has gone
 * missing. getFontList returns the whole table as a JSON string. downloadFont hands one font to
 * the download service, which the constructor starts and binds, so downloadFont depends on that
 * binding having completed.
 */
package com.lanlatra.ezlabel.font;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.ezlabel.bean.FontDataBean;
import com.lanlatra.ezlabel.download.DownloadService;
import com.lanlatra.ezlabel.download.DownloadServiceManager;
import com.lanlatra.ezlabel.dto.online_data.FontData;
import com.lanlatra.ezlabel.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import com.lanlatra.ezlabel.config.XlabelConstant;

public class FontManagerModule extends ReactContextBaseJavaModule {

    /**
     * Kept for folder creation and permission checks, which need a Context.
     */
    private ReactContext context;

    public FontManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
        // Every module instance starts and binds the service. Until the bind completes,
        // getDownloadBinder can be null and downloadFont does nothing.
        DownloadServiceManager.getInstance().startDownloadService(reactContext);
        DownloadServiceManager.getInstance().bindDownloadService(reactContext);
    }

    @Override
    public String getName() {
        return "FontManager";
    }


    @ReactMethod
    public void getFontList(Promise promise) {
        // The promise resolves with a JSON string, not a bridge map, so the caller must parse it.
        List<FontDataBean>  fentDataBeans = LitePal.findAll(FontDataBean.class);
        promise.resolve(JSON.toJSONString(fentDataBeans));
    }

    //字体列表
    @ReactMethod
    public void setFontList(String list) {
        if(list==null){
            return;
        }
        try {
            // Expects an object whose "list" field holds the font array. Malformed outer text
            // throws here, before any write, so the table stays untouched.
            JSONObject jsonArray = new JSONObject(list);
            String list1 = jsonArray.optString("list");
            List<FontData> fontDatas = JSON.parseArray(list1, FontData.class);
            // If the array parses to null, nothing is saved or deleted.
            if (fontDatas == null) {
                return;
            }
            // Collects ids as strings so the cleanup pass below can match stored rows against this
            // batch.
            List<String> fontIdList = new ArrayList<>();
            for (FontData fontData:fontDatas
            ) {
                fontIdList.add(String.valueOf(fontData.getFontId()));
                FontDataBean fontDataBeanUpgrade = LitePal.where("fontId=?", String.valueOf(fontData.getFontId()))
                        .findFirst(FontDataBean.class);
                // Decides between update and insert. A row already stored under this fontId is
                // updated by its row id; otherwise a new row is saved with an empty local path.
                boolean isUpdate = true;
                if (fontDataBeanUpgrade == null) {
                    fontDataBeanUpgrade = new FontDataBean();
                    fontDataBeanUpgrade.setFontId(fontData.getFontId());
                    isUpdate = false;
                }
                fontDataBeanUpgrade.setFontName(fontData.getFontName());
                fontDataBeanUpgrade.setEnFontName(fontData.getFontEnglishName());
                fontDataBeanUpgrade.setcFontName(fontData.getFontTraditionalName());
                fontDataBeanUpgrade.setFontKoreanName(fontData.getFontKoreanName());
                fontDataBeanUpgrade.setFontUrl(fontData.getFontUrl());
                if (isUpdate) {
                    fontDataBeanUpgrade.update(fontDataBeanUpgrade.getId());
                }else{
                    fontDataBeanUpgrade.setLocalFilePath("");
                    fontDataBeanUpgrade.save();
                }
            }
            // Runs after every upsert, so rows just inserted are in fontIdList and survive. For
            // example, stored ids {1,2,3} with incoming {2,4} delete 1 and 3, update 2 and insert
            // 4.
            List<FontDataBean> list2 = LitePal.findAll(FontDataBean.class);
            for(FontDataBean fontDataBean: list2){
                if(!fontIdList.contains(String.valueOf(fontDataBean.getFontId()))){
                    fontDataBean.delete();
                }else if(fontDataBean.isDownload()){
                    File file = new File(fontDataBean.getLocalFilePath());
                    if(!file.exists()){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("isDownload", false);
                        contentValues.put("localFilePath", "");
                        LitePal.updateAll(FontDataBean.class, contentValues, "fontId=?", String.valueOf(fontDataBean.getFontId()));
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void downloadFont(String item) {
        // The item is a FontDataBean in JSON, in the shape getFontList returns.
        FontDataBean fontDataBean =  JSON.parseObject(item, FontDataBean.class);
        if (!FileUtil.isFileExist(FileUtil.getLocalFontFilePath())){
            FileUtil.createLocalFontFolder(context);
        }
        DownloadService.DownloadBinder mDownloadBinder = DownloadServiceManager.getInstance().getDownloadBinder();
        if(mDownloadBinder==null){
            return;
        }
        if(TextUtils.isEmpty(fontDataBean.getFontUrl())){
            return;
        }
        // The extension is taken from the last '.' in the URL, so "fonts/a.ttf" with font name
        // "Song" gives the file name "Song.ttf".
        String suffix = fontDataBean.getFontUrl().substring(fontDataBean.getFontUrl().lastIndexOf("."));
        String fileName = fontDataBean.getFontName() + suffix;
        // When the binder reports isHasDownload, the request is dropped, not queued.
        if (mDownloadBinder.isHasDownload()){
            return;
        }
        if (!TextUtils.isEmpty(fileName)) {
            // The service receives these four strings in order: full URL (ASSET_HOST plus the
            // relative path), file name, font id and row id.
            mDownloadBinder.startDownload(new String[]{XlabelConstant.ASSET_HOST + fontDataBean.getFontUrl()
                    ,fileName, String.valueOf(fontDataBean.getFontId()), String.valueOf(fontDataBean.getId())});
        }
    }


    /**
     * Returns false at the first permission not granted. With no arguments it returns true.
     */
    public boolean hasPermission(String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
