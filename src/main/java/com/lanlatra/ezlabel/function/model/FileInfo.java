/*
 * Mutable bean for one file row. FileUtil.getFileInfoFromFile fills in the name, path, size and
 * time, and FolderDataRecycleAdapter reads these along with select to draw the row and its check
 * icon.
 */
package com.lanlatra.ezlabel.function.model;

/**
 * A file shown in the import lists; time is "yyyy-MM-dd HH:mm:ss".
 */
public class FileInfo {
    private long id;
    private String fileName;
    private String filePath;
    private String sourcePath;
    /**
     * Size in bytes, as File.length() reports it; 0 when the file does not exist.
     */
    private long fileSize;
    private String time;
    /**
     * Starts false; the adapter picks key_check or key_no_check from it, so a change shows only
     * after the row is bound again.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
