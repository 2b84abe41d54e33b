// Stand-in for the printer vendor SDK (not served): result of a port task, called on the main thread.
package net.posprinter.posprinterface;

public interface TaskCallback {
    void OnSucceed();

    void OnFailed();
}
