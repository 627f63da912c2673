// Stand-in for React Native (com.facebook.react, the host the app's RN panels run in; not served: no
// react-native AAR in the build). No JavaScript engine runs here: a JS module is a Java interface
// whose calls are handed to the (absent) JS side.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
