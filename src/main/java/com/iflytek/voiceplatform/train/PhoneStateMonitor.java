/*
 * Registers a call-state listener with the TelephonyManager as soon as it is constructed, and
 * holds the callback and last seen state that PhoneStateCallListener reads through the static
 * accessors. Listening lasts until stop(); the monitor has no way to restart, so a new instance is
 * needed afterwards.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class PhoneStateMonitor {
    private final Context context;

    private TelephonyManager telephonyManager;
    private PhoneCallCallback listener;
    private PhoneStateListener phoneStateListener;

    /**
     * Starts as idle, so the listener ignores an idle report until another state has been seen.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    public PhoneStateMonitor(Context context) {
        this.context = context;

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateCallListener(this);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public static int getLastState(PhoneStateMonitor monitor) {
        return monitor.lastState;
    }

    public static int setLastState(PhoneStateMonitor monitor, int state) {
        monitor.lastState = state;
        return state;
    }

    public static PhoneCallCallback getListener(PhoneStateMonitor monitor) {
        return monitor.listener;
    }

    /**
     * Unregisters the call-state listener and clears the references.
     */
    public void stop() {
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        listener = null;
        telephonyManager = null;
    }

    /**
     * May be called after construction; call-state changes that arrive before it are still
     * recorded in lastState but reach no callback.
     */
    public void setListener(PhoneCallCallback callback) {
        this.listener = callback;
    }


}
