/*
 * Starts and stops broadband gateway activation. It copies a ThingDeviceActiveBuilder into a
 * ThingBroadbandActivatorBuilder and hands it to a lazily created SDK broadband activator. start
 * checks the token and hgwBean, carries the inputs across and installs a listener that passes SDK
 * callbacks back to builder.listener, tagging errors with the ROUTER_BROADBAND mode. start and
 * stop share the same activator instance.
 */
package unnamed

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ThingBroadbandActivatorBuilder
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.api.IThingSmartBroadbandActivator
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.PauseStateData

class BroadbandDeviceActivator : BaseActiveUseCase()
{
    /**
     * Created on the first start or stop and reused afterwards, so stop reaches the activator that
     * start launched.
     */
    val activator = lazy<IThingSmartBroadbandActivator> { ThingHomeSdk.getActivatorInstance().newBroadbandActivator() }

    override fun start(builder: ThingDeviceActiveBuilder)
    {
        // An empty or null token, or a missing gateway bean, fails at once with INVALID_PARAMETER
        // and an empty message, and no SDK activator is created in that case.
        if (builder.token.isNullOrEmpty() || builder.hgwBean == null)
        {
            builder.listener.onActiveError(
                buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.ROUTER_BROADBAND)
            )
            return
        }

        val broadbandBuilder = ThingBroadbandActivatorBuilder().apply {
            token = builder.token
            hgwBean = builder.hgwBean
            timeOut = builder.timeOut
            context = builder.context
            listener = object : IThingSmartActivatorListener {
                // Intermediate steps are ignored, so only success and error reach the caller.
                override fun onStep(step: String?, data: Any?) {}

                override fun onActiveSuccess(deviceBean: DeviceBean?) {
                    logActiveStep("onSuccess: deviceBean = ${deviceBean?.name}")
                    // A null device bean is only logged. The caller hears of success only when
                    // addDeviceBean returns true, so a false result produces no callback at all.
                    if (deviceBean != null)
                    {
                        if (addDeviceBean(deviceBean))
                        {
                            builder.listener.onActiveSuccess(deviceBean)
                        }
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    logStep("onError --- errorcode = $errorCode ,errorMsg = $errorMessage")
                    builder.listener.onActiveError(
                        buildErrorBean(errorCode, errorMessage, ThingDeviceActiveModeEnum.ROUTER_BROADBAND)
                    )
                }

                override fun onActivatorStatePauseCallback(pauseStateData: PauseStateData?) {
                    super.onActivatorStatePauseCallback(pauseStateData)
                }
            }
        }

        activator.value.startActivator(broadbandBuilder)
    }

    override fun stop()
    {
        logActiveStep("stop")
        activator.value.stopActivator()
    }
}
