/*
 * Contract for registration by mobile, password and code; unlike the login and logout views, this
 * view does not extend IBaseView.
 */
package com.lanlatra.ezlabel.worker.auth;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.config.DefaultResult;

public interface RegisterV2P {
    interface IView {
        void registerSuccess(DefaultResult data);

        void registerFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void register(String mobile, String pwd, String code);
    }
}
