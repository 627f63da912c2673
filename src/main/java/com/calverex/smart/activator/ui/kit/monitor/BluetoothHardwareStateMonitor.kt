/*
 * Watches Bluetooth adapter state changes by registering a BluetoothStateReceiver for
 * ACTION_STATE_CHANGED on the given context. The receiver is created on the first start() and
 * reused after that, so setListener reaches it only once start() has run.
 */
package com.calverex.smart.activator.ui.kit.monitor

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter

import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.receiver.BluetoothStateReceiver

/**
 * The bluetooth hardware module state monitor
 */
class BluetoothHardwareStateMonitor(val context: Context) : IHardwareModuleStateMonitor {

    private var mBluetoothReceiver: BluetoothStateReceiver? = null

    override fun start() {
        if (null == mBluetoothReceiver) mBluetoothReceiver = BluetoothStateReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        context.registerReceiver(mBluetoothReceiver, intentFilter)
    }

    override fun stop() {
        // This unregisters the kept instance without clearing it, so a later start() registers the
        // same receiver again.
        mBluetoothReceiver?.let { context.unregisterReceiver(it) }
    }

    override fun setListener(listener: HardwareModuleStateListener) {
        mBluetoothReceiver?.setBluetoothModuleStateChangeListener(listener)
    }
}
