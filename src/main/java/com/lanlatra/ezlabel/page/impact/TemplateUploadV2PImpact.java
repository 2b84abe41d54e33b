/*
 * Contract between the template editor and its upload presenter: upload saves a template's
 * settings to the server as new or updated, uploadAllPic uploads the page's pictures and then
 * signals a listener, and XView receives the server's outcome with a numeric code.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.listenner.UploadAllPictureListener;

import org.json.JSONArray;

public interface TemplateUploadV2PImpact {

        interface XView {
            void uploadSuccess();
            void uploadFailure(int what,String message);
        }


        abstract class Presenter extends FramePresenter<XView> {
            public abstract void upload(TemplateConfigBean templateConfig, String imgUrl, JSONArray jsonArray, boolean isUpdate);
            public abstract void uploadAllPic(TemplatePageViewImpact templatePageView, Context context, UploadAllPictureListener listener);
            public abstract void uploadAllPic(TemplatePageViewImpact templatePage, UploadAllPictureListener listener);
        }

}
