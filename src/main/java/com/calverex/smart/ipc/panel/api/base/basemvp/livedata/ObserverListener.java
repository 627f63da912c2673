package com.calverex.smart.ipc.panel.api.base.basemvp.livedata;

/** Hears the values of the live data channels a presenter observes, with the channel's key. */
public interface ObserverListener {
    void onObserverChanged(String eventName, Object result, LiveDataObserver observer);
}
