package com.calverex.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's event bus. A registered object receives each posted event in its public one-argument
 * methods named onEvent (on the poster's thread) and onEventMainThread (on the main thread) whose
 * parameter type takes the event.
 */
public class ThingEventBus {
    private static final String TAG = "ThingEventBus";
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public void register(Object subscriber) {
        if (subscriber != null && !mSubscribers.contains(subscriber)) mSubscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return mSubscribers.contains(subscriber);
    }

    public void post(Object event) {
        if (event == null) return;
        for (Object subscriber : mSubscribers) {
            for (Method method : handlers(subscriber, event)) {
                if (method.getName().equals("onEventMainThread") && Looper.myLooper() != Looper.getMainLooper()) {
                    mMain.post(() -> invoke(subscriber, method, event));
                } else {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private static List<Method> handlers(Object subscriber, Object event) {
        List<Method> found = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            String name = method.getName();
            if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                found.add(method);
            }
        }
        return found;
    }

    private void invoke(Object subscriber, Method method, Object event) {
        if (!mSubscribers.contains(subscriber)) return;
        try {
            method.invoke(subscriber, event);
        } catch (Exception e) {
            L.e(TAG, "event " + event.getClass().getSimpleName() + " to " + subscriber.getClass().getName() + " failed", e);
        }
    }
}
