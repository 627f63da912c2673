/*
 * Listens for incoming SMS broadcasts and passes each received text to a ResultListener tagged
 * AppPackage.MMS, with a sender name in front when one is found. startService registers the
 * receiver and stopService unregisters it. An AtomicBoolean records whether the receiver is
 * registered, so repeated sequential calls do nothing. setResultListener works before or after
 * start, because the receiver reads the listener only when a message arrives.
 */
package com.calverex.smart.messagepush.service.mms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.SmsMessage
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.impl.AppPackage
import com.calverex.smart.messagepush.listener.ResultListener
import com.calverex.smart.messagepush.service.IService
import com.calverex.smart.messagepush.utils.PhoneUtils
import java.util.concurrent.atomic.AtomicBoolean

class MmsService : IService {

    private var resultListener: ResultListener? = null

    /**
     * Holds true from a successful registerSms until the next unregisterSms, so unregisterReceiver
     * is never called on a receiver that isn't registered.
     */
    private val isBroadcastRegister = AtomicBoolean(false)

    private fun registerSms(context: Context) {
        val filter = IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        // The highest priority places this receiver first among the ordered receivers for the
        // broadcast.
        filter.priority = Int.MAX_VALUE
        // The flags overload is used from Android O on. RECEIVER_EXPORTED lets broadcasts sent
        // from outside the app, including the system's, reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(mmsReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(mmsReceiver, filter)
        }
    }

    override fun setResultListener(resultListener: ResultListener?) {
        L.i("MessagePush_TAG", "MmsService setResultListener")
        this.resultListener = resultListener
    }

    override fun startService(context: Context) {
        L.i("MessagePush_TAG", "MmsService startService")
        if (!isBroadcastRegister.get()) {
            registerSms(context)
            // The flag is set only after registerSms returns, so a registration that throws leaves
            // it false.
            isBroadcastRegister.set(true)
        }
    }

    override fun stopService(context: Context) {
        if (isBroadcastRegister.get()) {
            unregisterSms(context)
            isBroadcastRegister.set(false)
        }
    }

    private fun unregisterSms(context: Context) {
        context.unregisterReceiver(mmsReceiver)
    }

    private var mmsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Each PDU entry is cast to a raw byte array, and the bundle's "format" string tells
        // createFromPdu how to parse it. A non-byte-array entry throws here, and onReceive catches
        // it.
        private fun getIncomingMessage(aObject: Any, bundle: Bundle): SmsMessage? {
            val format = bundle.getString("format")
            val currentMessage: SmsMessage? = SmsMessage.createFromPdu(aObject as ByteArray, format)

            return currentMessage
        }

        // todo 欺骗性短信
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // With no extras there are no PDUs, so the broadcast is ignored.
            val bundle = intent.extras ?: return
            val sb = StringBuilder()
            try {
                val originPdus = bundle["pdus"]
                if (originPdus !is Array<*>) {
                    return
                }
                val pdus = originPdus
                var phone: String? = null
                val size = pdus.size
                // A long SMS arrives as several PDUs, so their bodies are appended in order to
                // rebuild the full text. The sender comes from the first message whose address is
                // non-empty.
                for (i in 0 until size) {
                    // A null element throws here. The catch below logs it and the whole message is
                    // dropped.
                    val aObject: Any = pdus[i]!!
                    val currentMessage = getIncomingMessage(aObject, bundle)
                    if (currentMessage != null) {
                        if (TextUtils.isEmpty(phone)){
                            phone = currentMessage.displayOriginatingAddress
                        }
                        if (!TextUtils.isEmpty(currentMessage.displayMessageBody)) {
                            sb.append(currentMessage.displayMessageBody)
                        }
                    }
                }
                // For example, the name "Mom" with the body "Hi" gives "Mom: Hi", while an empty
                // name lookup gives just "Hi".
                val phoneName = PhoneUtils.getPhoneName(phone)
                val message = if (TextUtils.isEmpty(phoneName)) sb.toString() else {
                    "${phoneName}: $sb"
                }
                // packageName is passed empty, and the AppPackage.MMS tag marks the source.
                resultListener?.onResult(message = message, appPackage = AppPackage.MMS, packageName = "")
            } catch (e: Exception) {
                // Any failure while parsing or forwarding is logged, and nothing is delivered for
                // that broadcast.
                L.e("MessagePush_TAG", e.message)
            }
        }
    }

}
