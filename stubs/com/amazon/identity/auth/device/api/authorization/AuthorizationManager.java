/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.interactive.InteractiveAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Starts authorize requests. No Amazon sign-in service can be reached, so each request's listeners hear an error. */
public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    public static void a(AuthorizeRequest request) {
        final List<AuthorizeListener> listeners = new ArrayList<>();
        synchronized (request.a.c) {
            Set<InteractiveAPI> registered = request.a.c.get(AuthorizeListener.REQUEST_TYPE);
            if (registered != null) {
                for (InteractiveAPI api : registered) {
                    if (api instanceof AuthorizeListener) {
                        listeners.add((AuthorizeListener) api);
                    }
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AuthorizeListener listener : listeners) {
                    listener.onError(new AuthError("Login with Amazon: the sign-in service cannot be reached"));
                }
            }
        });
    }
}
