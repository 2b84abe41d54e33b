// Stand-in for the printer vendor SDK (not served): the kinds of printer port.
package net.posprinter.utils;

public class PosPrinterDev {
    public enum PortType {
        Unknown, Bluetooth, Ethernet, USB
    }
}
