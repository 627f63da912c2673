package com.calverex.smart.scene.core.domain

import androidx.lifecycle.MediatorLiveData
import com.calverex.smart.scene.model.result.Result

/**
 * A use case that answers through LiveData instead of a return value: execute starts the work and
 * observe hands out the one LiveData the results are posted to.
 */
abstract class MediatorUseCase<in P, R> {
    protected val result = MediatorLiveData<Result<R>>()

    open fun observe(): MediatorLiveData<Result<R>> = result

    abstract fun execute(parameters: P)
}
