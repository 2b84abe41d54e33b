/*
 * Builds and parses the printer search and settings packets. A SETUP packet made by ConfigPackage
 * goes through parsePackage and back through fromProtocolHeader. A search reply assembled by hand
 * checks that DiscoverPackage reads its IP. The DHCP flag is checked by changing one payload byte
 * of a parsed header and decoding again.
 */
package com.lanlatra.ezlabel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/** The UDP packets of the printer search and IP settings (big-endian, 32-byte header). */
public class NetworkProtocolTest {

    /**
     * The six bytes must come back unchanged at header bytes 22 to 27.
     */
    private static final byte[] MAC = {0x02, 0, 0, 0, 0x11, 0};

    @Test
    public void ipSettingsPacketCarriesAddressMaskAndGateway() {
        byte[] packet = new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.IPADDR, MAC,
                "192.168.1.60", "255.255.255.0", "192.168.1.1", false).toByteArray();
        // A 32-byte header and a 1032-byte payload.
        assertEquals(32 + 1032, packet.length);
        List<NetworkProtocol.ProtocolHeader> parsed = NetworkProtocol.parsePackage(packet);
        assertEquals(1, parsed.size());
        assertEquals(NetworkProtocol.PackageOperator.SETUP, parsed.get(0).opcode);
        NetworkProtocol.ConfigPackage config = NetworkProtocol.ConfigPackage.fromProtocolHeader(parsed.get(0));
        assertEquals("192.168.1.60", config.getIpString());
        assertEquals("255.255.255.0", config.getMaskString());
        assertEquals("192.168.1.1", config.getGWString());
        // copyOfRange excludes its end, so bytes 22 to 27 are the six MAC bytes.
        assertArrayEquals(MAC, Arrays.copyOfRange(packet, 22, 28));
    }

    @Test
    public void printerRepliesDecodeToTheirIpAndDhcpState() {
        // A search reply: header, then 84 bytes with the IP at offset 12.
        ByteBuffer reply = ByteBuffer.allocate(32 + 84);
        // Header fields in order, big-endian: 32, 1, 1, the single bytes 8 and 1, 2, then payload
        // length 84; position then jumps to payload offset 12.
        reply.putShort((short) 32).putShort((short) 1).putShort((short) 1).put((byte) 8).put((byte) 1)
                .putShort((short) 2).putShort((short) 84).position(32 + 12);
        // Each octet is one byte; 192 needs a cast because Java's byte is signed.
        reply.put(new byte[]{(byte) 192, (byte) 168, 1, 50});
        NetworkProtocol.ProtocolHeader header = NetworkProtocol.parsePackage(reply.array()).get(0);
        assertEquals("192.168.1.50", NetworkProtocol.DiscoverPackage.fromProtocolHeader(header).getIP());

        // A settings reply marks a fixed address with 1 and DHCP with 0x80 at payload offset 910.
        byte[] settings = new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.DHCP, MAC, null, null, null, true).toByteArray();
        header = NetworkProtocol.parsePackage(settings).get(0);
        assertTrue(NetworkProtocol.ConfigPackage.fromProtocolHeader(header).getDhcp());
        // Changing the parsed header's data is enough, since fromProtocolHeader decodes from it
        // each time.
        header.data[910] = 1;
        assertFalse(NetworkProtocol.ConfigPackage.fromProtocolHeader(header).getDhcp());
    }
}
