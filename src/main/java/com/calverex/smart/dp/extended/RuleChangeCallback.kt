package com.calverex.smart.dp.extended

import com.calverex.smart.dp.extended.bean.DpTranslateRule

/**
 * Told by the extended dp service when the translate rules of a device (bizId) change: once per
 * rule that changed, then onComplete when the device's capability answer has been applied.
 */
interface RuleChangeCallback {
    fun onRuleChanged(bizId: String, oldRule: DpTranslateRule?, newRule: DpTranslateRule?)

    fun onComplete(bizId: String)
}
