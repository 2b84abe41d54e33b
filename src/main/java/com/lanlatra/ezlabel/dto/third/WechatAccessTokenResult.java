/*
 * Read-only holder for token and openid; SerializedName maps the JSON key access_token onto
 * accessToken.
 */
package com.lanlatra.ezlabel.dto.third;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat OAuth access_token response.
 */
public class WechatAccessTokenResult {
    @SerializedName("access_token")
    private String accessToken;
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
