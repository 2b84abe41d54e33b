// Stand-in for the ESPTouch library's (vendor fork) SmartConfig task (device provisioning), which is not served:
// it sends no SmartConfig packets; it waits a short time on UDP 18266 for a device's answer (1 byte SSID+password
// length, 6 bytes BSSID, 4 bytes IP) and reports each as a result, or one unsuccessful result when none came.
package com.espressif.iot.esptouch.xinye;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    public static final int ANSWER_PORT = 18266;
    private static final long WAIT_MS = 2000;
    private final int expectedLength;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;
    private IEsptouchListener listener;

    /**
     * The BSSID and context are ignored in this stub, unlike the ESPTouch library, which uses
     * them; only the SSID and password byte lengths are kept, as their sum is what the first byte
     * of a device's answer must match.
     */
    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        expectedLength = (apSsid == null ? 0 : apSsid.length) + (apPassword == null ? 0 : apPassword.length);
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub, unlike the ESPTouch library, where it chooses between broadcast and
     * multicast for the SmartConfig packets; this stub sends no packets at all.
     */
    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public void interrupt() {
        interrupted = true;
        DatagramSocket s = socket;
        if (s != null) s.close();
    }

    /**
     * Unlike the ESPTouch library, this only listens and never sends. It stops after WAIT_MS, on
     * interrupt, or once expectTaskResultCount answers have come; a count of zero or less waits
     * out the full time.
     */
    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        long end = System.currentTimeMillis() + WAIT_MS;
        try (DatagramSocket s = new DatagramSocket(null)) {
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(ANSWER_PORT));
            socket = s;
            byte[] buf = new byte[64];
            while (!interrupted && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) break;
                s.setSoTimeout((int) left);
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                if (p.getLength() != 11 || (buf[0] & 0xff) != expectedLength) continue;
                StringBuilder bssid = new StringBuilder();
                for (int i = 1; i < 7; i++) bssid.append(String.format("%02x", buf[i]));
                Result r = new Result(true, false, bssid.toString(), InetAddress.getByAddress(Arrays.copyOfRange(buf, 7, 11)));
                results.add(r);
                if (listener != null) listener.onEsptouchResultAdded(r);
            }
        } catch (SocketTimeoutException ignored) {
        } catch (IOException e) {
            if (!interrupted) e.printStackTrace();
        }
        if (results.isEmpty()) results.add(new Result(false, interrupted, null, null));
        return results;
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc, cancelled;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
