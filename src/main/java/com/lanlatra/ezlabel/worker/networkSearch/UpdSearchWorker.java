/*
 * The public calls only queue packets. send hands each one to a single background thread, which
 * lazily opens one shared broadcast socket and starts a reader thread for it on first use. The
 * reader parses every datagram and dispatches replies by opcode to the view. stop closes the
 * socket, which also ends the reader, and a later send opens a new socket and reader.
 */
package com.lanlatra.ezlabel.worker.networkSearch;

import android.os.Handler;
import android.os.Looper;

import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.bean.NetworkPrinter;
import com.lanlatra.ezlabel.util.NetworkProtocol;
import com.lanlatra.ezlabel.util.XLabelLogUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds and configures network printers with UDP broadcasts on port 22368 (util.NetworkProtocol).
 * Replies are read on the socket the request went out from and handed to the view on the main
 * thread.
 */
public class UpdSearchWorker extends NetworkSearchV2P.Presenter {
    private final String TAG = getClass().getName();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One sender thread keeps network I/O off the caller's thread and sends packets in the order
     * they were queued.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Guarded by this object's lock through openSocket and stop; it is null until the first send
     * and again after stop.
     */
    private DatagramSocket socket;

    public void startSearch() {
        send(NetworkProtocol.searchPackage());
    }

    public void sendInform(byte[] mac) {
        // Two packets go out, one asking for the IP settings and one for the DHCP flag. Their
        // replies arrive separately, as onDeviceInform1 and onDeviceInform2.
        send(new NetworkProtocol.InformPackage(NetworkProtocol.InformType.IPADDR, mac).toByteArray());
        send(new NetworkProtocol.InformPackage(NetworkProtocol.InformType.DHCP, mac).toByteArray());
    }

    public void sendConfig(byte[] mac, boolean dhcp, String ip, String mask, String gateway) {
        try {
            send(new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.IPADDR, mac, ip, mask, gateway, dhcp).toByteArray());
        } catch (NumberFormatException e) {
            post(() -> v.onConfigResult(false));
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public void detachView() {
        // Closes the socket, which ends the reader, and stops taking new sends before the view is
        // cleared. Results already posted are then dropped by post's null check.
        stop();
        sender.shutdown();
        super.detachView();
    }

    private void send(byte[] data) {
        sender.execute(() -> {
            try {
                DatagramSocket s = openSocket();
                InetAddress address = InetAddress.getByName(XlabelConstant.UDP_BROADCAST_ADDRESS);
                s.send(new DatagramPacket(data, data.length, address, NetworkProtocol.BROADCAST_PORT));
            } catch (Exception e) {
                XLabelLogUtil.e(TAG, e.toString());
            }
        });
    }

    /**
     * Synchronized with stop, so creation and clearing never interleave. The reader gets this
     * exact socket object and exits once it is closed.
     */
    private synchronized DatagramSocket openSocket() throws java.net.SocketException {
        if (socket == null) {
            DatagramSocket s = new DatagramSocket();
            s.setBroadcast(true);
            socket = s;
            new Thread(() -> receive(s), "udp-search").start();
        }
        return socket;
    }

    private void receive(DatagramSocket s) {
        // The buffer is reused for every packet, so only the received length is copied out before
        // parsing. A datagram longer than 2048 bytes is cut to that size.
        byte[] buffer = new byte[2048];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
                byte[] data = new byte[packet.getLength()];
                System.arraycopy(buffer, 0, data, 0, data.length);
                for (NetworkProtocol.ProtocolHeader header : NetworkProtocol.parsePackage(data)) {
                    handle(header);
                }
            } catch (Exception e) {
                // Closing the socket makes receive throw. That expected exception is not logged,
                // and the loop condition then ends the thread.
                if (!s.isClosed()) {
                    XLabelLogUtil.e(TAG, e.toString());
                }
            }
        }
    }

    private void handle(NetworkProtocol.ProtocolHeader header) {
        if (header.type == NetworkProtocol.PackageType.REQUEST) {
            return;
        }
        switch (header.opcode) {
            case DISCOVER:
                NetworkProtocol.DiscoverPackage found = NetworkProtocol.DiscoverPackage.fromProtocolHeader(header);
                NetworkPrinter printer = new NetworkPrinter(found.getIP(), found.getMac());
                post(() -> v.onDeviceFound(printer));
                break;
            case INFORM:
                NetworkProtocol.ConfigPackage inform = NetworkProtocol.ConfigPackage.fromProtocolHeader(header);
                // An inform reply carries either the DHCP flag or the IP, mask and gateway, chosen
                // by its inform type.
                if (inform.type == NetworkProtocol.InformType.DHCP) {
                    boolean dhcp = inform.getDhcp();
                    post(() -> v.onDeviceInform2(dhcp));
                } else {
                    String ip = inform.getIpString(), mask = inform.getMaskString(), gateway = inform.getGWString();
                    post(() -> v.onDeviceInform1(ip, mask, gateway));
                }
                break;
            case SETUP:
                post(() -> v.onConfigResult(true));
                break;
            default:
                break;
        }
    }

    private void post(Runnable result) {
        mainHandler.post(() -> {
            if (v != null) {
                result.run();
            }
        });
    }
}
