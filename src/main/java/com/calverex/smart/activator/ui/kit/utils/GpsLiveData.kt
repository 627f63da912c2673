/*
 * Publishes whether system location is on as a process-wide LiveData. While it has active
 * observers, a receiver on the application context listens for location provider changes and posts
 * the result of PermissionUtil.checkSystemGPSLocation. No value is set until the first such
 * broadcast arrives.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.api.logger.LogUtil
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.sdk.ThingSdk

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
object GpsLiveData : LiveData<Boolean>() {
    private val TAG = "GpsLiveData"

    /**
     * One lazily created receiver is reused so onInactive unregisters the same instance onActive
     * registered.
     */
    private val gpsReceiver : GpsReceiver by lazy {
        GpsReceiver()
    }

    private val gpsFilter : IntentFilter by lazy {
        IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    }

    override fun onActive() {
        super.onActive()
        LogUtil.d(TAG, "onActive")
        ThingSdk.getApplication().registerReceiver(gpsReceiver, gpsFilter)
    }

    override fun onInactive() {
        super.onInactive()
        LogUtil.d(TAG, "onInactive")
        ThingSdk.getApplication().unregisterReceiver(gpsReceiver)
    }

    class GpsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            LogUtil.d(TAG,"GpsReceiver::onReceive:[action=${intent?.action}]")
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent?.action) {
                //检查监听系统定位服务,location mode 是否是GPS模式
                val isEnable = PermissionUtil.checkSystemGPSLocation(context)
                // postValue hands the value to the main thread; if several posts come quickly,
                // observers may see only the latest.
                postValue(isEnable)
            }
        }
    }
}
