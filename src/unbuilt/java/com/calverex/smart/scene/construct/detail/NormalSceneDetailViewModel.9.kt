package com.calverex.smart.scene.construct.detail

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.extensions.generateConstructActionList
import com.calverex.smart.scene.business.extensions.getDefaultStatusConditionsMap
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    val updateEditSceneUseCase: UpdateEditSceneUseCase,
    val updateEditConditionUseCase: UpdateEditConditionUseCase,
    val loadConditionItemUseCase: LoadConditionItemUseCase,
    val updateSceneExtConditionUseCase: UpdateSceneExtConditionUseCase,
    val updateSceneEffectScopeUseCase: UpdateSceneEffectScopeUseCase,
    val loadSceneChangeUseCase: LoadSceneChangeUseCase,
    val validateSceneUseCase: ValidateSceneUseCase,
) : ViewModel() {

    val _sceneDetail = MutableStateFlow<NormalScene?>(null)
    val sceneDetail: StateFlow<NormalScene?> = _sceneDetail.asStateFlow()
    val _statusConditions = MutableStateFlow<List<SceneCondition>>(emptyList())
    val statusConditions: StateFlow<List<SceneCondition>> = _statusConditions.asStateFlow()
    private val _sceneChange = Channel<Boolean>()

    private val _statusConditionItemList = MutableStateFlow<List<ConditionItem>>(emptyList())
    val _saveResult = MutableStateFlow<Result<NormalScene>?>(null)
    val _saveAsResult = MutableStateFlow<Result<NormalScene>?>(null)
    val _showValidateResultDialog = Channel<Pair<Boolean, String>>()

    /**
     * Unset until a validation succeeds; check isValidSceneResultInitialized before reading.
     */
    lateinit var lastValidSceneResult: ValidateSceneResultBean
    open suspend fun initWithIntent(intent: Intent) = initWithIntentSuspendImpl(this, intent)

    fun isValidSceneResultInitialized(): Boolean {
        return ::lastValidSceneResult.isInitialized
    }

    fun loadActionItemList() {
        viewModelScope.launch {
            // True only for manual scenes; false while no scene is loaded.
            val isGuideScene = _sceneDetail.value?.sceneType() == SceneType.SCENE_TYPE_MANUAL
            val staticActionItemList =
                generateConstructActionList(isGuideScene, _sceneDetail.value).toMutableList()
            loadExtendActionItemUseCase(Unit).collect { actionItemList ->
                staticActionItemList.removeAll { it.expose }
                // Inserts the extended items after the first static item, so the static list must
                // hold at least one entry or this throws.
                staticActionItemList.addAll(1, actionItemList)
            }
        }
    }

    fun loadConditionItemList(isSupportGeofence: Boolean) {
        viewModelScope.launch {
            val deviceItemList = loadConditionItemUseCase(Unit)
            val groupItemList = loadExtendConditionItemUseCase(Unit)
            deviceItemList.combine(groupItemList) { conditionItems, groupItems ->
                _sceneDetail.value?.let { scene ->
                    val sceneCondition = scene.getCondition() as? SceneCondition
                    // When the scene's condition already has entities, status condition items are
                    // cleared and the merged list below is not emitted.
                    if (!sceneCondition?.entities.isNullOrEmpty()) {
                        _statusConditionItemList.emit(listOf())
                        return@combine
                    }
                }
                _statusConditionItemList.emit(
                    (conditionItems.map {
                        if (!isSupportGeofence) {
                            // Without geofence support, sub-id 160 is removed from each device
                            // condition item.
                            return@map it.copy(subIds = it.subIds.minus(160))
                        }
                        return@map it
                    } + groupItems).sortedWith(compareByDescending { it.partnerId == "faceCond" }),
                )
            }.collect { }
        }
    }

    /**
     * Each call starts another collector that runs until viewModelScope is cancelled.
     */
    fun loadEffectScope() =
        viewModelScope.launch {
            sceneDetail.collect {
                // A null scene or another scope type skips this emission.
                val effectScope = it?.getEffectScope() as? SceneEffectScope ?: return@collect
                val createSceneRequest =
                    CreateSceneRequest().apply {
                        spaceId = effectScope.spaceId
                        devId = effectScope.devs.map { it.devId }
                        relatedLocationIds = effectScope.relatedLocationIds
                        userRegions = effectScope.userRegions
                    }

                (validateSceneUseCase(createSceneRequest) as? Result.Success)?.data?.let {
                    // Only a successful validation replaces the stored result; a failure keeps the
                    // previous one.
                    lastValidSceneResult = it
                }
            }
        }

    fun loadExtInfo() =
        viewModelScope.launch {
            sceneDetail.collect {
                val sceneExtInfo =
                    when (val ext = it?.getExtra()) {
                        is SceneExtWrapper -> ext.sceneExtInfo as? FaceSceneExtInfo ?: return@collect
                        is SceneExtInfo -> ext as? FaceSceneExtInfo ?: return@collect
                        else -> return@collect
                    }
                // Updates only when the face id is positive and a device id is present.
                if (sceneExtInfo.lockFaceId > 0 && sceneExtInfo.devId.isNotEmpty()) {
                    updateSceneExtConditionUseCase(listOf(sceneExtInfo))
                }
            }
        }

    fun loadSceneChange() {
        viewModelScope.launch {
            // A missing result counts as false. The channel is rendezvous, so trySend drops the
            // value unless a receiver is already waiting.
            _sceneChange.trySend(loadSceneChangeUseCase(Unit).getData() ?: false)
        }
    }

    fun loadStatusCondition() =
        viewModelScope.launch {
            // Writing the filtered list back re-triggers this collector, but a second pass yields
            // an equal list, and StateFlow skips equal values, so it settles after one round.
            statusConditions.collect {
                val realTimeConditionList =
                    (it as? List<SceneCondition>)?.filter {
                        !SceneUtils.isDelayCondition(it.entityId, it.originEntityId)
                    }
                        ?: return@collect
                _statusConditions.value = realTimeConditionList
            }
        }

    fun loadStatusConditionItemList() {
        viewModelScope.launch {
            _statusConditionItemList.emit(
                getDefaultStatusConditionsMap().values.map {
                    ConditionItem(
                        it.conditionIcon,
                        it.conditionName,
                        it.conditionHint,
                        it.type,
                        false,
                        it.subIds,
                    )
                },
            )
        }
    }
}
