/*
 * Serves the panel OTA plugin for one device, mostly by forwarding to an OTA service taken from
 * OtaServiceManager at construction and adapting its callbacks to the caller's. getFirmwareList
 * picks a path by the device's meta flag isSupportDirectlyDevice. Flagged devices are answered
 * from the local cache when locally online. Otherwise they are queried from the cloud using the
 * cached version and type, and the first result is written back to the cache. Status events reach
 * the listener only after setOtaStatusListener registers, and only for this devId. onDestroy
 * releases the service.
 */
package com.calverex.smart.ota.biz.logic

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.device.bean.FirmwareUpgradeInfoBean
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.ota.biz.cache.DefaultLocalConnectionCache
import com.calverex.smart.ota.biz.manager.OtaServiceManager
import com.calverex.smart.panel.ota.api.IOtaLogicPlugin
import com.calverex.smart.panel.ota.api.ThingOtaSdkProxy
import com.calverex.smart.panel.ota.listener.IOtaStatusListener
import com.calverex.smart.sdk.api.IDevOTAListener
import com.calverex.smart.sdk.api.IGetOtaInfoCallback
import com.calverex.smart.sdk.api.IOtaProgressCallback
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingOTAService

class DefaultOtaLogicPlugin(private val devId: String) : IOtaLogicPlugin {

    companion object {
        private const val TAG: String = "firmware_ota_DefaultOtaLogic"
    }

    private var mOtaStatusCallback: IOtaStatusListener? = null
    /**
     * Built once, so the same listener instance is registered with the manager on every
     * setOtaStatusListener call.
     */
    private val mThingSDKDevOtaListener: IDevOTAListener = IDevOTAListener { bean -> onUpgradeStatusChanged(bean) }
    /**
     * May be null, in which case every forwarding method does nothing and the caller's callback is
     * never invoked.
     */
    private var mIThingOTAService: IThingOTAService? =
        OtaServiceManager.getInstance().getOtaService(devId)

    private fun getLocalConnectionDevFirmwareList(
        devId: String,
        callback: IThingDataCallback<List<UpgradeInfoBean>>?
    ) {
        // If the device bean is missing, nothing happens and the callback is never called.
        ThingOtaSdkProxy.getDeviceBean(devId)?.let { dev ->
            val localCache = DefaultLocalConnectionCache()
            val curr = localCache.getFirmwareInfo(devId)
            if (curr == null || TextUtils.isEmpty(curr.currentVersion)) {
                L.w(TAG, "Cannot find local firmware info.")
                // Returns without calling the callback when no cached version exists, for example
                // before saveCurrentVersion has run for this device.
                return
            }

            val currVer = curr.currentVersion
            val currType = curr.type

            L.i(TAG, "Direct AP dev local current version: $currVer, channel: $currType")

            // A locally online device gets its cached bean back as a one-element list, with no
            // network request.
            if (dev.isLocalOnline) {
                callback?.let {
                    val localRes = ArrayList<UpgradeInfoBean>(1)
                    localRes.add(curr)
                    L.i(
                        TAG,
                        "Local fetch ipc dev firmware info succeed, result: ${
                            JSON.toJSONString(
                                localRes.first()
                            )
                        }"
                    )
                    it.onSuccess(localRes)
                }
            } else {
                // For version "1.0.2" and channel 0 the request is
                // {"versions":"1.0.2","types":"0"}.
                val apHumanRequest: MutableMap<String, String> = HashMap(2)
                apHumanRequest["versions"] = currVer
                apHumanRequest["types"] = currType.toString()

                getFirmwareList(apHumanRequest, object : IThingDataCallback<List<UpgradeInfoBean>> {
                    override fun onSuccess(result: List<UpgradeInfoBean>?) {
                        if (!result.isNullOrEmpty()) {
                            // Relies on the first element being a FirmwareUpgradeInfoBean.
                            // setFirmwareInfo keeps the cached version and type, so the local
                            // current version is not overwritten by cloud data.
                            localCache.setFirmwareInfo(devId, result.first() as FirmwareUpgradeInfoBean)
                        }
                        L.i(TAG, "Cloud fetch ipc dev firmware info succeed, result: $result")
                        // The caller gets the cloud list as returned, including when it is null or
                        // empty.
                        callback?.onSuccess(result)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        callback?.onError(errorCode, errorMessage)
                    }

                })
            }
        }
    }

    private fun isApDirectDev(devId: String): Boolean {
        val deviceBean = ThingOtaSdkProxy.getDeviceBean(devId)

        // Returns false when the device, its meta map or the flag is absent, which routes
        // getFirmwareList to the cloud path.
        return if (deviceBean?.meta == null) {
            false
        } else {
            if (deviceBean.meta.get("isSupportDirectlyDevice") == null) {
                false
            } else {
                // Assumes the flag is stored as a Boolean.
                deviceBean.meta.get("isSupportDirectlyDevice") as Boolean
            }
        }
    }

    override fun cancelUpgrade() {
    }

    override fun cancelWaking(type: Int, callback: IResultCallback) {
        mIThingOTAService?.cancelFirmwareUpgrade(type, callback)
    }

    override fun continueUpgrade(isContinue: Boolean) {
        mIThingOTAService?.confirmWarningUpgradeTask(devId, isContinue)
    }

    override fun getAutoUpgradeStatus(callback: IThingDataCallback<Boolean>?) {
        mIThingOTAService?.getAutoUpgradeSwitchState(object : IThingDataCallback<Int> {
            override fun onSuccess(result: Int?) {
                // Maps the service's integer state: 1 becomes true, and any other value, including
                // null, becomes false.
                callback?.onSuccess(result == 1)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.onError(errorCode, errorMessage)
            }
        })
    }

    override fun getFirmwareList(callback: IThingDataCallback<List<UpgradeInfoBean>>?) {
        // The local branch may end without calling the callback. See
        // getLocalConnectionDevFirmwareList.
        if (isApDirectDev(devId)) {
            // 直连AP 局域网升级
            getLocalConnectionDevFirmwareList(devId, callback)
        } else {
            // 云端升级
            mIThingOTAService?.getFirmwareUpgradeInfo(object : IGetOtaInfoCallback {
                override fun onFailure(code: String?, error: String?) {
                    callback?.onError(code, error)
                }

                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>?) {
                    callback?.onSuccess(upgradeInfoBeans)
                }
            })
        }
    }

    /**
     * The extra arguments go to the service unchanged. The local path supplies the versions and
     * types keys here.
     */
    override fun getFirmwareList(
        extArgs: Map<String, String>?,
        callback: IThingDataCallback<List<UpgradeInfoBean>>?
    ) {
        mIThingOTAService?.getFirmwareUpgradeInfo(
            extArgs,
            object : IGetOtaInfoCallback {
                override fun onFailure(code: String?, error: String?) {
                    callback?.onError(code, error)
                }

                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>?) {
                    callback?.onSuccess(upgradeInfoBeans)
                }
            })
    }

    override fun getLocalDevFirmwareInfo(callback: IThingDataCallback<List<UpgradeInfoBean>>?) {
        mIThingOTAService?.getDeviceLocalFirmwareInfo(object : IGetOtaInfoCallback {
            override fun onFailure(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>?) {
                callback?.onSuccess(upgradeInfoBeans)
            }
        })
    }

    override fun getOtaProgress(callback: IThingDataCallback<ThingDevUpgradeStatusBean>?) {
        mIThingOTAService?.getUpgradeProgress(object : IOtaProgressCallback {
            override fun onFailure(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess(progressBean: ThingDevUpgradeStatusBean?) {
                callback?.onSuccess(progressBean)
            }
        })
    }

    override fun onDestroy() {
        L.d(TAG, "destory")
        // Removes the service from the manager for this devId before destroying the instance this
        // plugin holds.
        OtaServiceManager.getInstance().destroy(devId)
        mIThingOTAService?.onDestroy()
    }

    override fun setOtaStatusListener(listener: IOtaStatusListener) {
        mOtaStatusCallback = listener
        // Replaces any earlier listener field. Events go through onUpgradeStatusChanged, which
        // reads the current field.
        OtaServiceManager.getInstance().addDevOTAListener(devId, mThingSDKDevOtaListener)
    }

    override fun startUpgrade(firmwareList: List<UpgradeInfoBean>?) {
        mIThingOTAService?.startFirmwareUpgrade(firmwareList)
    }

    override fun switchAutoUpgradeStatus(value: Boolean, callback: IResultCallback?) {
        // true is sent as 1 and false as 0, matching how getAutoUpgradeStatus reads the state
        // back.
        val status = if (value) 1 else 0
        mIThingOTAService?.changeAutoUpgradeSwitchState(status, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()

            }
        })
    }

    private fun onUpgradeStatusChanged(bean: ThingDevUpgradeStatusBean) {
        L.i(
            TAG,
            "registerDevOTAListener, upgrade status changed: ${bean.status}"
        )
        // Every event is logged, but events for other device ids are dropped before they reach the
        // listener.
        if (TextUtils.equals(devId, bean.devId)) {
            mOtaStatusCallback?.onStatusChanged(
                bean.status.status,
                bean.firmwareType,
                bean.devId,
                bean
            )
        }
    }
}
