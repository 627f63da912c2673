/*
 * Test host's stand-in for React Native's native-backed writable array (react-native 0.69.12,
 * com.facebook.react.bridge.WritableNativeArray). The served class keeps its items in
 * libreactnativejni, built for Android devices only, which the JVM under Robolectric cannot load, so
 * Arguments.createArray() could not build an array for a module's answer. On the test class path
 * this class comes first and keeps the items in Java, as React Native's own JavaOnlyArray does.
 */
package com.facebook.react.bridge;

public class WritableNativeArray extends JavaOnlyArray {
    public WritableNativeArray() {
    }
}
