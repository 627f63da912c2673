// Stand-in for React Native (com.facebook.react, the host the app's RN panels run in; not served: no
// react-native AAR in the build). No JavaScript engine runs here: makes the maps sent to JS.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
