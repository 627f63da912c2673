package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean

/**
 * Receives the Wi-Fi info list for a device: cancels resuming activation when
 * no info is available for a non plug-and-play device, otherwise asks for Wi-Fi input again.
 */
class WifiInfoHandler(
    private val dev: ThingDisplayActiveBean,
    private val presenter: SearchDeviceListPresenter
) : (List<ThingActiveWifiInfoBean>) -> Unit {

    override fun invoke(beans: List<ThingActiveWifiInfoBean>) {
        // Plug-and-play devices go back to Wi-Fi input even when the list is empty.
        if (!dev.isPlugPlay() && beans.isEmpty()) {
            presenter.cancelResumeActiveDevice(dev)
            return
        }
        presenter.mView.retryWiFiInput(dev, beans)
        return
    }

}
