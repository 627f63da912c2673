package com.calverex.smart.messagepush

import android.content.Context

/** Pushes the phone's calls, messages, notifications and music to the connected watches and bands. */
interface IMessagePushManager {
    /** Starts listening for the wearables of the homes. */
    fun startService(context: Context)

    /** Stops pushing and lets go of the wearables. */
    fun stopService(context: Context)
}
