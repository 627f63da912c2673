/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.interactive;

import android.app.Activity;

/** An activity as the source of interactive requests. */
public class RequestSourceActivityWrapper {
    private final Activity activity;

    public RequestSourceActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    /** The key the source's request context is kept under. */
    public Object d() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
