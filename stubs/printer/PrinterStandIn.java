// Stand-in for the label printer (a device): TCP 127.0.0.1:9100 (-Dprinter.host=another loopback address) answers the name and compression queries and keeps all other bytes in [dir]/printer-received.bin; -Dprinter.compression=true answers that compression works; UDP 22368 answers the search and IP-settings packets.
package printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PrinterStandIn {
    static final String MODEL = System.getProperty("printer.model", "P203A");
    static final InetAddress HOST = host();
    static final byte[] NAME_QUERY = "~!T\n".getBytes(StandardCharsets.US_ASCII);
    static final byte[] ZIP_QUERY = {0x10, 0x04, 0x0E};
    static final byte[] MAC = {0x02, 0x00, 0x00, 0x00, 0x11, 0x00};
    static final long START = System.currentTimeMillis();
    static byte[] ip = HOST.getAddress(), mask = {(byte) 255, 0, 0, 0}, gateway = {127, 0, 0, 1};
    static boolean dhcp = false;

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : ".");
        dir.mkdirs();
        File out = new File(dir, "printer-received.bin");
        Thread udp = new Thread(PrinterStandIn::udp);
        udp.setDaemon(true);
        udp.start();
        try (ServerSocket server = new ServerSocket(9100, 50, HOST)) {
            System.out.println("printer " + MODEL + " on " + HOST.getHostAddress() + ":9100 and udp 22368, writing " + out.getAbsolutePath());
            while (true) {
                Socket s = server.accept();
                new Thread(() -> serve(s, out)).start();
            }
        }
    }

    static InetAddress host() {
        try {
            return InetAddress.getByName(System.getProperty("printer.host", "127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static void serve(Socket s, File out) {
        try (s; InputStream in = s.getInputStream(); OutputStream os = s.getOutputStream()) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) {
                byte[] chunk = Arrays.copyOf(buf, n);
                // A query is answered only when it arrives as one read of its own, so query bytes
                // that share a read with other data are stored in the file and get no answer,
                // whereas a printer parses its input as a stream however TCP splits it.
                if (Arrays.equals(chunk, NAME_QUERY)) {
                    os.write(MODEL.getBytes(StandardCharsets.US_ASCII));
                } else if (Arrays.equals(chunk, ZIP_QUERY)) {
                    os.write(Boolean.getBoolean("printer.compression") ? 0x00 : 0x01);
                } else {
                    synchronized (PrinterStandIn.class) {
                        try (FileOutputStream f = new FileOutputStream(out, true)) {
                            f.write(chunk);
                        }
                    }
                    continue;
                }
                os.flush();
                System.out.println("answered " + (chunk.length == 3 ? "compression" : "name") + " query");
            }
        } catch (IOException e) {
            System.out.println("tcp: " + e);
        }
    }

    static void udp() {
        try (DatagramSocket ds = System.getProperty("printer.host") == null ? new DatagramSocket(22368)
                : new DatagramSocket(new java.net.InetSocketAddress(HOST, 22368))) {
            byte[] buf = new byte[4096];
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                ds.receive(p);
                ByteBuffer in = ByteBuffer.wrap(buf, 0, p.getLength());
                while (in.remaining() >= 32) {
                    byte[] head = new byte[32];
                    in.get(head);
                    ByteBuffer h = ByteBuffer.wrap(head);
                    int op = h.getShort(8), len = h.getShort(10);
                    if (len < 0 || in.remaining() < len) break;
                    byte[] data = new byte[len];
                    in.get(data);
                    byte[] mac = Arrays.copyOfRange(head, 22, 28);
                    if (!Arrays.equals(mac, MAC) && !Arrays.equals(mac, new byte[]{-1, -1, -1, -1, -1, -1})) continue;
                    byte[] reply = answer(op, data);
                    if (reply == null) continue;
                    ByteBuffer r = ByteBuffer.allocate(32 + reply.length);
                    r.putShort((short) 32).putShort((short) 1).putShort((short) 1).put((byte) 8).put((byte) 1)
                            .putShort((short) op).putShort((short) reply.length).put(head, 12, 10).put(MAC)
                            .putShort((short) 0).putShort((short) 0).put(reply);
                    ds.send(new DatagramPacket(r.array(), r.capacity(), p.getSocketAddress()));
                    System.out.println("udp: answered opcode " + op + " from " + p.getSocketAddress());
                }
            }
        } catch (IOException e) {
            System.out.println("udp: " + e);
        }
    }

    // opcode 2 search, 3 inform (ask settings), 4 setup (new settings); other opcodes get no answer.
    static synchronized byte[] answer(int op, byte[] data) {
        if (op == 2) {
            ByteBuffer b = ByteBuffer.allocate(84);
            b.position(10);
            b.putShort((short) 0x0100).put(ip).putInt((int) ((System.currentTimeMillis() - START) / 1000));
            b.put(Arrays.copyOf(MODEL.getBytes(StandardCharsets.US_ASCII), 32));
            b.put(Arrays.copyOf(MODEL.getBytes(StandardCharsets.US_ASCII), 32));
            return b.array();
        }
        if (data.length < 2 || (op == 4 && data.length < 1032) || (op != 3 && op != 4)) return null;
        short type = ByteBuffer.wrap(data).getShort(op == 3 ? 0 : 2);
        if (op == 3 && type == 0x0700) {
            ip = HOST.getAddress();
            mask = new byte[]{(byte) 255, 0, 0, 0};
            gateway = new byte[]{127, 0, 0, 1};
            dhcp = false;
        }
        if (op == 4) {
            dhcp = data[910] == (byte) 0x80;
            if (!dhcp) {
                ip = Arrays.copyOfRange(data, 37, 41);
                mask = Arrays.copyOfRange(data, 41, 45);
                gateway = Arrays.copyOfRange(data, 45, 49);
            }
        }
        ByteBuffer b = ByteBuffer.allocate(1032);
        b.putShort((short) 0).putShort(type).position(37);
        b.put(ip).put(mask).put(gateway).position(910);
        b.put(dhcp ? (byte) 0x80 : (byte) 1);
        return b.array();
    }
}
