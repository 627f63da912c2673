/*
 * Holds the settings a hotspot-pairing screen gathers (network name, password, token, mode and
 * more), runs an optional Bluetooth scan for nearby devices, and fetches a security config.
 * startScanEnable checks a build flag and the link mode before calling startScan. The scan key
 * from startScan is kept so destroy can stop the scan, and scanFinish clears it when the scan ends
 * by itself. Found devices are filtered by activation mode and published through scanDevice.
 * getSecurityConfig_2 sets loadingLiveData to true, then back to false when the request returns.
 */
package com.calverex.smart.activator.device.guide.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig

/**
 * @Description
 */
class HotspotConnectViewModel (application: Application) : AndroidViewModel(application)  {

    /**
     * Passed as the log tag only in scanFailure.
     */
    private val TAG ="HotspotConnectViewModel"
    /**
     * The fields below are plain state written and read by callers; nothing in this class sets
     * them except securityConfig.
     */
    var ssid:String? = ""
    var pass:String? = ""
    var token:String? = ""
    var uuid:String? = ""
    var apnInfoActiveBean: ApnInfoActiveBean? = null
    var linkMode: ConfigModeEnum? = null
    var securityConfig:String? = ""

    /**
     * True while the security-config request is in flight, false once it succeeds or fails.
     */
    val loadingLiveData  by lazy { MutableLiveData<Boolean>() }


    /**
     * Non-null only while a scan started here is still running.
     */
    private var mScanKey: ThingActivatorScanKey? = null
    private val _mScanDevice = MutableLiveData<ThingActivatorScanDeviceBean>()
    /**
     * Exposes the same MutableLiveData instance, so observers see every value posted by the
     * callback.
     */
    val scanDevice:MutableLiveData<ThingActivatorScanDeviceBean> = _mScanDevice


    /**
     * Built on first use; it is never empty, so the mode filter in deviceFound always runs.
     */
    private val mSearchSupportTypeList: List<ThingDeviceActiveModeEnum> by lazy { supportTypeList() }

    // 需要支持的激活类型
    private fun supportTypeList(): List<ThingDeviceActiveModeEnum> {
        return arrayListOf(
            ThingDeviceActiveModeEnum.BLE_WIFI,
            ThingDeviceActiveModeEnum.MULT_MODE,
            ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST,
            ThingDeviceActiveModeEnum.BLE_CAT1
        )
    }

    fun startScanEnable(){
        // A null linkMode passes the mode check, so only the flag and the 4G gateway mode block
        // the scan.
        if( checkScanBleEnable() &&  linkMode != ConfigModeEnum.THING_4G_GW ){
            startScan()
        }
    }

    private fun checkScanBleEnable():Boolean{
        val checkScanBleEnable = ThingSdk.getApplication().resources.getBoolean(R.bool.is_ap_scan_ble_enable)
        // The resource boolean is only the default; a value stored in PackConfig under the same
        // key takes precedence.
        val isScanBle = PackConfig.getBoolean("is_ap_scan_ble_enable", checkScanBleEnable)
        logi("is_ap_scan_ble_enable = $isScanBle")
        return isScanBle
    }



    private val mScanDeviceCallback = object : ThingActivatorScanCallback {
        // 发现新的设备
        override fun deviceFound(device: ThingActivatorScanDeviceBean) {
            logd("deviceFound -------:  $device")
            device.let {
                // 过滤设备
                if (mSearchSupportTypeList.isNotEmpty()) {
                    // A device must share at least one mode with the supported list, so a device
                    // offering only ZIGBEE_SUB is dropped here; the return inside the inline let
                    // leaves deviceFound.
                    it.supprotActivatorTypeList.intersect(mSearchSupportTypeList).let { list ->
                        if (list.isEmpty()) return
                    }
                }

                // Even a device that passes the filter is dropped if it also offers ZIGBEE_SUB,
                // for example one that lists both BLE_WIFI and ZIGBEE_SUB.
                if (it.supprotActivatorTypeList.contains(
                        ThingDeviceActiveModeEnum.ZIGBEE_SUB
                    )
                ) return

                // If several values are posted before the main thread runs, observers receive only
                // the last one.
                _mScanDevice.postValue(it)
            }
        }

        // 重复扫描到的设备
        override fun deviceRepeat(device: ThingActivatorScanDeviceBean) {
            // Repeat sightings are only logged and never republished.
            logd("deviceRepeat =======   $device")
        }

        // 发现的设备信息发生更新
        override fun deviceUpdate(device: ThingActivatorScanDeviceBean) {
            // Updates bypass the mode and ZIGBEE_SUB filters applied in deviceFound.
            _mScanDevice.postValue(device)
        }

        // 扫描失败
        override fun scanFailure(failure: ThingActivatorScanFailureBean) {
            logd("mScanDeviceCallback::scanFailure=$failure",TAG)
        }

        // 扫描完成
        override fun scanFinish() {
            // Clearing the key stops destroy from calling stopScan on a scan that has already
            // finished.
            mScanKey = null
        }

    }


    private fun startScan(){
        mScanKey = ThingActivatorCoreKit.getScanDeviceManager()
            .startScan((ThingActivatorScanBuilder().apply {
                setContext(getApplication())
                // Only Bluetooth scanning, and only single-device scan types, are requested.
                setScanTypeList(arrayListOf(ThingActivatorScanType.BLUETOOTH))
                setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))
                // TIMEOUT is in seconds, so 120 * 1000 = 120000 ms, which is two minutes.
                setMillisTimeOut(TIMEOUT * 1000)
            }), mScanDeviceCallback)
    }


    /**
     * Stops a running scan and clears the key; it does nothing if no scan is active.
     */
    fun destroy(){
        mScanKey?.let {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it)
            mScanKey = null
        }
    }

    companion object{
        const val TIMEOUT = 2 * 60L
    }

    /**
     * Starts at TIMEOUT, which is 120 seconds; nothing in this class changes it.
     */
    var  surplusTime = TIMEOUT

   /**
    * Both outcomes turn loadingLiveData back to false, and only success stores the returned string
    * in securityConfig.
    */
   fun getSecurityConfig_2(){
       loadingLiveData.postValue(true)
       ThingActivatorCoreKit.getCommonBizOpt().getSecurityConfig(object: IResultResponse<String>{
           override fun onError(code: String?, error: String?) {
               logd("getSecurityConfig err: ${error}")
               loadingLiveData.postValue(false)
           }

           override fun onSuccess(success: String) {
               logd("getSecurityConfig onSuccess: ${success}")
               securityConfig= success
               loadingLiveData.postValue(false)
           }

       })

   }


}
