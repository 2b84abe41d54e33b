/*
 * Uploads a local image file through the shared OSS client held by MainApplication and reports the
 * resulting address through an OssTaskCallBack. getInstance lazily creates one shared instance on
 * its first call.
 */
package com.lanlatra.ezlabel.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.listenner.OssTaskCallBack;

public class OssUtil {
    private static OssUtil ossUtil;

    public static OssUtil getInstance() {
        if (ossUtil == null) {
            ossUtil = new OssUtil();
        }
        return ossUtil;
    }

    public void upLoadImg(String filePath, final OssTaskCallBack callBack) {
        int userId = Hawk.get("user_id", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // The object key groups uploads by the environment constant and the user id saved in Hawk,
        // which is 0 when none is saved. Each upload is named by its time in milliseconds, so two
        // uploads by one user in the same millisecond share a key.
        final String userTemplet = "img/user-templet/ezlabel/"+ XlabelConstant.DEVORPRO +"/" + userId + "/"  + currentTimeMillis +".png";
        PutObjectRequest put = new PutObjectRequest("xprinter-private", userTemplet, filePath);
        MainApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // On success the callback receives a fixed CDN prefix joined to the key.
                callBack.onSuccess("http://img.cdn.example/" + userTemplet);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Both checks run, so if the SDK passes both exceptions, onFail is called twice.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    callBack.onFail("network error");
                }
                if (serviceException != null) {
                    // 服务异常
                    callBack.onFail("server error");
                }

            }
        });
    }


}
