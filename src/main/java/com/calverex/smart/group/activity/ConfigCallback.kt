package com.calverex.smart.group.activity

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.device.common.bean.ConfigBean

/**
 * Keeps the group guide link of the cloud's common device settings, which the group page's
 * introduction opens. A failure keeps the link held before.
 */
class ConfigCallback : Business.ResultListener<ConfigBean> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ConfigBean?, apiName: String?) {
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ConfigBean?, apiName: String?) {
        val url = bizResult?.deviceGroupGuideUrl ?: return
        ThingSecurityPreferenceGlobalUtil.set(GroupListActivity.GROUP_GUIDE_URL, url)
    }
}
