/*
 * Two argument-free callbacks; a failed disconnect reports no cause to the caller.
 */
package com.lanlatra.ezlabel.listenner;

//关闭设备连接回调
public interface XlabelDisConnectListener {
    void onSuccess();
    void onFailure();

}
