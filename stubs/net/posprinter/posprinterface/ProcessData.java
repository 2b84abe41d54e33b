// Stand-in for the printer vendor SDK (not served): supplies the bytes of one write, asked for on the port thread.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
