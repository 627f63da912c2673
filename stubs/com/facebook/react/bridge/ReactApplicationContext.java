// Stand-in for React Native (com.facebook.react, the host the app's RN panels run in; not served: no
// react-native AAR in the build). No JavaScript engine runs here: the application-wide context.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}
