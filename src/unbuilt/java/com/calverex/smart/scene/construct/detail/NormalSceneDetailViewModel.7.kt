package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.filterZigbeeActions
import com.calverex.smart.scene.business.extensions.isLocalAction
import com.calverex.smart.scene.business.extensions.isManual
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.core.domain.DeleteSceneParam
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    private val generateIconStyleUseCase: GenerateIconStyleUseCase,
) : ViewModel() {

    private val _nameEditing = MutableStateFlow(false)

    /**
     * This starts as Loading until a delete attempt emits a result.
     */
    private val _deleteResult = MutableStateFlow<Result<Boolean>>(Result.Loading())

    /**
     * The channel is conflated, so it keeps only the latest unreceived value and a send never
     * waits.
     */
    private val _sceneAutoSave = Channel<Boolean>(
        capacity = Channel.CONFLATED,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * This is a rendezvous channel with no buffer. `trySend` succeeds only while a collector is
     * already suspended receiving, so a click with no active collector drops its navigation event.
     */
    private val _navigationOnConditionClick = Channel<ConditionItemNavigation>()

    fun clickConditionType(conditionItem: ConditionItem) {
        viewModelScope.launch {
            // The scene is read once here, so every message choice below uses the same value.
            val sceneDetail = sceneDetail.value
            if (!checkIsSupportConditionType(conditionItem)) {
                _navigationOnConditionClick.trySend(
                    ConditionItemNavigation.NavigationToToast(R.string.scene_not_support_condition_type)
                )
                return@launch
            }
            when (conditionItem.type) {
                // manual execution condition
                99 -> {
                    if (conditionItem.disable) {
                        _navigationOnConditionClick.trySend(
                            ConditionItemNavigation.NavigationToToast(
                                if (sceneDetail?.conditions.isNullOrEmpty() || sceneDetail?.sceneType() != SceneType.SCENE_TYPE_AUTOMATION) {
                                    R.string.scene_action_not_support_this_condition
                                } else {
                                    R.string.scene_maunal_execute_not_exsit_with_other
                                }
                            )
                        )
                    } else {
                        updateEditCondition(conditionItem.type)
                        _navigationOnConditionClick.trySend(
                            ConditionItemNavigation.NavigationToSaveManual(
                                conditionItem
                            )
                        )
                    }
                }

                // extended condition type
                32768 -> {
                    _navigationOnConditionClick.trySend(
                        ConditionItemNavigation.NavigationToCreateExtendCondition(
                            conditionItem
                        )
                    )
                }

                else -> {
                    if (conditionItem.disable) {
                        _navigationOnConditionClick.trySend(
                            ConditionItemNavigation.NavigationToToast(
                                if (conditionItem.type and 0x800C == 0x800C && sceneDetail?.actions?.firstOrNull { it.actionExecutor == "appPushTrigger" } != null) {
                                    R.string.scene_action_not_support_this_condition
                                } else {
                                    R.string.thing_scene_not_support_add_the_condition
                                }
                            )
                        )
                    } else {
                        _navigationOnConditionClick.trySend(
                            ConditionItemNavigation.NavigationToCreateCondition(
                                conditionItem
                            )
                        )
                    }
                }
            }
        }
    }

    fun closeSceneAutoSaveChannel() {
        // After this close, any send to `_sceneAutoSave` fails, and its receivers end with this
        // cancellation as the cause.
        _sceneAutoSave.close(CancellationException("sceneAutoSave has invocation once."))
    }

    open fun deleteScene() {
        viewModelScope.launch {
            // Local-linkage scenes, non-manual scenes, and manual scenes without local Zigbee
            // actions go straight to cloud deletion. Only the remaining case checks devices and
            // runs local validation.
            val scene = _sceneDetail.value ?: return@launch
            if (scene.isLocalLinkage) {
                deleteSceneToCloud()
                return@launch
            }
            if (!scene.conditions.isManual()) {
                deleteSceneToCloud()
                return@launch
            }
            val zigBeeActions = scene.filterZigbeeActions.filter {
                it.isLocalAction()
            }
            if (zigBeeActions.isEmpty()) {
                deleteSceneToCloud()
                return@launch
            } else {
                try {
                    for (action in zigBeeActions) {
                        val devInfoBean = DeviceUtil.getDevice(action.entityId)
                        if (devInfoBean != null && devInfoBean.isZigBeeSubDev) {
                            // Sub-devices with no `meshId` are skipped and never block deletion.
                            if (devInfoBean.meshId.isNullOrEmpty()) {
                                continue
                            }
                            // The first offline sub-device stops the delete with an error, and
                            // validation is not run.
                            if (action.isLocalAction() && !devInfoBean.isOnline) {
                                _deleteResult.emit(
                                    Result.Error(
                                        Exception(
                                            MicroContext.getApplication()
                                                .resources.getString(R.string.scene_zigbee_offline)
                                        )
                                    )
                                )
                                return@launch
                            }
                        }
                    }
                } catch (e: Exception) {
                    // fall through to the local scene validation
                }
                val result = validator.run(
                    null,
                    scene.name,
                    ValidateSceneActionEnum.ACTION_DELETE_SCENE,
                    null,
                    zigBeeActions,
                )
                solveValidateResult(result)
            }
        }
    }

    fun deleteSceneToCloud(isNeedTianYanEvent: Boolean = true) {
        viewModelScope.launch {
            val scene = _sceneDetail.value ?: return@launch
            val id = scene.id ?: return@launch
            deleteSceneUseCase.invoke(DeleteSceneParam(RelationUtil.relationId_2, id))
                .collect { result ->
                    _deleteResult.emit(result)
                }
        }
    }

    fun enableNameEditing(enable: Boolean) {
        viewModelScope.launch {
            _nameEditing.emit(enable)
        }
    }

    suspend fun generateIconStyle() {
        generateIconStyleUseCase(Unit)
    }
}
