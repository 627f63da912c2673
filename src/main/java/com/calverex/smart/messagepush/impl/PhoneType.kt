package com.calverex.smart.messagepush.impl

/**
 * The call state sent to the wearable, with the platform's numbers (TelephonyManager's
 * CALL_STATE_*): idle, ringing, off the hook.
 */
enum class PhoneType(val value: Byte) {
    CALL_STATE_IDLE(0),
    CALL_STATE_RINGING(1),
    CALL_STATE_OFFHOOK(2)
}
