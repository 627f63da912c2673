package com.calverex.smart.activator.ui.kit.inter

import com.calverex.smart.activator.ui.kit.eventbus.model.StopAutoScanEventModel

/** Event-bus subscriber for StopAutoScanEventModel, delivered on the main thread. */
interface StopAutoScanBehaviorEvent {
    fun onEventMainThread(model: StopAutoScanEventModel?)
}
