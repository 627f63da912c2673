/*
 * Sits between a scene source and its downstream collector. It forwards each scene one-for-one as
 * a successful result and never emits a failure.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadEditSceneFlowCollector(
    private val downstream: FlowCollector<Result.Success<NormalScene>>
) : FlowCollector<NormalScene> {
    // Wraps each scene in a successful result
    override suspend fun emit(value: NormalScene) =
        downstream.emit(Result.Success(value))
}
