package com.calverex.smart.push.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * The push module's service: starts the push channel, binds it to the signed-in user and takes
 * error reports for the push provider's analytics.
 */
public abstract class PushService extends MicroService {
    public abstract void initPush();

    public abstract void onAppStart(Context context);

    /** Binds this device's push channel to the user who just signed in. */
    public abstract void afterLoginBind();

    /** Stops pushes to this device, as on sign-out. */
    public abstract void unRegister();

    public abstract void reportError(Context context, Throwable throwable);

    public abstract void reportError(Context context, String error);
}
