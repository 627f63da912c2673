/*
 * Filters each found device against the presenter's success list and the view's current list, then
 * adds it to the view. The state it is given depends on whether a bulk start is running and
 * whether Wi-Fi credentials are available. Devices that need Wi-Fi either start processing at
 * once, wait for input, or open the Wi-Fi prompt and become the pending device. Each device that
 * passes both guards ends with a request to activate the next device.
 */
package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.util.i
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects devices found by the search and adds them to the list,
 * skipping devices that already succeeded or are already shown.
 */
class DeviceFoundCollector(
    private val presenter: SearchDeviceListPresenter
) : FlowCollector<ThingDisplayActiveBean> {

    override suspend fun emit(value: ThingDisplayActiveBean) {
        // Guard: skip if already in success list
        if (!presenter.successUuidList.isEmpty()) {
            // Matches by uniqueId, so a device that already activated is not added again.
            if (presenter.successUuidList.contains(value.uniqueId)) {
                i("current device is already success in list!!! skip logic, successId:" + value.uniqueId)
                return
            }
        }

        // Guard: skip if already in current list
        val allData = presenter.mView.getAllData()
        var alreadyExists = false
        // Linear scan by uniqueId; TextUtils.equals treats two null ids as equal, so a null id
        // matches any listed null id.
        val it = allData.iterator()
        while (it.hasNext()) {
            val t = it.next()
            if (TextUtils.equals(t.uniqueId, value.uniqueId)) {
                alreadyExists = true
                break
            }
        }
        if (alreadyExists) {
            i("current device is same device in list , " + value.deviceName + " , " + value.uniqueId)
            return
        }

        i(
            "presenter --- mSearchActiveViewModel find device : " +
                    value.deviceName + ",id : " + value.uniqueId
        )

        // Outside a bulk start the device is only listed and keeps its existing state.
        if (presenter.isStartAllDevice) {
            // Device needs Wi-Fi credentials before it can be activated
            if (value.isNeedWifiDevice()) {
                // With stored Wi-Fi info the device can proceed immediately.
                if (presenter.hasWifiInfo()) {
                    value.deviceState = ThingDeviceStateEnum.DEVICE_PROCESS_STATE
                    presenter.mView.findDevice(value)
                } else if (value.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) &&
                    presenter.mView.isClickSkip()
                ) {
                    // A multi-mode device proceeds without Wi-Fi info once the user has chosen
                    // skip.
                    value.deviceState = ThingDeviceStateEnum.DEVICE_PROCESS_STATE
                    presenter.mView.findDevice(value)
                } else if (presenter.isShowedWifiInput) {
                    // The Wi-Fi input is already shown, so the device is listed but marked
                    // processing only while searching and before the SSID list query was shown.
                    presenter.mView.findDevice(value)
                    if (presenter.isDeviceSearchingNow() && !presenter.hasQueriedSsidListShow) {
                        value.deviceState = ThingDeviceStateEnum.DEVICE_PROCESS_STATE
                    }
                } else {
                    // The first device that needs Wi-Fi becomes the pending device and opens the
                    // input, passing its multi-mode and 5G support.
                    presenter.mView.findDevice(value)
                    presenter.needWifiDevice = value
                    presenter.openWifiInput(
                        value.isSupport(ThingDeviceActiveModeEnum.MULT_MODE),
                        value.scanDeviceBean.isSupport5G
                    )
                }
            } else {
                value.deviceState = ThingDeviceStateEnum.DEVICE_PROCESS_STATE
                presenter.mView.findDevice(value)
            }
        } else {
            presenter.mView.findDevice(value)
        }
        // Runs for every device that passed the guards, whichever branch was taken.
        presenter.goNextDeviceActivate()
        return
    }

}
