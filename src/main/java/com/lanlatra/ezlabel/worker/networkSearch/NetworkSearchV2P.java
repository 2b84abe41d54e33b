/*
 * Callbacks for network printer search: each discovered printer, the result of a config write, and
 * the two halves of a printer's inform reply (addresses, and the DHCP flag).
 */
package com.lanlatra.ezlabel.worker.networkSearch;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.bean.NetworkPrinter;

public interface NetworkSearchV2P {
    interface XView {
        void onDeviceFound(NetworkPrinter networkPrinter);

        void onConfigResult(boolean success);

        void onDeviceInform1(String ip, String mask, String gateway);

        void onDeviceInform2(boolean isDHCP);
    }

    abstract class Presenter extends FramePresenter<XView> {
    }
}
