/*
 * Runs a BLE scan for the service UUIDs of every registered factory and hands the results to
 * BleScanCallbackImpl, which builds and filters devices. startScan2 builds one scan filter per
 * UUID, stops any scan it started earlier, and then starts a new one with a fresh callback.
 * stopScan2 stops the scan tied to the stored callback and forgets that callback.
 */
package com.jalberel.bluetooth.session

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid

/**
 * Device scanner
 */
class DeviceScanner(private val factories: List<IDeviceFactory>) {
    private var adapter: BluetoothAdapter?
    private var scanCallback: BleScanCallbackImpl? = null

    init {
        adapter = BluetoothAdapter.getDefaultAdapter()
    }

    companion object


    @SuppressLint("MissingPermission")
    fun startScan2(callback: IDeviceScanCallback) {
        // Returns without telling the caller when the adapter is absent, switched off, or running
        // classic discovery.
        if (adapter == null || !this.adapter!!.isEnabled || this.adapter!!.isDiscovering) {
            return
        }
        if (null != adapter) {
            // There is one filter per UUID, and the scanner reports a result that matches any of
            // them; a UUID listed by two factories adds two identical filters.
            val filters: MutableList<ScanFilter> = ArrayList()
            val uuids = ArrayList<ParcelUuid>()

            for(factory in  factories){
                uuids.addAll(factory.config.serviceUuids)
            }
            for (parcelUuid in uuids) {
                val scanFilter = ScanFilter.Builder().setServiceUuid(parcelUuid).build()
                filters.add(scanFilter)
            }
            //2.Define the scan mode and options
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .setReportDelay(0L)
                .build()
            // Stops any earlier scan before starting a new one, so stopScan2 stops the current scan.
            stopScan2()
            scanCallback = BleScanCallbackImpl(factories,callback)
            adapter!!.bluetoothLeScanner.startScan(filters, scanSettings, scanCallback)
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan2() {
        // Without a stored callback there is nothing to stop, so repeated calls do nothing.
        if (adapter != null && scanCallback != null) {
            adapter!!.bluetoothLeScanner.stopScan(scanCallback)
            scanCallback = null
        }
    }
}
