/*
 * Presenter that runs three login paths and reports each outcome to the view held as v. Password
 * login is a single AuthApi call. WeChat login chains three asynchronous requests: it swaps the
 * code for an access token, fetches user info with that token and openid, then calls loginThird.
 * Every locally detected failure reports code "0" with the localized LoginFailure string;
 * server-side failures pass on DefaultCallBack's code and message. Callbacks are dropped if v is
 * null when a response arrives.
 */
package com.lanlatra.ezlabel.worker.auth;

import android.content.Context;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.library.base.util.http.Http;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.api.AuthApi;
import com.lanlatra.ezlabel.api.WechatApi;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.dto.auth.LoginResult;
import com.lanlatra.ezlabel.dto.third.WechatAccessTokenResult;
import com.lanlatra.ezlabel.dto.third.WechatUserMessageResult;
import com.lanlatra.ezlabel.util.ResStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWorker extends LoginV2P.Presenter {
    /**
     * Both API clients are created once per worker instance and reused for every call.
     */
    private AuthApi api = Http.createApi(AuthApi.class);
    private WechatApi wechatApi = Http.createApi(WechatApi.class);


    @Override
    public void login(String mobile, String pwd) {
        api.login(mobile, pwd).enqueue(new DefaultCallBack<LoginResult>() {
            @Override
            public void success(LoginResult data) {
                if(v!=null)
                v.loginSuccess(data);
            }

            @Override
            public void fail(String code, String msg) {
                if(v!=null)
                v.loginFailed(code, msg);
            }
        });
    }

    @Override
    public void loginByQQ(Context context, Object token, Object data) {
        // The data must be a JSONObject; only JSONException is caught below, so a failed cast or a
        // null data value propagates to the caller.
        JSONObject jo = (JSONObject) data;
        try {
            // getString throws JSONException when a key is missing, which sends control to the
            // failure report.
            jo.getString("openid");
            jo.getString("access_token");
            jo.getString("expires_in");
        } catch (JSONException e) {
            XLabelLogUtil.e("LoginWorker", e.toString());
            if(v!=null)
            v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
        }
    }

    @Override
    public void loginByWechat(Context context, String code) {
        // The grant type "authorization_code" marks this request as exchanging the one-time code
        // from WeChat sign-in.
        wechatApi.getWechatAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .enqueue(new Callback<WechatAccessTokenResult>() {
                    @Override
                    public void onResponse(Call<WechatAccessTokenResult> call, Response<WechatAccessTokenResult> response) {
                        WechatAccessTokenResult t=response.body();
                        // A null body, e.g. from a non-2xx response, is reported as failure; the
                        // return also keeps the log call at the end from dereferencing null.
                        if(t==null){
                            if(v!=null)
                            v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                            return;
                        }
                        // An empty access token skips the user-info request and reports failure in
                        // the else branch.
                        if(!StringUtil.isEmpty(t.getAccessToken())){
                            wechatApi.getWechatUserMessage(t.getAccessToken(),t.getOpenid()).enqueue(new Callback<WechatUserMessageResult>() {
                                @Override
                                public void onResponse(Call<WechatUserMessageResult> call, Response<WechatUserMessageResult> response) {
                                    // This t shadows the outer token result and holds the
                                    // user-info body.
                                    WechatUserMessageResult t = response.body();
                                    if(t!=null&&!StringUtil.isEmpty(t.getOpenid())){
                                        // The openid, the constant 1, the avatar URL and the
                                        // nickname are sent, and the server's reply is forwarded
                                        // to the view.
                                        api.loginThird(t.getOpenid(), 1, t.getHeadimgurl(), t.getNickname()).enqueue(new DefaultCallBack<LoginResult>() {
                                            @Override
                                            public void success(LoginResult data) {
                                                if(v!=null)
                                                v.loginSuccess(data);
                                            }

                                            @Override
                                            public void fail(String code, String msg) {
                                                if(v!=null)
                                                v.loginFailed(code, msg);
                                            }
                                        });
                                    }else{
                                        if(v!=null)
                                        v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                                    }

                                }

                                @Override
                                public void onFailure(Call<WechatUserMessageResult> call, Throwable t) {
                                    if(v!=null)
                                    v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                                }
                            });
                        }else{
                            if(v!=null)
                            v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                        }
                        // This runs right after the user-info request is queued, usually before it
                        // completes, because enqueue is asynchronous.
                        XLabelLogUtil.e("t",t.toString());

                    }

                    @Override
                    public void onFailure(Call<WechatAccessTokenResult> call, Throwable t) {
                        // Here t is the Throwable from the transport failure, not a response body.
                        XLabelLogUtil.e("t",t.toString());
                        if(v!=null)
                        v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                    }
                });
    }
}
