/*
 * Listens for call-state changes and passes each one to a single ResultListener as the state
 * number and a resolved contact name. startService registers phoneStateListener once, guarded by
 * an atomic flag. Every change goes through callbackResult. isRingIng links consecutive events:
 * results go out only after a ringing state, and idle or off-hook then clears it.
 */
package com.calverex.smart.outdoor.map.ui.outdoor.util

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.calverex.smart.android.common.utils.L
import java.util.concurrent.atomic.AtomicBoolean

internal object OdPhoneService : IService {
    private var resultListener: ResultListener? = null
    private const val TAG: String = "OdPhoneService"
    private var telephonyManager: TelephonyManager? = null

    private val isRegisterListenerSuccess = AtomicBoolean(false)

    /**
     * Outgoing calls go off-hook without ringing, so they produce no callbacks.
     */
    private var isRingIng = false

    private val phoneStateListener =
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                callbackResult(state, phoneNumber)
            }
        }

    private fun callbackResult(state: Int, phoneNumber: String?) {
        // 主要是为来电铃声做的判断，state: 响铃状态 phoneNumber: 电话号码
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> isRingIng = true
            else -> {}
        }
        L.i(
            TAG,
            "isRingIng： " + isRingIng + ", permissionCheck: " + PhoneUtils.isPermissionCheckContract() + " , phoneNumber: " + phoneNumber
        )
        // 仅在响铃之后回调
        if (!isRingIng) return
        var phoneContract = PhoneUtils.getPhoneName(phoneNumber)
        L.i(
            TAG,
            "phoneContract： " + phoneContract?.length
        )
        // Ringing, answered, then hung up reports states 1 and 2; the following IDLE is dropped
        // because the flag was already cleared. A null name is sent as an empty string.
        resultListener?.onResult(state.toString(), phoneContract ?: "")

        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> isRingIng = false
            TelephonyManager.CALL_STATE_OFFHOOK -> isRingIng = false
            else -> {}
        }
    }

    override fun startService(context: Context) {
        L.i(TAG, "PhoneService startService")
        // registerListener...
        if (isRegisterListenerSuccess.compareAndSet(false, true)) { // not registered...
            try { // registerListener Phone
                telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                //listen call state
                L.i(TAG, "PhoneService listen")
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (e: Exception) {
                L.e(TAG, "PhoneService listen fail e: " + e.message)
                e.printStackTrace()
                isRegisterListenerSuccess.set(false)
            }
        }
    }

    override fun stopService(context: Context) {
        // LISTEN_NONE detaches the listener; clearing the flag lets startService register again.
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        isRegisterListenerSuccess.set(false)
    }

    override fun setResultListener(resultListener: ResultListener?) {
        this.resultListener = resultListener
    }

}
