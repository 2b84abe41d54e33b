/*
 * Declares the contract between a template-upload screen and its presenter. The presenter sends a
 * template and uploads the page's images, then reports back through uploadSuccess, or through
 * uploadFailure with a numeric code and a message.
 */
package com.lanlatra.ezlabel.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.listenner.UploadAllPictureListener;
import com.lanlatra.ezlabel.widget.TemplatePageView;

import org.json.JSONArray;

public interface TemplateUploadV2P {
    interface XView {
        void uploadSuccess();

        void uploadFailure(int code, String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        /**
         * whetherUpdate chooses between updating an existing template and adding a new one.
         */
        public abstract void upload(TemplateConfigBean bean, String content, JSONArray array, boolean whetherUpdate);

        public abstract void uploadAllPic(TemplatePageView templatePageView, UploadAllPictureListener listener);

        public abstract void uploadAllPic(TemplatePageView templatePageView, Context context, UploadAllPictureListener listener);
    }
}
