package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.dto.auth.LoginResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 鉴权相关API
 */
public interface AuthApi
{
    // 登录
    @POST("login/doLogin")
    @FormUrlEncoded
    Call<LoginResult> login(
            @Field("phone") String phone,
            @Field("password") String password
    );

    // 第三方登录
    @POST("login/fasterLogin")
    @FormUrlEncoded
    Call<LoginResult> loginThird(
            @Field("openId") String openId,
            @Field("loginType") int loginType,
            @Field("avatar") String avatar,
            @Field("nickName") String nickName
    );

    // 注册
    @POST("login/register")
    @FormUrlEncoded
    Call<DefaultResult> register(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("captcha") String captcha
    );

    // 重置密码
    @POST("login/retSetPwd")
    @FormUrlEncoded
    Call<DefaultResult> resetPassword(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("checkPwd") String rePassword
    );

    // 退出登录
    @POST("login/logout")
    Call<DefaultResult> logout();

    // 注销
    @POST("login/unregister")
    @FormUrlEncoded
    Call<DefaultResult> unregister(
            @Header("accessToken") String accessToken,
            @Field("userId") String userId
    );
}
