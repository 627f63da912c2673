package com.calverex.smart.home.sdk;

import com.calverex.smart.interior.device.IThingDevEventCenter;
import com.calverex.smart.sdk.api.IDevListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's global device listeners; ThingDevice tells them what it tells its own listener. */
final class ThingDevEventCenter implements IThingDevEventCenter {
    static final ThingDevEventCenter INSTANCE = new ThingDevEventCenter();
    private final List<IDevListener> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerGlobalDevListener(IDevListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    @Override
    public void unRegisterGlobalDevListener(IDevListener listener) {
        mListeners.remove(listener);
    }

    void onDpUpdate(String devId, String dpStr) {
        for (IDevListener each : mListeners) each.onDpUpdate(devId, dpStr);
    }

    void onDevInfoUpdate(String devId) {
        for (IDevListener each : mListeners) each.onDevInfoUpdate(devId);
    }

    void onRemoved(String devId) {
        for (IDevListener each : mListeners) each.onRemoved(devId);
    }
}
