/*
 * Builds and parses the binary packets of a UDP broadcast protocol on port 22368, used to discover
 * devices and to read or set their IP configuration. Every packet starts with a fixed 32-byte
 * ProtocolHeader, written and read big-endian through ByteBuffer, followed by data_len payload
 * bytes. parsePackage splits a datagram into headers that carry their payloads, which
 * DiscoverPackage or ConfigPackage then decode. searchPackage, InformPackage and ConfigPackage
 * produce the byte arrays to send.
 */
package com.lanlatra.ezlabel.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NetworkProtocol {
    public static final int BROADCAST_PORT = 22368;
    public static final String BROADCAST_IP = "255.255.255.255";


    public static final int HEADER_LEN = 32;

    public static byte[] searchPackage(){
        // Builds a bare header with no payload: REQUEST type, DISCOVER operator and the default
        // all-0xff mac.
        ProtocolHeader protocolHeader = new ProtocolHeader(PackageType.REQUEST, PackageOperator.DISCOVER, null);
        return protocolHeader.toByteArray();
    }

    public static List<ProtocolHeader> parsePackage(byte[] data){
        ByteBuffer buf = ByteBuffer.wrap(data);
        return parsePackage(buf);
    }

    /*
    一个udp包，可能具有多个协议包
     */
    public static List<ProtocolHeader> parsePackage(ByteBuffer buf){
        List<ProtocolHeader> phpList = new ArrayList<ProtocolHeader>();

        // The check is strictly greater, so a trailing block of exactly 32 bytes is not parsed.
        // The mark records where the current header starts.
        while(buf.remaining() > HEADER_LEN){
            ((Buffer) buf).mark();
            ProtocolHeader php = ProtocolHeader.fromByteBuffer(buf);
            byte[] data = null;
            // A header whose length is zero, or reads as negative because it is above 32767, is
            // consumed and dropped without being added.
            if(php.data_len <= 0){
                continue;
            }
            // An incomplete payload rewinds the buffer to the start of its header and stops
            // parsing, leaving those bytes at the buffer's position.
            if( buf.remaining() < php.data_len) {
                ((Buffer) buf).reset();
                break;
            }

            data = new byte[php.data_len];
            buf.get(data);
            php.data = data;
            phpList.add(php);
        }

        return phpList;
    }

    public enum PackageType {
        REQUEST((byte)0),
        RELEASE((byte)1),
        CONFIGURATION((byte)2),
        ;

        private final byte value;
        PackageType(byte value){
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }

        /**
         * Unknown bytes fall back to REQUEST, so a value outside 0 to 2 is not rejected.
         */
        public static PackageType fromValue(byte value){
            switch (value){
                case 0:
                    return REQUEST;
                case 1:
                    return RELEASE;
                case 2:
                    return CONFIGURATION;
                default:
                    return REQUEST;
            }
        }
    }

    public enum PackageOperator {
        RESET((short)1),
        DISCOVER((short)2),
        INFORM((short)3),
        SETUP((short)4),
        ;

        private final short value;
        PackageOperator(short value){
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }

        /**
         * Unknown values fall back to DISCOVER, just as InformType.fromValue falls back to DHCP.
         */
        public static PackageOperator fromValue(short value){
            switch (value){
                case 1:
                    return RESET;
                case 2:
                    return DISCOVER;
                case 3:
                    return INFORM;
                case 4:
                    return SETUP;
                default:
                    return DISCOVER;
            }
        }
    }

    public enum InformType {
        DHCP((short)0x0500),
        IPADDR((short)0x0400),
        RESET((short)0x0700)
        ;
        private final short value;
        InformType(short value){
            this.value = value;
        }

        public short getValue(){
            return this.value;
        }

        public static InformType fromValue(short value){
            switch (value){
                case 0x0500:
                    return DHCP;
                case 0x0400:
                    return IPADDR;
                case 0x0700:
                    return RESET;
                default:
                    return DHCP;
            }
        }
    }

    public static class ProtocolHeader{
        /**
         * These field widths make up the 32-byte header: 2+2+2+1+1+2+2+4+6+6+2+2. toByteArray
         * writes them and fromByteBuffer reads them in exactly this order, so any change must be
         * made in both.
         */
        short header_len = HEADER_LEN;//0x20
        short unknown2 = 1;
        short unknown4 = 1;
        byte unknown6 = 8;
        public PackageType type;
        public PackageOperator opcode;
        public short data_len;
        int xid = 0x60000;
        /**
         * Each instance gets its own sid and mac arrays from these initialisers, so copying into
         * mac touches only that instance.
         */
        final byte[] sid = new byte[]{1,0,0,0,0,0};
        final byte[] mac = new byte[]{(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff};
        short unknown28 = 0;
        short err_code = 0;

        public byte[] data = null;

        ProtocolHeader(PackageType type, PackageOperator operator){
            this(type, operator, null);
        }

        ProtocolHeader(PackageType type, PackageOperator operator, byte[] mac){
            this.type = type;
            this.opcode = operator;

            // Copies at most six bytes. A shorter array leaves the remaining positions at 0xff,
            // and null keeps all six.
            if(mac != null) {
                for (int i = 0; i < this.mac.length; i++) {
                    if(i >= mac.length){
                        break;
                    }
                    this.mac[i] = mac[i];
                }
            }
        }

        public static ProtocolHeader fromByteArray(byte[] data){
            ByteBuffer buf = ByteBuffer.wrap(data);
            return fromByteBuffer(buf);
        }
        public static ProtocolHeader fromByteBuffer(ByteBuffer buf){
            // The type and operator passed here are placeholders that the reads below overwrite.
            // The buffer needs at least 32 bytes, or ByteBuffer throws BufferUnderflowException.
            // The payload is not read, and the position ends just after the header.
            ProtocolHeader ph = new ProtocolHeader(PackageType.RELEASE, PackageOperator.DISCOVER);
            ph.header_len = buf.getShort();
            ph.unknown2 = buf.getShort();
            ph.unknown4 = buf.getShort();
            ph.unknown6 = buf.get();
            ph.type = PackageType.fromValue(buf.get());
            ph.opcode = PackageOperator.fromValue(buf.getShort());
            ph.data_len = buf.getShort();
            ph.xid = buf.getInt();
            buf.get(ph.sid);
            buf.get(ph.mac);
            ph.unknown28 = buf.getShort();
            ph.err_code = buf.getShort();
            return ph;
        }

        ProtocolHeader appendData(byte[] data){
            if(data != null){
                // Narrowing to short makes data_len match the payload only for lengths up to
                // 32767. A null array leaves both the length and the payload as they were.
                this.data_len = (short)data.length;
                this.data = data;
            }
            return this;
        }

        byte[] toByteArray(){
            // The size is header_len plus the payload length, so the default 32 with a 1032-byte
            // config payload gives 1064 bytes.
            ByteBuffer buf = ByteBuffer.allocate(this.header_len + ((this.data == null)? 0:this.data.length));
            buf.putShort(this.header_len);
            buf.putShort(this.unknown2);
            buf.putShort(this.unknown4);
            buf.put(this.unknown6);
            buf.put(this.type.value);
            buf.putShort(this.opcode.value);
            //data len
            buf.putShort(this.data_len);
            buf.putInt(this.xid);
            buf.put(this.sid);
            buf.put(this.mac);
            buf.putShort(this.unknown28);
            buf.putShort(this.err_code);
            if(this.data != null){
                buf.put(this.data);
            }
            return buf.array();
        }
    }

    public static class DiscoverPackage{
        ProtocolHeader header;
        /**
         * The payload layout is 8 bytes, two shorts, a 4-byte IPv4 address, an int, then 32-byte
         * model and name fields, 84 bytes in all.
         */
        byte[] unknown32 = new byte[8];
        short unknown40;
        short fimrware;
        byte[] ip_addr = new byte[4];
        int up_time;
        byte[] model = new byte[32];
        byte[] name = new byte[32];

        public DiscoverPackage(){
            header = new ProtocolHeader(PackageType.RELEASE, PackageOperator.DISCOVER);
        }

        public String getMac(){
            // Formatter treats negative bytes as unsigned for %02x, so the default all-0xff mac
            // prints as ff:ff:ff:ff:ff:ff.
            return String.format("%02x:%02x:%02x:%02x:%02x:%02x", header.mac[0], header.mac[1], header.mac[2], header.mac[3], header.mac[4], header.mac[5]);
        }

        public String getIP(){
            // Masking with 0xff turns each signed byte into 0 to 255, so a stored -64 prints as
            // 192.
            return String.format("%d.%d.%d.%d",
                    ip_addr[0] & 0xff, ip_addr[1] & 0xff, ip_addr[2] & 0xff, ip_addr[3] & 0xff);
        }

        public static DiscoverPackage fromProtocolHeader(ProtocolHeader header){
            DiscoverPackage pack = new DiscoverPackage();
            pack.header = header;
            // A null payload, or one shorter than 84 bytes, makes the wrap or the reads throw.
            ByteBuffer buf = ByteBuffer.wrap(header.data);
            buf.get(pack.unknown32);
            pack.unknown40 = buf.getShort();
            pack.fimrware = buf.getShort();
            buf.get(pack.ip_addr);
            pack.up_time = buf.getInt();
            buf.get(pack.model);
            buf.get(pack.name);

            return pack;
        }
    }

    public static class InformPackage{
        ProtocolHeader header;
        InformType type;
        public InformPackage(InformType type, byte[] mac) {
            this.header = new ProtocolHeader(PackageType.CONFIGURATION, PackageOperator.INFORM, mac);
            this.header.xid = 0x30000;
            this.type = type;
        }

        public byte[] toByteArray(){
            // The payload is the 2-byte big-endian type value, so IPADDR gives 0x04 0x00 and a
            // 34-byte packet. Each call replaces the header's payload.
            ByteBuffer bb = ByteBuffer.allocate(2);
            bb.putShort(this.type.getValue());
            this.header.appendData(bb.array());
            return header.toByteArray();
        }
    }

    public static class ConfigPackage{
        ProtocolHeader header;
        public InformType type;
        /**
         * The fields from here on form a 1032-byte payload: 2+2+33+4+4+4+861+1+121. This matches
         * the allocation in toByteArray and the reads in fromProtocolHeader.
         */
        short unknown1 = 0;
        byte[] unknown2 = new byte[33];
        byte[] ip_addr = new byte[4];
        byte[] mask = new byte[4];
        byte[] gateway = new byte[4];
        byte[] unknown3 = new byte[861];
        byte dhcp = 0;
        byte[] unknown4 = new byte[121];

        private ConfigPackage(){}
        public ConfigPackage(InformType Type, byte[] mac, String ip, String mask, String gateway, boolean dhcp) {
            header = new ProtocolHeader(PackageType.CONFIGURATION, PackageOperator.SETUP, mac);
            header.xid = 0x20000;
            this.type = Type;
            // With DHCP on, the address, mask and gateway stay all zero. Otherwise a string is
            // used only if it splits into exactly four parts. Each part is parsed as a short and
            // its low byte kept, so "192" is stored as -64 and "300" as 44. A non-numeric part
            // throws NumberFormatException.
            if(!dhcp){
                if(ip != null) {
                    String[] sp = ip.split("\\.");
                    if(sp.length == 4) {
                        for (int i = 0; i < 4; i++) {
                            this.ip_addr[i] = (byte) (Short.parseShort(sp[i]) & 0xff);
                        }
                    }
                }
                if(mask != null) {
                    String[] sp = mask.split("\\.");
                    if(sp.length == 4) {
                        for (int i = 0; i < 4; i++) {
                            this.mask[i] = (byte) (Short.parseShort(sp[i]) & 0xff);
                        }
                    }
                }
                if(gateway != null) {
                    String[] sp = gateway.split("\\.");
                    if(sp.length == 4) {
                        for (int i = 0; i < 4; i++) {
                            this.gateway[i] = (byte) (Short.parseShort(sp[i]) & 0xff);
                        }
                    }
                }
            }
            // The flag byte is 0x80 for DHCP and 0 for a static setup.
            this.dhcp = (byte)(dhcp? 0x80:0);
        }

        public byte[] toByteArray(){
            ByteBuffer bb = ByteBuffer.allocate(1032);
            bb.putShort(unknown1);
            bb.putShort(type.getValue());
            bb.put(unknown2);
            bb.put(ip_addr);
            bb.put(mask);
            bb.put(gateway);
            bb.put(unknown3);
            bb.put(dhcp);
            bb.put(unknown4);
            header.appendData(bb.array());
            return header.toByteArray();
        }

        public static ConfigPackage fromProtocolHeader(ProtocolHeader header){
            // The private constructor leaves the type unset and the arrays at their declared
            // sizes, which the reads below fill. header.data must hold the full 1032 bytes.
            ConfigPackage cp = new ConfigPackage();
            cp.header = header;
            ByteBuffer buf = ByteBuffer.wrap(header.data);
            cp.unknown1 = buf.getShort();
            cp.type = InformType.fromValue(buf.getShort());
            buf.get(cp.unknown2);
            buf.get(cp.ip_addr);
            buf.get(cp.mask);
            buf.get(cp.gateway);
            buf.get(cp.unknown3);
            cp.dhcp = buf.get();

            buf.get(cp.unknown4);

            return cp;
        }

        public boolean getDhcp(){
            return this.dhcp != 1;
        }

        public String getIpString(){
            return String.format("%d.%d.%d.%d", ip_addr[0] & 0xff, ip_addr[1] & 0xff, ip_addr[2] & 0xff, ip_addr[3] & 0xff);
        }

        public String getMaskString(){
            return String.format("%d.%d.%d.%d", mask[0] & 0xff, mask[1] & 0xff, mask[2] & 0xff, mask[3] & 0xff);
        }

        public String getGWString(){
            return String.format("%d.%d.%d.%d", gateway[0] & 0xff, gateway[1] & 0xff, gateway[2] & 0xff, gateway[3] & 0xff);
        }
    }
}
