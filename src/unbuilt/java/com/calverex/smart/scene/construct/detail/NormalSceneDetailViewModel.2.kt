package com.calverex.smart.scene.construct.detail

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.business.extensions.generateConstructActionList
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.zigbee.ThingZigbeeLocalSceneValidator
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase
import com.calverex.smart.scene.core.domain.action.LoadExtendActionItemUseCase
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchUseCase
import com.calverex.smart.scene.core.domain.action.LoadSupportAction
import com.calverex.smart.scene.core.domain.action.RefreshExtendActionsUseCase
import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase
import com.calverex.smart.scene.core.domain.condition.LoadSupportCondition
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.core.domain.edit.ExtConditionParams
import com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.edit.NameUpdateEventUserCase
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase
import com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase
import com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase
import com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase
import com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.SortActionsUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase
import com.calverex.smart.scene.edit.plug.api.zigvalidate.AbsZigbeeLocalSceneValidator
import com.calverex.smart.scene.edit.plug.api.zigvalidate.DefaultPlugZigbeeValidatorFactoryService
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidator
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidatorHook
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.speech.api.AbsSpeechProtocolService
import com.calverex.smart.speech.api.bean.SpeechDisplayType
import com.calverex.smart.speech.api.listener.ISpeechDisplayTypeListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * This ViewModel holds the edit state of one normal scene's detail screen. Long-lived state is
 * exposed as StateFlow, and one-shot navigation and dialog events go through conflated channels.
 */
@HiltViewModel
class NormalSceneDetailViewModel @Inject constructor(
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadEditStatusConditionsUseCase: LoadEditStatusConditionsUseCase,
    private val updateEditSceneUseCase: UpdateEditSceneUseCase,
    private val clearEditSceneUseCase: ClearEditSceneUseCase,
    private val resetEditStatusConditionsUseCase: ResetEditStatusConditionsUseCase,
    private val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val nameUpdateEventUserCase: NameUpdateEventUserCase,
    val loadConditionAllUseCase: LoadConditionAllUseCase,
    private val loadExtendConditionItemUseCase: LoadExtendConditionItemUseCase,
    private val saveEditSceneUseCase: SaveEditSceneUseCase,
    private val deleteSceneUseCase: DeleteSceneUseCase,
    private val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    private val updateEditConditionUseCase: UpdateEditConditionUseCase,
    private val loadConditionItemUseCase: LoadConditionItemUseCase,
    private val updateSceneExtConditionUseCase: UpdateSceneExtConditionUseCase,
    private val updateSceneEffectScopeUseCase: UpdateSceneEffectScopeUseCase,
    private val generateIconStyleUseCase: GenerateIconStyleUseCase,
    private val switchAutomationUseCase: SwitchAutomationUseCase,
    private val removeStatusConditionUseCase: RemoveStatusConditionUseCase,
    private val removeConditionUseCase: RemoveConditionUseCase,
    private val removeActionUseCase: RemoveActionUseCase,
    private val sortActionsUseCase: SortActionsUseCase,
    private val loadSceneChangeUseCase: LoadSceneChangeUseCase,
    private val loadIconStyleUseCase: LoadIconStyleUseCase,
    val validateSceneUseCase: ValidateSceneUseCase,
    private val loadSupportAction: LoadSupportAction,
    private val getEditSceneUseCase: GetEditSceneUseCase,
    val refreshSecuritySwitchUsecase: RefreshSecuritySwitchUseCase,
    private val loadSecuritySwitchUsecase: LoadSecuritySwitchUseCase,
    val refreshExtendActionsUseCase: RefreshExtendActionsUseCase,
    private val loadExtendActionItemUseCase: LoadExtendActionItemUseCase,
    private val loadSupportCondition: LoadSupportCondition,
    private val loadSupportConditionType: LoadSupportConditionType
) : ViewModel() {
    private var lastSpeechType = SpeechDisplayType.SpeechDisplayTypeNone
    // Whichever validator is chosen reports through this hook. preValidate opens the validating
    // dialog and postValidate closes it, even when the result bean is null.
    private val hook = object : ZigbeeLocalSceneValidatorHook {
        override fun onValidating(validator: ZigbeeLocalSceneValidator) {
            // The identity hash, in hex, tells validator instances apart in the log without
            // relying on their toString.
            L.i("EditScene", "validator@${Integer.toHexString(System.identityHashCode(validator))} onValidating")
        }

        override fun postValidate(bean: ValidateSceneResultBean?) {
            hideValidatingDialog()
        }

        override fun preValidate(
            activity: AppCompatActivity?,
            actionType: ValidateSceneActionEnum,
            type: String?
        ) {
            // A null type is passed on as an empty string because the dialog call takes a non-null
            // String.
            showValidatingDialog(actionType, type ?: "")
        }
    }
    // The validator is created lazily, on first use, not when the ViewModel is built. A plugin
    // validator from the factory service wins only when the service exists and its response is
    // marked isConsume. Otherwise the built-in Zigbee validator is used with the same hook, so the
    // dialog behaviour is identical either way.
    private val validator: AbsZigbeeLocalSceneValidator by lazy {
        val response =
            MicroContext.findServiceByInterface<DefaultPlugZigbeeValidatorFactoryService>(
                DefaultPlugZigbeeValidatorFactoryService::class.java.name
            )?.create(hook)
        if (response != null && response.isConsume) {
            response.result
        } else {
            ThingZigbeeLocalSceneValidator(
                validateSceneUseCase,
                hook
            )
        }
    }
    private val _sceneDetail = MutableStateFlow<NormalScene?>(null)
    private val sceneDetail: StateFlow<NormalScene?> = _sceneDetail
    private val _statusConditions = MutableStateFlow<List<SceneCondition>?>(null)
    private val statusConditions: StateFlow<List<SceneCondition>?> = _statusConditions
    // Results start as Loading, so a collector sees Loading before any save, save-as or delete has
    // run.
    private val _saveResult: MutableStateFlow<Result<NormalScene>> =
        MutableStateFlow(Result.Loading)
    private val saveResult: StateFlow<Result<NormalScene>> = _saveResult
    private val _saveAsResult: MutableStateFlow<Result<NormalScene>> =
        MutableStateFlow(Result.Loading)
    private val saveAsResult: StateFlow<Result<NormalScene>> = _saveAsResult
    // One-shot UI events use conflated channels read through receiveAsFlow. Only the newest unread
    // event is kept, and each event goes to a single collector once. A collector that
    // resubscribes, for example after rotation, does not replay an event already consumed, unlike
    // a StateFlow.
    private val _showZigbeeValidateDialog =
        Channel<Triple<Boolean, Int, String>>(Channel.CONFLATED)
    private val showZigbeeValidateDialog = _showZigbeeValidateDialog.receiveAsFlow()
    private val _showValidateResultDialog = Channel<Pair<Boolean, String>>(Channel.CONFLATED)
    private val showValidateResultDialog = _showValidateResultDialog.receiveAsFlow()
    private val _sceneChange = Channel<Boolean>(Channel.CONFLATED)
    private val sceneChange = _sceneChange.receiveAsFlow()
    private val _deleteResult: MutableStateFlow<Result<Boolean>> = MutableStateFlow(Result.Loading)
    private val deleteResult: StateFlow<Result<Boolean>> = _deleteResult
    // This must stay below the sceneDetail declarations. Kotlin runs property initializers in
    // declaration order, so here sceneDetail.value is still null and the list is built as if no
    // scene had loaded yet.
    private val _actionItemList: MutableStateFlow<List<ActionItem>> =
        MutableStateFlow(generateConstructActionList(false, sceneDetail.value))
    private val actionItemList: StateFlow<List<ActionItem>> = _actionItemList
    private var _conditionItemList: MutableStateFlow<List<ConditionItem>> =
        MutableStateFlow(emptyList())
    private val conditionItemList: StateFlow<List<ConditionItem>> = _conditionItemList

    private var internalConditionList: MutableList<Int> = mutableListOf()
    private var internalActionList: MutableList<Int> = mutableListOf()

    private var _statusConditionItemList: MutableStateFlow<List<ConditionItem>> =
        MutableStateFlow(emptyList())
    private val statusConditionItemList: StateFlow<List<ConditionItem>> = _statusConditionItemList

    /**
     * 名稱編輯狀態，true 開啟編輯狀態，false 關閉，初始為 null
     */
    private val _nameEditing = MutableStateFlow<Boolean?>(null)
    private val nameEditing = _nameEditing

    private val _sceneAutoSave: Channel<Boolean> = Channel(Channel.CONFLATED)
    private val sceneAutoSave = _sceneAutoSave.receiveAsFlow()

    private val _navigationToFinish: Channel<Unit> = Channel(Channel.CONFLATED)
    private val navigationToFinish = _navigationToFinish.receiveAsFlow()

    private val _generateNameOnce = MutableStateFlow(false)
    private val generateNameOnce = _generateNameOnce

    private val _scenesValidScopeUrl = MutableStateFlow("")
    private val scenesValidScopeUrl = _scenesValidScopeUrl

    private val _extConditionParams = MutableStateFlow(ExtConditionParams())
    private val extConditionParams = _extConditionParams

    // Status conditions in the effect scope default to OR matching until the scope is updated.
    private val _effectScopeParams =
        MutableStateFlow(EffectScopeParams().apply {
            statusConditionMatch = ConditionMatch.MATCH_TYPE_OR
        })
    private val effectScopeParams = _effectScopeParams

    private val _navigationOnConditionClick = Channel<Pair<Int, ConditionItem?>>(Channel.CONFLATED)
    private val navigationOnConditionClick = _navigationOnConditionClick.receiveAsFlow()
    private val _navigationOnActionClick = Channel<Pair<Int, ActionItem?>>(Channel.CONFLATED)
    private val navigationOnActionClick = _navigationOnActionClick.receiveAsFlow()

    // The speech service is optional. Without it, lastSpeechType stays None. With it, the cached
    // type is read first so the field is valid before the listener reports any change.
    init {
        serviceOf(AbsSpeechProtocolService::class)?.apply {
            lastSpeechType = currentSpeechDisplayTypeFromCache()
            addListener(object : ISpeechDisplayTypeListener {
                override fun displayTypeDidChanged(type: SpeechDisplayType) {
                    lastSpeechType = type
                }

            })
        }
        // The three loads run in separate coroutines, so one slow load does not hold up the
        // others. All of them are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // The temperature unit is read once here, so a later change to the setting is not
            // reflected in this load.
            loadConditionAllUseCase.invoke(Pair(RelationUtil.relationId_2, ConfigUtil.isFahrenheit))
        }
        viewModelScope.launch {
            refreshSecuritySwitchUsecase.invoke(Unit)
        }
        viewModelScope.launch {
            refreshExtendActionsUseCase.invoke(Unit)
        }
    }
}
