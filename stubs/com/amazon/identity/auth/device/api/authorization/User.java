/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

import java.util.HashMap;
import java.util.Map;

/** The signed-in user's profile (b). No one is signed in, so fetching it answers an error. */
public class User {
    public final Map<String, String> b = new HashMap<>();

    public static void a(Context context, Listener<User, AuthError> listener) {
        listener.onError(new AuthError("Login with Amazon: no user is signed in"));
    }
}
