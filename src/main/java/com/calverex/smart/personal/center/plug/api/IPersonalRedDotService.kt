/*
 * Declares the contract for personal-center red dots. Implementations fetch new-message, feedback
 * and home-creation badge state with optional callbacks, and keep observers for each badge type
 * that track whether its badge shows.
 */
package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.home.sdk.bean.MessageHasNew

public abstract class IPersonalRedDotService : MicroService() {
    companion object {
        public const val MESSAGE: Int = 1
        public const val FEEDBACK: Int = 2
        public const val CUSTOMER_SERVICE: Int = 4
        public const val DIY_HOME: Int = 5
    }

    public abstract fun requestMessageNew(callback: ((redDotBean: MessageHasNew?) -> Unit)? = null)

    public abstract fun requestFeedbackNew(callback: ((redDotCode: Int?) -> Unit)? = null)

    public abstract fun requestDiyHomeNew(callback: ((hasDiyHome: Boolean?) -> Unit)? = null)

    /**
     * type takes one of the companion constants, and hasNewMsg gives the new badge state for that
     * type.
     */
    public abstract fun notifyRedDotStatusChanged(type: Int, hasNewMsg: Boolean)

    public abstract fun registerRedDotObserver(type: Int, observer: (show: Boolean) -> Unit)

    public abstract fun unregisterRedDotObserver(type: Int, observer: (show: Boolean) -> Unit)
}
