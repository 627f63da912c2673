package com.calverex.smart.messagepush.phonelib

import android.app.Activity
import android.content.Context

/** What the call forwarding needs of the phone: its call permissions and the service that watches calls. */
interface IPhone {
    /** Whether every call permission the forwarding needs is granted. */
    fun isGranted(context: Context): Boolean

    /** Opens this app's page of the system settings, where permissions can be granted. */
    fun openAppSettingPage(context: Activity)

    /** Starts the service that watches incoming calls. */
    fun startPhoneService(context: Context)

    /** Whether a rationale should be shown before asking for the call permissions again. */
    fun shouldReadCallShowRequestPermissionRationale(activity: Activity): Boolean
}
