package com.calverex.smart.activator.matter.ui.ui

import android.app.Activity
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.ui.kit.utils.UrlUtil
import com.calverex.smart.android.user.bean.CommonConfigBean

/**
 * Opens the pairing help pages named by the common config from the Matter guide. An empty
 * address opens nothing and is only logged.
 */
class OuterActivatorNavigationImpl {

    /** Opens the pairing-method help (method_url) once the common config has loaded. */
    fun publicSuccessCallBack(activity: Activity, bean: CommonConfigBean) {
        val url = bean.method_url
        if (TextUtils.isEmpty(url)) {
            loge("publicSuccessCallBack: help url is empty")
            return
        }
        UrlUtil.gotoHelpUrl(activity, url, "")
    }
}
