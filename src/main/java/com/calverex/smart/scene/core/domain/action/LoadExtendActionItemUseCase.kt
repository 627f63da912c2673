package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.ActionRepository
import kotlinx.coroutines.flow.Flow

/**
 * The extended actions (offered by the cloud) of the home, each time they load.
 */
class LoadExtendActionItemUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<ActionItem>>(dispatcher) {
    override fun execute(parameters: Unit): Flow<Result<List<ActionItem>>> =
        LoadExtendActionItemExecuteFlow(actionRepository.actionsExtendList)
}
