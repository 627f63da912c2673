/*
 * Same as the observable block, but built on the untyped-parameter block; data changes go to the
 * dispatcher with blockName until owner destroy clears it.
 */
package com.calverex.smart.homepage.block

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlockEx

abstract class ObservableBaseLogicBlockEx<T>(
    lifecycleOwner: LifecycleOwner,
    blockName: String
) : BaseLogicBlockEx(lifecycleOwner, blockName) {

    var dispatcher: DataDispatcher? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dispatcher = null
    }

    fun dispatchDataChange(dataChange: T) {
        dispatcher?.dispatch(blockName, dataChange as Any)
    }
}
