/*
 * Server result codes for not-logged-in and expired-token responses; not instantiable.
 */
package com.lanlatra.ezlabel.config;

public class NetCodeType {
    private NetCodeType(){
    }

    public static final String NET_CODE_UN_LOGIN = "10001";
    public static final String NET_CODE_TOKEN_EXPIRE = "10002";

}
