// Stands in for React Native's com.facebook.react.bridge.Callback: a JavaScript function handed to
// a native module, called back once with the result values.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
