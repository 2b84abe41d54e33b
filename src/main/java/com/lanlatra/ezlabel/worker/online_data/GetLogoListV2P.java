/*
 * Contract for loading logo kinds. The view, an IBaseView, also receives the loading begin and
 * finish calls, and failures carry both a code and a message.
 */
package com.lanlatra.ezlabel.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.dto.online_data.LogoResult;
import com.lanlatra.ezlabel.worker.IBaseView;

public interface GetLogoListV2P {
    interface IView extends IBaseView {
        void getLogoListSuccess(LogoResult result);

        void getLogoListFailed(String code, String message);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void getLogoList();
    }
}
