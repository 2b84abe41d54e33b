/*
 * Contract between the print screen and its presenter: print renders a template page for printing
 * and reports back through printSuccess or printFailure with a numeric reason code.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.bean.PrintConfigBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;

public interface TemplatePrintV2PImpact {

        interface XView {
            void printSuccess();
            void printFailure(int what, String message);
        }


        abstract class Presenter extends FramePresenter<XView> {
            public abstract void print(Context context, TemplateConfigBean templateConfigBean, PrintConfigBean printConfigBean, TemplatePageViewImpact templatePageView1);
        }

}
