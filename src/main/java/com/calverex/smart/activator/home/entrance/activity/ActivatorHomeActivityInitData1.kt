package com.calverex.smart.activator.home.entrance.activity

import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.bean.CommonConfigBean

/**
 * The add-device home's early fetch of the user's common services (initData): the user plugin keeps
 * what the cloud answers, so the pairing pages' help and service links are at hand later; the home
 * itself only logs the outcome.
 */
class ActivatorHomeActivityInitData1 : ICommonConfigCallback {
    override fun onSuccess(bean: CommonConfigBean?) {
        logd("Home common services loaded: ${bean != null}")
    }

    override fun onError(code: String?, error: String?) {
        logd("Home common services failed: $code $error")
    }
}
