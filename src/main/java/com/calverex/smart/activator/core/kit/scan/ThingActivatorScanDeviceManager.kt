/*
 * Gives callers one shared entry point for device discovery. Each start method fills a
 * ThingActivatorScanBuilder with a single scan type and the inputs that type needs, then passes it
 * to startScan. startScan wraps the builder and callback in a ThingActivatorScanKey, gets or
 * creates the ScanDeviceManager cached under that key, starts it and returns the key. That key is
 * the caller's handle for later calls: stopPartScan forwards one scan type to the cached task, and
 * stopScan stops the task and drops it from the cache. A null return means nothing was started or
 * cached.
 */
package com.calverex.smart.activator.core.kit.scan

import android.content.Context

import androidx.annotation.Keep

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.inter.IThingActivatorScanDevice
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.ble.api.ScanType

import java.util.concurrent.ConcurrentHashMap

import unnamed.ScanDeviceManager

@Keep
object ThingActivatorScanDeviceManager : IThingActivatorScanDevice {

    /**
     * 扫描任务缓存池
     */
    private val mCacheScanMap = ConcurrentHashMap<ThingActivatorScanKey, ScanDeviceManager>()

    /**
     * 扫描任务初始化
     */
    private fun init(key: ThingActivatorScanKey) = with(mCacheScanMap) {
        if (get(key) == null) {
            put(key, ScanDeviceManager())
        }

        get(key)!!
    }


    /**
     * 搜索蓝牙设备
     * @param millisTimeOut 超时时间
     * @param scanTypeList 需要指定协议类型的需要配置
     * @param thingActivatorScanCallback 搜索结果回调
     */
    override fun startBlueToothDeviceSearch(
        millisTimeOut: Long,
        scanTypeList: List<ScanType>,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        // Only the Bluetooth scan type is set. The scanTypeList argument goes to the builder
        // separately, as the list of Bluetooth protocol types to look for.
        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setBlueScanDeviceTypeList(scanTypeList)
            .setScanTypeList(arrayListOf(ThingActivatorScanType.BLUETOOTH))
            .setMillisTimeOut(millisTimeOut)

        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }

    /**
     * 搜索EZ设备
     *
     * @param context
     * @param ssid 路由器ssid
     * @param pwd 路由器密码
     * @param token 获取本地配网token对应的token
     * @param millisTimeOut 超时时间
     * @param thingActivatorScanCallback 搜索结果回调
     */
    override fun startEzDeviceSearch(
        context: Context,
        ssid: String,
        pwd: String?,
        token: String,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        // EZ discovery is given the router ssid, the password and the token. A null pwd is passed
        // to the builder unchanged.
        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setScanTypeList(arrayListOf(ThingActivatorScanType.EZ))
            .setContext(context)
            .setMillisTimeOut(millisTimeOut)
            .setSSid(ssid)
            .setPwd(pwd)
            .setToken(token)

        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }

    /**
     * 搜索免密设备
     *
     * @param context
     * @param devIdList 需要搜索的设备ID列表
     * @param token 获取本地配网token对应的token
     * @param millisTimeOut 超时时间
     * @param thingActivatorScanCallback 搜索结果回调
     */
    override fun startFreePwdDeviceSearch(
        context: Context,
        devIdList: List<String>?,
        token: String,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        // A null or empty ID list ends the call with an error log and a null key, and no task is
        // built or cached.
        if (devIdList.isNullOrEmpty()) {
            loge("startFreePwdDeviceSearch need devIdList !!!")
            return null
        }

        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setScanTypeList(arrayListOf(ThingActivatorScanType.FREE_PWD))
            .setContext(context)
            .setMillisTimeOut(millisTimeOut)
            .setToken(token)
            .setFreePwdIdList(devIdList)

        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }

    /**
     * 网关子设备发现
     *
     * @param gatewayId 网关ID
     * @param millisTimeOut 超时时间
     * @param thingActivatorScanCallback 搜索结果回调
     */
    override fun startGatewaySubDeviceSearch(
        gatewayId: String,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        // Sub-device discovery is tied to one gateway through gwId, and no context or token is
        // set.
        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setScanTypeList(arrayListOf(ThingActivatorScanType.SUB))
            .setMillisTimeOut(millisTimeOut)
            .setGwId(gatewayId)

        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }

    /**
     * 闪电配网设备发现
     *
     * @param devIdList 需要搜索的设备ID
     * @param millisTimeOut 超时时间
     * @param thingActivatorScanCallback 搜索结果回调
     */
    override fun startLightningDeviceSearch(
        devIdList: List<String>?,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        // Same guard as the free-password search: a null or empty ID list returns null and starts
        // nothing.
        if (devIdList.isNullOrEmpty()) {
            loge("startLightningDeviceSearch need devIdList !!!")
            return null
        }

        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setScanTypeList(arrayListOf(ThingActivatorScanType.LIGHTNING))
            .setMillisTimeOut(millisTimeOut)
            .setLightningIdList(devIdList)

        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }


    /**
     * 搜索本地网关设备
     *
     * @param millisTimeOut 超时时间
     * @param thingActivatorScanCallback 搜索结果回调
     */
    override fun startLocalGatewayDeviceSearch(
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        // The local gateway search, like the Matter search below, is configured only with its scan
        // type and a timeout.
        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setScanTypeList(arrayListOf(ThingActivatorScanType.LOCAL_GATEWAY))
            .setMillisTimeOut(millisTimeOut)

        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }


    /**
     * 搜索Matter设备
     *
     * @param millisTimeOut 超时时间
     * @param thingActivatorScanCallback 搜索结果回调
     */
    override fun startMatterDeviceSearch(
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setScanTypeList(arrayListOf(ThingActivatorScanType.MATTER))
            .setMillisTimeOut(millisTimeOut)

        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }


    /**
     * Unlike the free-password and lightning searches, this one does not check devIdList for
     * emptiness. The list is non-null by type and is passed to the builder as is.
     */
    override fun startGatewayRouterDeviceSearch(
        context: Context,
        token: String,
        devIdList: List<String>,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        val thingActivatorScanBuilder = ThingActivatorScanBuilder()
            .setScanTypeList(arrayListOf(ThingActivatorScanType.GW_ROUTER))
            .setContext(context)
            .setToken(token)
            .setMillisTimeOut(millisTimeOut)
            .setGwRouterIdList(devIdList)
        return startScan(thingActivatorScanBuilder, thingActivatorScanCallback)
    }

    /**
     * 多种方式搜索设备
     *
     * @param scanBuilder 搜索builder
     * @param scanCallback 搜索结果回调
     */
    override fun startScan(
        scanBuilder: ThingActivatorScanBuilder,
        scanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        val scanTypeList = scanBuilder.scanTypeList
        // A builder with a null or empty scan type list is rejected with an error log and a null
        // key, before any key or task is created.
        if (scanTypeList.isNullOrEmpty()) {
            loge("thingActivatorScanBuilder.scanTypeList", "ThingActivatorScanDeviceManager")
            return null
        }
        logi(
            "------------- realStartScan ------------ : ${scanBuilder.scanTypeList}",
            "ThingActivatorScanDeviceManager"
        )
        // A new key object is built from this builder and callback on each call. The caller must
        // keep the returned key to stop the scan later.
        val key =
            ThingActivatorScanKey(scanBuilder, scanCallback)
        // init runs first so the task is in the cache before it starts, and the task is handed the
        // key that was built from the builder and callback.
        init(key).startScan(key)
        return key
    }


    /**
     * 部分停止搜索
     * @param scanKey 搜索key
     */
    override fun stopPartScan(scanKey: ThingActivatorScanKey?, scanType: ThingActivatorScanType) {
        // A null key, such as the null returned by a rejected start call, is logged and ignored.
        if (scanKey == null) {
            logd("stopScan failure , scanKey is null !!! ", "ThingActivatorScanDeviceManager")
            return
        }

        // Stops only the given scan type and leaves the task in the cache, so stopScan is still
        // needed to remove it. An unknown key does nothing.
        mCacheScanMap[scanKey]?.stopScanType(scanType)
    }

    /**
     * 停止搜索
     * @param scanKey 搜索key
     */
    override fun stopScan(scanKey: ThingActivatorScanKey?) {
        if (scanKey == null) {
            logd("stopScan failure , scanKey is null !!! ", "ThingActivatorScanDeviceManager")
            return
        }

        // If the same key is stopped twice, the second call only logs a warning, because the first
        // call removed the entry.
        val scanTask = mCacheScanMap[scanKey]

        if (scanTask == null) {
            logw("remove failure,dont has this scankey!")
        } else {
            // The task is stopped before its entry is removed, and the log then prints what
            // remains in the cache.
            scanTask.stop()
            mCacheScanMap.remove(scanKey)
            logi("remove success !!!,$mCacheScanMap")
        }

    }
}
