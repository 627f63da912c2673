package unnamed

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.sdk.api.IMultiModeParallelActivator

/** Hands each batch pairing use case a parallel multi-mode activator of its own. */
object ParallelActivatorInitializer {
    @JvmStatic
    fun getInstance(): IMultiModeParallelActivator =
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeParallelActivator()
}
