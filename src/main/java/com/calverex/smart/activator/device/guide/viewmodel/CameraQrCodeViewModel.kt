/*
 * Fetches a device-activation token for the current space and publishes it, then keeps it alive by
 * refreshing it every 7 minutes. Timing runs on a main-looper Handler: startRefreshToken queues a
 * delayed message, and the handler reacts by calling refreshToken. Each successful refresh queues
 * the next message, while a failed refresh posts false and ends the chain. createToken must
 * succeed first, because refreshToken sends whatever mToken holds, which may still be null.
 */
package com.calverex.smart.activator.device.guide.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import com.calverex.smart.sdk.api.IThingDataCallback

/**
 * @Description
 */
class CameraQrCodeViewModel(application: Application) :AndroidViewModel(application) {
    val tokenRefreshLiveData by lazy { MutableLiveData<Boolean>() }
    val tokenCreateLiveData by lazy{
        MutableLiveData<String>() }

    /**
     * Set only by a successful, non-empty createToken; refreshToken reuses it unchanged.
     */
    var mToken: String? = null

    /**
     * 7 * 60 * 1000 = 420000 ms between refreshes.
     */
    private val refreshTimeOut = 7 * 60 * 1000L // 7 min


    // 定时消息到达时刷新token
    private val mRefreshHandler: Handler = Handler(
        Looper.getMainLooper()
    ) {
        // Every message triggers a refresh, whatever its what code; returning true marks it as
        // handled.
        refreshToken()
        true
    }

    fun cancelRefreshToken() {
        logi("refreshToken currentRefreshTimeOutJob is Active ,cancel!")
        // A null token removes every pending message, which stops the refresh chain.
        mRefreshHandler.removeCallbacksAndMessages(null)
    }

    fun createToken(){
        ThingActivatorDeviceCoreKit.getActivatorInstance().getActivatorToken(
            SDKOperateManager.getSpaceId(),
            object : IThingActivatorGetToken {
                override fun onFailure(code: String?, msg: String?) {
                    loge("createToken onFailure : errorCode = $code,errorMsg = $msg")
                }

                override fun onSuccess(info: String?) {
                    logi("createToken token = $info")
                    // A null or empty token is ignored: nothing is posted and no refresh is
                    // scheduled.
                    if (!TextUtils.isEmpty(info)) {
                        mToken = info!!
                        // postValue can be called from any thread and delivers on the main thread,
                        // so it works whichever thread the SDK callback uses.
                        tokenCreateLiveData.postValue(info)
                        startRefreshToken()
                    }
                }

            })
    }

    // 刷新配网token
    fun refreshToken() {
        logi("refreshToken --- token : $mToken")
        ThingOSActivator.deviceActivator()
            .refreshActivatorToken(mToken, object : IThingDataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    tokenRefreshLiveData.postValue(true)
                    // Only success reschedules; after onError no further refresh happens until
                    // startRefreshToken is called again.
                    startRefreshToken()
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    tokenRefreshLiveData.postValue(false)
                }

            })
    }

    /**
     * 开始刷新token
     */
    fun startRefreshToken() {
        logi("startRefreshToken --- token :$mToken")

        // Each call adds one more delayed message, and cancelRefreshToken clears them all.
        mRefreshHandler.sendEmptyMessageDelayed(
            604,
            refreshTimeOut
        )
    }


}
