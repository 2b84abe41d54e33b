/*
 * Requests the logo kinds asynchronously in the header language, bracketing the call with the
 * view's loading state. Results that arrive after detach are ignored.
 */
package com.lanlatra.ezlabel.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.ezlabel.api.OnlineDataApi;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.dto.online_data.LogoResult;
import com.lanlatra.ezlabel.util.LanguageUtil;

/**
 * Loads the logo kinds; LogoManagerActivity shows one page of logos per kind.
 */
public class GetLogoListWorker extends GetLogoListV2P.Presenter {
    private OnlineDataApi api = Http.createApi(OnlineDataApi.class);

    @Override
    public void getLogoList() {
        // Loading starts only if a view is attached. Both callbacks end it before delivering the
        // result, so the indicator closes on success and on failure alike.
        if (v != null)
            v.beginLoading();
        api.getLogoKindList(LanguageUtil.getHeaderLanguage(), "accessToken", 1).enqueue(new DefaultCallBack<LogoResult>() {
            @Override
            public void success(LogoResult data) {
                if (v != null) {
                    v.finishLoading();
                    v.getLogoListSuccess(data);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    v.finishLoading();
                    v.getLogoListFailed(code, msg);
                }
            }
        });
    }
}
