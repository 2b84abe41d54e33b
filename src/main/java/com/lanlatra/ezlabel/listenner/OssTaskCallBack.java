/*
 * Callback pair: success delivers a URL string, failure an error message.
 */
package com.lanlatra.ezlabel.listenner;

/**当前类描述： Oss任务结果回调*/
public interface OssTaskCallBack {
    void onSuccess(String url);
    void onFail(String errorMsg);
}
