/*
 * Defines what a connect screen hears back: connect and disconnect, each as success or as a
 * failure message. The presenter base shared by the Bluetooth, USB and Wi-Fi workers holds a
 * main-thread handler and builds a connect listener that turns port outcomes into view calls.
 */
package com.lanlatra.ezlabel.worker.connectDevice;

import android.os.Handler;
import android.os.Looper;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.listenner.XlabelConnectListener;

public interface ConnectDeviceV2P {
    interface XView {
        void connectSuccess();

        void connectFailure(String msg);

        void disconnectSuccess();

        void disconnectFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * Port callbacks come from the printer service thread; the screens touch views, so the
         * results go to the main thread.
         */
        protected void postResult(Runnable result) {
            mainHandler.post(() -> {
                // The view is checked when the task runs, not when it is posted, so a result that
                // arrives after detachView is dropped.
                if (v != null) {
                    result.run();
                }
            });
        }

        protected XlabelConnectListener connectListener(String failure) {
            return new XlabelConnectListener() {
                @Override
                public void onSuccess() {
                    postResult(() -> v.connectSuccess());
                }

                @Override
                public void onFailure() {
                    postResult(() -> v.connectFailure(failure));
                }
            };
        }
    }
}
