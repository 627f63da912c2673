package com.calverex.smart.scene.core.domain.execute

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.execute.model.ExecuteStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * How each action of a tap-to-run scene that was just run stands: a device or group action fails
 * when its device is removed, a device action fails when its device is offline and runs until its
 * device reports; any other action (the cloud ran it) succeeded.
 */
class LoadExecuteResultUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<ExecuteScene, List<ActionExecuteResult>>(dispatcher) {

    override suspend fun execute(parameters: ExecuteScene): List<ActionExecuteResult> =
        parameters.actions.map { action ->
            val status = when {
                action.actionExecutor in DEVICE_EXECUTORS && action.isDevDelMark -> ExecuteStatus.EXECUTE_FAILURE_TYPE
                action.actionExecutor == DP_ISSUE ->
                    if (ThingHomeSdk.getDataInstance().getDeviceBean(action.entityId)?.isOnline == true) {
                        ExecuteStatus.EXECUTE_RUNNING_TYPE
                    } else {
                        ExecuteStatus.EXECUTE_FAILURE_TYPE
                    }
                else -> ExecuteStatus.EXECUTE_SUCCESS_TYPE
            }
            ActionExecuteResult(action, status)
        }

    private companion object {
        const val DP_ISSUE = "dpIssue"
        val DEVICE_EXECUTORS = setOf(DP_ISSUE, "deviceGroupDpIssue")
    }
}
