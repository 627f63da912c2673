/*
 * Listens for location provider change broadcasts, works out the location module state through
 * AutoScanActivatorHelper and forwards it to the listener set through
 * setLocationModuleStateChangeListener, if there is one.
 */
package com.calverex.smart.activator.ui.kit.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper

internal class GpsLocationReceiver : BroadcastReceiver() {

  private var mStateListener: HardwareModuleStateListener? = null

  override fun onReceive(context: Context?, intent: Intent?) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    // The safe call turns a null intent or action into a non-match, and the analytics hook above
    // still runs for every broadcast.
    if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
      val state = AutoScanActivatorHelper.obtainLocationState(context!!)
      logd("location changed, state: $state")
      mStateListener?.onHardwareModuleStateChanged(state)
    }
  }

  fun setLocationModuleStateChangeListener(listener: HardwareModuleStateListener) {
    mStateListener = listener
  }

}
