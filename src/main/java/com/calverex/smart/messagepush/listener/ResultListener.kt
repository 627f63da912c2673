package com.calverex.smart.messagepush.listener

import com.calverex.smart.messagepush.impl.AppPackage

/**
 * Hears what a push service caught on the phone: a message or notification text, the app it came
 * from, and for calls and SMS the sender.
 */
interface ResultListener {
    fun onResult(message: String, appPackage: AppPackage, packageName: String = "")
}
