/*
 * Callbacks for one download, each carrying its id; failure also passes an error message.
 */
package com.lanlatra.ezlabel.listenner;

public interface DownloadToLocalListener {
    void onStart(int downloadId);

    void onProgress(int downloadId, int progress);

    void onFinish(int downloadId);

    void onFail(String errorMsg, int downloadId);

}
