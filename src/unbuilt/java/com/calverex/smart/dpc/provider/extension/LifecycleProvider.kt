/*
 * Turns a DPC provider into a LifecycleOwner by translating each provider callback into the
 * matching event on a private LifecycleRegistry, so lifecycle-aware components can observe the
 * provider. Subclasses that override these callbacks must call super, as CallSuper marks, or
 * observers miss the event.
 */
package com.calverex.smart.dpc.provider.extension

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.dpcore.provider.base.AbstractDPCProvider

abstract class LifecycleProvider: AbstractDPCProvider(), LifecycleOwner {
    /**
     * Created on first access, which the first getLifecycle or onCreate call triggers.
     */
    private val lifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    @CallSuper
    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        // The base onCreate runs before observers receive ON_CREATE.
        super.onCreate(context, iContainer, extParam)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @CallSuper
    override fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @CallSuper
    override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }


}
