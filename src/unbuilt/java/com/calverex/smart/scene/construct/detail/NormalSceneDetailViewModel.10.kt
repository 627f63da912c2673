package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.getFilterZigbeeActions
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase
import com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase
import com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase
import com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    val removeActionUseCase: RemoveActionUseCase,
    val removeConditionUseCase: RemoveConditionUseCase,
    val removeStatusConditionUseCase: RemoveStatusConditionUseCase,
    val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    val resetEditStatusConditionsUseCase: ResetEditStatusConditionsUseCase,
) : ViewModel() {
    public override fun onCleared() {
        L.d("EditScene", "NormalSceneDetailViewModel onCleared")
    }

    private var isSaveAsZigbeeValidate = false
    /**
     * Must be assigned before retryValidateScene runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastValidSceneResult: ValidateSceneResultBean
    private var localParam: LocalSceneParamBean? = null
    private val _effectScopeParams = MutableStateFlow(EffectScopeParams())

    // Status conditions of the current effect scope, empty when none are set
    val statusConditions: StateFlow<List<SceneCondition>> = _effectScopeParams
        .map { it.statusConditions.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    open fun putParam(param: Serializable) {
        // Throws ClassCastException for any other Serializable type.
        localParam = param as LocalSceneParamBean
    }

    fun removeAction(index: Int) {
        viewModelScope.launch {
            // Works on a copy, so the scene's own list is untouched here; removal is left to the
            // use case.
            val actions = _sceneDetail.value?.actions?.toMutableList()
                ?: mutableListOf<SceneAction>()
            val action = actions[index]
            removeActionUseCase(action)
        }
    }

    fun removeCondition(index: Int) {
        viewModelScope.launch {
            val conditions = _sceneDetail.value?.conditions?.toMutableList()
                ?: mutableListOf<SceneCondition>()
            // An index at or past the size, including any index when no scene is loaded, only logs
            // and removes nothing.
            if(conditions.size > index){
                val condition = conditions[index]
                removeConditionUseCase(condition)
            } else {
                L.e("EditScene", "removeCondition param: index{'${index}'} OutOfBounds size{'${conditions.size}'}")
            }
        }
    }

    fun removeStatusCondition(index: Int) {
        viewModelScope.launch {
            val conditions = _effectScopeParams.value.statusConditions
            // With no status conditions set, nothing is removed and nothing is logged.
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
            // Restoring the edited status conditions is left entirely to the use case.
            resetEditStatusConditionsUseCase(Unit)
        }
    }
    fun resetEffectScopeParam(){
        viewModelScope.launch {
            // Replaces the whole params object, so statusConditions then emits the new value's
            // list, or an empty one if it holds none.
            _effectScopeParams.emit(
                EffectScopeParams().apply { this.statusConditionMatch = ConditionMatch.MATCH_TYPE_OR }
            )
        }
    }

    // No-op here; subclasses may react to the RN save callback
    open fun rnSaveCallback(data: String?, actionType: RNCallbackActionEnum) {

    }

    open fun retryValidateScene() {
        viewModelScope.launch {
            // The save-as path returns early, so neither the stored scene is loaded nor the result
            // hooks below run.
            if (isSaveAsZigbeeValidate) {
                saveAsRetryValidateScene()
                return@launch
            }
            val scene = _sceneDetail.value
            val sceneActions = scene?.getFilterZigbeeActions()
            // The stored version of the scene, loaded only when the scene already has an id
            val loadedScene: NormalScene? = scene?.id?.let {
                // The lookup pairs the current relation id with the scene id.
                loadSimpleSceneUseCase(RelationUtil.getRelationIdLong() to it).getData()
            }
            val loadedActions = loadedScene?.getFilterZigbeeActions()
            val result = validator.run(
                null,
                scene?.name ?: "",
                lastValidSceneResult.actionType,
                sceneActions,
                loadedActions,
                lastValidSceneResult,
            )
            // The hook sees the result with both the stored and the current scene before
            // solveValidateResult acts on it.
            beforeSolveValidateResult(result, loadedScene, scene)
            solveValidateResult(result)
        }
    }

}
