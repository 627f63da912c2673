/*
 * Watches the phone's call state through one shared TelephonyManager listener and passes
 * incoming-call events to the last ResultListener set. startService registers the listener at most
 * once, until stopService or a failed registration clears the guard flag. Each callback goes
 * through callbackResult, which reports only from the moment a call rings until it is answered or
 * ends.
 */
package com.calverex.smart.messagepush.service.phone

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.impl.AppPackage
import com.calverex.smart.messagepush.listener.ResultListener
import com.calverex.smart.messagepush.service.IService
import com.calverex.smart.messagepush.utils.PhoneUtils
import java.util.concurrent.atomic.AtomicBoolean

object PhoneService: IService {

    private const val TAG = "MessagePush_TAG"

    /**
     * Guards against registering the listener twice; compareAndSet lets only the first of
     * concurrent startService calls go ahead.
     */
    private val isRegisterListenerSuccess = AtomicBoolean(false)
    /**
     * Set on RINGING and cleared after the IDLE or OFFHOOK report. An outgoing call goes from IDLE
     * to OFFHOOK without ringing, so it is never reported.
     */
    private var isRingIng = false
    private var resultListener: ResultListener? = null
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            callbackResult(state, phoneNumber)
         }
    }

    private fun callbackResult(state: Int, phoneNumber: String?) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            isRingIng = true
        }

        L.i(TAG, "isRingIng： $isRingIng, permissionCheck: ${PhoneUtils.isPermissionCheckContract()} , phoneNumber: $phoneNumber")
        if (isRingIng) {
            val phoneContract = PhoneUtils.getPhoneName(phoneNumber)
            L.i(TAG, "phoneContract： ${phoneContract?.length}")
            // The state is sent as its integer text, and an unknown contact name becomes an empty
            // string.
            resultListener?.onResult(state.toString(), AppPackage.PHONE, phoneContract?:"")
             when(state) {
                TelephonyManager.CALL_STATE_IDLE,
                TelephonyManager.CALL_STATE_OFFHOOK ->  isRingIng = false
             }
        }
    }

    private var telephonyManager: TelephonyManager? = null

    override fun startService(context: Context) {
        L.i(TAG, "PhoneService startService")
        if (isRegisterListenerSuccess.compareAndSet(false, true)) {
            try {
                telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                L.i(TAG, "PhoneService listen")
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (e: Exception) {
                L.e(TAG, "PhoneService listen fail e: ${e.message}")
                e.printStackTrace()
                // Resetting the flag lets a later startService try to register again.
                isRegisterListenerSuccess.set(false)
            }
        }
    }

    override fun stopService(context: Context) {
        // Unregisters with the manager saved by startService; if startService never got one,
        // nothing happens.
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        isRegisterListenerSuccess.set(false)
    }

    override fun setResultListener(resultListener: ResultListener?) {
        this.resultListener = resultListener
    }

}
