/*
 * Ties registration of this object on the SDK event bus to its lifecycle. With longLifecycle true
 * it stays registered from onCreate to onDestroy; otherwise only from onResume to onPause, so
 * events arrive only while the owner is resumed.
 */
package com.calverex.smart.homepage.simple

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.sdk.ThingSdk

open class SimpleEventBusWrapper(private val longLifecycle: Boolean = false) :
    SimpleLifecycleWrapper() {

    override fun onCreate(owner: LifecycleOwner) {
        if (longLifecycle) {
            ThingSdk.getEventBus().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {

        if (longLifecycle) {
            ThingSdk.getEventBus().unregister(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {

        // Each pause undoes the matching resume's registration, keeping repeated resume and pause
        // cycles balanced.
        if (!longLifecycle) {
            ThingSdk.getEventBus().unregister(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {

        if (!longLifecycle) {
            ThingSdk.getEventBus().register(this)
        }
    }
}
