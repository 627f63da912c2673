/*
 * Connects or disconnects the A2DP profile for the first bonded Bluetooth device that reports
 * being connected, calling hidden framework methods through reflection. Both public functions
 * resolve the adapter, look up that device, then ask asynchronously for an A2DP profile proxy. The
 * listener invokes the hidden connect or disconnect method on the proxy, runs success only when
 * that returns true, and closes the proxy in a finally block. The three caught reflection
 * exceptions are logged and swallowed, so the caller only notices a failure when success is not
 * called.
 */
package com.calverex.smart.messagepush.utils

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.calverex.smart.android.common.utils.L
import java.lang.reflect.InvocationTargetException

@RequiresApi(Build.VERSION_CODES.S)
fun connectBluetoothA2dp(context: Context?, success: () -> Unit) {
    // A null context, a missing BluetoothManager or a null adapter ends the call quietly, without
    // running success.
    val bluetoothAdapter =
        (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter ?: return

    // The device is looked up before the proxy request so the listener can capture it; a null here
    // also covers a missing BLUETOOTH_CONNECT permission.
    val connectedBluetoothDevice = bluetoothAdapter.getConnectedBluetoothDevice()
    if (connectedBluetoothDevice == null) {
        L.w(TAG, "connectBluetoothA2dp not found connected BluetoothDevice.")
        return
    }

    // The proxy arrives later through this listener, so success runs after this function has
    // returned, if it runs at all.
    bluetoothAdapter.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            try {
                // connect is looked up on the proxy's runtime class and made accessible; a null
                // proxy leaves method null, so no call is made and isConnect is null.
                val method = (proxy as BluetoothA2dp?)?.javaClass
                    ?.getDeclaredMethod("connect", BluetoothDevice::class.java)
                    ?.apply { isAccessible = true }
                val isConnect = method?.invoke(proxy, connectedBluetoothDevice)
                L.i(TAG, "connectBluetoothA2dp isConnect:$isConnect")
                // invoke returns a boxed value, and only an exact true counts, so a null or false
                // result skips success.
                if (isConnect == true) {
                    success()
                }
            } catch (e: NoSuchMethodException) {
                L.w(TAG, "connectBluetoothA2dp failure e:${e.message}")
            } catch (e: IllegalAccessException) {
                L.w(TAG, "connectBluetoothA2dp failure e:${e.message}")
            } catch (e: InvocationTargetException) {
                L.w(TAG, "connectBluetoothA2dp failure e:${e.message}")
            } finally {
                // The proxy is released whether the invoke succeeded or threw, because each proxy
                // is used for exactly one call.
                proxy?.let { bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, it) }
            }
        }

        // Nothing to release here, since the proxy is already closed right after its single use.
        override fun onServiceDisconnected(profile: Int) {

        }

    }, BluetoothProfile.A2DP)
}

/**
 * Follows the same steps as connectBluetoothA2dp, but invokes the hidden disconnect method on the
 * A2DP proxy.
 */
@RequiresApi(Build.VERSION_CODES.S)
fun disconnectBluetoothA2dp(context: Context?, success: () -> Unit) {
    val bluetoothAdapter =
        (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter ?: return

    val connectedBluetoothDevice = bluetoothAdapter.getConnectedBluetoothDevice()
    if (connectedBluetoothDevice == null) {
        L.w(TAG, "disconnectBluetoothA2dp not found connected BluetoothDevice.")
        return
    }

    bluetoothAdapter.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            try {
                val method = (proxy as BluetoothA2dp?)?.javaClass
                    ?.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
                    ?.apply { isAccessible = true }
                val isDisconnect = method?.invoke(proxy, connectedBluetoothDevice)
                L.i(TAG, "disconnectBluetoothA2dp isDisconnect:$isDisconnect")
                // As with connect, success runs only when the reflective call returns exactly
                // true.
                if (isDisconnect == true) {
                    success()
                }
            } catch (e: NoSuchMethodException) {
                L.w(TAG, "disconnectBluetoothA2dp failure e:${e.message}")
            } catch (e: IllegalAccessException) {
                L.w(TAG, "disconnectBluetoothA2dp failure e:${e.message}")
            } catch (e: InvocationTargetException) {
                L.w(TAG, "disconnectBluetoothA2dp failure e:${e.message}")
            } finally {
                proxy?.let { bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, it) }
            }
        }

        override fun onServiceDisconnected(profile: Int) {

        }

    }, BluetoothProfile.A2DP)
}

/**
 * Lint's missing-permission check is suppressed here because BLUETOOTH_CONNECT is checked by hand
 * first, and null is returned without it.
 */
@SuppressLint("MissingPermission")
private fun BluetoothAdapter.getConnectedBluetoothDevice(): BluetoothDevice? {
    val hasPermission =
        PermissionsUtils.isPermissionExist(Manifest.permission.BLUETOOTH_CONNECT)
    if (!hasPermission) {
        return null
    }
    // First bonded device that reports itself as connected; reflection failures skip the device
    return bondedDevices.firstOrNull { bondedDevice ->
        try {
            // isConnected is looked up on BluetoothDevice again for each bonded device, and its
            // result is cast straight to Boolean.
            val method =
                BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    .apply {
                        isAccessible = true
                    }
            val isConnected = method.invoke(bondedDevice) as Boolean
            if (isConnected) {
                L.d(TAG, "getConnectedBluetoothDevice bondedDevice:$bondedDevice")
            }
            isConnected
        } catch (e: NoSuchMethodException) {
            L.w(TAG, "getConnectedBluetoothDevice failure e:${e.message}")
            false
        } catch (e: IllegalAccessException) {
            L.w(TAG, "getConnectedBluetoothDevice failure e:${e.message}")
            false
        } catch (e: InvocationTargetException) {
            L.w(TAG, "getConnectedBluetoothDevice failure e:${e.message}")
            false
        }
    }
}

/**
 * Log tag shared by the connect, disconnect and lookup helpers.
 */
private const val TAG = "MessagePush_TAG"
