/*
 * Loads the manual scenes for the relation id in SelectionsParams and narrows them by the params'
 * selections. The execute method asks the repository for the manual-type list and wraps it in
 * LoadNormalManualSelectListFlow, passing the whole params object on.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.home.SelectionsParams
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class LoadNormalManualSelectListUseCase @Inject constructor (
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<SelectionsParams, List<NormalScene>>(dispatcher) {

    /**
     * Only relationId shapes the repository query. The room ids, categories and unbound-room flag
     * are applied to each emitted list after loading.
     */
    override fun execute(parameters: SelectionsParams): Flow<Result<List<NormalScene>>> =
        LoadNormalManualSelectListFlow(
            sceneRepository.getSimpleSceneListByType(
                parameters.relationId,
                SceneType.SCENE_TYPE_MANUAL.type
            ),
            parameters,
        )

    companion object {
        private const val TAG = "LoadNormalManualSelectListUseCase"
    }
}
