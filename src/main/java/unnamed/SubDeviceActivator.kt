/*
 * Activates gateway sub devices. Requested devices that ScanDeviceCache can supply are reported
 * first, and otherwise a gateway sub device activator from the core kit is started. Its listener
 * reports a success only when addDeviceBean accepts the bean. It maps bind and find steps onto the
 * builder's listener and turns error codes 1007 and 1008 into limit reports with SUB mode. A
 * non-empty install code and mac switch the request to scan_code type 1. stop stops the activator,
 * clears caches and calls proceedNext, in that order.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.PauseStateData
import com.calverex.smart.sdk.bean.SubDevInstallBean

class SubDeviceActivator : BaseActiveUseCase() {
    var activator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        //如果有缓存检查过滤掉
        if (!builder.subSearchBeans.isNullOrEmpty()) {
            //查询
            val subSearchBeans = builder.subSearchBeans.mapNotNull { ScanDeviceCache.instance.takeDeviceBean(it) }
            if (subSearchBeans.isNotEmpty()) {
                // Each cached bean is reported as a success straight away, before any gateway
                // activation.
                subSearchBeans.forEach { deviceBean ->
                    deviceBean?.let {
                        logi("getDataFromCache,deviceName = ${deviceBean.name} , deviceId = ${deviceBean.devId}")
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }
            }
            // every requested sub device was served from the cache
            if (subSearchBeans.size == builder.subSearchBeans.size && !builder.subSearchBeans.isNullOrEmpty()) {
                return
            }
        }
        // The gwId check comes after the cache step, so a request served fully from the cache
        // succeeds without a gateway id.
        if (TextUtils.isEmpty(builder.gwId)) {
            builder.listener.onActiveError(buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",ThingDeviceActiveModeEnum.SUB))
            return
        }
        val subDevBuilder = ThingGwSubDevActivatorBuilder()
            .setDevId(builder.gwId)
            .setTimeOut(builder.timeOut)
            .setExtensions(builder.extensions)
            .setListener(object : IThingSmartActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
                    // A bean is reported only when addDeviceBean returns true.
                    if (addDeviceBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onStep(step: String?, data: Any?) {
                    if ("device_bind_success" == step) {
                        // The step payload is cast directly: a DeviceBean for a bind and a String
                        // for a find; any other type throws.
                        builder.listener.onBind((data as DeviceBean).devId)
                    } else if ("device_find" == step) {
                        builder.listener.onFind(data as String)
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    logStep("onError: code = $errorCode  msg = $errorMsg ")
                    if ("1007" == errorCode) {
                        // For 1007, errorMsg is parsed as a JSON array of limit beans. Each bean
                        // accepted by addLimitBean is tagged SUB and reported, and a null or empty
                        // list reports nothing.
                        val subLimitList: List<ThingDeviceActiveLimitBean>? = JSON.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)
                        if (subLimitList != null && subLimitList.isNotEmpty()) {
                            for (subLimit in subLimitList) {
                                if (addLimitBean(subLimit)) {
                                    subLimit.mode = ThingDeviceActiveModeEnum.SUB
                                    builder.listener.onActiveLimited(subLimit)
                                }
                            }
                        }
                    } else if ("1008" == errorCode) {
                        // For 1008, errorMsg holds a single limit bean. If it parses to null,
                        // nothing is reported.
                        val limitBean = JSON.parseObject(errorMsg, ThingDeviceActiveLimitBean::class.java)
                        if (limitBean != null) {
                            limitBean.mode = ThingDeviceActiveModeEnum.SUB
                            builder.listener.onActiveLimited(limitBean)
                        }
                    } else {
                        builder.listener.onActiveError(buildErrorBean(errorCode, errorMsg, ThingDeviceActiveModeEnum.SUB))
                    }
                }

                override fun onActivatorStatePauseCallback(pauseStateData: PauseStateData?) {
                    super.onActivatorStatePauseCallback(pauseStateData)
                }
            })
        // Install codes are attached only when both installCode and subDevMac are non-empty.
        if (!TextUtils.isEmpty(builder.installCode) && !TextUtils.isEmpty(builder.subDevMac)) {
            val subDevInstallBeanList = arrayListOf(
                SubDevInstallBean().apply {
                    installcode = builder.installCode
                    mac = builder.subDevMac
                    // An empty pid is sent as the literal "none".
                    manufaturer_info = if (TextUtils.isEmpty(builder.pid)) "none" else builder.pid
                }
            )

            subDevBuilder.apply {
                setReqType("scan_code")
                setType(1).setSubInstallCodes(subDevInstallBeanList)
            }
        }
        // The activator is kept so that stop can stop it later.
        activator = ThingActivatorDeviceCoreKit.getActivatorInstance().newThingGwActivator().newSubDevActivator(subDevBuilder)
        activator?.start()
    }

    override fun stop() {
        logActiveStep("stop")
        activator?.stop()
        clearCaches()
        proceedNext()
    }
}
