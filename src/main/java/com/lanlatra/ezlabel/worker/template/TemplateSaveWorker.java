/*
 * Stores label templates in the local LitePal database under the user id kept in Hawk. Each write
 * packs the serialized template config under "info" and the tag array under "details" into one
 * JSON object. That object is stored as the record's data beside size, name and preview cover, and
 * the view is given the record id or a failure string. The name checks let callers find clashes
 * before saving or renaming.
 */
package com.lanlatra.ezlabel.worker.template;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.json.JsonUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.bean.TemplateSaveBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class TemplateSaveWorker extends TemplateSaveV2P.Presenter {

    private  final  String TAG =getClass().getName();

    //保存时判断是否重名(可共用)
    public long isNameDuplicate(String name){
        // Looks for a template of the current user (0 when no user id is stored) with exactly this
        // name; returns the first match's id, or -1 when there is none.
        List<TemplateSaveBean> find = LitePal.where("userId = ?  and  name=?", "" + Hawk.get("user_id",0), name).find(TemplateSaveBean.class);
        return find.size()>0 ? find.get(0).getId() : -1;
    }

    //更新时判断是否重名名(可共用)
    public long isNameDuplicate(long templateId, String name){
        // Same query for a rename: a match that is the template itself counts as no clash.
        // Example: for template 5 named "A", checking (5, "A") gives -1 and checking (7, "A")
        // gives 5. Only the first match is compared.
        List<TemplateSaveBean> find = LitePal.where("userId = ?  and name=?", "" + Hawk.get("user_id",0), name).find(TemplateSaveBean.class);
        return find.size() > 0 ? (find.get(0).getId() == templateId ? -1 : find.get(0).getId()) : -1;
    }

    @Override
    public void save(TemplateConfigBean templateConfig, String preview, JSONArray templateTags) {
        // The JSON built here becomes the record's data column; update and saveAs build it the
        // same way.
        JSONObject obj = new JSONObject();
        try {
            obj.put("info", JsonUtil.toJson(templateConfig));//保存模版设置
            obj.put("details", templateTags);//保存模版框信息
            int userId = Hawk.get("user_id",0);
            // Saving needs a logged-in user: id 0 reports wait_login and nothing is written.
            if (userId == 0){
                v.saveFailure(R.string.wait_login);
                return;
            }
            TemplateSaveBean templateSaveBean = new TemplateSaveBean();
            templateSaveBean.setWidth((int) templateConfig.getWidth());
            templateSaveBean.setUserId(userId);
            templateSaveBean.setHeight((int) templateConfig.getHeight());
            templateSaveBean.setData(obj.toString());
            templateSaveBean.setCover(preview);
            templateSaveBean.setName(templateConfig.getName());
            XLabelLogUtil.e(TAG, JsonUtil.toJson(templateSaveBean));
            // LitePal's save() returns whether the row was stored and assigns the generated id
            // that saveSuccess then reports.
            if (templateSaveBean.save()){
                if (v != null) {
                    v.saveSuccess(templateSaveBean.getId());
                }
            }else {
                if (v !=null) {
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }

        }catch (Exception e){
            // Any exception while building the JSON or saving is logged and reported as the
            // generic save failure.
            XLabelLogUtil.e(TAG, e.toString());
            if (v !=null) {
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }

    @Override
    public void update(TemplateConfigBean templateConfig, String preview, JSONArray templateTags) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("info", JsonUtil.toJson(templateConfig));//保存模版设置
            obj.put("details", templateTags);//保存模版框信息
            // A new bean without a user id; the row is updated by the config's template id using
            // the fields set here.
            TemplateSaveBean templateSaveBean = new TemplateSaveBean();
            templateSaveBean.setWidth((int) templateConfig.getWidth());
            templateSaveBean.setHeight((int) templateConfig.getHeight());
            templateSaveBean.setData(obj.toString());
            templateSaveBean.setName(templateConfig.getName());
            templateSaveBean.setCover(preview);
            XLabelLogUtil.e(TAG, JsonUtil.toJson(templateSaveBean));
            // update returns the number of rows changed; only exactly 1 counts as success, so an
            // id that matches no row reports failure.
            if (templateSaveBean.update(templateConfig.getTemplateId())==1){
                if (v !=null) {
                    v.saveSuccess(templateConfig.getTemplateId());
                }
            }else {
                if (v !=null) {
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }

        }catch (Exception e){
            XLabelLogUtil.e(TAG, e.toString());
            if (v !=null) {
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }

    @Override
    public void saveAs(TemplateConfigBean templateConfig, String preview, JSONArray templateTags, String name) {
        JSONObject obj = new JSONObject();
        try {
            // The caller's config is renamed before serializing, so both the stored info and the
            // passed object carry the new name.
            templateConfig.setName(name);
            obj.put("info", JsonUtil.toJson(templateConfig));//保存模版设置
            obj.put("details", templateTags);//保存模版框信息
            TemplateSaveBean templateSaveBean = new TemplateSaveBean();
            templateSaveBean.setWidth((int) templateConfig.getWidth());
            templateSaveBean.setHeight((int) templateConfig.getHeight());
            templateSaveBean.setData(obj.toString());
            templateSaveBean.setName(name);
            // Unlike save, there is no login check: with no stored user id the copy is saved under
            // user 0.
            int userId = Hawk.get("user_id",0);
            templateSaveBean.setUserId(userId);
            templateSaveBean.setCover(preview);
            // Inserts a new row, leaving the source template as it was, and reports the new id.
            if (templateSaveBean.save()){
                if (v !=null) {
                    v.saveSuccess(templateSaveBean.getId());
                }
            }else {
                if (v !=null) {
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }

        }catch (Exception e){
            XLabelLogUtil.e(TAG, e.toString());
            if (v !=null) {
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }
}
