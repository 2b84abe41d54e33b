/*
 * Connects to and disconnects from a printer over Bluetooth through the shared XlabelPrintUtil
 * instance. Both calls first check that a printer operator exists and report failure at once when
 * it does not. The port callbacks and the early failures all reach the view through postResult on
 * the main thread.
 */
package com.lanlatra.ezlabel.worker.connectDevice;

import android.content.Context;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.listenner.XlabelDisConnectListener;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;

public class BluetoothConnectWorker extends ConnectDeviceV2P.Presenter {
    private final XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();

    public void connect(Context context, String address, String name) {
        // The failure text is read from resources before any work starts, so the callback lambdas
        // can capture it.
        String failure = context.getString(R.string.bluetooth_connection_failed);
        if (xlabelPrintUtil.getOperator() == null) {
            postResult(() -> v.connectFailure(failure));
            return;
        }
        xlabelPrintUtil.connectByBle(address, name, context, connectListener(failure));
    }

    public void disconnect(Context context) {
        String failure = context.getString(R.string.tx_connection_failed);
        if (xlabelPrintUtil.getOperator() == null) {
            postResult(() -> v.disconnectFailure(failure));
            return;
        }
        xlabelPrintUtil.disconnectCurrentPort(new XlabelDisConnectListener() {
            @Override
            public void onSuccess() {
                postResult(() -> v.disconnectSuccess());
            }

            @Override
            public void onFailure() {
                postResult(() -> v.disconnectFailure(failure));
            }
        });
    }
}
