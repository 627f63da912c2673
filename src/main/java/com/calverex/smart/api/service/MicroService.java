package com.calverex.smart.api.service;

/** Base of the services that MicroServiceManager hands out; one instance per service, made on first lookup. */
public abstract class MicroService {
    /** Called once, right after the manager made the service. */
    public void onCreate() {
    }

    /** Called when the manager lets the service go. */
    public void onDestroy() {
    }
}
