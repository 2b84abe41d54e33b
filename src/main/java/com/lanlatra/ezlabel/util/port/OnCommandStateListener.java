/*
 * Callbacks for the write and read outcome of a command, plus a model mismatch signal.
 */
package com.lanlatra.ezlabel.util.port;

public interface OnCommandStateListener {
    /**
     * 指令写入监听
     */
    void onWriteSuccess();
    void onWriteFailure();

    /**
     * 指令读取监听
     */
    void onReadSuccess(byte[] data);
    void onReadFailure();

    void onModelDoesNotMatch();
}
