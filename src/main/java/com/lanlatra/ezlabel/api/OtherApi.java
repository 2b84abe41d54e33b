package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.dto.other.AboutCompanyResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 其它功能相关API
 */
public interface OtherApi
{
    // 关于公司
    @POST("about/getAbout")
    Call<AboutCompanyResult> getAboutCompany();

    // 意见反馈
    @POST("feedback/addFeedback")
    @FormUrlEncoded
    Call<DefaultResult> addFeedback(@Field("content") String content);
}
