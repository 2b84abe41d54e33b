// Stand-in for React Native's JavaScript side, which is not served here (host program): records what native code sends to JS.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public final class JsRecord {
    private static final List<String> LINES = new ArrayList<>();

    private JsRecord() {
    }

    public static synchronized void add(String kind, String name, Object value) {
        LINES.add(kind + " " + name + " " + value);
    }

    public static synchronized List<String> lines() {
        return new ArrayList<>(LINES);
    }

    public static synchronized void clear() {
        LINES.clear();
    }

    public static Promise promise(final String label) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                add("resolve", label, value);
            }

            @Override
            public void reject(String message) {
                add("reject", label, message);
            }
        };
    }
}
