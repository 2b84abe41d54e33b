/*
 * Connects to a network printer by IP through XlabelPrintUtil, and shows the loading indicator
 * only once an operator is known to exist. On success it saves the connection as JSON under the
 * Hawk key last_port_connection_information, passing the IP for both of the first two fields and
 * wifi as the third. Only then is the view told.
 */
package com.lanlatra.ezlabel.worker.connectDevice;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.PortConnectionHistoryBean;
import com.lanlatra.ezlabel.listenner.XlabelConnectListener;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.orhanobut.hawk.Hawk;

public class WifiConnectWorker extends ConnectDeviceV2P.Presenter {

    public void connect(Context context, String ip) {
        String failure = context.getString(R.string.tx_connected_failed);
        if (XlabelPrintUtil.getInstance().getOperator() == null) {
            postResult(() -> v.connectFailure(failure));
            return;
        }
        XpLoadingUtil.show();
        XlabelPrintUtil.getInstance().connectByNet(ip, null, new XlabelConnectListener() {
            @Override
            public void onSuccess() {
                // Remembered like the Bluetooth screen does, for the reconnect at start-up.
                Hawk.put("last_port_connection_information", JSON.toJSONString(new PortConnectionHistoryBean(ip, ip, "wifi")));
                postResult(() -> v.connectSuccess());
            }

            @Override
            public void onFailure() {
                postResult(() -> v.connectFailure(failure));
            }
        });
    }
}
