// Stand-in for the printer vendor SDK (not served): builds ESC/POS commands for 58 mm receipt printers.
package net.posprinter.utils;

public class DataForSendToPrinterPos58 {

    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    // ESC J n: print and feed n dots.
    public static byte[] printAndFeed(int n) {
        return new byte[]{0x1B, 0x4A, (byte) n};
    }
}
