/*
 * Test host's stand-in for React Native's native-backed writable map (react-native 0.69.12,
 * com.facebook.react.bridge.WritableNativeMap). The served class keeps its entries in
 * libreactnativejni, built for Android devices only, which the JVM under Robolectric cannot load, so
 * Arguments.createMap() could not build a map for a module's answer. On the test class path this
 * class comes first and keeps the entries in Java, as React Native's own JavaOnlyMap does.
 */
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
    public WritableNativeMap() {
    }
}
