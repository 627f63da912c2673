package com.calverex.smart.api.service;

import android.content.Context;

import com.calverex.smart.api.MicroContext;

/** Base of the services that MicroServiceManager hands out; one instance per service, made on first lookup. */
public abstract class MicroService {
    /** The application context the service works in (the app's, as MicroContext holds it). */
    public Context mBase = MicroContext.getApplication();

    /** Called once, right after the manager made the service. */
    public void onCreate() {
    }

    /** Called when the manager lets the service go. */
    public void onDestroy() {
    }
}
