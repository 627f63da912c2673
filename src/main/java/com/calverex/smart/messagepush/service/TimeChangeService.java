/*
 * Listens for system time-zone and clock changes and runs a single registered callback on either
 * one. init registers the broadcast receiver on the application context and onDestroy unregisters
 * it, so onDestroy must follow a matching init, because Android throws IllegalArgumentException
 * when unregistering a receiver that is not registered. addCallback may come before or after init,
 * since the callback is read on each broadcast.
 */
package com.calverex.smart.messagepush.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.util.Objects;

public class TimeChangeService {
    /**
     * Holds at most one callback; addCallback replaces any earlier one, and while it is null
     * broadcasts are only logged.
     */
    private Callback mCallback;
    private final BroadcastReceiver timeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the broadcast to PushAutoTrackHelper before the action is handled.
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            String action = intent.getAction();
            // A null action throws NullPointerException here; actions matching no case are
            // ignored.
            switch (Objects.requireNonNull(action)) {
                case "android.intent.action.TIMEZONE_CHANGED":
                    L.d("MessagePush_TAG", "system time zone changed");
                    if (mCallback != null) {
                        mCallback.run();
                    }
                    break;
                case "android.intent.action.TIME_SET":
                    L.d("MessagePush_TAG", "system time changed");
                    if (mCallback != null) {
                        mCallback.run();
                    }
                    break;
            }
        }
    };

    public void init() {
        L.i("MessagePush_TAG", "TimeChangeService init");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        filter.addAction("android.intent.action.TIME_SET");
        MicroContext.getApplication().registerReceiver(timeBroadcastReceiver, filter);
    }

    public void onDestroy() {
        L.i("MessagePush_TAG", "TimeChangeService onDestroy");
        MicroContext.getApplication().unregisterReceiver(timeBroadcastReceiver);
    }

    public void addCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void run();
    }
}
