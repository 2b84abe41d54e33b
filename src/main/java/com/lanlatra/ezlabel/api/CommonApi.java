package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.dto.template.UploadCoverResult;
import com.lanlatra.ezlabel.dto.template.UploadPicResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 公共相关API
 */
public interface CommonApi
{
    // 发送验证码
    @POST("common/sendCaptcha")
    @FormUrlEncoded
    Call<DefaultResult> sendCode(
            @Field("phone") String phone,
            @Field("type") int type
    );

    //校验验证码
    @POST("common/checkCaptcha")
    @FormUrlEncoded
    Call<DefaultResult> checkCode(
            @Field("phone") String phone,
            @Field("captcha") String code
    );

    // 上传标签预览图
    @POST("common/uploadImg")
    @Multipart
    Call<UploadCoverResult> uploadCover(@Part("file\":filename=\"cover.png") RequestBody file);

    // 上传图片资源
    @POST("common/uploadImg")
    @Multipart
    Call<UploadPicResult> uploadPic(@Part("file\":filename=\"cover.png") RequestBody file);
}
