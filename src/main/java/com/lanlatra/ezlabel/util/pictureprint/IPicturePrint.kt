/*
 * Declares one suspending operation that prints an image with given settings, optionally reports
 * integer progress, and returns success.
 */
package com.lanlatra.ezlabel.util.pictureprint

import com.lanlatra.ezlabel.bean.PicturePrintConfigBean

interface IPicturePrint {
    /**
     * 图片打印
     */
    suspend fun onPrint(
        pictureUri: String?,
        picturePrintConfigBean: PicturePrintConfigBean,
        progressCallback: ((Int) -> Unit)? = null
    ): Boolean
}
