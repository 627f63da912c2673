/*
 * Runs use-case work on a dispatcher and turns ErrorException into Result.Error.
 */
package com.calverex.smart.message.base.activity.remind.usecase.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UseCase(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) {
    /**
     * Only ErrorException is mapped; other exceptions, cancellation included, propagate to the
     * caller.
     */
    suspend fun <R> execute(function: suspend () -> R): Result<R> = try {
        withContext(dispatcher) { Result.Success(function.invoke())}
    }catch(e: ErrorException) {
        Result.Error(e)
    }

	abstract fun onDestroy()
}
