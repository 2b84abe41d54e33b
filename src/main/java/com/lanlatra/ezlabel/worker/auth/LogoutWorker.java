/*
 * Sends the logout request asynchronously and forwards DefaultCallBack's success or failure to the
 * view, if one is set when the reply arrives.
 */
package com.lanlatra.ezlabel.worker.auth;

import com.library.base.util.http.Http;
import com.lanlatra.ezlabel.api.AuthApi;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.config.DefaultResult;

public class LogoutWorker extends LogoutV2P.Presenter {
    private AuthApi api = Http.createApi(AuthApi.class);

    @Override
    public void logout() {
        api.logout().enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult data) {
                // If v was cleared before the response came back, the result is dropped without
                // any other effect.
                if(v!=null)
                v.logoutSuccess(data);
            }

            @Override
            public void fail(String code, String msg) {
                if(v!=null)
                v.logoutFailed(code, msg);
            }
        });
    }
}
