/*
 * Listens for Bluetooth adapter state broadcasts, works out the module state through
 * AutoScanActivatorHelper and passes it to an optional HardwareModuleStateListener. The listener
 * must be set with setBluetoothModuleStateChangeListener before broadcasts arrive. If it is not
 * set, the state is only logged.
 */
package com.calverex.smart.activator.ui.kit.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper

internal class BluetoothStateReceiver : BroadcastReceiver() {

  private var mBleStateListener: HardwareModuleStateListener? = null

  override fun onReceive(context: Context?, intent: Intent?) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    if (intent == null) return
    if (intent.action == null) return

    if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
      // A null context here throws, because the intent and action checks above do not cover it.
      val state = AutoScanActivatorHelper.obtainBluetoothState(context!!)
      logd("bluetooth state changed, state: $state")
      mBleStateListener?.onHardwareModuleStateChanged(state)
    }
  }

  fun setBluetoothModuleStateChangeListener(listener: HardwareModuleStateListener) {
    mBleStateListener = listener
  }

}
