/*
 * Single no-argument callback, so completion carries no result or error detail.
 */
package com.lanlatra.ezlabel.listenner;

/**当前类描述 ：上传全部图片*/
public interface UploadAllPictureListener {
    void complete();

}
