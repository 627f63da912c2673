package com.calverex.smart.activator.core.kit

import androidx.annotation.Keep
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz
import com.calverex.smart.activator.core.kit.inter.IThingActivator
import com.calverex.smart.activator.core.kit.inter.IThingActivatorBtConfig
import com.calverex.smart.activator.core.kit.inter.IThingActivatorScanDevice
import com.calverex.smart.activator.core.kit.inter.IThingMatterOperate
import com.calverex.smart.activator.core.kit.scan.ThingActivatorScanDeviceManager
import unnamed.ActiveManager
import unnamed.CommonBizOpt
import unnamed.MatterOperateManager

@Keep
object ThingActivatorCoreKit {
    /**
     * Returns the INSTANCE field, so every caller gets the same manager and shares its state.
     */
    fun getActiveManager(): IThingActivator {
        return ActiveManager.INSTANCE
    }

    fun getMatterOperateManager() : IThingMatterOperate {
        return MatterOperateManager.INSTANCE
    }

    fun getScanDeviceManager(): IThingActivatorScanDevice {
        return ThingActivatorScanDeviceManager.INSTANCE
    }

    fun getCommonBizOpt(): IThingActivatirCommonBiz {
        return CommonBizOpt.INSTANCE
    }

    fun getBtConfig(): IThingActivatorBtConfig {
        return ThingActivatorBtConfig.getInstance()
    }

}
