/*
 * Success and failure callbacks, neither with arguments, so a failure carries no reason.
 */
package com.lanlatra.ezlabel.listenner;

/**当前类描述：设备连接回调*/
public interface XlabelConnectListener {
    void onSuccess();

    void onFailure();


}
