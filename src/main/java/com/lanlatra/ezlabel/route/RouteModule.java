/*
 * Bridges JavaScript calls to native screens and app settings under the module name returned by
 * getName. Screens open in one of two ways: through the current foreground activity
 * (startActivityFromJS, playHelpVideo), or through the application context via
 * gotoActivityNotClose, which the template editors use. editTemplate first reconciles the stored
 * print mode with the template's machine type, then picks an editor screen. Print mode, unit, user
 * id, access token and language are persisted with Hawk. Some of these settings also update shared
 * runtime state such as HTTP headers or XlabelConstant, and other calls hand work off through
 * EventBus events or activity managers.
 */
package com.lanlatra.ezlabel.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.library.base.frame.AppManager;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.PIPActivity;
import com.lanlatra.ezlabel.bean.NewTemplateBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.event.InitEvent;
import com.lanlatra.ezlabel.event.StartDownloadEvent;
import com.lanlatra.ezlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.ezlabel.page.add.TemplateEditActivity;
import com.lanlatra.ezlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.ezlabel.page.jump.RNActivity;
import com.lanlatra.ezlabel.util.LanguageUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;

import org.greenrobot.eventbus.EventBus;

public class RouteModule extends ReactContextBaseJavaModule {
    /**
     * Application-level context kept from construction; unlike getCurrentActivity() it is
     * available even when no activity is in the foreground, so it is the Context for every intent
     * started outside startActivityFromJS and playHelpVideo.
     */
    public ReactApplicationContext reactContext;

    public RouteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches these methods as NativeModules.RouteModule, so renaming this string
        // breaks every JS caller.
        return "RouteModule";
    }

    /**
     * 跳转
     */
    @ReactMethod
    public void startActivityFromJS(String pageName, String jsonString) {
        try {
            // Null when no activity is in the foreground; the call then does nothing and reports
            // nothing back to JavaScript.
            Activity currentActivity = getCurrentActivity();

            if (null != currentActivity) {
                // pageName is relative to the app package, e.g. "page.jump.RNActivity" resolves to
                // com.lanlatra.ezlabel.page.jump.RNActivity. jsonString is passed on unparsed under
                // the "params" extra.
                Class toActivity = Class.forName("com.lanlatra.ezlabel." + pageName);
                Intent intent = new Intent(currentActivity, toActivity);
                intent.putExtra("params", jsonString);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, including ClassNotFoundException for an unknown pageName, surfaces in
            // JavaScript as an illegal-argument error carrying the original message.
            throw new JSApplicationIllegalArgumentException(
                    "不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void createTemplate(String data) {
        // The JSON must map onto NewTemplateBean; its fields are copied positionally into a
        // TemplateConfigBean whose last constructor argument is fixed at 0, and the result opens
        // TemplateEditActivity under the same "data_template_config" key that editTemplate uses.
        NewTemplateBean newTemplateBean = JSON.parseObject(data, NewTemplateBean.class);
        System.out.println();
        TemplateConfigBean templateConfigBean = new TemplateConfigBean(newTemplateBean.name, newTemplateBean.width, newTemplateBean.height, newTemplateBean.gap,
                newTemplateBean.pageDirection, newTemplateBean.pageType, newTemplateBean.machineType, newTemplateBean.blackHeight, newTemplateBean.blackGap, 0);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfigBean);
        gotoActivityNotClose(TemplateEditActivity.class, bundle);
    }

    @ReactMethod
    public void doCreateTemplate() {
        // Opens the template configuration screen with no extras.
        gotoActivityNotClose(TemplateConfigEditActivity.class, null);
    }


    /**
     * 打开应用商店
     */
    private void openAppMarket(String packageName) {
        try {
            String marketURL = "market://details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketURL));
            reactContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openLinkBySystem(packageName);
        }
    }

    private void openLinkBySystem(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        reactContext.startActivity(intent);
    }


    /**
     * Starts gotoClass from the application context instead of an activity, so the calling screen
     * is not finished; a null bundle means the intent carries no extras.
     */
    public void gotoActivityNotClose(Class<?> gotoClass, Bundle bundle) {
        Intent intent = new Intent(reactContext, gotoClass);
        if (null != bundle)
            intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context; setFlags also replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.startActivity(intent);
    }

    @ReactMethod
    public void startUpdate(String url) {
        // Returns at once; the download itself is left to whichever EventBus subscriber handles
        // StartDownloadEvent.
        EventBus.getDefault().post(new StartDownloadEvent(url));
    }

    @ReactMethod
    public void editTemplate(String configJson, String content, int type, boolean isUpdate, int localId) {
        TemplateConfigBean templateConfigBean = JSONObject.parseObject(configJson, TemplateConfigBean.class);
        // Falls back to mode 2 when no print mode has been saved yet.
        int currentMode = Hawk.get("device_print_mode", 2);
        XlabelPrintUtil.getInstance().getConnectedBleName();
        boolean needGoImpact = false;

        //根据机型切换打印模式
        if (templateConfigBean.getMachineType() == 0) {
            if (localId == 1) {
                if (currentMode == 1 || currentMode == 4) {
                    Hawk.put("device_print_mode", 2);
                }
            } else if (localId == 2 || localId == 3) {
                if (currentMode == 2 || currentMode == 3) {
                    Hawk.put("device_print_mode", 1);
                }
            }
            // Only paper type 1 maps to machine type 1; every other paper type maps to 2, so the
            // editor never receives machine type 0.
            if (templateConfigBean.getPaperType() == 1) {
                templateConfigBean.setMachineType(1);
            } else {
                templateConfigBean.setMachineType(2);
            }
        } else {
            // Machine type 1 changes the mode only when it is 1 or 4, type 2 always stores 1, type
            // 3 always stores 4, and any other type leaves the stored mode untouched.
            switch (templateConfigBean.getMachineType()) {
                case 1:
                    if (currentMode == 1 || currentMode == 4) {
                        Hawk.put("device_print_mode", 2);
                    }
                    break;
                case 2:
                    Hawk.put("device_print_mode", 1);
                    break;
                case 3:
                    Hawk.put("device_print_mode", 4);
                    needGoImpact = true;
                    break;
            }
        }
        // The editor screens read the template config, content, type and update flag back under
        // these four keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfigBean);
        bundle.putString("data_template_content", content);
        bundle.putInt("type", type);
        bundle.putBoolean("isUpdate", isUpdate);
        // Only machine type 3 sets needGoImpact, so every other template opens the standard
        // TemplateEditActivity.
        if (needGoImpact)
            gotoActivityNotClose(TemplateEditImpactActivity.class, bundle);
        else
            gotoActivityNotClose(TemplateEditActivity.class, bundle);
    }

    @ReactMethod
    public void closeSecond() {
        MainApplication.closeActivity();
    }


    @ReactMethod
    public void savePrintMode(int mode) {
        // Shares the "device_print_mode" key that editTemplate reads and rewrites, so a later
        // editTemplate call may overwrite the value saved here.
        Hawk.put("device_print_mode", mode);
    }

    @ReactMethod
    public void getPrintMode(final Promise promise) {
        // Resolves 2 when no mode has been saved, matching the default that editTemplate assumes.
        promise.resolve(Hawk.get("device_print_mode", 2));
    }

    @ReactMethod
    public void startInit() {
        SharedPreferences sharedPreferences = reactContext.getSharedPreferences("init", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("init", true);
        // commit() writes synchronously, so the init flag is already stored by the time InitEvent
        // is posted.
        edit.commit();
        EventBus.getDefault().post(new InitEvent());

    }


    @ReactMethod
    public void updateUnitOfMeasure(int unitOfMeasure) {
        // Updates both the in-memory static used by the running process and the Hawk copy that
        // survives a restart.
        XlabelConstant.unit = unitOfMeasure;
        Hawk.put("unit", unitOfMeasure);
    }

    @ReactMethod
    public void saveUserId(int userId, String accessToken) {
        Hawk.put("access_token", accessToken);
        // Besides persisting the token, registers it as an HTTP header for later requests made
        // through Http.
        Http.addHeader("accessToken", accessToken);
        Hawk.put("user_id", userId);
    }

    @ReactMethod
    public void getUserId(final Promise promise) {
        // Resolves 0 when no user id has been saved.
        promise.resolve(Hawk.get("user_id", 0));
    }


    @ReactMethod
    public void setLanguage(int lang) {
        // Stores the language first, then refreshes the Accept-Language header and the font sizes
        // in that order.
        Hawk.put("language_type", lang);
        Http.addHeader("Accept-Language", LanguageUtil.getHeaderLanguage());
        XlabelConstant.refreshFontSize();
    }

    @ReactMethod
    public void playHelpVideo(String url, String videoCoverLink) {
        Activity currentActivity = getCurrentActivity();
        PIPActivity PIPHelpVideo = AppManager.getInstance().getActivity(PIPActivity.class);
        // Launches PIPActivity only when AppManager tracks no instance of it, so a call made while
        // a help video is already open does nothing.
        if (null != currentActivity && null == PIPHelpVideo) {
            Intent intent = new Intent(currentActivity, PIPActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("videoCoverLink", videoCoverLink);
            currentActivity.startActivity(intent);
        }
    }

    @ReactMethod
    public void openPackageName(String packageName, Promise promise) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity; that case and any exception both resolve false, so the promise is
            // never rejected.
            Intent intent = reactContext.getPackageManager().getLaunchIntentForPackage(packageName);
            if (null != intent) {
                reactContext.startActivity(intent);
                promise.resolve(true);
            } else {
                promise.resolve(false);
            }
        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void finishReactScreen() {
        // Finishes RNActivity through KtxActivityManger, the same manager exitApp uses for all
        // activities.
        KtxActivityManger.INSTANCE.finishActivity(RNActivity.class);
    }

    @ReactMethod
    public void exitApp() {
        // Finishes every activity that KtxActivityManger tracks.
        KtxActivityManger.INSTANCE.finishAllActivity();
    }
}
