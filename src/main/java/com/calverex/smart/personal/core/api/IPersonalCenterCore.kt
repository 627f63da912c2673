package com.calverex.smart.personal.core.api

import com.calverex.smart.android.network.Business
import com.calverex.smart.personal.core.bean.IntelResult
import com.calverex.smart.personal.core.bean.OnlineCustomerBean
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean

/** The personal centre's cloud questions; let go with onDestroy. */
interface IPersonalCenterCore {
    /** The curated service cards of the home (the "more services" entries among them). */
    fun requestCuratedIntelligenceBusiness(homeId: Long, listener: Business.ResultListener<IntelResult>?)

    /** The smart-assistant integrations (voice assistants and the like) of the home. */
    fun requestIntelligenceBusiness(homeId: Long, listener: Business.ResultListener<List<ThirdIntegrationBean>>?)

    /** How many help-centre answers are new to the user. */
    fun requestMessageHelpCenterNew(listener: Business.ResultListener<Int>?)

    /** Whether the user has new messages. */
    fun requestMessageUserNew(listener: Business.ResultListener<Boolean>?)

    /** How many customer-service replies are unread. */
    fun requestOnlineCustomerRedPoint(tenantCode: String?, listener: Business.ResultListener<Int>?)

    /** Whether online customer service is on for the app. */
    fun requestOnlineCustomerSwitch(listener: Business.ResultListener<OnlineCustomerBean>?)

    /** The third-party services the app integrates. */
    fun requestThirdIntegration(listener: Business.ResultListener<List<ThirdIntegrationBean>>?)

    /** The online customer-service page of the tenant; null while its address is unknown. */
    fun getOnlineCustomerUrl(tenantCode: String?): String?

    fun onDestroy()
}
