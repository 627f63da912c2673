/*
 * This collects activity results as request code, result code and data triples, and turns them
 * into presenter or view model actions. Only two cases are handled, and any other triple is
 * ignored.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.utils.logi
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理页面返回结果（请求码、结果码、数据）
 */
internal class ActivityResultCollector(private val fragment : SearchDeviceListFragment) :
    FlowCollector<Triple<Int, Int, Intent?>> {
    override suspend fun emit(value: Triple<Int, Int, Intent?>) {
        val back=value.first
        val resultCode=value.second
        val data=value.third
        when {
            // With request code 604 and RESULT_OK, the product-use flow is closed; requireContext
            // needs the fragment to be attached when the value is emitted.
            back == 604 && resultCode == Activity.RESULT_OK -> {
                fragment.mSearchViewModel.productMoreInfoGetter.closeProductUseMoreLogic(fragment.requireContext())
            }

            // Result code 528 matches whatever the request code is. The extras then pick one of
            // four outcomes, checked in order, so cancel wins over wired use.
            resultCode == 528 && data != null -> {
                data.apply {
                    // This defaults to true, so an intent without the extra takes the wired
                    // restart unless cancel_choose is set.
                    val useWired =
                        data.getBooleanExtra("use_wired_type", true)
                    val cancelChoose =
                        data.getBooleanExtra(
                            "cancel_choose",
                            false
                        )
                    logi("useWired = $useWired , cancelChoose = $cancelChoose")

                    if (cancelChoose) {
                        fragment.mSearchPresenter.resetBlueWiredDeviceStatus()
                    } else if (useWired) {
                        fragment.mSearchPresenter.restartActiveBleWiredDevice(true)
                    } else if (TextUtils.isEmpty(fragment.wifiName())) {
                        fragment.requestWifiInfo(false, false, true)
                    } else {
                        fragment.mSearchPresenter.restartActiveBleWiredDevice(false)
                    }

                }
            }
        }
    }
}
