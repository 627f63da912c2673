package com.calverex.smart.scene.construct.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.getFilterZigbeeActions
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidator
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase
import com.calverex.smart.speech.api.bean.SpeechDisplayType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NormalSceneDetailViewModel @Inject constructor(
    private val getQuickSettingsUseCase: GetQuickSettingsUseCase,
    private val initLocalSceneUseCase: InitLocalSceneUseCase,
    private val buildNormalSceneActionsUseCase: BuildNormalSceneActionsUseCase,
    val clearEditSceneUseCase: ClearEditSceneUseCase,
    private val dataCalculationUtil: DataCalculationUtil,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Scene validation result information
     */
    lateinit var lastValidSceneResult: ValidateSceneResultBean
    private var saveAsScene: NormalScene? = null
    var localParam: LocalSceneParamBean? = null

    /**
     * Channel() has rendezvous capacity and every send here uses trySend, which never suspends, so
     * an event is dropped unless a collector is waiting at that moment.
     */
    private val _showZigbeeValidateDialog = Channel<Triple<Boolean, Int, String>>()
    private val _scenesValidScopeUrl = MutableStateFlow("")
    private val _navigationOnActionClick = Channel<ActionItemNavigation>()

    /**
     * Load Zigbee validate server url.
     */
    fun loadScenesValidScopeUrl() {
        // An empty value means "not loaded yet". A config with a null or empty URL therefore
        // triggers a new fetch on every call.
        if (_scenesValidScopeUrl.value.isNotEmpty()) return
        viewModelScope.launch {
            try {
                val commonConfigBean = RelationUtil.getUserCommonConfigBean()

                commonConfigBean?.let {
                    // A null URL becomes "", so the next call fetches again. A null config emits
                    // nothing.
                    _scenesValidScopeUrl.emit(it.scenes_validscope_url ?: "")
                }
            } catch (e: Exception) {
                // Failures are only logged. The URL stays empty, so a later call can retry.
                L.e("EditScene", e.message, e)
            }
        }
    }

    /**
     * Show validating dialog.
     */
    fun showValidatingDialog(validateAction: ValidateSceneActionEnum, sceneName: String) {
        // The second value is the enum ordinal, so it depends on the declaration order of
        // ValidateSceneActionEnum.
        _showZigbeeValidateDialog.trySend(
            Triple(
                true,
                validateAction.ordinal,
                sceneName
            )
        )
    }

    // ========== lazy loading Validator ==========
    private val validator: ZigbeeLocalSceneValidator by lazy {
        // Created on first use, with the application context.
        ZigbeeLocalSceneValidator(context)
    }

    private var isSaveAsZigbeeValidate = false
    private fun saveAsRetryValidateScene() {
        viewModelScope.launch {
            // Does nothing when no save-as scene is set. lastValidSceneResult must already be
            // assigned, or this throws UninitializedPropertyAccessException.
            saveAsScene?.let { saveAsScene ->
                val result = validator.run(
                    null,
                    saveAsScene.name ?: "",
                    ValidateSceneActionEnum.ACTION_CREATE_SCENE,
                    saveAsScene.getFilterZigbeeActions(),
                    null,
                    lastValidSceneResult
                )
                // Set after validation returns and before the result is handled.
                isSaveAsZigbeeValidate = true
                solveSaveAsValidateResult(saveAsScene, result)
            }
        }
    }

    /**
     * Call resave as scene logic to save scene to cloud.
     */
    private fun saveAsSceneToCloud(
        scene: NormalScene
    ) {
        viewModelScope.launch {
            saveAsSceneToCloudCoroutine(scene, this@NormalSceneDetailViewModel)
        }
    }

    fun clearEdit() {
        viewModelScope.launch {
            L.d("EditScene", "clearEditScene")
            editSceneAutoInitJob?.let {
                if (it.isActive) {
                    // Cancelled before the edit state is cleared. Cancellation is cooperative, so
                    // the job stops only at its next suspension point.
                    it.cancel(CancellationException("clearEditScene, stop editSceneAutoInitJob"))
                }
            }
            clearEditSceneUseCase.invoke(Unit)
        }
    }

    private var editSceneAutoInitJob: Job? = null

    private lateinit var lastSpeechType: SpeechDisplayType
    /**
     * Throws if called before lastSpeechType is assigned.
     */
    internal fun isAiChatEnabled() = lastSpeechType == SpeechDisplayType.SpeechDisplayTypeGPT

    /**
     * Click the action type
     */
    fun clickActionType(actionItem: ActionItem) {
        viewModelScope.launch {
            // Unsupported types stop here, before any type-specific rule is checked.
            if (!checkIsSupportActionType(actionItem)) {
                _navigationOnActionClick.trySend(
                    ActionItemNavigation.NavigationToToast(R.string.scene_not_support_action_type)
                )
                return@launch
            }

            when {
                // Checked before the disabled case, so a manual scene gets the manual message even
                // when the action is also disabled.
                actionItem.actionType == "appPushTrigger" && actionItem.isManual -> {
                    // Manual scene not support add the conditional(when) action.
                    _navigationOnActionClick.trySend(
                        ActionItemNavigation.NavigationToToast(R.string.scene_manual_not_support_message)
                    )
                }

                actionItem.actionType == "appPushTrigger" && actionItem.disable -> {
                    // Disabled push trigger action can not be added.
                    _navigationOnActionClick.trySend(
                        ActionItemNavigation.NavigationToToast(R.string.scene_condition_not_support_add_the_action)
                    )
                }

                actionItem.actionType == "armedState" && actionItem.disable -> {
                    // Disabled armed state action can not be added.
                    _navigationOnActionClick.trySend(
                        ActionItemNavigation.NavigationToToast(R.string.thing_scene_not_support_add_the_action)
                    )
                }

                actionItem.actionType == "clientCommon" -> {
                    // Extend action
                    _navigationOnActionClick.trySend(
                        ActionItemNavigation.NavigationToCreateExtendAction(actionItem)
                    )
                }
                else -> {
                    // Other action types
                    _navigationOnActionClick.trySend(
                        ActionItemNavigation.NavigationToCreateAction(
                            actionItem,
                            localParam?.devId
                        )
                    )
                }
            }
        }
    }
}
