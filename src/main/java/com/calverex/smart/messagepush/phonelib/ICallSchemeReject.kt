package com.calverex.smart.messagepush.phonelib

import android.content.Context

/** A way to reject the ringing call; true when it was rejected. */
interface ICallSchemeReject {
    fun rejectCall(context: Context): Boolean
}
