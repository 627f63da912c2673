package com.calverex.smart.messagepush.utils

import android.provider.Settings
import android.provider.Telephony
import com.calverex.smart.api.MicroContext

/** What the notification forwarding needs to know of the phone: its SMS apps, the listener permission. */
object NotifyUtils {
    /** Packages of the usual SMS apps besides the phone's default one. */
    private val KNOWN_SMS_PACKAGES = listOf(
        "com.android.mms",
        "com.google.android.apps.messaging",
        "com.samsung.android.messaging",
        "com.android.messaging"
    )

    /** The MD5 of each SMS app package (the default SMS app first), to match notifications against. */
    @JvmStatic
    fun getMMSPackage(): List<String> {
        val packages = LinkedHashSet<String>()
        Telephony.Sms.getDefaultSmsPackage(MicroContext.getApplication())?.let { packages.add(it) }
        packages.addAll(KNOWN_SMS_PACKAGES)
        return packages.map { Constant.md5(it) }
    }

    /** Whether the user let this app read notifications (the notification listener is enabled). */
    @JvmStatic
    fun isNotificationListenerEnabled(): Boolean {
        val context = MicroContext.getApplication()
        val enabled = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            ?: return false
        return enabled.split(":").any { it.startsWith(context.packageName + "/") }
    }
}
