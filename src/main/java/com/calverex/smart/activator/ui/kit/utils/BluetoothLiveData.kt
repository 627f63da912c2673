/*
 * Turns Bluetooth adapter state-change broadcasts into emissions of one shared LiveData. The
 * receiver is registered on the application context only while the LiveData has active observers.
 * Each ACTION_STATE_CHANGED broadcast posts 0, so observers get a signal that the state changed
 * rather than the new state.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.sdk.ThingSdk

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class BluetoothLiveData : LiveData<Int>() {

    private val bluetoothReceiver by lazy {
        BluetoothReceiver()
    }

    private val bluetoothFilter by lazy {
        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    companion object {
        /**
         * The receiver posts to this holder instance, so observers must subscribe to it and not to
         * a separately built instance.
         */
        fun getInstance(): BluetoothLiveData {
            return BluetoothLiveDataHolder.INSTANCE
        }
    }

    object BluetoothLiveDataHolder {
        val INSTANCE = BluetoothLiveData()
    }

    override fun onActive() {
        super.onActive()
        logd("onActive", "BluetoothLiveData")
        // This is paired with the unregister in onInactive. LiveData alternates the two callbacks,
        // so the receiver is never registered twice.
        ThingSdk.getApplication().registerReceiver(bluetoothReceiver, bluetoothFilter)
    }

    override fun onInactive() {
        super.onInactive()
        logd("onInactive", "BluetoothLiveData")
        ThingSdk.getApplication().unregisterReceiver(bluetoothReceiver)
    }

    class BluetoothReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            logd("BluetoothReceiver::onReceive:[action=${intent?.action}]", "BluetoothLiveData")
            when(intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // postValue allows the broadcast thread to update the value; observers receive
                    // it later on the main thread.
                    getInstance().postValue(0)
                }
                else -> {
                }
            }
        }
    }
}
