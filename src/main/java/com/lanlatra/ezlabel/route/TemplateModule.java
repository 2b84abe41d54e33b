/*
 * Serves JavaScript calls, under the name "TemplateModule", that query and edit label templates
 * and template groups stored locally through LitePal, set the print resolution, and upload local
 * data to the server. Queries resolve JSON strings, while most edits resolve a map with an
 * isSuccess flag. An upload runs in two counted stages that share isUpload, uploadPromise and
 * pendingUploads. startUploadLocalTemplate sends each group via uploadGroups, and the last group
 * callback starts uploadLocalTemplates. That stage sends each template through uploadTemplate and
 * updataTemplate, and the last template callback calls resolveUpload.
 */
package com.lanlatra.ezlabel.route;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.api.GroupApi;
import com.lanlatra.ezlabel.api.TemplateApi;
import com.lanlatra.ezlabel.bean.LocalGroupBean;
import com.lanlatra.ezlabel.bean.QueryInfo;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.dto.group.GroupDto;
import com.lanlatra.ezlabel.listenner.OssTaskCallBack;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.OssUtil;
import com.lanlatra.ezlabel.util.ResStringUtil;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class TemplateModule extends ReactContextBaseJavaModule {
    public ReactApplicationContext reactContext;
    /**
     * Shared upload status. Each upload run sets it true, and any failed upload callback clears it.
     */
    private boolean isUpload = true;
    /** Promise of the running upload, settled once its last template upload has reported back. */
    private Promise uploadPromise;
    /** Uploads of the current stage, groups then templates, still waiting for their callback. */
    private int pendingUploads;
    private SQLiteDatabase db;

    public TemplateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "TemplateModule";
    }

    /**
     * 获取本地模板(根据本地groupId,标签长度，名称)
     * <p>
     * width字段格式：最小值-最大值
     */
    @ReactMethod
    private void getTemplateAll(int groupId, int userId, String width, String name, final Promise promise) {

        // width must have the form "min-max"; for example, "40-60" gives intro ["40","60"] as the
        // inclusive BETWEEN bounds. The name is trimmed only to test for emptiness, so the LIKE
        // pattern keeps the untrimmed text: " a " becomes "% a %".
        String[] intro = width.split("-");
        String json;
        List<TemplateSaveBean> list;
        if (name.trim().equals("") && !width.equals("")) {
            list = LitePal.where("userId = ?  and  localGroupId = ? and width between ?  AND ?", userId + "", groupId + "", intro[0], intro[1]).find(TemplateSaveBean.class);
        } else if (width.equals("") && !name.trim().equals("")) {
            //当长度为空 有输入名称时
            list = LitePal.where("userId = ?  and name like ? and  localGroupId = ? ", userId + "", "%" + name + "%", groupId + "").find(TemplateSaveBean.class);
        } else if (width.equals("") && name.trim().equals("")) {
            //当没有输入任何东西时，只按组查询
            list = LitePal.where("userId = ?  and localGroupId = ?", userId + "", groupId + "").find(TemplateSaveBean.class);
        } else {
            //当长度范围和名称都输入时
            list = LitePal.where("userId = ?  and localGroupId = ?  and width between ?  AND ? and name like ?", userId + "", groupId + "", intro[0], intro[1], "%" + name + "%").find(TemplateSaveBean.class);
        }
        // Resolves a JSON string rather than a native array, so JavaScript must parse it; no match
        // yields "[]".
        json = JSON.toJSONString(list);
        promise.resolve(json);
    }

    /***
     * 获取本地模板（所有模板）不分组
     */
    @ReactMethod
    private void getHomeTemplate(int userId, final Promise promise) {
        // Sorting by id descending puts the newest saved templates first.
        List<TemplateSaveBean> list = LitePal.where("userId = ?", userId + "").order("id desc").find(TemplateSaveBean.class);
        promise.resolve(JSON.toJSONString(list));
    }

    /**
     * 获取标签组
     */
    @ReactMethod
    private void getTemplateGroupAll(int userId, final Promise promise) {
        List<LocalGroupBean> list = LitePal.where("userId = ?", userId + "").order("id desc").find(LocalGroupBean.class);
        promise.resolve(JSON.toJSONString(list));
    }

    /**
     * 设置打印分辨率
     */
    @ReactMethod
    private void setPrintResolution(int index) {
        // Index 0 stores 1, and any other index stores 2.
        if (index == 0) {
            Hawk.put("device_dpi", 1);
        } else {
            Hawk.put("device_dpi", 2);
        }
        // Called after the new value is stored.
        ConvertUtil.refreshRatio();
    }

    /**
     * 获取打印分辨率
     */
    @ReactMethod
    private void getPrintResolution(final Promise promise) {
        // A stored 1, or no stored value, resolves "203"; any other value resolves "300", as
        // strings.
        int index = Hawk.get("device_dpi", 1);
        if (index == 1) {
            promise.resolve("203");
            return;
        }
        promise.resolve("300");
    }

    /**
     * 移动模板到标签组
     */
    @ReactMethod
    private void moveToTemplateGroup(int templateId, int groupLocalId, final Promise promise) {
        // Widened to long for LitePal.find(Class, long).
        long templateLocalId = templateId;
        TemplateSaveBean bean = LitePal.find(TemplateSaveBean.class, templateLocalId);
        if (bean != null) {
            bean.setLocalGroupId(groupLocalId);
            // Resolves the number of rows update changed, so 0 means nothing was written; a
            // missing template rejects with the parameter-error text.
            promise.resolve(bean.update(templateLocalId));
        } else {
            promise.reject(ResStringUtil.getString(R.string.parameter_error));
        }
    }


    /**
     * 添加标签组(本地)
     */
    @ReactMethod
    private void addTemplateGroupForUser(int userId, String name, final Promise promise) {
        // Saves the group for the given user without setting localGroupId, unlike
        // addTemplateGroup.
        LocalGroupBean bean = new LocalGroupBean();
        bean.setUserId(userId);
        bean.setName(name);
        boolean save = bean.save();
        if (save) {
            promise.resolve("success");
        } else {
            promise.reject("error");
        }
    }

    /**
     * 重命名标签组(本地)
     */
    @ReactMethod
    private void renameTemplateGroup(int localId, String name, final Promise promise) {
        try {
            // The new bean has only its name set, so update(localId) writes just the name column
            // of row localId; isSuccess is true only when exactly one row changed.
            LocalGroupBean bean = new LocalGroupBean();
            bean.setName(name);
            int result = bean.update(localId);
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putBoolean("isSuccess", result == 1);
            promise.resolve(writableMap);
        } catch (Exception e) {
            promise.reject(e.toString());
        }
    }

    @ReactMethod
    private void deleteTemplateGroupById(int groupLocalId, final Promise promise) {
        // -1 is rejected before any database work.
        if (groupLocalId == -1) {
            promise.reject(ResStringUtil.getString(R.string.parameter_error));
            return;
        }
        try {
            // The group row and its templates are removed in one transaction, committed only when
            // the group row was actually deleted; if it was not, endTransaction rolls back the
            // template deletion and the promise still resolves, with a message string instead of
            // the count.
            LitePal.beginTransaction();
            int deleteGroup = LitePal.delete(LocalGroupBean.class, groupLocalId);
            int deleteTemplate = LitePal.deleteAll(TemplateSaveBean.class, "localGroupId=?", String.valueOf(groupLocalId));
            if (deleteGroup >= 1 && deleteTemplate >= 0) {
                LitePal.setTransactionSuccessful();
                Log.e("deleteTemplateGroupById", deleteGroup + "");
                promise.resolve(deleteGroup);
            } else {
                promise.resolve(ResStringUtil.getString(R.string.deleting_groups_failed_please_try_again));
            }
        } finally {
            // Runs on both paths, and also when a delete throws, so the transaction is always
            // closed.
            LitePal.endTransaction();
        }
    }

    /**
     * 删除本地模板
     */
    @ReactMethod
    private void deleteTemplateByLocalId(int localId, final Promise promise) {
        try {
            // isSuccess is true only when exactly one row was deleted; an exception resolves null
            // rather than rejecting.
            int delete = LitePal.delete(TemplateSaveBean.class, localId);
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putBoolean("isSuccess", delete == 1);
            promise.resolve(writableMap);
        } catch (Exception e) {
            e.printStackTrace();
            promise.resolve(null);
        }
    }

    /**
     * 获取本地模板条数
     */
    @ReactMethod
    private void getLocalTemplateCount(final Promise promise) {
        int count = 0;
        try {
            // Loads every template row just to count it; any failure resolves 0.
            count = LitePal.findAll(TemplateSaveBean.class).size();
            promise.resolve(count);
        } catch (Exception e) {
            promise.resolve(count);
            e.printStackTrace();
        }
    }

    /**
     * 获取本地模板列表
     */
    @ReactMethod
    private void getLocalTemplateList(String info, final Promise promise) {
        // info is JSON with width as "min,max" (comma, unlike getTemplateAll's dash), name and
        // groupId, each optional. Missing values become empty strings.
        try {
            QueryInfo queryInfo = JSONObject.parseObject(info, QueryInfo.class);
            String width = "";
            String[] intro = null;
            if (!TextUtils.isEmpty(queryInfo.getWidth())) {
                width = queryInfo.getWidth();
                intro = width.split(",");
            }
            String name = "";
            if (!TextUtils.isEmpty(queryInfo.getName())) {
                name = queryInfo.getName();
            }
            String localGroupId = "";
            if (!TextUtils.isEmpty(queryInfo.getGroupId())) {
                localGroupId = queryInfo.getGroupId();
            }
            String json;
            List<TemplateSaveBean> list;
            if (name.trim().equals("") && !width.equals("")) {
                // "(? = '' or localGroupId = ?)" binds the group id twice, so an empty id makes
                // the first test true and matches every group, while "3" keeps only group 3.
                list = LitePal.where("(? = '' or localGroupId = ?) and width between ?  AND ?", localGroupId + "", localGroupId + "", intro[0], intro[1]).find(TemplateSaveBean.class);
            } else if (width.equals("") && !name.trim().equals("")) {
                //当长度为空 有输入名称时
                list = LitePal.where("name like ? and  (? = '' or localGroupId = ?) ", "%" + name + "%", localGroupId + "", localGroupId + "").find(TemplateSaveBean.class);
            } else if (width.equals("") && name.trim().equals("")) {
                //当没有输入任何东西时，有组id则按组查询，否则查询全部
                if (!localGroupId.equals("")) {
                    list = LitePal.where("localGroupId = ?", localGroupId + "").find(TemplateSaveBean.class);
                } else {
                    list = LitePal.findAll(TemplateSaveBean.class);
                }
            } else if (!width.equals("") && !name.trim().equals("")) {
                //当长度范围和名称都输入时
                list = LitePal.where("(? = '' or localGroupId = ?)  and width between ?  AND ? and name like ?", localGroupId + "", localGroupId + "", intro[0], intro[1], "%" + name + "%").find(TemplateSaveBean.class);
            } else {
                list = LitePal.findAll(TemplateSaveBean.class);
            }
            // Bad JSON or a malformed width such as "40" fails indexing intro and rejects with the
            // exception text.
            json = JSON.toJSONString(list);
            promise.resolve(json);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.toString());
        }
    }

    @ReactMethod
    private void addTemplateGroup(String name, final Promise promise) {
        try {
            db = Connector.getDatabase();
            LocalGroupBean bean = new LocalGroupBean();
            bean.setName(name);
            // Hawk keeps a counter that is incremented and used as both localGroupId and groupId.
            int groupId = Hawk.get("localGroupId", 0);
            bean.setLocalGroupId(++groupId);
            bean.setGroupId(groupId);
            int userId = Hawk.get("user_id", 0);
            // isLocal is 0 when a user id is saved and 1 when the stored id is 0.
            if (ConvertUtil.intToLong(userId) != 0) {
                bean.setIsLocal(0);
            } else {
                bean.setIsLocal(1);
            }
            boolean save = bean.save();
            // The counter is then overwritten with the saved row's id. For example, counter 4
            // gives the new group 5, and if the row gets id 7 the counter becomes 7, so the next
            // group gets 8.
            Hawk.put("localGroupId", ConvertUtil.longToInt(bean.getId()));
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putBoolean("isSuccess", save);
            promise.resolve(writableMap);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.toString());
        }
    }

    /**
     * 获取本地组
     */
    @ReactMethod
    private void getLocalTemplateGroup(final Promise promise) {
        // Returns groups for every user as a JSON string, with no userId filter.
        promise.resolve(JSON.toJSONString(LitePal.findAll(LocalGroupBean.class)));
    }

    /**
     * 删除本地组及组内模板
     */
    @ReactMethod
    private void deleteTemplateGroup(int groupId, final Promise promise) {
        try {
            // groupId serves both as the group's row id and as the templates' localGroupId; the
            // templates are removed only when exactly one group row was deleted.
            int delete = LitePal.delete(LocalGroupBean.class, groupId);
            if (delete == 1) {
                LitePal.deleteAll(TemplateSaveBean.class, "localGroupId=?", String.valueOf(groupId));
            }
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putBoolean("isSuccess", delete == 1);
            promise.resolve(writableMap);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.toString());
        }
    }

    /**
     * 移动模板到标签组
     */
    @ReactMethod
    private void moveTemplateToGroup(int templateId, int groupId, final Promise promise) {
        try {
            // Same move as moveToTemplateGroup, but it resolves an isSuccess map and turns
            // exceptions into rejections.
            long id = templateId;
            TemplateSaveBean bean = LitePal.find(TemplateSaveBean.class, id);
            if (bean != null) {
                bean.setLocalGroupId(groupId);
                int update = bean.update(id);
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putBoolean("isSuccess", update == 1);
                promise.resolve(writableMap);
            } else {
                promise.reject(ResStringUtil.getString(R.string.parameter_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.toString());
        }
    }

    /**
     * 开始上传本地模板
     */
    @ReactMethod
    private void startUploadLocalTemplate(final Promise promise) {
        try {
            List<LocalGroupBean> group = LitePal.findAll(LocalGroupBean.class);
            // Groups are uploaded first. Templates are enqueued once every group callback has run,
            // and isSuccess is reported after the last template callback.
            synchronized (this) {
                // All three fields are set under the lock before any request is enqueued, so the
                // callbacks count down from the group count. For example, with 2 groups and 3
                // templates the count goes 2 to 0, is reset to 3, and the third template callback
                // resolves the promise.
                isUpload = true;
                uploadPromise = promise;
                pendingUploads = group.size();
            }
            for (int i = 0; i < group.size(); i++) {
                uploadGroups(group.get(i).getName(), group.get(i).getLocalGroupId());
            }
            // With no groups, no callback would ever start the template stage, so it starts here.
            if (group.isEmpty()) {
                uploadLocalTemplates();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e.toString());
        }
    }

    /**
     * Enqueues every local template. Templates are removed one by one as each upload succeeds.
     */
    private void uploadLocalTemplates() {
        try {
            List<TemplateSaveBean> listTemplate = LitePal.findAll(TemplateSaveBean.class);
            synchronized (this) {
                // The counter is reset to the template count before the first request goes out, so
                // an early callback cannot reach zero too soon.
                pendingUploads = listTemplate.size();
            }
            for (int i = 0; i < listTemplate.size(); i++) {
                int id = listTemplate.get(i).getId();
                String cover = listTemplate.get(i).getCover();
                uploadTemplate(cover, id);
            }
            if (listTemplate.isEmpty()) {
                // With no templates, the run resolves at once; isSuccess can still be false if a
                // group upload failed.
                resolveUpload();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rejects the promise saved by startUploadLocalTemplate, since this method has no
            // promise of its own.
            uploadPromise.reject(e.toString());
        }
    }

    /**
     * Always resolves, never rejects; isSuccess is false when any group or template callback in
     * the run reported failure.
     */
    private void resolveUpload() {
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putBoolean("isSuccess", isUpload);
        if (isUpload) {
            writableMap.putString("message", ResStringUtil.getString(R.string.UploadComplete));
        } else {
            writableMap.putString("message", ResStringUtil.getString(R.string.FailToUpload));
        }
        uploadPromise.resolve(writableMap);
    }

    /**
     * Synchronized like the counter assignments, so exactly one callback sees the count reach zero
     * and starts the next stage. A failure leaves isUpload false until the next run resets it.
     */
    private synchronized boolean finishUpload(boolean success) {
        if (!success) {
            isUpload = false;
        }
        return --pendingUploads == 0;
    }

    /**
     * On success, every local template in localGroupId gets the server group id of the first list
     * entry, and the local group is removed when every update succeeded. The reused bean has only
     * groupId set, so only that column is written. After the last group callback the templates
     * are uploaded.
     */
    private void uploadGroups(String name, int localGroupId) {
        Http.createApi(GroupApi.class)
                .uploadGroup(name, true)
                .enqueue(new DefaultCallBack<GroupDto>() {
                    @Override
                    public void success(GroupDto listResult) {
                        // ok stays true when the response has no list or the group holds no
                        // templates, so those callbacks count as successes.
                        boolean ok = true;
                        try {
                            List<GroupDto.ListBean> list = listResult.getList();
                            if (list != null) {
                                List<TemplateSaveBean> templateList = LitePal.where("localGroupId = ?", localGroupId + "").find(TemplateSaveBean.class);
                                TemplateSaveBean data = new TemplateSaveBean();
                                for (int i = 0; i < templateList.size(); i++) {
                                    // Each of the group's templates gets the group id from the
                                    // first list entry.
                                    data.setGroupId(list.get(0).getGroupId());
                                    int result = data.update(templateList.get(i).getId());
                                    ok = ok && result == 1;
                                }
                                // The local group row is deleted only when every template update
                                // changed exactly one row; otherwise it is kept.
                                if (ok) {
                                    LitePal.deleteAll(LocalGroupBean.class, "localGroupId = ?", localGroupId + "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ok = false;
                        }
                        // Success and failure both count down, so a failed group still lets the
                        // template stage start once the counter reaches zero.
                        if (finishUpload(ok)) {
                            uploadLocalTemplates();
                        }
                    }

                    @Override
                    public void fail(String code, String message) {
                        if (finishUpload(false)) {
                            uploadLocalTemplates();
                        }
                    }
                });
    }

    private void uploadTemplate(String cover, int id) {
        // A cover containing "http" anywhere counts as already uploaded and is sent as is; any
        // other cover is a local path, uploaded to OSS first so that its returned URL is sent.
        if (cover.indexOf("http") >= 0) {
            updataTemplate(cover, id);
        } else {
            OssUtil.getInstance().upLoadImg(cover, new OssTaskCallBack() {
                @Override
                public void onSuccess(String cover) {
                    updataTemplate(cover, id);
                }

                @Override
                public void onFail(String code) {
                    // A failed image upload counts as a failed template; its local row stays
                    // because updataTemplate is never reached.
                    if (finishUpload(false)) {
                        resolveUpload();
                    }
                }
            });
        }
    }

    private void updataTemplate(String cover, int id) {
        try {
            // Reloads the row by id, so every field is read fresh at send time.
            List<TemplateSaveBean> list = LitePal.where("id = ?", id + "").find(TemplateSaveBean.class);
            if (list != null) {
                TemplateSaveBean saveBean = list.get(0);
                Http.createApi(TemplateApi.class)
                        .addTemplete(saveBean.getName(), cover, saveBean.getGap(), saveBean.getHeight(), saveBean.getWidth(),
                                saveBean.getPrintDirection(), saveBean.getPaperType(), saveBean.getMachineType(), saveBean.getData(),
                                saveBean.getBlackLabelGap(), saveBean.getBlackLabelOffset(), saveBean.getCutAfterPrint(),
                                saveBean.getLabelNum(), String.valueOf(saveBean.getLabelGap()), saveBean.getGroupId(), saveBean.getDuplicate(),
                                saveBean.getMultiLabelType(), saveBean.getPaperTearType(), saveBean.getLabelType())
                        .enqueue(new DefaultCallBack<DefaultResult>() {
                            @Override
                            public void success(DefaultResult result) {
                                // The last flag is taken first, but resolveUpload waits until the
                                // successful row has been deleted and "save_success" has been
                                // emitted.
                                boolean last = finishUpload(result.isSuccess());
                                if (result.isSuccess()) {
                                    //清空本地数据
                                    LitePal.delete(TemplateSaveBean.class, id);
                                    //通知前端刷新数据
                                    MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
                                }
                                if (last) {
                                    resolveUpload();
                                }
                            }

                            @Override
                            public void fail(String code, String message) {
                                if (finishUpload(false)) {
                                    resolveUpload();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup or request build still counts down, so the promise is resolved even
            // when no request was sent.
            if (finishUpload(false)) {
                resolveUpload();
            }
        }
    }
}
