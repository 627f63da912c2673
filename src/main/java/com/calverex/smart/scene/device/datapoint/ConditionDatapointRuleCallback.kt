/*
 * Waits for the extended datapoint service to finish loading translation rules for one device,
 * then rebuilds the condition datapoint bean held by the list view model. When its own device's
 * bizId completes, it unregisters itself and pushes a newly translated copy into the model's
 * value.
 */
package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.extended.AbsExtendedDpService
import com.calverex.smart.dp.extended.RuleChangeCallback
import com.calverex.smart.dp.extended.bean.DpTranslateRule
import com.calverex.smart.scene.model.device.DeviceConditionData

class ConditionDatapointRuleCallback(
    private val datapoint: DeviceConditionData,
    private val service: AbsExtendedDpService,
    private val model: ConditionDatapointListViewModel,
    private val dpCode: String,
    private val initialization: Boolean,
    private val needReverse: Boolean,
) : RuleChangeCallback {
    override fun onRuleChanged(bizId: String, oldRule: DpTranslateRule?, newRule: DpTranslateRule?) {
        L.d("ConditionDatapointListViewModel", "RuleChangeCallback onRuleChanged, bizId: $bizId")
    }

    override fun onComplete(bizId: String) {
        L.i("ConditionDatapointListViewModel", "RuleChangeCallback onComplete, bizId: $bizId")
        // Completion for any other business id is ignored, so the callback stays registered until
        // its own device reports.
        if (bizId == datapoint.deviceId) {
            service.removeObserver(this)
            // The bean already in the model is preferred over the constructor's datapoint, and
            // copy() is followed by explicit assignment of jumpUrl, structTypeData and
            // datapointCode from the source bean.
            val conditionDatapointUIData = model._conditionDpBean.value?.deviceConditionData?.let {
                it.copy().apply {
                    jumpUrl = it.jumpUrl
                    structTypeData = it.structTypeData
                    datapointCode = it.datapointCode
                }
            } ?: datapoint
            // initialization is passed as shouldReverse and needReverse as reverse.
            model._conditionDpBean.value = model.valueDpUpdateByTranslateRule(
                1, service, conditionDatapointUIData, dpCode, shouldReverse = initialization, reverse = needReverse
            )
            L.i("ConditionDatapointListViewModel", "emit _conditionDpBean 2-async-by-cloud")
        }
    }
}
