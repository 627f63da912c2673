/*
 * Drives the scene edit screen: it loads a new or stored scene into an edit repository through use
 * cases, mirrors the repository and related options into StateFlows, and sends one-shot UI events
 * through unlimited channels read with receiveAsFlow. A save or delete of a scene with local
 * Zigbee actions goes through runValidator first, and solveValidateResult or
 * solveSaveAsValidateResult then saves to the cloud, deletes, or asks the screen to show the
 * validation result. The user's answer comes back through confirmValidateResult or
 * retryValidateScene. Those two read the shared flag isSaveAsZigbeeValidate and the lateinit
 * lastValidSceneResult, so a validation must have succeeded before a retry. loadSceneDetail must
 * be called to start the collections that keep the scene flows current.
 */
package com.calverex.smart.scene.construct.detail

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.business.extensions.clearZigbeeActionGidSid
import com.calverex.smart.scene.business.extensions.generateConstructActionList
import com.calverex.smart.scene.business.extensions.defaultStatusConditionsMap
import com.calverex.smart.scene.business.extensions.getFilterZigbeeActions
import com.calverex.smart.scene.business.extensions.isAlreadyBoundPanel
import com.calverex.smart.scene.business.extensions.isComplexScene
import com.calverex.smart.scene.business.extensions.isLocalAction
import com.calverex.smart.scene.business.extensions.isManual
import com.calverex.smart.scene.business.extensions.isNeedValidate
import com.calverex.smart.scene.business.extensions.isZigbeeLocal
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.zigbee.ThingZigbeeLocalSceneValidator
import com.calverex.smart.scene.core.domain.DeleteSceneParam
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
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailParam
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
import com.calverex.smart.scene.core.domain.home.SwitchAutomationParams
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase
import com.calverex.smart.scene.core.getSceneType
import com.calverex.smart.scene.edit.plug.api.zigvalidate.AbsZigbeeLocalSceneValidator
import com.calverex.smart.scene.edit.plug.api.zigvalidate.DefaultPlugZigbeeValidatorFactoryService
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidator
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidatorHook
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.getSucceeded
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import com.calverex.smart.speech.api.AbsSpeechProtocolService
import com.calverex.smart.speech.api.bean.SpeechDisplayType
import com.calverex.smart.speech.api.listener.ISpeechDisplayTypeListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.Serializable
import java.security.SecureRandom
import javax.inject.Inject
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model with injected use cases. The class is open, and the create, edit,
 * save, delete, validation and RN callback steps are open too, so a subclass can replace any of
 * them.
 */
@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadEditStatusConditionsUseCase: LoadEditStatusConditionsUseCase,
    private val updateEditSceneUseCase: UpdateEditSceneUseCase,
    private val clearEditSceneUseCase: ClearEditSceneUseCase,
    private val resetEditStatusConditionsUseCase: ResetEditStatusConditionsUseCase,
    private val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val nameUpdateEventUserCase: NameUpdateEventUserCase,
    private val loadConditionAllUseCase: LoadConditionAllUseCase,
    private val loadExtendConditionItemUseCase: LoadExtendConditionItemUseCase,
    internal val saveEditSceneUseCase: SaveEditSceneUseCase,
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
    internal val loadIconStyleUseCase: LoadIconStyleUseCase,
    private val validateSceneUseCase: ValidateSceneUseCase,
    private val loadSupportAction: LoadSupportAction,
    private val getEditSceneUseCase: GetEditSceneUseCase,
    private val refreshSecuritySwitchUsecase: RefreshSecuritySwitchUseCase,
    internal val loadSecuritySwitchUsecase: LoadSecuritySwitchUseCase,
    private val refreshExtendActionsUseCase: RefreshExtendActionsUseCase,
    private val loadExtendActionItemUseCase: LoadExtendActionItemUseCase,
    private val loadSupportCondition: LoadSupportCondition,
    private val loadSupportConditionType: LoadSupportConditionType
) : ViewModel() {
    // Both tags carry the same text; TAG is used only by the load and enable-switch paths.
    companion object {
        private const val SCENE_DETAIL_TAG = "EditScene"
        private const val TAG = "EditScene"
    }

    // Set only in the create branch of loadSceneDetail. clearEdit cancels it while it is active,
    // before clearing the edit repository. The edit-mode collection is not stored here, so
    // clearEdit cannot stop it.
    private var editSceneAutoInitJob: Job? = null

    // Becomes true once a save-as validation has run, and saveScene sets it back to false.
    // confirmValidateResult and retryValidateScene read it to continue either the save-as path or
    // the normal save path.
    private var isSaveAsZigbeeValidate: Boolean = false

    // Assigned by solveValidateResult or solveSaveAsValidateResult when a validation succeeds.
    // retryValidateScene and saveAsRetryValidateScene read it directly and throw
    // UninitializedPropertyAccessException if no validation has succeeded yet. Callers can check
    // first with isValidSceneResultInitialized.
    lateinit var lastValidSceneResult: ValidateSceneResultBean

    // Set by putParam or by initEditNormalScene. While it is non-null, saveSceneOnCreate validates
    // and initCreateNormalScene sets the panel type and a type-99 condition. Its devId is also
    // handed to action navigation.
    internal var localParam: LocalSceneParamBean? = null

    // 另存之后准备打开的场景
    internal var saveAsScene: NormalScene? = null

    // Starts from the speech service's cached type and follows its change callback; it stays null
    // when no speech service is found.
    private var lastSpeechType: SpeechDisplayType? = null
    // Kept so that onCleared removes the very listener instance that init registered.
    private var speechListener: ISpeechDisplayTypeListener? = null

    // This class only reads it, as the current scene for saving, deleting, removing items and
    // building lists. It starts as an empty NormalScene, so reads see a non-null scene until
    // something stores null.
    internal val _sceneDetail = MutableStateFlow<NormalScene?>(NormalScene())

    val sceneDetail: StateFlow<NormalScene?>
        get() = _sceneDetail.asStateFlow()

    // Collected by loadStatusCondition; it starts as an empty list rather than null.
    internal val _statusConditions = MutableStateFlow<List<SceneCondition>?>(emptyList())

    val statusConditions: StateFlow<List<SceneCondition>?>
        get() = _statusConditions.asStateFlow()

    // Stays Idle until saveSceneToCloud emits the use case result, success or error alike.
    private val _saveResult = MutableStateFlow<Result<NormalScene>>(Result.Idle())

    val saveResult: StateFlow<Result<NormalScene>>
        get() = _saveResult.asStateFlow()

    // Not written by this class's own methods. It is exposed so the screen can follow the outcome
    // of a save-as.
    internal val _saveAsResult = MutableStateFlow<Result<NormalScene>>(Result.Idle())

    val saveAsResult: StateFlow<Result<NormalScene>>
        get() = _saveAsResult.asStateFlow()

    // Each value is (show, ValidateSceneActionEnum ordinal or -1, scene name). Because the channel
    // is unlimited, trySend succeeds while it is open. Since it is read through receiveAsFlow,
    // each event reaches only one collector.
    private val _showZigbeeValidateDialog =
        Channel<Triple<Boolean, Int, String>>(Channel.UNLIMITED)

    val showZigbeeValidateDialog: Flow<Triple<Boolean, Int, String>>
        get() = _showZigbeeValidateDialog.receiveAsFlow()

    // (true, "") asks the screen to show the tasks of a successful validation; (false, "exception
    // error") reports a failed validation.
    private val _showValidateResultDialog =
        Channel<Pair<Boolean, String?>>(Channel.UNLIMITED)

    val showValidateResultDialog: Flow<Pair<Boolean, String?>>
        get() = _showValidateResultDialog.receiveAsFlow()

    // Receives one value per loadSceneChange call, false when the use case gives no data.
    private val _sceneChange = Channel<Boolean>(Channel.UNLIMITED)

    val sceneChange: Flow<Boolean>
        get() = _sceneChange.receiveAsFlow()

    // deleteScene emits an Error here directly when a Zigbee sub-device is offline. Other outcomes
    // come through DeleteSceneResultCollector.
    internal val _deleteResult = MutableStateFlow<Result<Boolean>>(Result.Idle())

    val deleteResult: StateFlow<Result<Boolean>>
        get() = _deleteResult.asStateFlow()

    // Filled by ActionItemListCollector, which loadActionItemList starts.
    internal val _actionItemList = MutableStateFlow<List<ActionItem>>(emptyList())

    val actionItemList: StateFlow<List<ActionItem>>
        get() = _actionItemList.asStateFlow()

    // Filled by the collector that loadConditionItemList starts.
    internal var _conditionItemList = MutableStateFlow<List<ConditionItem>>(emptyList())

    val conditionItemList: StateFlow<List<ConditionItem>>
        get() = _conditionItemList.asStateFlow()

    // 过滤内容义项
    internal val internalConditionList = mutableListOf<Int>()

    // Action types listed here are checked against the loadSupportAction list before navigation.
    // The condition types listed above are checked against loadSupportConditionType in the same
    // way. Any type in neither list passes without a check.
    internal val internalActionList = mutableListOf<String?>()

    // Built by loadStatusConditionItemList from defaultStatusConditionsMap.
    private val _statusConditionItemList = MutableStateFlow<List<ConditionItem>>(emptyList())

    val statusConditionItemList: StateFlow<List<ConditionItem>>
        get() = _statusConditionItemList.asStateFlow()

    private val _nameEditing = MutableStateFlow(false)

    val nameEditing: StateFlow<Boolean>
        get() = _nameEditing.asStateFlow()

    // closeSceneAutoSaveChannel closes it with a CancellationException. After that, trySend fails
    // and a collector of sceneAutoSave ends with that cause.
    internal val _sceneAutoSave = Channel<Boolean>(Channel.UNLIMITED)

    internal val sceneAutoSave: Flow<Boolean>
        get() = _sceneAutoSave.receiveAsFlow()

    // switchEnable sends true here whether or not the switch succeeded.
    private val _navigationToFinish = Channel<Boolean>(Channel.UNLIMITED)

    val navigationToFinish: Flow<Boolean>
        get() = _navigationToFinish.receiveAsFlow()

    // generatedSceneName sets it to true. While it is true, the create branch of loadSceneDetail
    // no longer fills in the default scene name.
    internal val _generateNameOnce = MutableStateFlow<Boolean>(false)

    val generateNameOnce: StateFlow<Boolean>
        get() = _generateNameOnce.asStateFlow()

    // An empty string means not loaded yet. A config whose URL is null stores "" again, so a later
    // loadScenesValidScopeUrl call tries once more.
    private val _scenesValidScopeUrl = MutableStateFlow<String>("")

    val scenesValidScopeUrl: StateFlow<String>
        get() = _scenesValidScopeUrl.asStateFlow()

    // updateExtInfo merges changes into it, saveExtension pushes it to the use case, and
    // saveAsScene copies its icon, color, top flag, match type and rooms into the new scene.
    internal val _extConditionParams = MutableStateFlow(ExtConditionParams())

    val extConditionParams: StateFlow<ExtConditionParams>
        get() = _extConditionParams.asStateFlow()

    // updateEffectScope merges into it, resetEffectScopeParam replaces it, saveEffectScope pushes
    // it, and removeStatusCondition reads its status conditions.
    internal val _effectScopeParams = MutableStateFlow(EffectScopeParams())

    val effectScopeParams: StateFlow<EffectScopeParams>
        get() = _effectScopeParams.asStateFlow()

    // Carries the outcome of clickConditionType: a toast resource id or the screen to open.
    private val _navigationOnConditionClick = Channel<ConditionItemNavigation>(Channel.UNLIMITED)

    val navigationOnConditionClick: Flow<ConditionItemNavigation>
        get() = _navigationOnConditionClick.receiveAsFlow()

    // Carries the outcome of clickActionType: a toast resource id or the screen to open.
    private val _navigationOnActionClick = Channel<ActionItemNavigation>(Channel.UNLIMITED)

    val navigationOnActionClick: Flow<ActionItemNavigation>
        get() = _navigationOnActionClick.receiveAsFlow()

    // The validator is created with this hook. preValidate shows the validating dialog with the
    // action and the scene name, using "" when the name is null. postValidate hides the dialog
    // whatever the result bean is. onValidating only records the validator's identity hash in hex.
    private val hook = object : ZigbeeLocalSceneValidatorHook {
        override fun onValidating(validator: ZigbeeLocalSceneValidator) {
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
            showValidatingDialog(actionType, type ?: "")
        }
    }

    // Built on first use and then kept for the life of the view model. A plug-in factory service
    // found through MicroContext may supply the validator. Otherwise a
    // ThingZigbeeLocalSceneValidator is built on validateSceneUseCase.
    private val validator: AbsZigbeeLocalSceneValidator by lazy {
        val response =
            MicroContext.findServiceByInterface<DefaultPlugZigbeeValidatorFactoryService>(
                DefaultPlugZigbeeValidatorFactoryService::class.java.name
            )?.create(hook)
        // The factory's validator is used only when the response exists and isConsume is true; a
        // response with isConsume false falls back like a missing service.
        if (response != null && response.isConsume) {
            response.result
        } else {
            ThingZigbeeLocalSceneValidator(
                validateSceneUseCase,
                hook
            )
        }
    }

    // The validator reports through the hook; a run that yields nothing counts as failed, as
    // AbsZigbeeLocalSceneValidator itself treats a missing result bean.
    private suspend fun runValidator(
        activity: AppCompatActivity?,
        name: String?,
        actionEnum: ValidateSceneActionEnum,
        actions: List<SceneAction>?,
        others: List<SceneAction>?,
        extra: ValidateSceneResultBean? = null,
    ): Result<ValidateSceneResultBean> =
        validator.run(activity, name, actionEnum, actions, others, extra)
            ?: Result.Error(Exception("Internal error."))


    // Registers the speech listener and then starts three independent preloads: all conditions for
    // relationId_2 with the Fahrenheit setting, the security switch, and the extended actions.
    // They run as separate coroutines, so no order among them is guaranteed.
    init {
        // When the service is missing, nothing is registered, lastSpeechType stays null and
        // isAiChatEnabled returns false.
        serviceOf(AbsSpeechProtocolService::class)?.apply {
            lastSpeechType = currentSpeechDisplayTypeFromCache()
            addListener(object : ISpeechDisplayTypeListener {
                override fun displayTypeDidChanged(type: SpeechDisplayType) {
                    lastSpeechType = type
                }

            }.also { speechListener = it })
        }
        viewModelScope.launch {
            loadConditionAllUseCase.invoke(Pair(RelationUtil.relationId_2, ConfigUtil.isFahrenheit))
        }
        viewModelScope.launch {
            refreshSecuritySwitchUsecase.invoke(Unit)
        }
        viewModelScope.launch {
            refreshExtendActionsUseCase.invoke(Unit)
        }
    }

    // After an edit validation, drops the standard scene info from edited actions that the validation reported without it
    private fun beforeSolveValidateResult(
        result: Result<ValidateSceneResultBean>,
        originNormalScene: NormalScene?,
        newNormalScene: NormalScene?
    ) {
        // Builds pairs only for ACTION_EDIT_SCENE results. Each success task whose own action
        // lacks standard scene info is matched by id against the edited scene's actions. Example:
        // a task for action "a1" without the info, and an edited action "a1" that has gid and sid,
        // gives the pair ("a1", that action).
        val actionId_normalSceneAction_Pair_list = (result).getData()?.let { validateSceneResultBean ->
            if (validateSceneResultBean.actionType == ValidateSceneActionEnum.ACTION_EDIT_SCENE) {
                validateSceneResultBean.successTasks?.filter { successTask ->
                    successTask.sceneAction.containStandardSceneInfo().not()
                }?.mapNotNull { validateSceneSuccessTaskBean ->
                    val sceneAction = newNormalScene?.actions?.find { action ->
                        action.id == validateSceneSuccessTaskBean.sceneAction.id
                    }
                    sceneAction?.let { validateSceneSuccessTaskBean.sceneAction.id to it }
                }
            } else {
                null
            }
        }
        // Stops when the result failed, has another action type, or no task matched an edited
        // action.
        if (actionId_normalSceneAction_Pair_list.isNullOrEmpty()) return
        actionId_normalSceneAction_Pair_list.forEach { actionId_sceneAction: Pair<String, SceneAction> ->
            val (actionId, sceneAction) = actionId_sceneAction
            // Actions that carry no standard scene info already have nothing to strip.
            if (sceneAction.containStandardSceneInfo().not()) return@forEach
            val extraProperty = sceneAction.extraProperty
            // Edits the action object inside newNormalScene in place. The callers pass the current
            // _sceneDetail value, so saveSceneToCloud, which reads that value again, saves the
            // scene without gid, sid and gwId.
            extraProperty?.apply {
                remove("gid")
                remove("sid")
                remove("gwId")
            }
            L.w("EditScene", "actionId{devId: ${sceneAction.entityId}, action: ${sceneAction.actionDisplayNew}}: $actionId clearStandardSceneInfo.")
            L.d("EditScene", "action hash: ${Integer.toHexString(System.identityHashCode(sceneAction))}")
            L.d("EditScene", "newNormalScene hash: ${Integer.toHexString(System.identityHashCode(newNormalScene))}")
        }
    }

    // Takes the extend item's executor when there is an extend item, and otherwise the item's
    // actionType. Types outside internalActionList pass at once. A listed type passes only if it
    // is in the support list, and missing support data counts as unsupported.
    private suspend fun checkIsSupportActionType(actionItem: ActionItem): Boolean {
        var actionType: String? = if (actionItem.extendItem != null) {
            actionItem.extendItem!!.actionExecutor
        } else {
            actionItem.actionType
        }
        return if (internalActionList.contains(actionType)) {
            val supportActionList = (loadSupportAction.invoke(Unit)).getData()
            supportActionList?.contains(actionType) ?: false
        } else {
            true
        }
    }

    // Takes the extend item's entityType when present, which must be a numeric string for
    // parseInt; otherwise it takes the item's type. Types outside internalConditionList pass. A
    // listed type must appear in the loaded support type list, and missing data gives false.
    private suspend fun checkIsSupportConditionType(conditionItem: ConditionItem): Boolean {
        val conditionType: Int = if (conditionItem.extendItem?.entityType != null) {
            Integer.parseInt(conditionItem.extendItem!!.entityType)
        } else {
            conditionItem.type
        }
        return if (internalConditionList.contains(conditionType)) {
            val supportConditionTypeList = (loadSupportConditionType.invoke(Unit)).getData()
            supportConditionTypeList?.contains(conditionType) ?: false
        } else {
            true
        }
    }

    // Sends one analytics event under a fixed key with the scene id, the type derived from
    // ruleGenre, and the current relation id as homeId.
    internal fun deleteSendTianYanEvent(scene: NormalScene) {
        AnalysisUtil.eventMap("thing_mymqtsant8kdcfp4ub275pfludop0rvd", mutableMapOf<String, String>().apply {
            this["sceneId"] = scene.id
            this["sceneType"] = getSceneType(scene.ruleGenre)
            this["homeId"] = RelationUtil.getRelationId().toString()
        })
    }

    // For biz_type "click_execution" it adds a type-99 condition and waits for that launched job
    // to finish with join, so the condition is in place when this returns. Any other intent
    // changes nothing.
    open suspend fun initWithIntent(intent: Intent) {
        if (intent.getStringExtra("biz_type") == "click_execution") {
            updateEditCondition(99).apply {
                invokeOnCompletion { }
            }.join()
        }
    }

    // A new scene is validated only when a localParam is set and the scene needs validation. In
    // that case it is checked as ACTION_CREATE_SCENE with its Zigbee actions and no previous
    // actions. In every other case it goes straight to the cloud.
    private suspend fun saveSceneOnCreate(scene: NormalScene) {
        if (localParam != null && scene.isNeedValidate()) {
            val deviceValidateSceneResultBeanResult = runValidator(
                null,
                scene.name,
                ValidateSceneActionEnum.ACTION_CREATE_SCENE,
                scene.getFilterZigbeeActions(),
                null
            )
            solveValidateResult(deviceValidateSceneResultBeanResult)
        } else {
            saveSceneToCloud()
        }
    }

    // Returns an empty list when the scene has no action list at all; otherwise it returns the
    // scene's filtered Zigbee actions.
    private fun findZigbeeLocalSceneActionInList(scene: NormalScene): List<SceneAction> {
        return scene.actions?.let { scene.getFilterZigbeeActions() } ?: emptyList()
    }

    // Generates the icon styles before loading them, then picks one cover color at random with
    // SecureRandom. When no style data or color list is loaded, it gives "63A993".
    private suspend fun getDefaultDisplayColor(): String {
        generateIconStyleUseCase.invoke(Unit)
        return (loadIconStyleUseCase.invoke(Unit)).getData()?.run {
            coverColors?.let { it[SecureRandom().nextInt(it.size)] }
        } ?: "63A993"
    }

    // The last cover icon containing "label.png" wins
    private suspend fun getDefaultDisplayIcon(): String {
        // Generates the styles first so that the load has data; with no data or no matching icon
        // the result is "".
        generateIconStyleUseCase.invoke(Unit)
        return (loadIconStyleUseCase.invoke(Unit)).getData()?.run {
            coverIconList?.lastOrNull { coverIcon: String ->
                coverIcon.contains("label.png")
            }
        } ?: ""
    }

    // Keeps, in their original order, the conditions whose entityType is in the supported list. A
    // null or empty input returns an empty list without loading support data.
    suspend fun filterSupportConditions(conditions: List<SceneCondition>?): List<SceneCondition> {
        if (conditions.isNullOrEmpty()) return emptyList()
        val supportConditions = loadSupportCondition(Unit).data
        return mutableListOf<SceneCondition>().also {
            conditions.forEach { condition ->
                if (supportConditions!!.contains(condition.entityType)) {
                    it.add(condition)
                }
            }
        }
    }


    // Without localParam the scene is left as it is. With it, the panel type is set from the
    // param, and any existing conditions are replaced by a single condition of entity type 99.
    open fun initCreateNormalScene(normalScene: NormalScene) {
        normalScene.apply {
            localParam?.let {
                L.d("EditScene", "initCreateNormalScene with localParam")
                panelType = it.panelType.ordinal
                conditions = listOf(SceneCondition().apply {
                    entityType = 99
                })
            }
        }
    }

    // Reads the stored version of the scene to decide whether to validate. Validation is skipped
    // when the stored scene is neither bound to a panel nor Zigbee local, when the edited scene is
    // a local linkage, or when it needs no validation. Example: a stored Zigbee local scene,
    // edited without local linkage and needing validation, is validated.
    private suspend fun saveSceneOnEdit(normalScene: NormalScene) {
        val oldScene =
            loadSimpleSceneUseCase(RelationUtil.getRelationId() to normalScene.id).data as NormalScene?
        val oldSceneIsAlreadyBound = oldScene?.isAlreadyBoundPanel ?: false
        val oldIsZigbeeLocal = oldScene?.isZigbeeLocal ?: false
        val shouldNotValidate = (!oldSceneIsAlreadyBound && !oldIsZigbeeLocal)
                || normalScene.isLocalLinkage()
                || !normalScene.isNeedValidate()
        if (shouldNotValidate) {
            saveSceneToCloud()
        } else {
            // Collects the stored scene's local Zigbee actions; the validator receives them as the
            // previous actions to compare against the new ones.
            val oldZigActionFromNewScene = mutableListOf<SceneAction>().apply {
                oldScene?.getFilterZigbeeActions()?.forEach { action ->
                    if (action.isLocalAction()) {
                        add(action)
                    }
                }
            }
            val newActions = normalScene.getFilterZigbeeActions()
            val ret = runValidator(
                null,
                normalScene.name ?: "",
                ValidateSceneActionEnum.ACTION_EDIT_SCENE,
                newActions,
                oldZigActionFromNewScene
            )

            // Must run before solveValidateResult, because that call may launch saveSceneToCloud,
            // which saves the scene stripped here.
            beforeSolveValidateResult(ret, oldScene, normalScene)

            solveValidateResult(ret)
        }
    }

    // When a save-as validation succeeds, the result is kept for a retry. A create result with no
    // fail or success tasks saves the copy at once. A delete result deletes without the analytics
    // event. Otherwise, any tasks are shown in the validation dialog.
    private suspend fun solveSaveAsValidateResult(
        normalScene: NormalScene,
        ret: Result<ValidateSceneResultBean>
    ) {
        if (ret.succeeded) {
            lastValidSceneResult = (ret.data!!)
            if (ret.data!!.actionType != ValidateSceneActionEnum.ACTION_DELETE_SCENE &&
                ret.data!!.failTasks.isNullOrEmpty() &&
                ret.data!!.successTasks.isNullOrEmpty()
            ) {
                saveAsSceneToCloud(normalScene)
                return
            }
            if (ret.data!!.actionType == ValidateSceneActionEnum.ACTION_DELETE_SCENE) {
                deleteSceneToCloud(false)
            } else if (!ret.data!!.failTasks.isNullOrEmpty() || !ret.data!!.successTasks.isNullOrEmpty()
            ) {
                _showValidateResultDialog.trySend(true to "")
            } else {
                deleteSceneToCloud(false)
            }
        } else {
            // A failed run, including the runValidator fallback error, shows the dialog with false
            // and "exception error".
            _showValidateResultDialog.trySend(false to "exception error")
        }
    }

    // For a successful result other than delete, it saves to the cloud when the result has no
    // tasks, and shows the validation dialog when it has some. A delete result goes to
    // deleteSceneToCloud whatever tasks it lists. Example: ACTION_EDIT_SCENE with one fail task
    // shows (true, ""); ACTION_DELETE_SCENE with tasks deletes.
    private fun solveValidateResult(
        ret: Result<ValidateSceneResultBean>
    ) {
        if (ret.succeeded) {
            lastValidSceneResult = (ret.data!!)
            if (ret.data!!.actionType != ValidateSceneActionEnum.ACTION_DELETE_SCENE
                && ret.data!!.failTasks.isNullOrEmpty()
                && ret.data!!.successTasks.isNullOrEmpty()
            ) {
                saveSceneToCloud()
                return
            }
            if (ret.data!!.actionType != ValidateSceneActionEnum.ACTION_DELETE_SCENE && (!ret.data!!.failTasks.isNullOrEmpty() || !ret.data!!.successTasks.isNullOrEmpty())) {
                _showValidateResultDialog.trySend(true to "")
                return
            }
            deleteSceneToCloud()
        } else {
            _showValidateResultDialog.trySend(false to "exception error")
        }
    }

    // Called after the user accepts the validation dialog. The save-as path passes null to
    // saveAsSceneToCloud rather than the pending saveAsScene.
    open fun confirmValidateResult() {
        // The user confirmed the validation result: continue with the pending save
        if (isSaveAsZigbeeValidate) {
            saveAsSceneToCloud(null)
        } else {
            saveSceneToCloud()
        }
    }

    // Keeps, in order, the actions whose actionExecutor is in the supported list. A null or empty
    // input returns an empty list without loading.
    suspend fun filterSupportActions(actions: List<SceneAction>?): List<SceneAction> {
        if (actions.isNullOrEmpty()) return emptyList()
        val supportActions = loadSupportAction(Unit).data
        return mutableListOf<SceneAction>().also {
            actions.forEach { action ->
                if (supportActions!!.contains(action.actionExecutor)) {
                    it.add(action)
                }
            }
        }
    }

    // Index -1 marks a hide event, since it carries no validate action.
    fun hideValidatingDialog() {
        _showZigbeeValidateDialog.trySend(Triple(false, -1, ""))
    }

    // Only a scene bound to a panel with NOT_ALL_DEVICES sets localParam. Its devId comes from the
    // first Zigbee action, or is "" when there is none. Other scenes keep whatever localParam
    // already held.
    open fun initEditNormalScene(normalScene: NormalScene) {
        if (normalScene.isBoundForPanel() && normalScene.panelType == PanelType.NOT_ALL_DEVICES.ordinal) {
            val key = findZigbeeLocalSceneActionInList(normalScene).firstOrNull()
            localParam = LocalSceneParamBean(
                devId = key?.entityId ?: "",
                panelType = PanelType.NOT_ALL_DEVICES
            )
        }
    }

    /**
     * 判断 actions 列表中是否存在当前不支持的 action，用于决定是否提示更新
     */

    suspend fun isShowUpdateTip(actions: List<SceneAction>?): Boolean {
        // Returns false for a null or empty list without loading. Otherwise it returns true as
        // soon as at least one action's executor is missing from the supported list.
        if (actions.isNullOrEmpty()) return false

        val getSupportAction = loadSupportAction.invoke(Unit)
        val supportList = getSupportAction.getData()

        val mapUnSupportAction =
            actions.filterIndexed { _, sceneAction -> !supportList!!.contains(sceneAction.getActionExecutor()) }

        val isNeedUpdate = mapUnSupportAction.isNotEmpty()

        return isNeedUpdate
    }

    /**
     *  进入编辑模式，初始化信息
     * */

    fun loadSceneDetail(sceneId: String?) {
        // A null or empty id means create mode. It starts three coroutines: one collecting the
        // edit scene into SceneDetailLoadAction, kept as editSceneAutoInitJob, one collecting
        // status conditions, and one preparing the new scene. A real id means edit mode: the scene
        // is loaded from the cloud, seeded into the repository, and then collected.
        if (sceneId.isNullOrEmpty()) {
            editSceneAutoInitJob = viewModelScope.launch {
                loadEditSceneUseCase.invoke(Unit).collectLatest { SceneDetailLoadAction(this@NormalSceneDetailViewModel).invoke(it) }
            }
            viewModelScope.launch {
                loadEditStatusConditionsUseCase.invoke(Unit)
                    .collect(StatusConditionsFlowCollector(this@NormalSceneDetailViewModel))
            }
            viewModelScope.launch {
                // 通过 usecase 获取到场景信息(如果没有则自动创建一个)
                val editScene = getEditSceneUseCase().value
                L.d(TAG, "editScene in repo is null? ${editScene == null}")
                // Works on a copy made with the NormalScene copy constructor, or on a fresh scene
                // when the repository is empty.
                var newScene = editScene?.let { NormalScene(it) } ?: NormalScene()
                // May give the scene a panel type and a single type-99 condition when a localParam
                // is set.
                initCreateNormalScene(newScene)
                // Only the exact fallback color "63A993" is replaced by a random cover color, and
                // that pick may itself fall back to "63A993". Any other color is kept.
                newScene.displayColor = if (newScene.displayColor == "63A993") getDefaultDisplayColor() else newScene.displayColor
                // Looks up a default icon only when coverIcon is null, so an empty icon string
                // stays as it is.
                newScene.coverIcon = newScene.coverIcon?: getDefaultDisplayIcon()

                newScene.roomIds =  newScene.roomIds ?: mutableListOf()

                // Manual and automation scenes get the ruleGenre of their type; any other type
                // keeps its ruleGenre.
                newScene.ruleGenre = when {
                    newScene.sceneType() == SceneType.SCENE_TYPE_MANUAL -> SceneType.SCENE_TYPE_MANUAL.type
                    newScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION -> SceneType.SCENE_TYPE_AUTOMATION.type
                    else -> newScene.ruleGenre
                } 
                // Fills in the localized default name only while the name is blank and
                // generatedSceneName has not run.
                if (newScene.name.isNullOrBlank() && _generateNameOnce.value.not()) { // 默认没名字的话，给默认名字
                    val defaultName = MicroContext.getApplication().resources.getString(R.string.scene_create_smart)
                    newScene.name = defaultName
                    L.i(TAG, "use default name: ${newScene.name}")
                }

                // Compared with ==, so which branch runs depends on NormalScene's equals. A null
                // editScene always takes the else branch. When they are equal, only name, color,
                // icon and top flag are pushed, with no rooms. Otherwise the whole prepared scene
                // is written into the repository.
                if (newScene == editScene) {
                    updateSceneExtCondition(
                        sceneName = newScene.name,
                        displayColor = newScene.displayColor,
                        sceneIcon = newScene.coverIcon,
                        showTop = if (SceneType.SCENE_TYPE_MANUAL != newScene.sceneType()
                        ) newScene.isStickyOnTop else true
                    )
                    L.i(TAG, "updateSceneExtCondition")
                } else {
                   updateEditSceneUseCase.invoke(newScene)
                }
            }
        } else {
            // 使用 use case 构建云端获取到的场景信息
            viewModelScope.launch {
                // When the cloud returns no scene, nothing is seeded, but the collection below
                // still starts on whatever the repository holds.
                loadSceneDetailUseCase.invoke(LoadSceneDetailParam(RelationUtil.getRelationId(), sceneId)).let {
                    val originScene = it.getData()
                    if (originScene != null) {
                        L.d(TAG, "loadSceneDetailUseCase from cloud, it.data: ${JSON.toJSONString(originScene)}")
                        // Runs before the scene is seeded, so localParam is already set when the
                        // collectors see the scene.
                        initEditNormalScene(originScene)
                        updateEditSceneUseCase.invoke(originScene)
                    }
                }

                // collectLatest does not return while the repository flow is active, which is why
                // status conditions are collected in a separate coroutine.
                loadEditSceneUseCase.invoke(Unit).collectLatest { SceneDetailEmitAction(this@NormalSceneDetailViewModel).invoke(it) }
            }
            viewModelScope.launch {
                loadEditStatusConditionsUseCase.invoke(Unit)
                    .collect(StatusConditionsFlowCollector(this@NormalSceneDetailViewModel))
            }
        }
    }

    /**
     * Scene validation result information
     */


    /**
     * Load Zigbee validate server url.
     */

    fun loadScenesValidScopeUrl() {
        // A URL already loaded is not fetched again. Calls made before the first value arrives
        // each launch their own fetch.
        if (_scenesValidScopeUrl.value.isNotEmpty()) return
        viewModelScope.launch {
            try {
                val commonConfigBean = RelationUtil.getUserCommonConfigBean()

                commonConfigBean?.let {
                    // When the config has no URL, "" is stored; when there is no config at all,
                    // nothing is emitted.
                    _scenesValidScopeUrl.emit(it.scenes_validscope_url ?: "")
                }
            } catch (e: Exception) {
                // Exceptions from reading the config are caught here, so the URL stays empty and
                // the coroutine ends normally.
                L.e("EditScene", e.message, e)
            }
        }
    }

    /**
     * Show validating dialog.
     */

    fun showValidatingDialog(validateAction: ValidateSceneActionEnum, sceneName: String) {
        // The action is sent as its enum ordinal; hideValidatingDialog uses -1 instead.
        _showZigbeeValidateDialog.trySend(
            Triple(
                true,
                validateAction.ordinal,
                sceneName
            )
        )
    }

    // Validates the pending save-as copy again as a create. The last result is passed as extra
    // context, so lastValidSceneResult must be set. With no pending copy, nothing happens.
    private fun saveAsRetryValidateScene() {
        viewModelScope.launch {
            saveAsScene?.let { saveAsScene ->
                val result = runValidator(
                    null,
                    saveAsScene.name ?: "",
                    ValidateSceneActionEnum.ACTION_CREATE_SCENE,
                    saveAsScene.getFilterZigbeeActions(),
                    null,
                    lastValidSceneResult
                )
                // Set after the run and before solving, so a later confirm or retry continues the
                // save-as path.
                isSaveAsZigbeeValidate = true
                solveSaveAsValidateResult(saveAsScene, result)
            }
        }
    }

    /**
     * Call resave as scene logic to save scene to cloud.
     */

    private fun saveAsSceneToCloud(
        scene: NormalScene?
    ) {
        // Hands the cloud save-as to SaveAsSceneToCloudAction, run in a new coroutine; the caller
        // does not wait for it.
        viewModelScope.launch {
            SaveAsSceneToCloudAction(scene, this@NormalSceneDetailViewModel)()
        }
    }

    // Cancels the create-mode collection started by loadSceneDetail before the repository is
    // cleared, so that collection no longer receives scene values.
    fun clearEdit() {
        viewModelScope.launch {
            L.d("EditScene", "clearEditScene")
            editSceneAutoInitJob?.let {
                if (it.isActive) {
                    it.cancel(CancellationException("clearEditScene, stop editSceneAutoInitJob"))
                }
            }
            clearEditSceneUseCase.invoke(Unit)
        }
    }


    // True only when the speech service last reported the GPT display type.
    internal fun isAiChatEnabled() = lastSpeechType == SpeechDisplayType.SpeechDisplayTypeGPT

    /**
     * Click the action type
     */

    fun clickActionType(actionItem: ActionItem) {
        // Unsupported types stop with a toast before any other check. Branches are tested top to
        // bottom. An appPushTrigger item that is both manual and disabled gets the manual message.
        // Disabled items of other types, such as clientCommon, still navigate.
        viewModelScope.launch {
            if (!checkIsSupportActionType(actionItem)) {
                _navigationOnActionClick.trySend(
                    ActionItemNavigation.NavigationToToast(R.string.scene_not_support_action_type)
                )
                return@launch
            }

            when {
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




    // Takes one snapshot of the scene for the whole click. Unsupported condition types stop with a
    // toast. Type 32768 opens the extend screen even when disabled. Other disabled types pick a
    // toast, and enabled types open the matching screen.
    fun clickConditionType(conditionItem: ConditionItem) {
        viewModelScope.launch {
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
                        // Returns a Job that is not awaited, so the navigation below may reach the
                        // screen before the condition is stored.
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

    // Closing is final: later trySend calls fail, and collectors end after the buffered values.
    fun closeSceneAutoSaveChannel() {
        _sceneAutoSave.close(CancellationException("sceneAutoSave has invocation once."))
    }

    // Local linkage scenes, scenes that are not manual, and scenes with no local Zigbee actions
    // are deleted directly. Otherwise each local Zigbee sub-device with a mesh id must be online;
    // the first offline one emits an Error and stops the delete. After that, the scene is
    // validated as ACTION_DELETE_SCENE with its actions as the previous ones.
    open fun deleteScene() {
        viewModelScope.launch {
            val scene = _sceneDetail.value ?: return@launch
            if (scene.isLocalLinkage) {
                deleteSceneToCloud()
                return@launch
            }
            if (!isManual(scene.conditions)) {
                deleteSceneToCloud()
                return@launch
            }
            val zigBeeActions = scene.getFilterZigbeeActions().filter {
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
                            // Sub-devices without a mesh id are not checked for being online.
                            if (devInfoBean.meshId.isNullOrEmpty()) {
                                continue
                            }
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
                val result = runValidator(
                    null,
                    scene.name,
                    ValidateSceneActionEnum.ACTION_DELETE_SCENE,
                    null,
                    zigBeeActions,
                )
                // A successful delete result always ends in deleteSceneToCloud, with the analytics
                // event; a failed one shows the error dialog.
                solveValidateResult(result)
            }
        }
    }

    // Does nothing when there is no scene or the scene has no id. The collector receives the scene
    // and decides from the flag whether the analytics event is sent.
    fun deleteSceneToCloud(isNeedTianYanEvent: Boolean = true) {
        viewModelScope.launch {
            val scene = _sceneDetail.value ?: return@launch
            val id = scene.id ?: return@launch
            deleteSceneUseCase.invoke(DeleteSceneParam(RelationUtil.relationId_2, id))
                .collect(DeleteSceneResultCollector(isNeedTianYanEvent, this@NormalSceneDetailViewModel, scene))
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

    private val _showValidateRules = Channel<Triple<Boolean, Int, String>>()

    // showTop is true only for manual scenes stuck on top. Room ids must be numeric strings for
    // toLong. The flag is set before the update, so loadSceneDetail will no longer fill in the
    // default name afterwards.
    fun generatedSceneName(sceneName: String) {
        viewModelScope.launch {
            val isScreenShow = SceneType.SCENE_TYPE_MANUAL == _sceneDetail.value?.sceneType() && _sceneDetail.value?.isStickyOnTop == true
            val selectedHomeIds = _sceneDetail.value?.roomIds?.map { it.toLong() } ?: ArrayList()
            val conditionMatchType = ConditionMatch.getByValue(_sceneDetail.value?.matchType)
            _generateNameOnce.emit(true)
            updateSceneExtConditionUseCase(
                ExtConditionParams(
                    sceneName = sceneName,
                    showTop = isScreenShow,
                    bindRoomIds = selectedHomeIds,
                    conditionMatch = conditionMatchType,
                ),
            )
            L.i("EditScene", "name: ${_sceneDetail.value?.name}")
        }
    }


    // Lets callers check before retryValidateScene, which needs a previous successful result.
    fun isValidSceneResultInitialized(): Boolean {
        return ::lastValidSceneResult.isInitialized
    }

    // The manual flag and the static list are taken from the scene at call time. The collector
    // then merges them with each emission of extended action items.
    fun loadActionItemList() {
        viewModelScope.launch {
            // True only for manual scenes.
            val isManual = _sceneDetail.value?.sceneType() == SceneType.SCENE_TYPE_MANUAL
            val staticActionItemList =
                generateConstructActionList(isManual, _sceneDetail.value).toMutableList()
            loadExtendActionItemUseCase(Unit).collect(
                ActionItemListCollector(this@NormalSceneDetailViewModel, staticActionItemList, isManual)
            )
        }
    }

    // A single collector object is reused for every emission. combine emits only after both flows
    // have produced at least one value.
    fun loadConditionItemList(isSupportGeofence: Boolean) {
        viewModelScope.launch {
            val collector = ConditionItemListCollector(this@NormalSceneDetailViewModel, isSupportGeofence)
            // The offered condition types and the extended conditions are merged each time either
            // of them loads.
            loadConditionItemUseCase(Unit).combine(loadExtendConditionItemUseCase(Unit)) { types, items ->
                types to items
            }.collect { (types, items) -> collector(types, items) }
        }
    }


    // Each call starts another collector that runs until viewModelScope ends; the returned Job can
    // cancel it.
    fun loadEffectScope() =
        viewModelScope.launch {
            sceneDetail.collect(EffectScopeCollector(this@NormalSceneDetailViewModel))
        }

    // Like loadEffectScope, each call adds a collector of sceneDetail that lives until it is
    // cancelled.
    fun loadExtInfo() =
        viewModelScope.launch {
            sceneDetail.collect(ExtInfoCollector(this@NormalSceneDetailViewModel))
        }

    fun loadSceneChange() {
        viewModelScope.launch {
            // A missing result counts as no change.
            _sceneChange.trySend(loadSceneChangeUseCase(Unit).getData() ?: false)
        }
    }

    // Each call adds a collector of statusConditions; the Job is returned for cancelling.
    fun loadStatusCondition() =
        viewModelScope.launch {
            statusConditions.collect(StatusConditionsListCollector(this@NormalSceneDetailViewModel))
        }

    fun loadStatusConditionItemList() {
        viewModelScope.launch {
            // Items follow the iteration order of the map's values, and each is built with false
            // as its fifth argument.
            _statusConditionItemList.emit(
                defaultStatusConditionsMap.values.map {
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

    public override fun onCleared() {
        L.d("EditScene", "NormalSceneDetailViewModel onCleared")
        // Unregisters only when init registered a listener; the service is looked up again here.
        speechListener?.let { serviceOf(AbsSpeechProtocolService::class)?.removeListener(it) }
    }


    // The param must be a LocalSceneParamBean, otherwise the cast throws ClassCastException.
    open fun putParam(param: Serializable) {
        localParam = param as LocalSceneParamBean
    }

    // index must be a valid position in the scene's current action list; an empty or missing list
    // has no valid index.
    fun removeAction(index: Int) {
        viewModelScope.launch {
            val actions = _sceneDetail.value?.actions?.toMutableList()
                ?: mutableListOf<SceneAction>()
            val action = actions[index]
            removeActionUseCase(action)
        }
    }

    // An index equal to or past the end is only reported, and the scene is left unchanged.
    fun removeCondition(index: Int) {
        viewModelScope.launch {
            val conditions = _sceneDetail.value?.conditions?.toMutableList()
                ?: mutableListOf<SceneCondition>()
            if(conditions.size > index){
                val condition = conditions[index]
                removeConditionUseCase(condition)
            } else {
                L.e("EditScene", "removeCondition param: index{'${index}'} OutOfBounds size{'${conditions.size}'}")
            }
        }
    }

    // Removes from the effect scope parameters' status conditions, not from statusConditions. A
    // null list or an index past the end changes nothing.
    fun removeStatusCondition(index: Int) {
        viewModelScope.launch {
            val conditions = _effectScopeParams.value.statusConditions
            if (conditions != null) {
                if(conditions.size > index){
                    val condition = conditions[index]
                    removeStatusConditionUseCase(condition)
                }else {
                    L.e("EditScene", "removeStatusCondition param: index{'${index}'} OutOfBounds size{'${conditions.size}'}")
                }
            }
        }
    }

    fun resetEditStatusConditions() {
        viewModelScope.launch {
            L.d("EditScene", "resetEditStatusConditions")
            resetEditStatusConditionsUseCase(Unit)
        }
    }

    // Replaces all pending effect scope edits, including pre-conditions and status conditions,
    // with empty params using OR matching.
    fun resetEffectScopeParam(){
        viewModelScope.launch {
            _effectScopeParams.emit(
                EffectScopeParams().apply { this.statusConditionMatch = ConditionMatch.MATCH_TYPE_OR }
            )
        }
    }

    // No-op here; subclasses may react to the RN save callback (result: what the save or
    // validation gave, when the screen has it)
    open fun rnSaveCallback(data: String?, actionType: RNCallbackActionEnum, result: Any? = null) {

    }

    // The save-as path retries the pending copy. Otherwise it re-runs the last result's action
    // type on the current Zigbee actions and the stored ones, which are loaded only when the scene
    // has an id. The previous result is passed as extra, so lastValidSceneResult must be set.
    open fun retryValidateScene() {
        viewModelScope.launch {
            if (isSaveAsZigbeeValidate) {
                saveAsRetryValidateScene()
                return@launch
            }
            val scene = _sceneDetail.value
            val sceneActions = scene?.getFilterZigbeeActions()
            // The stored version of the scene, loaded only when the scene already has an id
            val loadedScene: NormalScene? = scene?.id?.let {
                loadSimpleSceneUseCase(RelationUtil.getRelationIdLong() to it).getData()
            }
            val loadedActions = loadedScene?.getFilterZigbeeActions()
            val result = runValidator(
                null,
                scene?.name ?: "",
                lastValidSceneResult.actionType,
                sceneActions,
                loadedActions,
                lastValidSceneResult,
            )
            // Strips the standard scene info before solving, for the same reason as in
            // saveSceneOnEdit.
            beforeSolveValidateResult(result, loadedScene, scene)
            solveValidateResult(result)
        }
    }

    // Copies the current scene as a new one with the given name and the pending ext params. Action
    // and condition ids are cleared so the save creates new items, and an automation copy starts
    // disabled. With no current scene, nothing happens.
    fun saveAsScene(sceneName: String?) = viewModelScope.launch {
        _sceneDetail.value?.let {
            val newScene = NormalScene(it).apply {
                id = null
                name = sceneName
                coverIcon = _extConditionParams.value.sceneIcon
                displayColor = _extConditionParams.value.displayColor
                isStickyOnTop = _extConditionParams.value.showTop ?: false
                matchType = (_extConditionParams.value.conditionMatch
                    ?: ConditionMatch.MATCH_TYPE_OR).type
                // bindRoomIds holds Longs; each is stored as its decimal string.
                roomIds = _extConditionParams.value.bindRoomIds.map { it.toLong().toString() }
            }
            newScene.id = null
            newScene.name = sceneName
            newScene.actions?.forEach { action -> action.id = null }
            newScene.conditions?.forEach { condition -> condition.id = null }
            if (newScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                newScene.isEnabled = false
            }
            // Kept as the pending copy before validation, so a retry can re-validate it.
            saveAsScene = newScene
            val tempZigbeeActions = newScene.getFilterZigbeeActions()
            // local Zigbee scenes are validated before being saved
            if (newScene.isZigbeeLocal && newScene.isNeedValidate()) {
                // gid and sid are cleared from the Zigbee actions before they are validated as a
                // create.
                clearZigbeeActionGidSid(tempZigbeeActions)
                val validateResult =
                    runValidator(
                        null,
                        newScene.name,
                        ValidateSceneActionEnum.ACTION_CREATE_SCENE,
                        tempZigbeeActions,
                        null
                    )
                // Set so that confirmValidateResult and retryValidateScene continue the save-as
                // path.
                isSaveAsZigbeeValidate = true
                solveSaveAsValidateResult(newScene, validateResult)
            } else {
                saveAsSceneToCloud(newScene)
            }
        }

    }

    // Pushes the effect scope params as they are now; later edits need another call.
    fun saveEffectScope() = viewModelScope.launch {
        updateSceneEffectScopeUseCase(_effectScopeParams.value)
    }

    // Pushes the ext params as they are now.
    fun saveExtension() = viewModelScope.launch {
        updateSceneExtConditionUseCase(_extConditionParams.value)
    }

    // Resets the save-as flag first, so a later confirm or retry follows the normal save. A null
    // or empty id takes the create path, and any other id the edit path.
    open fun saveScene() {
        viewModelScope.launch {
            isSaveAsZigbeeValidate = false
            _sceneDetail.value?.run {
                if (id.isNullOrEmpty()) {
                    saveSceneOnCreate(this)
                } else {
                    saveSceneOnEdit(this)
                }
            }
        }
    }

    open fun saveSceneToCloud() {
        viewModelScope.launch {
            val finalScene = _sceneDetail.value ?: return@launch
            L.d(
                "EditScene",
                "saveSceneToCloud, newNormalScene hash: ${
                    Integer.toHexString(
                        System.identityHashCode(
                            finalScene
                        )
                    )
                }"
            )

            // Only a null id skips loading the stored scene; an empty id is still looked up.
            val oldScene = if (finalScene.id == null) null else {
                loadSimpleSceneUseCase(RelationUtil.getCurrentRelationId() to finalScene.id!!).getData()
            }
            // true when the stored scene is local Zigbee and the edited scene is not made of Zigbee actions only
            val canSaveWithoutChart =
                oldScene != null && (oldScene.isZigbeeLocal && !finalScene.let {
                    val allActionList = it.actions
                    if (allActionList == null || it.isComplexScene) return@let false
                    val tempZigbeeActions = it.getFilterZigbeeActions()
                    allActionList.size == tempZigbeeActions.size
                })

            val result = saveEditSceneUseCase(
                Triple(
                    canSaveWithoutChart,
                    RelationUtil.getCurrentRelationId(),
                    finalScene
                )
            )
            if (result.getSucceeded() && result.getData() != null) {
                L.d(
                    "EditScene",
                    "saveSceneToCloud suc, roomIds:${(result.getData() as NormalScene?)?.roomIds}"
                )
            }
            // The result is emitted whether it succeeded or failed.
            _saveResult.emit(result)
        }
    }

    /**
     * 当前联动
     */


    /**
     * 页面结束通道
     */

    /**
     * 更新扩展条件参数
     */

    /**
     * 更新场景生效信息参数
     */

    /**
     * 执行动作列表排排序
     */

    fun sortActions(sortActions: List<SceneAction>) {
        viewModelScope.launch {
            sortActionsUseCase(sortActions)
        }
    }

    /**
     * 启用停用
     */

    fun switchEnable(sceneId: String) {
        viewModelScope.launch {
            // Always passes false as the second parameter, and asks the screen to finish whatever
            // the use case returns.
            switchAutomationUseCase(SwitchAutomationParams(sceneId, false)).apply {
                if (getData() == true) {
                    L.i(TAG, "Automation: $sceneId enable succeed.")
                }
                _navigationToFinish.trySend(true)
            }
        }
    }

    /**
     * 更新自动化
     * @param delayedTime 延迟时间(秒)，负数表示清除
     */

    fun updateEditCondition(conditionType: Int) = viewModelScope.launch {
        // Adds a condition of this type to the scene being edited; type 99 (tap to run) makes the
        // scene a tap-to-run scene.
        updateEditConditionUseCase(SceneCondition().apply { entityType = conditionType } to -1)
    }

    /**
     * 更新生效日期
     */

    fun updateEffectScope(
        scenePreConditions: List<PreCondition>? = null,
        statusConditionMatch: ConditionMatch? = null,
    ) {
        // Arguments left null keep their current values. Status conditions are always carried
        // over, and a new params object replaces the old one.
        viewModelScope.launch {
            val curParams = _effectScopeParams.value
            val newParams = EffectScopeParams()
            newParams.run {
                this.scenePreConditions = scenePreConditions ?: curParams.scenePreConditions
                this.statusConditionMatch =
                    statusConditionMatch ?: curParams.statusConditionMatch
                this.statusConditions = curParams.statusConditions
            }

            _effectScopeParams.emit(newParams)
        }
    }

    /**
     * 更新扩展信息参数
     */

    fun updateExtInfo(
        sceneName: String? = null,
        scenePreConditions: List<PreCondition>? = null,
        displayColor: String? = null,
        sceneIcon: String? = null,
        showTop: Boolean? = null,
        roomIds: List<Long>? = null,
        conditionMatch: ConditionMatch? = null,
    ) {
        // Each null argument keeps its current value, so this method cannot clear a field back to
        // null.
        viewModelScope.launch {
            val curParams = _extConditionParams.value
            val newParams = ExtConditionParams()
            newParams.run {
                this.sceneName = sceneName ?: curParams.sceneName
                this.scenePreConditions = scenePreConditions ?: curParams.scenePreConditions
                this.displayColor = displayColor ?: curParams.displayColor
                this.sceneIcon = sceneIcon ?: curParams.sceneIcon
                this.showTop = showTop ?: curParams.showTop
                this.bindRoomIds = roomIds ?: curParams.bindRoomIds
                this.conditionMatch = conditionMatch ?: curParams.conditionMatch
            }

            _extConditionParams.emit(newParams)
        }
    }

    /**
     * 联动标签
     */

    fun updateSceneExtCondition(
        sceneName: String? = null,
        scenePreConditions: List<PreCondition>? = null,
        displayColor: String? = null,
        sceneIcon: String? = null,
        showTop: Boolean? = null,
        bindRoomIds: List<Long> = listOf(),
        conditionMatch: ConditionMatch? = null,
    ) {
        // Unlike updateExtInfo, nothing is merged: null arguments are passed on as null, rooms
        // default to an empty list, and _extConditionParams is left untouched.
        viewModelScope.launch {

            updateSceneExtConditionUseCase(
                ExtConditionParams(
                    sceneName,
                    scenePreConditions,
                    displayColor,
                    sceneIcon,
                    showTop,
                    bindRoomIds,
                    conditionMatch
                )
            )
        }
    }

}
