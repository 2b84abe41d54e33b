package com.lanlatra.ezlabel.worker.connectDevice;

import com.library.base.mvp.FramePresenter;

public interface ConnectDeviceV2P {
    interface XView {
        void connectSuccess();

        void connectFailure(String msg);

        void disconnectSuccess();

        void disconnectFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

        /**
         * Port callbacks come from the printer service thread; the screens touch views, so the
         * results go to the main thread.
         */
        protected void postResult(Runnable result) {
            mainHandler.post(() -> {
                if (v != null) {
                    result.run();
                }
            });
        }

        protected com.lanlatra.ezlabel.listenner.XlabelConnectListener connectListener(String failure) {
            return new com.lanlatra.ezlabel.listenner.XlabelConnectListener() {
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
