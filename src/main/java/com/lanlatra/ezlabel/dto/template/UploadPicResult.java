/*
 * Adds one UploadPicData file entry to the inherited DefaultResult fields; file stays null until
 * set.
 */
package com.lanlatra.ezlabel.dto.template;

import com.lanlatra.ezlabel.config.DefaultResult;

public class UploadPicResult extends DefaultResult {
    private UploadPicData file;

    public UploadPicData getFile() {
        return file;
    }

    public void setFile(UploadPicData file) {
        this.file = file;
    }
}
