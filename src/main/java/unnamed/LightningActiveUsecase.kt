/*
 * Runs lightning-mode device activation. start resolves the builder's search beans through
 * ScanDeviceCache, obtains a token through getOrCreateToken, then starts a lightning activator.
 * That activator's DeviceActivatorListener reports back to the builder's listener, passing results
 * through the base class's add helpers first. stop ends that activator, clears caches and hands
 * control to the next step.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode.INVALID_PARAMETER
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.LIGHTNING
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.home.sdk.api.IThingLightningActivator
import com.calverex.smart.home.sdk.bean.LightningSearchBean
import com.calverex.smart.home.sdk.builder.ThingLightningDevActivatorBuilder
import com.calverex.smart.sdk.api.IThingDevActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class LightningActiveUsecase : BaseActiveUseCase() {
    /**
     * Cached lightning beans collected by start and passed to the activator builder.
     */
    private val lightningSearchBeanList: MutableList<LightningSearchBean> = ArrayList()
    /**
     * Set only once the activator has started, so that stop can halt it; it stays null before
     * that.
     */
    private var lightningActivator: IThingLightningActivator? = null
    override fun start(builder: ThingDeviceActiveBuilder) {
        val lightningSearchBeans = builder.lightningSearchBeans
        // Null or empty input only logs; the listener is not told.
        if (lightningSearchBeans.isNullOrEmpty()) {
            loge("thingActivatorScanDeviceBean != null ,lightningSearchBeans is null")
            return
        }
        for (curLightningSearchBean in lightningSearchBeans) {
            val searchDeviceInfoBean = ScanDeviceCache.getSearchInfo(curLightningSearchBean)
            if (searchDeviceInfoBean == null) {
                continue
            }
            val bean = searchDeviceInfoBean.lightningSearchBean
            lightningSearchBeanList.add(bean)
        }
        // None of the requested beans were in the scan cache. The listener gets an
        // INVALID_PARAMETER error with an empty message, and no token is requested.
        if (lightningSearchBeanList.isEmpty()) {
            logi("lightningSearchBeans is null", "LightningDeviceActiveUsecase")
            builder.listener.onActiveError(
                buildErrorBean(
                    INVALID_PARAMETER.errorCode,
                    "",
                    LIGHTNING
                )
            )
            return
        }

        // The block reads builder.token, so a token must be in place by the time the block runs.
        getOrCreateToken(builder, LIGHTNING) {
            val lightningActivatorBuilder = ThingLightningDevActivatorBuilder()
                .setLightningSearchBeanList(lightningSearchBeanList)
                .setTimeOut(builder.timeOut)
                .setToken(builder.token)
                .setListener(DeviceActivatorListener(this, builder))

            val thingActivator =
                ThingActivatorDeviceCoreKit.getActivatorInstance().newLightningActivator()
            thingActivator.startActive(lightningActivatorBuilder)
            lightningActivator = thingActivator
        }

    }

    /**
     * The activator is stopped before caches are cleared and proceedNext runs. If start never
     * reached the activator, only the last two steps take effect.
     */
    override fun stop() {
        logActiveStep("stop")
        lightningActivator?.stopActive()
        clearCaches()
        proceedNext()
    }

    /**
     * Forwards lightning activation results to the builder's listener.
     */
    class DeviceActivatorListener(val lightningDeviceActiveUsecase: LightningActiveUsecase,val builder: ThingDeviceActiveBuilder) :
        IThingDevActivatorListener {
        /**
         * Code "1007" means errorMsg is a JSON array of limit beans; each is tagged LIGHTNING and
         * passed to onActiveLimited only when addLimitBean returns true. A null or empty array
         * reports nothing. Any other code becomes an error bean for onActiveError.
         */
        override fun onError(errorCode: String?, errorMsg: String?) {
            lightningDeviceActiveUsecase.logStep("onError : errorcode: $errorCode  ----- errorMsg: $errorMsg")
            if ("1007" == errorCode) {
                val jsonArray = JSON.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)
                if (!jsonArray.isNullOrEmpty()) {
                    for (limitBean in jsonArray) {
                        val canCall = lightningDeviceActiveUsecase.addLimitBean(limitBean)
                        if (canCall) {
                            limitBean.mode = LIGHTNING
                            builder.listener.onActiveLimited(limitBean)
                        }
                    }
                }
            } else {
                builder.listener.onActiveError(lightningDeviceActiveUsecase.buildErrorBean(errorCode, errorMsg, LIGHTNING))
            }
        }
        /**
         * The device reaches onActiveSuccess only when addDeviceBean returns true; a false return
         * suppresses the callback.
         */
        override fun onActiveSuccess(deviceBean: DeviceBean) {
            lightningDeviceActiveUsecase.logActiveStep("onActiveSuccess : ${deviceBean.name}")
            val canCall= lightningDeviceActiveUsecase.addDeviceBean(deviceBean)
            if(canCall){
                builder.listener.onActiveSuccess(deviceBean)
            }
        }

    }
}
