/*
 * Runs the library's TCP server and client against each other over loopback: the test picks a free
 * port, starts the server, waits until it listens, connects the client, and checks that the bytes
 * the client sends arrive through the server's onDataReceived. The same client then disconnects,
 * reconnects and sends again, and no further messages may be left in the queue.
 */
package com.brinovia.feasywifi.library.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinovia.feasywifi.library.kotlin.tcp.FscServerApiImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The FeasyWifi TCP client sends to the FeasyWifi TCP server over loopback. */
@RunWith(RobolectricTestRunner.class)
public class FscTcpTest {

    @Test
    public void clientMessageReachesTheServer() throws Exception {
        int port;
        // Opening a socket on port 0 lets the system pick a free port; closing it at once leaves
        // the number for the server.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Filled by the server callback and drained with timed polls; a poll that times out
        // returns null, which fails the equality check.
        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        FscServerApiImp server = new FscServerApiImp();
        server.setCallback(new FscServerCallback() {
            public void onConnected() {}
            public void onDisconnected() {}
            public void onDataReceived(String s, String hex, byte[] raw, String time) { received.add(s); }
            public void onDataSent(String s, String hex, byte[] raw, String time) {}
        });
        FscClientApiImp client = new FscClientApiImp();
        try {
            server.connect(port);
            // Each wait loop gives up after 100 rounds of 50 ms, about 5 s, without failing; the
            // following send or poll then reports the problem.
            for (int i = 0; i < 100 && !listening(port); i++) Thread.sleep(50);
            client.connect("127.0.0.1", port, 0);
            // The test treats a non-null getContext() as a connected client and null as a
            // disconnected one.
            for (int i = 0; i < 100 && client.getContext() == null; i++) Thread.sleep(50);
            client.send("AT+LIP\r\n".getBytes(StandardCharsets.UTF_8));
            assertEquals("AT+LIP\r\n", received.poll(5, TimeUnit.SECONDS));
            // the same client connects again after a disconnect
            client.disconnect();
            for (int i = 0; i < 100 && client.getContext() != null; i++) Thread.sleep(50);
            client.connect("127.0.0.1", port, 0);
            for (int i = 0; i < 100 && client.getContext() == null; i++) Thread.sleep(50);
            client.send("AT+WMODE\r\n".getBytes(StandardCharsets.UTF_8));
            assertEquals("AT+WMODE\r\n", received.poll(5, TimeUnit.SECONDS));
        } finally {
            client.disconnect();
            server.disconnect();
        }
        // Both polls removed their message, so anything still queued means an extra or duplicated
        // delivery.
        assertTrue(received.isEmpty());
    }

    // Binding the loopback port fails while the server listens on it.
    private static boolean listening(int port) {
        try (ServerSocket probe = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            return false;
        } catch (IOException e) {
            return true;
        }
    }
}
