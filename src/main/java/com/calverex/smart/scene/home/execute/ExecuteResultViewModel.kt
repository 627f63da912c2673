package com.calverex.smart.scene.home.execute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetOnlyUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetParam
import com.calverex.smart.scene.core.domain.execute.LoadExecuteResultUseCase
import com.calverex.smart.scene.core.domain.execute.ReleaseDeviceMonitorUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.core.mapToExecuteScene
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.scene.execute.monitor
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * How the tap-to-run scene that was just run went, action by action: the scene is read from the
 * cloud (else from the phone), each action gets its state, and the device actions still running
 * are watched until their devices report.
 */
@HiltViewModel
class ExecuteResultViewModel @Inject constructor(
    private val loadExecuteResultUseCase: LoadExecuteResultUseCase,
    private val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    private val loadSceneDetailFromNetOnlyUseCase: LoadSceneDetailFromNetOnlyUseCase,
    private val releaseDeviceMonitorUseCase: ReleaseDeviceMonitorUseCase,
) : ViewModel() {

    private val _scene = MutableStateFlow<NormalScene?>(null)
    val scene: StateFlow<NormalScene?> = _scene

    private val _results = MutableStateFlow<List<ActionExecuteResult>>(emptyList())
    val results: StateFlow<List<ActionExecuteResult>> = _results

    private var executeScene: ExecuteScene? = null

    fun loadExecuteResult(sceneId: String) {
        viewModelScope.launch {
            val relationId = RelationUtil.getRealRelationId()
            val scene = loadSceneDetailFromNetOnlyUseCase(LoadSceneDetailFromNetParam(relationId, sceneId)).getData()
                ?: loadSimpleSceneUseCase(relationId to sceneId).getData()
                ?: return@launch
            _scene.value = scene
            val toRun = scene.mapToExecuteScene().also { executeScene = it }
            val results = loadExecuteResultUseCase(toRun).getData() ?: return@launch
            _results.value = results
            results.filter { it.status == ExecuteStatus.EXECUTE_RUNNING_TYPE }.forEach { running ->
                running.action.monitor {
                    _results.value = _results.value.map {
                        if (it.action == running.action) it.copy(status = ExecuteStatus.EXECUTE_SUCCESS_TYPE) else it
                    }
                }
            }
        }
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    override fun onCleared() {
        // The device handles are let go even though this model's scope is already cancelled.
        executeScene?.let { scene -> GlobalScope.launch { releaseDeviceMonitorUseCase(scene) } }
        super.onCleared()
    }
}
