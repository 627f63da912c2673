/*
 * Forwards only the SceneType, the first element of each pair, to the wrapped collector and
 * suspends until that collector accepts it.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.model.constant.SceneType
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSceneTypeCollector(
    private val collector: FlowCollector<SceneType>
) : FlowCollector<Pair<SceneType, *>> {
    override suspend fun emit(value: Pair<SceneType, *>) {
        collector.emit(value.first)
    }
}
