/*
 * Sends the registration request asynchronously and passes DefaultCallBack's success data or
 * failure code and message to the view, if one is set.
 */
package com.lanlatra.ezlabel.worker.auth;

import com.library.base.util.http.Http;
import com.lanlatra.ezlabel.api.AuthApi;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.config.DefaultResult;

public class RegisterWordker extends RegisterV2P.Presenter {
    private AuthApi api = Http.createApi(AuthApi.class);

    @Override
    public void register(String mobile, String pwd, String code) {

        api.register(mobile, pwd, code).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult data) {
                if(v!=null)
                v.registerSuccess(data);
            }

            @Override
            public void fail(String code, String msg) {
                // The code parameter of fail shadows the verification code argument of register;
                // here it is the error code from the response.
                if(v!=null)
                v.registerFailed(code, msg);
            }
        });
    }
}
