/*
 * Gives a single entry point to the activator's managers, returning each one typed only as its
 * interface so callers do not depend on the implementations. Four getters return a named shared
 * instance directly.
 */
package com.calverex.smart.activator.core.kit

import androidx.annotation.Keep
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz
import com.calverex.smart.activator.core.kit.inter.IThingActivator
import com.calverex.smart.activator.core.kit.inter.IThingActivatorBtConfig
import com.calverex.smart.activator.core.kit.inter.IThingActivatorScanDevice
import com.calverex.smart.activator.core.kit.inter.IThingMatterOperate
import com.calverex.smart.activator.core.kit.scan.ThingActivatorScanDeviceManager
import unnamed.ActivatorCommonBiz
import unnamed.ActivatorImpl
import unnamed.MatterOperate

@Keep
object ThingActivatorCoreKit {
    fun getActiveManager(): IThingActivator {
        return ActivatorImpl
    }

    fun getMatterOperateManager() : IThingMatterOperate {
        return MatterOperate
    }

    fun getScanDeviceManager(): IThingActivatorScanDevice {
        return ThingActivatorScanDeviceManager
    }

    fun getCommonBizOpt(): IThingActivatirCommonBiz {
        return ActivatorCommonBiz
    }

    fun getBtConfig(): IThingActivatorBtConfig {
        // Unlike the other getters, this one obtains its instance through getInstance instead of
        // returning a referenced object.
        return ThingActivatorBtConfig.getInstance()
    }

}
