package com.calverex.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/**
 * The login events of the app as MicroServiceManager hands them out: opening the login page, the
 * user logging in or out, a new login when the session ran out, and the callbacks told of each.
 */
public abstract class AbsLoginEventService extends MicroService {

    /** Told after the user logged in or out. */
    public interface LoginEventCallback {
        void onLogin();

        void onLogout();
    }

    /** Opens the login page with the extras of bundle (may be null). */
    public abstract void goLogin(Context context, Bundle bundle);

    public abstract void onLogin();

    public abstract void onLogout(Context context);

    /** Logs out and opens login again, telling the user the session ran out. */
    public abstract void reLogin(Context context);

    /** As reLogin(context); tip: whether the user is told that the session ran out. */
    public abstract void reLogin(Context context, boolean tip);

    public abstract void registerLoginEventCallbacks(LoginEventCallback loginEventCallback);

    public abstract void unregisterLoginEventCallbacks(LoginEventCallback loginEventCallback);
}
