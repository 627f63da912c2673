package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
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
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidatorHook
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import com.calverex.smart.speech.api.bean.SpeechDisplayType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Hilt builds this with every use case injected. The instance lives in the owner's ViewModelStore,
 * so the flows and fields below outlast a configuration change of the screen.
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
    private val loadConditionAllUseCase: LoadConditionAllUseCase,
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
    private val validateSceneUseCase: ValidateSceneUseCase,
    private val loadSupportAction: LoadSupportAction,
    private val getEditSceneUseCase: GetEditSceneUseCase,
    private val refreshSecuritySwitchUsecase: RefreshSecuritySwitchUseCase,
    private val loadSecuritySwitchUsecase: LoadSecuritySwitchUseCase,
    private val refreshExtendActionsUseCase: RefreshExtendActionsUseCase,
    private val loadExtendActionItemUseCase: LoadExtendActionItemUseCase,
    private val loadSupportCondition: LoadSupportCondition,
    private val loadSupportConditionType: LoadSupportConditionType
) : ViewModel() {

    companion object {
        private const val SCENE_DETAIL_TAG = "EditScene"
    }

    // Holding this job lets the running auto-init be cancelled or checked. It is null when none
    // has been started.
    private var editSceneAutoInitJob: Job? = null

    private var isSaveAsZigbeeValidate: Boolean = false
    // Reading this lateinit property before its first assignment throws
    // UninitializedPropertyAccessException, so readers must run only after a validation result has
    // been stored.
    lateinit var lastValidSceneResult: ValidateSceneResultBean

    private var localParam: LocalSceneParamBean? = null

    // 另存之后准备打开的场景
    private var saveAsScene: NormalScene? = null

    private var lastSpeechType: SpeechDisplayType? = null

    private val hook: ZigbeeLocalSceneValidatorHook = ZigbeeLocalSceneValidatorHook()

    // The validator is fetched from the hook on first access only, and later reads reuse the same
    // instance. The default lazy mode synchronises that first call across threads.
    private val validator by lazy { hook.getValidator() }

    // The state holders replay their latest value to each new collector and drop an assignment
    // equal to the current value. Until a detail load writes here, collectors see an empty
    // NormalScene.
    private val _sceneDetail = MutableStateFlow<NormalScene>(NormalScene())
    val sceneDetail: StateFlow<NormalScene>
        get() = _sceneDetail.asStateFlow()

    private val _statusConditions = MutableStateFlow<List<SceneCondition>>(emptyList())
    val statusConditions: StateFlow<List<SceneCondition>>
        get() = _statusConditions.asStateFlow()

    // Starting at Idle means a screen that subscribes before any save sees no stale success or
    // failure.
    private val _saveResult = MutableStateFlow<Result<NormalScene>>(Result.Idle())
    val saveResult: StateFlow<Result<NormalScene>>
        get() = _saveResult.asStateFlow()

    private val _saveAsResult = MutableStateFlow<Result<NormalScene>>(Result.Idle())
    val saveAsResult: StateFlow<Result<NormalScene>>
        get() = _saveAsResult.asStateFlow()


    // One-shot events use unlimited channels. A send never suspends or drops, and events queue
    // while no collector is active, for example during recreation. receiveAsFlow hands each event
    // to just one collector, while the state flows replay their value to every collector.
    // Collecting the same event flow from two places splits the events between them.
    private val _showZigbeeValidateDialog =
        Channel<Triple<Boolean, Int, String>>(Channel.UNLIMITED)
    val showZigbeeValidateDialog: Flow<Triple<Boolean, Int, String>>
        get() = _showZigbeeValidateDialog.receiveAsFlow()

    private val _showValidateResultDialog =
        Channel<Pair<Boolean, String>>(Channel.UNLIMITED)

    val showValidateResultDialog: Flow<Pair<Boolean, String>>
        get() = _showValidateResultDialog.receiveAsFlow()

    private val _sceneChange = Channel<Boolean>(Channel.UNLIMITED)
    val sceneChange: Flow<Boolean>
        get() = _sceneChange.receiveAsFlow()

    // Because this is internal, code elsewhere in the module can write these states directly
    // rather than through this class's methods.
    internal val _deleteResult = MutableStateFlow<Result<Boolean>>(Result.Idle())
    val deleteResult: StateFlow<Result<Boolean>>
        get() = _deleteResult.asStateFlow()

    internal val _actionItemList = MutableStateFlow<List<ActionItem>>(emptyList())
    val actionItemList: StateFlow<List<ActionItem>>
        get() = _actionItemList.asStateFlow()

    internal var _conditionItemList = MutableStateFlow<List<ConditionItem>>(emptyList())
    val conditionItemList: StateFlow<List<ConditionItem>>
        get() = _conditionItemList.asStateFlow()

    // 过滤内容义项
    private var internalConditionList = emptyList<Int>()

    private var internalActionList = emptyList<String>()

    private val _statusConditionItemList = MutableStateFlow<List<ConditionItem>>(emptyList())
    val statusConditionItemList: StateFlow<List<ConditionItem>>
        get() = _statusConditionItemList.asStateFlow()

    private val _nameEditing = MutableStateFlow(false)
    val nameEditing: StateFlow<Boolean>
        get() = _nameEditing.asStateFlow()

    // Like the mutable states above, this is internal, so module code can both send and observe
    // auto-save requests.
    internal val _sceneAutoSave = Channel<Boolean>(Channel.UNLIMITED)
    internal val sceneAutoSave: Flow<Boolean>
        get() = _sceneAutoSave.receiveAsFlow()

    private val _navigationToFinish = Channel<Boolean>(Channel.UNLIMITED)
    val navigationToFinish: Flow<Boolean>
        get() = _navigationToFinish.receiveAsFlow()

    // Starts false. As a StateFlow it is a held flag rather than an event, so it stays set for
    // every later collector until it is written again.
    internal val _generateNameOnce = MutableStateFlow<Boolean>(false)
    val generateNameOnce: StateFlow<Boolean>
        get() = _generateNameOnce.asStateFlow()

    private val _scenesValidScopeUrl = MutableStateFlow<String>("")
    val scenesValidScopeUrl: StateFlow<String>
        get() = _scenesValidScopeUrl.asStateFlow()

    internal val _extConditionParams = MutableStateFlow(ExtConditionParams())
    val extConditionParams: StateFlow<ExtConditionParams>
        get() = _extConditionParams.asStateFlow()

    internal val _effectScopeParams = MutableStateFlow(EffectScopeParams())
    val effectScopeParams: StateFlow<EffectScopeParams>
        get() = _effectScopeParams.asStateFlow()
    private val _navigationOnConditionClick = Channel<ConditionItemNavigation>(Channel.UNLIMITED)
    val navigationOnConditionClick: Flow<ConditionItemNavigation>
        get() = _navigationOnConditionClick.receiveAsFlow()

    private val _navigationOnActionClick = Channel<ActionItemNavigation>(Channel.UNLIMITED)
    val navigationOnActionClick: Flow<ActionItemNavigation>
        get() = _navigationOnActionClick.receiveAsFlow()

}
