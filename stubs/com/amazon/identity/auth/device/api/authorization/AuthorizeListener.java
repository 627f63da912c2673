/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.interactive.InteractiveAPI;

/** Hears the outcome of an authorize request: a result, an error or a cancel. */
public abstract class AuthorizeListener implements Listener<AuthorizeResult, AuthError>, InteractiveAPI {
    public static final String REQUEST_TYPE = "com.amazon.identity.auth.device.authorization.request.authorize";

    public abstract void onCancel(AuthCancellation cancellation);

    @Override
    public final String getRequestType() {
        return REQUEST_TYPE;
    }
}
