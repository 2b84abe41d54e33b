/*
 * Read-only holder for openid, nickname and headimgurl. With no setters or constructors, these
 * fields are filled only by reflection, as in JSON mapping.
 */
package com.lanlatra.ezlabel.dto.third;

/**
 * WeChat userinfo response.
 */
public class WechatUserMessageResult {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
