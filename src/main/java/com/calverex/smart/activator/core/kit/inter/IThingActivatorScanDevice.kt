package com.calverex.smart.activator.core.kit.inter

import android.content.Context

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.android.ble.api.ScanType

/**
 * startScan reads every option from one ThingActivatorScanBuilder. The per-mode start methods take
 * those same fields as direct parameters instead. Every start method returns a nullable
 * ThingActivatorScanKey, and stopScan and stopPartScan accept null too, so a failed start can be
 * passed straight back. stopPartScan names one ThingActivatorScanType, while stopScan names none.
 * Several methods put defaulted parameters before required ones, such as pwd in
 * startEzDeviceSearch and extensions in startFreePwdDeviceSearch and startLightningDeviceSearch. A
 * Kotlin caller skipping those must pass the later arguments by name. Defaults declared on this
 * interface cannot be changed by implementations.
 */
interface IThingActivatorScanDevice {

    /**
     * @param builder
     * @param callback
     * @return
     */
    fun startScan(builder: ThingActivatorScanBuilder, callback: ThingActivatorScanCallback): ThingActivatorScanKey?

    /**
     * @param scanKey : from startScan result
     */
    fun stopScan(scanKey: ThingActivatorScanKey?)

    /**
     * @param scanKey : from startScan result
     * @param scanType
     */
    fun stopPartScan(scanKey: ThingActivatorScanKey?, scanType: ThingActivatorScanType)

    /**
     * ez mode
     *
     * @param context
     * @param ssid
     * @param pwd
     * @param token
     * @param millisTimeout
     * @param callback
     */
    fun startEzDeviceSearch(
        context: Context,
        ssid: String,
        pwd: String? = "",
        token: String,
        millisTimeout: Long,
        callback: ThingActivatorScanCallback,
    ) : ThingActivatorScanKey?

    /**
     * px mode
     *
     * @param context
     * @param extensions
     * @param token
     * @param millisTimeout
     * @param callback
     */
    fun startFreePwdDeviceSearch(
        context: Context,
        extensions : List<String>? = null,
        token: String,
        millisTimeout: Long,
        callback: ThingActivatorScanCallback
    ) : ThingActivatorScanKey?

    /**
     * gw_router
     *
     * @param context
     * @param token
     * @param devIdList
     * @param millisTimeout
     * @param callback
     */
    fun startGatewayRouterDeviceSearch(
        context: Context,
        token: String,
        devIdList: List<String>,
        millisTimeout: Long,
        callback: ThingActivatorScanCallback
    ) : ThingActivatorScanKey?

    /**
     * gw_zigbee_sub
     *
     * @param gwId
     * @param millisTimeout
     * @param callback
     */
    fun startGatewaySubDeviceSearch(
        gwId: String,
        millisTimeout: Long,
        callback: ThingActivatorScanCallback
    ) : ThingActivatorScanKey?

    /**
     * startLocalGatewayDeviceSearch
     *
     * @param millisTimeout
     * @param callback
     */
    fun startLocalGatewayDeviceSearch(
        millisTimeout: Long,
        callback: ThingActivatorScanCallback
    ) : ThingActivatorScanKey?

    /**
     * startBlueToothDeviceSearch
     *
     * @param millisTimeout
     * @param callback
     */
    fun startBlueToothDeviceSearch(
        millisTimeout: Long,
        bluetoothMeshDeviceTypeList: List<ScanType>,
        callback: ThingActivatorScanCallback
    ) : ThingActivatorScanKey?

    /**
     * startLightningDeviceSearch
     *
     * @param millisTimeout
     * @param callback
     */
    fun startLightningDeviceSearch(
        extensions : List<String>? = null,
        millisTimeout: Long,
        callback: ThingActivatorScanCallback
    ) : ThingActivatorScanKey?

    /**
     * startMatterDeviceSearch
     *
     * @param millisTimeout
     * @param callback
     */
    fun startMatterDeviceSearch(
        millisTimeout: Long,
        callback: ThingActivatorScanCallback
    ) : ThingActivatorScanKey?

}
