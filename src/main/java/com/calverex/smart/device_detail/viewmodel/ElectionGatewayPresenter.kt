package com.calverex.smart.device_detail.viewmodel

import android.app.Activity
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.api.router.UrlRouter

/**
 * The galaxy link (election gateway) page's presenter: its tip opens the help centre, where the
 * gateways that can take over a home's sub-devices are explained.
 */
class ElectionGatewayPresenter(private val activity: Activity) : BasePresenter(activity) {

    fun getGateWayTipUrl() {
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "helpCenter"))
    }
}
