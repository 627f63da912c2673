package com.calverex.smart.dp.extended

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.dp.extended.bean.DpTranslateRule

/**
 * The extended dp micro service, found through MicroContext by this class's name: the translate
 * rules (value-added capabilities such as a colour temperature in kelvin) that turn a device's raw
 * dp values into what the user reads.
 */
abstract class AbsExtendedDpService : MicroService() {

    /** The rule of the device's (bizId) dp with this code, or null when the device has none for it. */
    abstract fun getRuleById(bizId: String?, dpCode: String?): DpTranslateRule?

    /** A percent rule for a Matter dp of this code over min..max, or null when the dp is not one. */
    abstract fun getMatterPercentDpTranslateRule(bizId: String?, dpCode: String?, min: Int, max: Int): DpTranslateRule?

    /**
     * Asks the cloud for the capabilities (vas codes) of the device's dps with these codes; observers
     * are told of the rules that change, then onComplete.
     */
    abstract fun queryCapability(dpCodes: List<String>, bizId: String, bizType: String, gid: Long)

    abstract fun addObserver(callback: RuleChangeCallback)

    abstract fun removeObserver(callback: RuleChangeCallback)
}
