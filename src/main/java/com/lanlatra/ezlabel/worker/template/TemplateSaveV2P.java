/*
 * Declares the contract for saving templates: the presenter saves, updates or saves-as a template
 * config with a preview and tag array, and the view receives either the stored id or a failure
 * string resource.
 */
package com.lanlatra.ezlabel.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;

import org.json.JSONArray;

public interface TemplateSaveV2P {
    interface XView{//interface XView在接口中默认的是public static
        void saveSuccess(long id); //保存成功
        void saveFailure(int resId); //保存失败
    }

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void save(TemplateConfigBean templateConfig, String preview, JSONArray templateTags);

        public abstract void update(TemplateConfigBean templateConfig, String preview, JSONArray templateTags);
        public abstract void saveAs(TemplateConfigBean templateConfig, String preview, JSONArray templateTags,String name);
    }
}
