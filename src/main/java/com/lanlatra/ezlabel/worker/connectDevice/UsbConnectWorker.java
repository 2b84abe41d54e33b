/*
 * Starts a USB printer connection through XlabelPrintUtil. It reports failure on the main thread
 * when no operator exists or the call returns false; otherwise connectListener delivers the
 * outcome.
 */
package com.lanlatra.ezlabel.worker.connectDevice;

import android.content.Context;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;

public class UsbConnectWorker extends ConnectDeviceV2P.Presenter {

    public void connect(Context context) {
        String failure = context.getString(R.string.tx_connection_failed);
        // connectByUSB is false when no USB printer is attached.
        if (XlabelPrintUtil.getInstance().getOperator() == null
                || !XlabelPrintUtil.getInstance().connectByUSB(context, connectListener(failure))) {
            postResult(() -> v.connectFailure(failure));
        }
    }
}
