package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.liteav.beauty.g_2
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
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    val loadEditSceneUseCase: LoadEditSceneUseCase,
    val loadEditStatusConditionsUseCase: LoadEditStatusConditionsUseCase,
    val clearEditSceneUseCase: ClearEditSceneUseCase,
    val resetEditStatusConditionsUseCase: ResetEditStatusConditionsUseCase,
    val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    val nameUpdateEventUserCase: NameUpdateEventUserCase,
    val loadConditionAllUseCase: LoadConditionAllUseCase,
    val loadExtendConditionItemUseCase: LoadExtendConditionItemUseCase,
    val saveEditSceneUseCase: SaveEditSceneUseCase,
    val deleteSceneUseCase: DeleteSceneUseCase,
    val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    val loadConditionItemUseCase: LoadConditionItemUseCase,
    val updateSceneExtConditionUseCase: UpdateSceneExtConditionUseCase,
    val generateIconStyleUseCase: GenerateIconStyleUseCase,
    val switchAutomationUseCase: SwitchAutomationUseCase,
    val removeStatusConditionUseCase: RemoveStatusConditionUseCase,
    val removeConditionUseCase: RemoveConditionUseCase,
    val removeActionUseCase: RemoveActionUseCase,
    val sortActionsUseCase: SortActionsUseCase,
    val loadSceneChangeUseCase: LoadSceneChangeUseCase,
    val loadIconStyleUseCase: LoadIconStyleUseCase,
    val loadSupportAction: LoadSupportAction,
    val getEditSceneUseCase: GetEditSceneUseCase,
    val refreshSecuritySwitchUsecase: RefreshSecuritySwitchUseCase,
    val loadSecuritySwitchUsecase: LoadSecuritySwitchUseCase,
    val refreshExtendActionsUseCase: RefreshExtendActionsUseCase,
    val loadExtendActionItemUseCase: LoadExtendActionItemUseCase,
    val loadSupportCondition: LoadSupportCondition,
    val loadSupportConditionType: LoadSupportConditionType,
) : ViewModel() {

    // Reading this before assignment throws UninitializedPropertyAccessException.
    lateinit var lastValidSceneResult: ValidateSceneResultBean

    var localParam: LocalSceneParamBean? = null

    companion object

    // Stays null until a scene detail is assigned. Readers below treat null as absent values.
    val _sceneDetail: MutableStateFlow<NormalScene?> = MutableStateFlow(null)

    val sceneDetail: StateFlow<NormalScene?> = _sceneDetail.asStateFlow()

    private val _statusConditions: MutableStateFlow<List<SceneCondition>> = MutableStateFlow(emptyList())

    val statusConditions: StateFlow<List<SceneCondition>> = _statusConditions.asStateFlow()

    private val _saveResult = MutableStateFlow<Result<NormalScene>?>(null)

    val saveResult: StateFlow<Result<NormalScene>?> = _saveResult.asStateFlow()

    private val _saveAsResult = MutableStateFlow<Result<NormalScene>?>(null)

    val saveAsResult: StateFlow<Result<NormalScene>?> = _saveAsResult.asStateFlow()

    // These channels use the default rendezvous capacity. send suspends until a collector takes
    // the value, and receiveAsFlow hands each value to only one collector, so they behave as
    // one-shot UI events rather than state.
    private val _showValidateRules = Channel<Triple<Boolean, Int, String>>()

    val showZigbeeValidateDialog: Flow<Triple<Boolean, Int, String>> = _showValidateRules.receiveAsFlow()

    private val _showValidateResultDialog = Channel<Pair<Boolean, String>>()

    val showValidateResultDialog: Flow<Pair<Boolean, String>> = _showValidateResultDialog.receiveAsFlow()

    private val _sceneChange = Channel<Boolean>()

    val sceneChange: Flow<Boolean> = _sceneChange.receiveAsFlow()

    private val _deleteResult = MutableStateFlow<Result<Boolean>?>(null)

    val deleteResult: StateFlow<Result<Boolean>?> = _deleteResult.asStateFlow()

    private val _actionItemList = MutableStateFlow<List<ActionItem>>(emptyList())

    private val _conditionItemList = MutableStateFlow<List<ConditionItem>>(emptyList())

    val actionItemList: StateFlow<List<ActionItem>> = _actionItemList.asStateFlow()

    val conditionItemList: StateFlow<List<ConditionItem>> = _conditionItemList.asStateFlow()

    var internalConditionList: List<Int> = emptyList()

    var internalActionList: List<String> = emptyList()

    // Items are rebuilt from a mutable copy on every status-condition change.
    // WhileSubscribed(5000) keeps the upstream alive for 5 s after the last subscriber leaves, so
    // a short resubscribe does not restart the mapping. The value is an empty list until the first
    // mapping is done.
    val statusConditionItemList: StateFlow<List<ConditionItem>> =
        _statusConditions.map {
            conditionsToItems(it.toMutableList())
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _nameEditing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val nameEditing: StateFlow<Boolean> = _nameEditing.asStateFlow()

    private val _sceneAutoSave = Channel<Boolean>()

    val sceneAutoSave: Flow<Boolean> = _sceneAutoSave.receiveAsFlow()

    private val _navigationToFinish = Channel<Boolean>()

    val navigationToFinish: Flow<Boolean> = _navigationToFinish.receiveAsFlow()

    private val _generateNameOnce: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val generateNameOnce: StateFlow<Boolean> = _generateNameOnce.asStateFlow()

    // Falls back to an empty string when there is no edit scene or it has no scope URL.
    val scenesValidScopeUrl: StateFlow<String> =
        getEditSceneUseCase().map {
            it?.scenesValidScopeUrl.orEmpty()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    val extConditionParams: StateFlow<ExtConditionParams> =
        getEditSceneUseCase()
            .map {
                it.extConditionParams()
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ExtConditionParams.defaultValue())

    val effectScopeParams: StateFlow<EffectScopeParams> =
        getEditSceneUseCase()
            .map {
                it.effectScopeParams()
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EffectScopeParams.defaultValue())

    // Never completes on its own; collection ends only when the collecting coroutine is cancelled.
    // Each pass suspends until a list holds a selected item, so a fresh flow instance runs for
    // each collector.
    val navigationOnConditionClick: Flow<ConditionItemNavigation> =
        flow {
            var navigation: ConditionItemNavigation?
            while (true) {
                // Suspends until some condition item is selected. The item's selection is cleared
                // before it is emitted, so the same state does not produce the same navigation
                // again on the next pass.
                navigation = conditionItemList.filter {
                    it.any { item ->
                        item.selected
                    }
                }.map {
                    val conditionItem = it.first { item ->
                        item.selected
                    }
                    conditionItem.clearSelected()
                    ConditionItemNavigation(conditionItem, false)
                }.firstOrNull()
                // Status conditions are looked at only when the first lookup yields no navigation.
                // The boolean passed along marks the item as coming from the status list.
                if (navigation == null) {
                    navigation = statusConditionItemList.filter {
                        it.any { item ->
                            item.selected
                        }
                    }.map {
                        ConditionItemNavigation(
                            it.first { item ->
                                item.selected
                            },
                            true,
                        )
                    }.firstOrNull()
                }
                // Before emitting, the item's selection is cleared and its params are reset to
                // initParams(), so the screen opened by this navigation starts from the item's
                // initial values.
                if (navigation != null) {
                    navigation.getItem().clearSelected()
                    navigation.getItem().bindParams(navigation.getItem().initParams(), true)
                    emit(navigation)
                }
            }
        }

    // Unlike condition clicks, the selection is not cleared here. A new collector of this flow
    // receives the current list and emits the same item again while it stays selected.
    val navigationOnActionClick: Flow<ActionItemNavigation> =
        _actionItemList
            .filter {
                it.any { item ->
                    item.selected
                }
            }
            .map {
                val actionItem = it.first { item ->
                    item.selected
                }
                ActionItemNavigation(actionItem)
            }

    fun generatedSceneName(sceneName: String) {
        viewModelScope.launch {
            // True only for a manual scene that is pinned to top. A null detail gives false.
            val isScreenShow = SceneType.SCENE_TYPE_MANUAL == _sceneDetail.value?.sceneType() && _sceneDetail.value?.isStickyOnTop == true
            // Room ids are widened to Long. A missing detail or a null roomIds list gives an empty
            // list.
            val selectedHomeIds = _sceneDetail.value?.roomIds?.map { it.toLong() } ?: ArrayList()
            val conditionMatchType = ConditionMatch.getByValue(_sceneDetail.value?.matchType)
            // The flag is raised before the update call. Nothing here resets it to false.
            _generateNameOnce.emit(true)
            updateSceneExtConditionUseCase(
                ExtConditionParams(
                    sceneName = sceneName,
                    isScreenShow = isScreenShow,
                    selectedHomeIds = selectedHomeIds,
                    conditionMatchType = conditionMatchType,
                ),
            )
            g_2.w(StringBuilder("name: "), _sceneDetail.value?.name, "EditScene")
        }
    }
}
