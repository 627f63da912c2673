/*
 * Reacts to each activated device on the loading page. In Matter link mode it may store the Wi-Fi
 * password under a key built from the SSID and toast the parent gateway's name. In every mode it
 * then waits until the fragment is resumed and moves the page to step three with a display bean
 * built from the DeviceBean.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.text.TextUtils
import androidx.lifecycle.whenResumed
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.widget.toast.ThingToastManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * collector for flow that notifies a single device is active
 * Internal use only
 */
private class DeviceActiveCollector(
    private val fragment: SearchLoadingFragment
) : FlowCollector<Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>> {
    override suspend fun emit(value: Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>) {
        // The password and toast steps run only when the activity ViewModel's linkmode equals the
        // Matter mode type.
        if (fragment.activityViewModel.linkmode == ConfigModeEnum.MATTER.type) {
            //Matter Wi-Fi: save the password for this SSID to secure storage
            if (fragment.activityViewModel.matterDeviceType == "matterWifi") {
                // The key is the constant prefix joined to the SSID, so an SSID of "Home" gives
                // "THING_WIFI_PASSWDHome".
                ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD" + fragment.viewModel.ssid, fragment.viewModel.password)
            }
            // Toast only for a device that has a parent device id, and only when the page's own
            // gwid is empty.
            if (!TextUtils.isEmpty(value.second.parentDevId) && TextUtils.isEmpty(fragment.viewModel.gwid)) {
                // getDev may return null, which leaves the name null.
                val gatewayName = ThingActivatorDeviceCoreKit.getDataInstance().getDev(value.second.parentDevId)?.name
                logi("Gateway Device Name is $gatewayName")
                ThingToastManager.newBuilder(fragment.requireContext())
                    .content(
                        String.format(
                            fragment.getString(R.string.thing_act_matter_add_gateway_name),
                            gatewayName
                        )
                    )
                    .show()
            }
        }
        // whenResumed suspends emit until the fragment's lifecycle reaches RESUMED, so the next
        // value from the flow waits as well.
        fragment.whenResumed {
            fragment.updateToStepThree(ThingDisplayActiveBean(value.second))
        }
    }
}

/** The loading page's collector of activated devices. */
internal fun activeSucceedCollector(
    fragment: SearchLoadingFragment
): FlowCollector<Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>> = DeviceActiveCollector(fragment)
