/*
 * Base class for use cases that return a Flow of Result. invoke wraps the execute flow of the
 * subclass so that exceptions become a logged Result.Error, and it runs upstream work on the given
 * dispatcher.
 */
package com.calverex.smart.scene.core.domain

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in P,R>(private val coroutineDispatcher: CoroutineDispatcher) {
    operator fun invoke(parameters:P):Flow<Result<R>> = execute(parameters)
        .catch {
            L.e("FlowUseCase-${this@FlowUseCase.javaClass.simpleName}",it.message,it)
            emit( Result.Error(Exception(it)) )
        }
        .flowOn(coroutineDispatcher)

    abstract fun execute(parameters:P):Flow<Result<R>>

}
