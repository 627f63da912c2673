package com.calverex.smart.personal.center.plug.cell.help

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.personal.center.plug.RedDotBusiness

/**
 * Asks the cloud how many feedback answers are unread, stores whether there are any under the flag
 * the help centre row reads, then posts WHAT_REFRESH.
 */
class HelpCenterModel(context: Context, handler: SafeHandler) :
    BaseModel(context, handler), HelpCenterContract.IModel {

    private val business: RedDotBusiness by lazy { RedDotBusiness() }

    override fun checkRedDot() {
        business.unReadFeedback(object : Business.ResultListener<Int?> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Int?, apiName: String?) {
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Int?, apiName: String?) {
                ThingSecurityPreferenceGlobalUtil.set("message_feedback_new", (bizResult ?: 0) > 0)
                resultSuccess(WHAT_REFRESH, bizResult)
            }
        })
    }

    override fun onDestroy() {
        business.onDestroy()
    }

    companion object {
        const val WHAT_REFRESH = 17
    }
}
