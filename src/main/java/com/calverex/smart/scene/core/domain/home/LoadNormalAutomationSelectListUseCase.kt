/*
 * Builds the same de-duplicated, invalid-free automation list as LoadNormalAutomationListUseCase
 * for the relation id in SelectionsParams. It then narrows that list with
 * NormalSceneSelectionsFilter.executeSelect, using the room ids, categories and unbound-room flag
 * from the same parameters. Each list the repository flow emits produces one Result.Success, and
 * the list size and parameters are logged along the way.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.home.SelectionsParams
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class LoadNormalAutomationSelectListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<SelectionsParams, List<NormalScene>>(dispatcher) {

    override fun execute(parameters: SelectionsParams): Flow<Result<List<NormalScene>>> {
        return sceneRepository.getSimpleSceneListByType(
            parameters.relationId,
            SceneType.SCENE_TYPE_AUTOMATION.type
        ).map { l ->
            L
                .d(TAG, "getAutomationAll ok. size: " + l.size);
            // Keep the first scene for each id, in list order
            val distinctList = l.distinctBy { v -> v.id ?: "" };
            // Only this list reaches the selection filter, so scenes marked invalid and later
            // duplicates of an id are never offered for selection.
            val validAutomationList =
                distinctList.filter { v -> v.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type }

            L.i(TAG, "validAutomationList.size: " + validAutomationList.size);
            // The hex identity hash lets separate SelectionsParams instances that print the same
            // be told apart in the log.
            L.d(
                TAG,
                "parameters: " + parameters + ", id: " + Integer.toHexString(
                    System.identityHashCode(parameters)
                )
            );

            // The room ids, categories and unbound-room flag are passed through unchanged from the
            // parameters given to execute.
            return@map Result.Success(
                NormalSceneSelectionsFilter.executeSelect(
                    validAutomationList,
                    parameters.roomIds,
                    parameters.categories,
                    parameters.needUnboundRoom
                )
            )
        }
    }

    companion object {
        /**
         * One tag shared by all three log calls in the mapping step.
         */
        private const val TAG = "LoadNormalAutomationSelectListUseCase"
    }
}
