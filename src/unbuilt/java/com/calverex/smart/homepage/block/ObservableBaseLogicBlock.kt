/*
 * Forwards typed data changes to an optional DataDispatcher, tagged with blockName; after owner
 * destroy the dispatcher is cleared, so later dispatches do nothing.
 */
package com.calverex.smart.homepage.block

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock

abstract class ObservableBaseLogicBlock<T>(lifecycleOwner: LifecycleOwner, blockName: String) :
    BaseLogicBlock(lifecycleOwner, blockName) {

    var dispatcher: DataDispatcher? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dispatcher = null
    }

    fun dispatchDataChange(dataChange: T) {
        dispatcher?.dispatch(blockName, dataChange as Any)
    }
}
