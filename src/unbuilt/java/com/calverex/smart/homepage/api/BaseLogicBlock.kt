/*
 * Base for lifecycle-bound event handlers: each block observes its owner's lifecycle from
 * construction, and handle runs its logic then returns proceed to the caller. When the owner is
 * destroyed, the block stops observing and removes itself from AbsHomeCommonLogicService under
 * blockName. proceed and priority start at true and -1 and can be set together through
 * setCustomBehavior.
 */
package com.calverex.smart.homepage.api

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

abstract class BaseLogicBlock
constructor(lifecycleOwner: LifecycleOwner, val blockName: String) : SimpleLifecycleWrapper(),
    EventHandler {
    init {
        // Throws when constructed off the main thread, before the lifecycle observer is added.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw IllegalStateException("Block must be created on the main thread")
        }
        lifecycleOwner.lifecycle.addObserver(this)
    }

    internal var proceed: Boolean = true
        set(value) {
            field = value
        }

    internal var priority: Int = -1
        set(value) {
            field = value
        }

    abstract fun run(param: Bundle?)

    final override fun handle(param: Bundle?): Boolean {
        this.run(param)
        return proceed
    }

    override fun onDestroy(owner: LifecycleOwner) {
        log(TAG, "owner destroy, remove self:${this::class.java.name}")
        owner.lifecycle.removeObserver(this)
        serviceOf<AbsHomeCommonLogicService>()?.removeEventHandler(blockName, this)
    }

    fun setCustomBehavior(proceed: Boolean, priority: Int) {
        this.proceed = proceed
        this.priority = priority
    }

    override fun priority(): Int {
        return priority
    }

    companion object {
        private const val TAG = "BaseLogicBlock"
    }
}
