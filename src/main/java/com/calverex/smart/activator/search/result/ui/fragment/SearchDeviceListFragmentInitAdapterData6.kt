/*
 * For each successful device with a non-empty id, this looks up its device bean and fetches more
 * product info for the view model's link mode. Any info found is stored on the display bean and
 * passed to the presenter. When the list is non-empty and the fragment is still attached, the
 * whole list is then pushed to the adapter and the done button is enabled.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager

/**
 * 获取成功设备的更多信息并刷新列表
 * @param successDisplayList 成功的设备列表
 */
internal suspend fun SearchDeviceListFragment.initAdapterData6(successDisplayList : List<ThingDisplayActiveBean>) {
    successDisplayList.forEach { successDeviceBean ->
        val devId = successDeviceBean.successDevId
        if (!devId.isNullOrEmpty()) {
            val deviceBean = SDKOperateManager.getDeviceBean(devId)
            logi("devicebean = ${deviceBean?.devId},${deviceBean?.productId}")
            deviceBean?.let {
                val productMoreInfoGetter = mSearchViewModel.productMoreInfoGetter
                val linkmode = mSearchViewModel.linkmode
                // apply runs only when info comes back, so a null result leaves the bean's
                // existing more-info untouched, but null is still passed to refreshMoreGuideInfo.
                val moreInfoBean = productMoreInfoGetter.getProductMoreInfo(it, linkmode)?.apply {
                    successDeviceBean.successDeviceMoreInfoBean = this
                }
                mSearchPresenter.refreshMoreGuideInfo(moreInfoBean)
            }
        }
    }
    // A NullPointerException from the adapter or binding is logged and not rethrown.
    if (successDisplayList.isNotEmpty() && !isRemoving && !isDetached) {
        try {
            mDeviceListAdapter.successItemDirect(successDisplayList)
            binding.btnDone.isEnabled = true
        } catch (e: NullPointerException) {
            loge("search_result nullPointer !!! ")
        }
    }
}
