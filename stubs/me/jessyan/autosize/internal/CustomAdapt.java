// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize), which is not served: the design size a screen
// declares; nothing here rescales density, so screens keep the device's own.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
