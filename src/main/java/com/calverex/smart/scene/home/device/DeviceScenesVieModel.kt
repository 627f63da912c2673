package com.calverex.smart.scene.home.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.home.LoadSceneAllListUseCase
import com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.PageNormalSceneReqParams
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The scenes of one device (or group): its tap-to-run scenes and its automations, split by type.
 * Running, opening and switching a scene go through the shared scene operations.
 */
@HiltViewModel
class DeviceScenesVieModel @Inject constructor(
    private val loadSceneAllListUseCase: LoadSceneAllListUseCase,
    private val refreshNormalListByTypeUseCase: RefreshNormalListByTypeUseCase,
    private val refreshNormalListUseCase: RefreshNormalListUseCase,
    private val sceneOperateViewModelDelegate: SceneOperateViewModelDelegate,
) : ViewModel(), SceneOperateViewModelDelegate by sceneOperateViewModelDelegate {

    private val _manualList = MutableStateFlow<List<NormalScene>>(emptyList())
    val manualList: StateFlow<List<NormalScene>> = _manualList.asStateFlow()

    private val _automationList = MutableStateFlow<List<NormalScene>>(emptyList())
    val automationList: StateFlow<List<NormalScene>> = _automationList.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private var deviceId: String? = null
    private var groupId: String? = null

    /** Fetches the home's scenes from the cloud, then shows those of the device or group. */
    fun loadDeviceScenes(deviceId: String?, groupId: String?) {
        this.deviceId = deviceId
        this.groupId = groupId
        viewModelScope.launch {
            _loading.value = true
            refreshNormalListUseCase(RelationUtil.getRealRelationId())
            showDeviceScenes()
            _loading.value = false
        }
    }

    /** Fetches one type of scene again (after one was changed), then shows the lists again. */
    fun refresh(sceneType: SceneType) {
        viewModelScope.launch {
            refreshNormalListByTypeUseCase(
                PageNormalSceneReqParams(RelationUtil.getRealRelationId(), sceneType.type)
            )
            showDeviceScenes()
        }
    }

    private suspend fun showDeviceScenes() {
        val result = loadSceneAllListUseCase(deviceId to groupId)
        // A failed load keeps what is shown.
        if (result is Result.Success) {
            val (manuals, automations) = result.data.partition {
                it.sceneType() == SceneType.SCENE_TYPE_MANUAL
            }
            _manualList.value = manuals
            _automationList.value = automations
        }
    }
}
