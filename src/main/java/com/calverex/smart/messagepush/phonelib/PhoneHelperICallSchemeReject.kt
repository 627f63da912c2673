package com.calverex.smart.messagepush.phonelib

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L

/**
 * Rejects the ringing call through the system's telecom service, which allows it from API 28 to
 * apps holding ANSWER_PHONE_CALLS. Older systems and a missing permission leave the call ringing.
 */
object PhoneHelperICallSchemeReject : ICallSchemeReject {

    @SuppressLint("MissingPermission")
    override fun rejectCall(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            L.i("MessagePush_TAG", "rejectCall: not possible before API 28")
            return false
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            L.i("MessagePush_TAG", "rejectCall: ANSWER_PHONE_CALLS not granted")
            return false
        }
        val telecom = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return false
        return try {
            @Suppress("DEPRECATION")
            telecom.endCall()
        } catch (e: SecurityException) {
            L.e("MessagePush_TAG", "rejectCall", e)
            false
        }
    }
}
