/*
 * Provides the shared base for device activation steps, each acting both as a chain interceptor
 * and as a standalone use case. When run through a chain, execute saves the request and hands its
 * builder to the subclass's start. The subclass calls proceedNext later to pass that saved request
 * on, and interrupt stops the step before moving the chain to its stop path. Two maps de-duplicate
 * bound devices and limit results across callbacks until clearCaches empties them. The helpers
 * build error and limit beans, and getOrCreateToken makes sure the builder holds a token before
 * running the next step.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.chains.AbsInterceptor
import com.calverex.smart.activator.core.kit.active.chains.IRequest
import com.calverex.smart.activator.core.kit.active.inter.IDeviceActiveUseCase
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * activator base use case
 */
abstract class BaseActiveUseCase : AbsInterceptor(), IDeviceActiveUseCase {

    /**
     * Devices already reported in this run, keyed by devId; addDeviceBean keeps only the first
     * bean seen for each id.
     */
    var deviceBeans = hashMapOf<String, DeviceBean>()

    /**
     * Limit results keyed by uuid, or by device id when the uuid is empty, so the same device is
     * not reported twice.
     */
    var limitBeans = hashMapOf<String, ThingDeviceActiveLimitBean>()

    /**
     * Set only by execute, so it stays null when a caller invokes start directly, and proceedNext
     * then does nothing.
     */
    var currentRequest: IRequest? = null

    /**
     * Final so every chained run records the request before start runs; otherwise proceedNext
     * would have nothing to forward.
     */
    final override fun execute(request: IRequest) {
        currentRequest = request
        start(request.builder)
    }

    fun proceedNext() {
        currentRequest?.let {
            goNext(it)
        }
    }

    /**
     * The subclass stops its own work first, and only then is the chain moved on through its stop
     * path.
     */
    final override fun interrupt() {
        stop()
        goNextStop()
    }

    fun logStep(msg: String) {
        ("activeStep --- $msg").logi(javaClass.simpleName)
    }

    fun logError(msg: String) {
        ("activeStep --- $msg").loge(javaClass.simpleName)
    }

    fun logActiveStep(msg: String) {
        ("activeStep --- $msg").logi(javaClass.simpleName)
    }

    /**
     * Returns null unless the error code is one of the two bind errors, or the cloud-reliance case
     * applies. Example: errorCode "X" with relyCloud true but an empty iconUrl leaves isRelyCloud
     * false, so the result is null.
     */
    fun buildLimitBean(
        configErrorBean: ConfigErrorBean,
        uuid: String?,
        modeEnum: ThingDeviceActiveModeEnum
    ): ThingDeviceActiveLimitBean? {
        val bean = ThingDeviceActiveLimitBean()
        // Cloud reliance counts only when the error also carries both an icon and a name to show.
        if (
            configErrorBean.relyCloud &&
                !TextUtils.isEmpty(configErrorBean.iconUrl) &&
                !TextUtils.isEmpty(configErrorBean.name)
        ) {
            bean.isRelyCloud = true
        }
        if (!TextUtils.equals(
                configErrorBean.errorCode,
                "DEVICE_ALREADY_BIND"
            ) &&
            !TextUtils.equals(
                configErrorBean.errorCode,
                "GUEST_NOT_SUPPORT_STRONG_BIND"
            ) &&
            !bean.isRelyCloud
        ) {
            return null
        }
        bean.errorCode = configErrorBean.errorCode
        bean.errorMsg = configErrorBean.errorMsg
        bean.iconUrl = configErrorBean.iconUrl
        bean.id = configErrorBean.devId
        bean.name = configErrorBean.name
        bean.uuid = uuid
        bean.mode = modeEnum
        return bean
    }

    /**
     * The first argument becomes the error code and the second the message; id and canRetry
     * default to null and false.
     */
    fun buildErrorBean(
        contextMsg: String?,
        checkErrorMsg: String?,
        modeEnum: ThingDeviceActiveModeEnum,
        id: String? = null,
        canRetry: Boolean = false
    ): ThingDeviceActiveErrorBean {
        return ThingDeviceActiveErrorBean().apply {
            errCode = contextMsg
            errMsg = checkErrorMsg
            mode = modeEnum
            this.id = id
            this.canRetry = canRetry
        }
    }

    /**
     * Returns true only when the bean is newly stored. Example: uuid "" and id "d1" store under
     * "d1"; a second bean with id "d1" returns false, and a bean with both empty is never stored.
     */
    fun addLimitBean(bean: ThingDeviceActiveLimitBean): Boolean {
        var uuid = bean.uuid
        if (TextUtils.isEmpty(uuid)) {
            uuid = bean.id
        }
        if (TextUtils.isEmpty(uuid)) return false
        if (limitBeans.containsKey(uuid)) {
            return false
        }
        limitBeans[uuid] = bean
        return true
    }

    fun addDeviceBean(deviceBean: DeviceBean): Boolean {
        // A repeat devId is rejected so the same device is not reported twice.
        if (deviceBeans.containsKey(deviceBean.devId)) return false
        deviceBeans[deviceBean.devId] = deviceBean
        return true
    }

    fun clearCaches() {
        limitBeans.clear()
        deviceBeans.clear()
    }

    /**
     * successCallBack runs only once a non-empty token is on the builder. A failed fetch, or one
     * that returns an empty token, reports GET_TOKEN_FAILURE with an empty message to the
     * builder's listener and never calls back.
     */
    fun getOrCreateToken(
        builder: ThingDeviceActiveBuilder,
        modeEnum: ThingDeviceActiveModeEnum,
        successCallBack: () -> Unit
    ) {
        val token = builder.token
        val relationId = builder.relationId
        val listener = builder.listener
        "BaseActiveUseCase --- getOrCreateToken --- current Token = ${if (TextUtils.isEmpty(token)) token else "***"}".logi()
        if (TextUtils.isEmpty(token)) {
            // The token is requested for the builder's relationId.
            ThingActivatorDeviceCoreKit.getActivatorInstance().getActivatorToken(
                relationId,
                object : IThingActivatorGetToken {

                    override fun onSuccess(token: String?) {
                        if (TextUtils.isEmpty(token)) {
                            "onSuccess --- token is null".loge()
                            listener.onActiveError(
                                buildErrorBean(
                                    ThingDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                    "", modeEnum
                                )
                            )
                        } else {
                            // Storing the token on the builder lets later calls with the same
                            // builder skip the network request.
                            builder.token = token
                            successCallBack()
                        }
                    }

                    override fun onFailure(errorCode: String?, errorMsg: String?) {
                        "onFailure --- errorCode = $errorCode , errorMsg = $errorMsg".loge()
                        listener.onActiveError(
                            buildErrorBean(
                                ThingDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                "", modeEnum
                            )
                        )
                    }
                })
        } else {
            successCallBack()
        }
    }
}
