package com.calverex.smart.activator.activation.ui.data.bean

import com.calverex.smart.sdk.bean.DeviceBean

/** One device of the cloud-activation list, with its pick and activation state. */
class ActivatorBean {
    var deviceBean: DeviceBean? = null
    var checkState: CheckEnum = CheckEnum.NONE
    var activatorState: ActivatorStateEnum = ActivatorStateEnum.NONE

    override fun toString(): String =
        "ActivatorBean(devId=${deviceBean?.devId}, checkState=$checkState, activatorState=$activatorState)"
}
