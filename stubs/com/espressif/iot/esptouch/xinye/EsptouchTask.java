// Stand-in for the ESPTouch library's (vendor fork) SmartConfig task (device provisioning), which is not served:
// no device listens here, so after a short wait it answers as a device that never replied (not suc).
package com.espressif.iot.esptouch.xinye;

import android.content.Context;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EsptouchTask implements IEsptouchTask {
    private static final long WAIT_MS = 2000;
    private final CountDownLatch interrupted = new CountDownLatch(1);

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public void interrupt() {
        interrupted.countDown();
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        boolean cancelled;
        try {
            cancelled = interrupted.await(WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            cancelled = true;
        }
        return Collections.singletonList(new Result(cancelled));
    }

    private static class Result implements IEsptouchResult {
        private final boolean cancelled;

        Result(boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return false;
        }

        @Override
        public String getBssid() {
            return null;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return null;
        }
    }
}
