/*
 * Argument-free success and failure callbacks; the check result is only which one fires.
 */
package com.lanlatra.ezlabel.listenner;

//检测机器连接回调
public interface XlabelTestConnectListener {
    void onSuccess();
    void onFailure();

}
