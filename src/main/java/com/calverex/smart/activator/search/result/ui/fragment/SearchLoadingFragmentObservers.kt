package com.calverex.smart.activator.search.result.ui.fragment

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.ui.kit.extension.nav
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Limited devices go straight to step three. Only these two error codes get a local message; other
 * codes keep the bean's own message.
 */
private suspend fun SearchLoadingFragment.collectActiveLimitedDevice() {
    activityViewModel.activeLimitedDevice.collect {
        val bean = ThingDisplayActiveBean(it.second)
        if (bean.errorCode == "DEVICE_ALREADY_BIND") {
            bean.errorMsg = getString(R.string.thing_activator_pair_bind_other)
        } else if (bean.errorCode == "GUEST_NOT_SUPPORT_STRONG_BIND") {
            bean.errorMsg = getString(R.string.thing_activator_pair_not_complete_account)
        }
        updateToStepThree(bean)
    }
}

private suspend fun SearchLoadingFragment.collectScanDevice() {
    activityViewModel.scanDevice.collect {
        // Only EZ-mode scans store the Wi-Fi info.
        if (it.scanDeviceBean.scanDeviceTypeList.contains(ThingActivatorScanType.EZ)) {
            //如果是EZ配网，存储wifi信息
            presenter.saveWifiInfo()
        }
        // Each emission replaces the list with just this device. If arguments is null, the list is
        // not passed on.
        arguments?.apply {
            putSerializable("display_device_list", arrayListOf(it))
        }
        nav().navigateAction(R.id.fragment_search_device_list, arguments, 500)
    }
}

/**
 * The loading page's collector of activation errors. The page leaves for the failure pages on the
 * error state that comes with each of them, so these are only logged here.
 */
internal val SearchLoadingFragment.activeFailureCollector: FlowCollector<ThingDeviceActiveErrorBean>
    get() = FlowCollector { loge("active failure device: $it") }

/** While the page is resumed, limited devices go on to step three. */
internal fun initObserverResumedBlock(fragment: SearchLoadingFragment): suspend CoroutineScope.() -> Unit = {
    fragment.collectActiveLimitedDevice()
}

/** While the page is resumed, each device the scan finds opens the device list. */
internal fun scanDeviceResumedBlock(fragment: SearchLoadingFragment): suspend CoroutineScope.() -> Unit = {
    fragment.collectScanDevice()
}
