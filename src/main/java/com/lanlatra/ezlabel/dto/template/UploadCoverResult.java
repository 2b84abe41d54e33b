/*
 * Adds one UploadCoverData file entry to the inherited DefaultResult fields; file stays null until
 * set.
 */
package com.lanlatra.ezlabel.dto.template;

import com.lanlatra.ezlabel.config.DefaultResult;

public class UploadCoverResult extends DefaultResult {
    private UploadCoverData file;

    public UploadCoverData getFile() {
        return file;
    }

    public void setFile(UploadCoverData file) {
        this.file = file;
    }
}
