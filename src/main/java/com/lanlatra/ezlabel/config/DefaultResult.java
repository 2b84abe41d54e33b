package com.lanlatra.ezlabel.config;

/**
 * Body every server response shares: {"code": "...", "msg": "..."}. SUCCESS_CODE marks success;
 * other codes (such as NetCodeType's) are failures with msg as the reason.
 */
public class DefaultResult {
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return SUCCESS_CODE.equals(code);
    }

    public boolean isSuccess() {
        return isOk();
    }
}
