/*
 * Receives call-state changes from PhoneStateMonitor, one method for each telephony call state.
 */
package com.iflytek.voiceplatform.train;

public interface PhoneCallCallback {
    void onCallIdle(String phoneNumber);

    void onCallRinging(String phoneNumber);

    void onCallOffhook(String phoneNumber);
}
