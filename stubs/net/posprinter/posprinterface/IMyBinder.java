// Stand-in for the printer vendor SDK (not served): the printer port operations of the service binder.
package net.posprinter.posprinterface;

import android.content.Context;

public interface IMyBinder {
    void ConnectNetPort(String ip, int port, TaskCallback callback, StatusCallBack status);

    void ConnectBtPort(String mac, Context context, TaskCallback callback, StatusCallBack status);

    void ConnectUsbPort(Context context, String usbPathName, TaskCallback callback);

    void DisconnectCurrentPort(TaskCallback callback);

    void WriteSendData(TaskCallback callback, ProcessData processData);

    byte[] readPrintResponseData();
}
