/*
 * Activates a list of devices one at a time through the repository and reports progress to the UI
 * through LiveData. startActivator resets the position to the first device and starts
 * realStartActivator. That method advances and calls itself again from the repository's success or
 * failure callback, so only one device is in flight at a time. A Wi-Fi password error halts the
 * run on the failing device. stopActivator clears the run flag so the next step returns, and stops
 * the current device. A broadcast receiver forwards Bluetooth on/off changes; each
 * registerBlueReceiver call needs a matching unRegisterReceiver.
 */
package com.calverex.smart.activator.activation.ui.state

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.calverex.smart.activator.activation.ui.data.respository.ActivatorRepository
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.bean.DeviceBean

class ActivatorViewModel(private val repository: ActivatorRepository) : ViewModel() {

    private val TAG = "ActivatorViewModel"

    /**
     * Checked at the start of every step, so clearing it in stopActivator ends the chain once the
     * in-flight device's callback arrives.
     */
    private var isStart = false

    private val _activatorList = MutableLiveData<Triple<String, String, List<ActivatorBean>>>()
    val activatorList: LiveData<Triple<String, String, List<ActivatorBean>>> = _activatorList

    private val _activatorResult = MutableLiveData<String?>()
    val activatorResult: LiveData<String?> = _activatorResult

    private val _deviceNetWorkError = MutableLiveData<Int?>()
    val deviceNetWorkError: LiveData<Int?> = _deviceNetWorkError

    private val _bleStateChange = MutableLiveData<Boolean>()
    val bleStateChange: LiveData<Boolean> = _bleStateChange

    /**
     * Index of the device being activated: -1 before any run, so stopActivator does nothing then,
     * and equal to the list size after the last device finishes.
     */
    private var currentPosition = -1

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null || intent.action.isNullOrEmpty()) return
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // The default 0 matches neither STATE_OFF nor STATE_ON, so a missing extra posts
                // nothing; the turning-on and turning-off states are ignored the same way.
                val blueState = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    0
                )
                // posts true when Bluetooth was switched off, false when switched on
                when (blueState) {
                    BluetoothAdapter.STATE_OFF,
                    BluetoothAdapter.STATE_ON -> {
                        _bleStateChange.postValue(blueState == BluetoothAdapter.STATE_OFF)
                    }
                }
            }
        }
    }

    /**
     * The receiver stays registered on this context until unRegisterReceiver is called with the
     * same context.
     */
    fun registerBlueReceiver(context: Context) {
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    // Activates the devices one after another; a Wi-Fi password error stops the sequence.
    private fun realStartActivator(
        deviceList: List<ActivatorBean>,
        ssid: String,
        pwd: String,
        timeOut: Long = 60000L
    ) {
        if (!isStart) return

        // Ends the chain after the last device, for example with 3 devices the third callback sets
        // the position to 3 and this call returns.
        if (currentPosition >= deviceList.size) return
        val currentDevice = deviceList[currentPosition]

        repository.startActivator(
            currentDevice.deviceBean,
            ssid,
            pwd,
            timeOut,
            { deviceBean ->
                currentDevice.activatorState = ActivatorStateEnum.COMPLETE
                // A null result signals success, while a failure posts the error code as a string.
                _activatorResult.postValue(null)
                L.i(
                    TAG, "success ${currentDevice} position=${currentPosition}"
                )
                // The position moves on before the recursive call so the next step picks up the
                // following device.
                currentPosition++
                realStartActivator(deviceList, ssid, pwd, timeOut)
            }, { errorCode, errorMsg ->
                currentDevice.activatorState = ActivatorStateEnum.FAIL
                _activatorResult.postValue(errorCode.toString())
                L.i(
                    TAG, "fail ${errorMsg} ${errorCode} position=${currentPosition}"
                )
                // On a password error the position is not advanced, so the run stops on this
                // device and stopActivator targets it; other errors skip to the next device.
                if (ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode.toInt() == errorCode) {
                    _deviceNetWorkError.postValue(errorCode)
                } else {
                    currentPosition++
                    realStartActivator(deviceList, ssid, pwd, timeOut)
                }
            }
        )
    }

    /**
     * Restarts from index 0 with the default 60000 ms timeout per device, even if a previous run
     * was still going.
     */
    fun startActivator(wifiName: String, wifiPwd: String, list: List<ActivatorBean>) {
        isStart = true
        currentPosition = 0
        realStartActivator(list, wifiName, wifiPwd)
    }

    fun stopActivator(list: List<ActivatorBean>) {
        isStart = false
        // The bounds check covers the -1 position before any run and the end position after every
        // device has finished.
        if (currentPosition >= 0 && currentPosition < list.size) {
            repository.stopActivator(list[currentPosition].deviceBean)
        }
    }

    fun isDeviceOnline(deviceBean: DeviceBean): Boolean {
        return repository.isDeviceOnline(deviceBean)
    }

    /**
     * Posts the Wi-Fi name, password and list together as one Triple for observers; it does not
     * start activation.
     */
    fun postActivatorList(wifiName: String, wifiPwd: String, list: List<ActivatorBean>) {
        _activatorList.postValue(Triple(wifiName, wifiPwd, list))
    }


    fun unRegisterReceiver(context: Context) {
        context.unregisterReceiver(mBroadcastReceiver)
    }

}
