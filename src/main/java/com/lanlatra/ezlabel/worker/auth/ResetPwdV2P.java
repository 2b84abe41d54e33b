/*
 * Contract for resetting a password with mobile, new password and code; this view does not extend
 * IBaseView.
 */
package com.lanlatra.ezlabel.worker.auth;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.config.DefaultResult;

public interface ResetPwdV2P {
    interface IView {
        void resetPwdSuccess(DefaultResult data);

        void resetPwdFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void resetPwd(String mobile, String newPwd, String code);
    }
}
