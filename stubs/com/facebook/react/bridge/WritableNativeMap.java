// Stand-in for React Native's WritableNativeMap, which is not served here (host program): an ordered map shown as JSON.
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
        map.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        map.put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(map).toString();
    }
}
