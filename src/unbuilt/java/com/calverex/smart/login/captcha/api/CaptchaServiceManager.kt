/*
 * Shared entry point that forwards captcha calls to an implementation made by
 * CaptchaServiceFactory. When no implementation exists, each call reports onError("NOT
 * IMPLEMENTATION") and onDestroy does nothing.
 */
package com.calverex.smart.login.captcha.api

import android.app.Activity

object CaptchaServiceManager: ICaptchaService {
    /**
     * Built once, on first use. A null result is kept too, so the factory is never asked again.
     */
    private val service: ICaptchaService? by lazy {
        CaptchaServiceFactory.invoke()
    }

    override fun isSupportCaptcha(callback: CaptchaSupportCallback) {
        // The variant without a country delegates with an empty country code.
        isSupportCaptcha("",callback)
    }

    override fun verifyCaptcha(activity: Activity, callback: VerifyCaptchaCallback) {
        service?.verifyCaptcha(activity, callback) ?: run {
            callback.onError("NOT IMPLEMENTATION", "NOT IMPLEMENTATION")
        }
    }

    override fun isSupportCaptcha(
        countryCode: String,
        callback: CaptchaSupportCallback
    ) {
        service?.isSupportCaptcha(countryCode,callback) ?: run {
            callback.onError("NOT IMPLEMENTATION", "NOT IMPLEMENTATION")
        }
    }

    override fun onDestroy() {
        service?.onDestroy()
    }

}
