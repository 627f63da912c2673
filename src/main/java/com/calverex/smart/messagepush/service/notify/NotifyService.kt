package com.calverex.smart.messagepush.service.notify

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.impl.AppPackage
import com.calverex.smart.messagepush.impl.NotifyType
import com.calverex.smart.messagepush.listener.ResultListener
import com.calverex.smart.messagepush.service.IService
import com.calverex.smart.messagepush.utils.Constant
import com.calverex.smart.messagepush.utils.NotifyUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Owns the system listener component and a receiver that turns its broadcasts into ResultListener
 * callbacks.
 */
class NotifyService : IService {

    private var resultListener: ResultListener? = null

    private val isBroadcastRegister = AtomicBoolean(false)

    private fun startNotificationListenerService(context: Context) {
        L.i("MessagePush_TAG", "startNotificationListenerService")
        // Registering before enabling the listener means broadcasts sent right after it connects
        // find a receiver.
        registerBroadCast(context)
        val packageManager: PackageManager = context.getPackageManager()
        // Disabling and then re-enabling the component makes the system reconnect the listener.
        // DONT_KILL_APP keeps this process running across both changes.
        packageManager.setComponentEnabledSetting(
            ComponentName(context, SystemNotifyService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(context, SystemNotifyService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun stopNotificationListenerService(context: Context) {
        L.i("MessagePush_TAG", "stopNotificationListenerService")
        unregisterBroadCast(context)
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, SystemNotifyService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun registerBroadCast(context: Context) {
        // The flag prevents a second registration. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (!isBroadcastRegister.get()) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Constant.getBroadcastAction(context))
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
            // The registerReceiver overload that takes flags exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, intentFilter, 2)
            } else {
                context.registerReceiver(receiver, intentFilter)
            }
            isBroadcastRegister.set(true)
        }
    }

    private fun unregisterBroadCast(context: Context) {
        if (isBroadcastRegister.get()) {
            context.unregisterReceiver(receiver)
            isBroadcastRegister.set(false)
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Any action other than a volume change, including a null action, is treated as a
            // forwarded notification.
            if (intent.action == null || intent.action != "android.media.VOLUME_CHANGED_ACTION") {
                // An intent without extras produces no callback.
                intent.extras?.let {
                    val packageName : String = it.getString("packageName") ?: ""
                    val content : String = it.getString("content") ?: ""
                    val notiType : String = it.getString("notify_type") ?: ""

                    // An empty package maps to NONE, a known package maps to its entry, and any
                    // other package becomes Order.
                    var appPackage : AppPackage = if(TextUtils.isEmpty(packageName)) AppPackage.NONE
                    else if (AppPackage.containsKey(packageName)) AppPackage.getAppPackage(packageName)
                    else {
                        L.i("MessagePush_TAG", "order packageName ===>  $packageName")
                        AppPackage.Order
                    }

                    // The MD5 of the package is matched against the MMS list. Any match overrides
                    // the mapping above.
                    for (pkg in NotifyUtils.getMMSPackage()) {
                        val md5 = Constant.md5(packageName)
                        if (pkg == md5) {
                            L.i("MessagePush_TAG","mmsPackage:$packageName, md5:$md5")
                            appPackage = AppPackage.MMS
                        }
                    }
                    
                    val notifyType : NotifyType? = NotifyType.getType(notiType)
                    // WhatsApp is reported only for EXTRAS content and Skype only for TICKER_TEXT.
                    // Their other types are dropped. These checks come before the MUSIC check.
                    if (appPackage == AppPackage.WhatsApp) {
                        if (notifyType == NotifyType.EXTRAS) {
                            if(resultListener != null) resultListener!!.onResult(content, appPackage)
                        }
                    } else if (appPackage == AppPackage.Skype) {
                        if (notifyType == NotifyType.TICKER_TEXT) {
                            if(resultListener != null) resultListener!!.onResult(content, appPackage)
                        }
                    } else if (notifyType == NotifyType.MUSIC) {
                        if(resultListener != null) resultListener!!.onResult(content, AppPackage.Music)
                    } else {
                        if(resultListener != null) resultListener!!.onResult(content, appPackage)
                    }

                }
            } else {
                // A volume change carries no content.
                if(resultListener != null) resultListener!!.onResult("", AppPackage.Volume)
            }
        }
    }

    override fun startService(context: Context) {
        startNotificationListenerService(context)
    }

    override fun stopService(context: Context) {
        stopNotificationListenerService(context)
    }

    /**
     * With a null listener, every received broadcast is silently dropped.
     */
    override fun setResultListener(resultListener: ResultListener?) {
        L.i("MessagePush_TAG", "NotifyService setResultListener")
        this.resultListener = resultListener
    }
}
