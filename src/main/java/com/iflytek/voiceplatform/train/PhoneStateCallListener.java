/*
 * Forwards Android call-state changes to the PhoneCallCallback set on its PhoneStateMonitor,
 * reading and writing the monitor's lastState through the static accessors. A state equal to the
 * previous one is dropped, so each callback fires once per transition; because lastState starts as
 * idle, an idle report that arrives first produces no call.
 */
package com.iflytek.voiceplatform.train;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.ys.core.util.log.Logger2;

class PhoneStateCallListener extends PhoneStateListener {
    public final PhoneStateMonitor monitor;

    public PhoneStateCallListener(PhoneStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Logger2.log("PhoneStateMonitor", "onCallStateChanged() state= " + state + " incomingNumber= " + incomingNumber + " mLastState = " + PhoneStateMonitor.getLastState(monitor));

        // Returning early also skips the update at the end, which does no harm because the stored
        // state already equals this one.
        if(PhoneStateMonitor.getLastState(monitor) == state){
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:      //静止: 挂断电话
                Logger2.log("PhoneStateMonitor", "CALL_STATE_IDLE");
                // The callback is read again on each use and may be null before setListener or
                // after stop(); in that case the state is only recorded.
                if (PhoneStateMonitor.getListener(monitor) != null) {
                    PhoneStateMonitor.getListener(monitor).onCallIdle(incomingNumber);
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:   //等待接电话
                Logger2.log("PhoneStateMonitor", "CALL_STATE_RINGING");
                if (PhoneStateMonitor.getListener(monitor) != null) {
                    PhoneStateMonitor.getListener(monitor).onCallRinging(incomingNumber);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:   //摘机: 接/打电话
                Logger2.log("PhoneStateMonitor", "CALL_STATE_OFFHOOK");
                if (PhoneStateMonitor.getListener(monitor) != null) {
                    PhoneStateMonitor.getListener(monitor).onCallOffhook(incomingNumber);
                }
                break;
        }
        PhoneStateMonitor.setLastState(monitor, state);
    }
}
