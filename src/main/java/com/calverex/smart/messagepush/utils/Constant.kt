package com.calverex.smart.messagepush.utils

import android.content.Context
import java.security.MessageDigest

/**
 * Shared values of the message push service: packages are matched by the MD5 of their name, and
 * the service's notifications reach the app as a broadcast of its own.
 */
object Constant {

    /** Lower-case hex MD5 of the text. */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** Action of the broadcast that carries a caught notification, unique to this app. */
    @JvmStatic
    fun getBroadcastAction(context: Context): String = context.packageName + ".messagepush.NOTIFICATION"
}
