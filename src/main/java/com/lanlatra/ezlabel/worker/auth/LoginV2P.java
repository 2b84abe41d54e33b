/*
 * Contract for the login screen. The view receives a login result, or a failure code and message.
 * The presenter offers mobile-and-password login, WeChat code login and QQ token login.
 */
package com.lanlatra.ezlabel.worker.auth;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.dto.auth.LoginResult;
import com.lanlatra.ezlabel.worker.IBaseView;

public interface LoginV2P {
    interface IView extends IBaseView {
        void loginSuccess(LoginResult loginInfo);

        void loginFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void loginByQQ(Context context, Object token, Object data);

        public abstract void loginByWechat(Context context, String code);

        public abstract void login(String mobile, String pwd);
    }
}
