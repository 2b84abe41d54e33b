/*
 * Turns Retrofit's two callbacks into one success path and one fail path keyed by a string code. A
 * response whose body reports isOk goes to success, and a missing or not-ok body goes to fail.
 * Transport failures map to a network or an operation code.
 */
package com.lanlatra.ezlabel.config;

import android.util.Log;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.util.ResStringUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for user defined client side error handling
 */
public abstract class DefaultCallBack<T extends DefaultResult> implements Callback<T> {

    /**
     * Client-side codes passed to fail when the response body supplies no code.
     */
    public static final String CODE_SERVER_ERROR = "-1";
    public static final String CODE_NETWORK_ERROR = "-2";
    public static final String CODE_OPERATION_ERROR = "-3";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit leaves body() null for non-2xx HTTP responses, so those also take the
        // server-error branch.
        T body = response.body();
        try {
            if (body == null) {
                fail(CODE_SERVER_ERROR, ResStringUtil.getString(R.string.ServerExecutionError));
            } else if (body.isOk()) {
                success(body);
            } else {
                fail(body.getCode(), body.getMsg());
            }
        } catch (Exception e) {
            // Exceptions thrown inside success or fail are logged here and not rethrown.
            XLabelLogUtil.e("Request CustomCallBack", e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // String.valueOf turns a null message into the text null before logging.
            Log.i("TAG_ERROR", String.valueOf(t.getMessage()));

            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                fail(CODE_NETWORK_ERROR, ResStringUtil.getString(R.string.NetworkError));
            } else {
                fail(CODE_OPERATION_ERROR, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void success(T response);

    public abstract void fail(String code, String msg);

}
