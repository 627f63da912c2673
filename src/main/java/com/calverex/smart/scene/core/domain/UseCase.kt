/*
 * Base class for one-shot suspending use cases. invoke runs execute on the given dispatcher and
 * wraps its return value in Result.Success, and it turns any thrown Exception into a logged
 * Result.Error instead of rethrowing it.
 */
package com.calverex.smart.scene.core.domain

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {
    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            // withContext moves execution to the dispatcher and returns to the caller's context
            // afterwards, so callers may invoke this from the main thread.
            withContext(coroutineDispatcher) {
                Result.Success(execute(parameters))
            }
        } catch (e: Exception) {
            L.e("Usecase-${this@UseCase.javaClass.simpleName}",e.message,e)
            Result.Error(e)
        }
    }

    @Throws(RuntimeException::class)
    abstract suspend fun execute(parameters: P) : R
}
