/*
 * Handles the result of an Alexa binding lookup. It either starts in-app account linking through
 * the Amazon login object or opens the default URL in a web page, then tells the caller through
 * the Boolean callback which path was taken.
 */
package com.calverex.smart.bind

import android.app.Activity
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.social.auth.manager.api.alexa.IThingAlexaSupport
import com.calverex.smart.social.auth.manager.api.alexa.IThingAmazonLogin
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean

class AlexaBindCallback(
    val iThingAmazonLogin: IThingAmazonLogin,
    val mActivity: Activity,
    val callback: IThingResultCallback<Boolean>,
    val manager: ThingSocialLoginBindManager
) : IThingAlexaSupport {
    override fun onSuccess(bindResult: AlexaBindResultBean) {
        // The callback gets true after in-app linking, which is started with an empty third
        // argument, and false after the web-page fallback.
        if (bindResult.isAppAccountLink) {
            iThingAmazonLogin.alexaBind(mActivity, bindResult.defaultUrl, "")
            callback.onSuccess(true)
        } else {
            manager.openUrlWithWebActivity(mActivity, bindResult.defaultUrl)
            callback.onSuccess(false)
        }
    }

    override fun onFailure(errorCode: String, errorMsg: String) {
        callback.onError(errorCode, errorMsg)
    }
}
