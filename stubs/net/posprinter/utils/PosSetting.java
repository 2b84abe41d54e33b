// Stand-in for the printer vendor SDK (not served): ESC/POS printer settings.
package net.posprinter.utils;

public class PosSetting {

    // GS ( K pL pH fn=49 m: select print density.
    public static byte[] printDensity(int n) {
        return new byte[]{0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, (byte) n};
    }
}
