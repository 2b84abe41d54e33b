/*
 * Contract for printing a template: print receives the template and print settings plus the page
 * view, and reports success or a failure with a numeric code and a message.
 */
package com.lanlatra.ezlabel.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.bean.PrintConfigBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.widget.TemplatePageView;

public interface TemplatePrintV2P {

    interface XView {
        void printSuccess();

        void printFailure(int what, String message);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void print(Context context, TemplateConfigBean templateConfigBean, PrintConfigBean printConfigBean, TemplatePageView templatePageView);
    }
}
