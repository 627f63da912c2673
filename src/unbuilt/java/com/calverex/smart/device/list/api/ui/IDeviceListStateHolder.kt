/*
 * Abstract holder of the device list state that notifies its listeners, checks whether the current
 * state is one of several, and switches states while naming the performer.
 */
package com.calverex.smart.device.list.api.ui

import com.calverex.smart.device.list.api.ListenerManager

abstract class IDeviceListStateHolder : ListenerManager<IDeviceListStateChangeListener>() {

    abstract fun isInStates(vararg states : DeviceListState) : Boolean

    /**
     * 切换状态.
     * @param targetState - 目标状态
     * @param performer - 执行者
     */
    abstract fun switchState(targetState : DeviceListState, performer : String = "next")
}
