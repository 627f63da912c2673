package com.calverex.smart.scene.execute

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.sdk.api.IResultCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Runs one tap-to-run scene. With device checking on, a scene whose device actions all point at
 * removed devices, or all at offline devices, is not sent; otherwise the cloud runs it. A refused
 * run comes back as an exception with the cloud's message.
 */
class SceneExecuteUseCase(private val scene: ExecuteScene) {

    suspend fun execute(): ExecuteStatus {
        if (scene.isValidateDevice) {
            val deviceActions = scene.actions.filter { it.actionExecutor in DEVICE_EXECUTORS }
            if (deviceActions.isNotEmpty() && deviceActions.size == scene.actions.size) {
                if (deviceActions.all { it.isDevDelMark }) {
                    return ExecuteStatus.EXECUTE_ALL_REMOVE
                }
                val allOffline = deviceActions.all { action ->
                    action.actionExecutor == DP_ISSUE &&
                        ThingHomeSdk.getDataInstance().getDeviceBean(action.entityId)?.isOnline != true
                }
                if (allOffline) {
                    return ExecuteStatus.EXECUTE_ALL_OFFLINE
                }
            }
        }
        return suspendCoroutine { continuation ->
            ThingHomeSdk.getSceneServiceInstance().executeService()
                .executeSceneOnCloud(scene.id, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        continuation.resumeWithException(Exception(error))
                    }

                    override fun onSuccess() {
                        continuation.resume(ExecuteStatus.EXECUTE_SUCCESS_TYPE)
                    }
                })
        }
    }

    private companion object {
        const val DP_ISSUE = "dpIssue"
        val DEVICE_EXECUTORS = setOf(DP_ISSUE, "deviceGroupDpIssue")
    }
}
