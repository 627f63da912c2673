package com.calverex.smart.activator.core.kit.active.chains

/**
 * One link of an activation chain. An interceptor does its part of the activation in execute and
 * then hands the request on with goNext; interrupt stops it, and goNextStop the links after it.
 */
abstract class AbsInterceptor : IInterface {
    private var nextInterceptor: AbsInterceptor? = null

    fun setNextInterceptor(next: AbsInterceptor?) {
        nextInterceptor = next
    }

    /** Hands the request to the next link; at the end of the chain nothing more runs. */
    fun goNext(request: IRequest) {
        nextInterceptor?.execute(request)
    }

    fun goNextStop() {
        nextInterceptor?.interrupt()
    }
}
