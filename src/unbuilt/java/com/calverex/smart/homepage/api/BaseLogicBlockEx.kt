/*
 * Block for handlers with an untyped parameter: run is sealed as a no-op, and handleEx calls runEx
 * then returns proceed.
 */
package com.calverex.smart.homepage.api

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

abstract class BaseLogicBlockEx
constructor(lifecycleOwner: LifecycleOwner, blockName: String) :
    BaseLogicBlock(lifecycleOwner, blockName), EventHandlerEx {
    final override fun run(param: Bundle?) {}

    abstract fun runEx(param: Any?)

    final override fun handleEx(param: Any?): Boolean {
        this.runEx(param)
        return proceed
    }
}
