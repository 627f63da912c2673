/*
 * A flow adapter that strips each source pair down to its SceneType; every collect call starts a
 * new collection of the source.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.model.constant.SceneType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSceneTypeFlow(
    private val source: Flow<Pair<SceneType, *>>
) : Flow<SceneType> {
    override suspend fun collect(collector: FlowCollector<SceneType>) {
        source.collect(MappedSceneTypeCollector(collector))
    }
}
