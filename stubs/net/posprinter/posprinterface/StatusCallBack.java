// Stand-in for the printer vendor SDK (not served): told on the main thread when a connected port is lost.
package net.posprinter.posprinterface;

public interface StatusCallBack {
    void onDsiconnect();
}
