package com.lanlatra.ezlabel;

/** Static state that one test can leave behind for the next in the same JVM. */
public final class TestState {
    /** Butterknife turns clicks back on through a main-looper post that a previous test's looper may have dropped. */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
