/*
 * Ties a block's subscription to the ThingSdk event bus to its owner's lifecycle.
 */
package com.calverex.smart.homepage.block

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.log
import com.calverex.smart.sdk.ThingSdk

/*
 * onCreate时注册到eventBus，onDestroy时注销
 */
abstract class BaseEventBusLogicBlock(lifecycleOwner: LifecycleOwner, blockName: String) :
    BaseLogicBlock(lifecycleOwner, blockName) {
    override fun onCreate(owner: LifecycleOwner) {
        log(this::class.java.name, "register")
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters before the base cleanup, so the block stops getting bus events before it
        // leaves the service and stops observing.
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy(owner)
    }
}
