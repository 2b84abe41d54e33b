package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.dto.third.WechatAccessTokenResult;
import com.lanlatra.ezlabel.dto.third.WechatUserMessageResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信相关API
 */
public interface WechatApi
{
    // 获取微信accessToken
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<WechatAccessTokenResult> getWechatAccessToken(
            @Query("appid") String appId,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grantType
    );

    // 获取微信用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Call<WechatUserMessageResult> getWechatUserMessage(
            @Query("access_token") String accessToken,
            @Query("openid") String openId
    );
}
