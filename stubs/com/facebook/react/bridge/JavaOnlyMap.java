// Stand-in for React Native (com.facebook.react, the host the app's RN panels run in; not served: no
// react-native AAR in the build): a map kept in Java. Reading a missing key throws, as the bridge does.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> mBackingMap = new HashMap<>();

    private Object need(String name) {
        if (!mBackingMap.containsKey(name)) {
            throw new IllegalArgumentException("no key " + name);
        }
        return mBackingMap.get(name);
    }

    @Override
    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) need(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) need(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) need(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) mBackingMap.get(name);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mBackingMap.put(key, value);
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}
