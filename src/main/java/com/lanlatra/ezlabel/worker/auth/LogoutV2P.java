/*
 * Contract for logout: the presenter has one logout call, and the view gets the server result or a
 * failure code and message.
 */
package com.lanlatra.ezlabel.worker.auth;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.worker.IBaseView;

public interface LogoutV2P {
    interface IView extends IBaseView {
        void logoutSuccess(DefaultResult data);

        void logoutFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void logout();
    }
}
