package com.calverex.smart.scene.construct.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.core.domain.edit.ExtConditionParams
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.SceneStyle
import com.calverex.smart.scene.model.result.data
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The extension info of the scene being edited (name, colour, icon, pinned to the home page, bound
 * rooms, condition match): read from the edit scene, changed on the sheet, written back to it.
 */
@HiltViewModel
class SceneExtensionInfoViewModel @Inject constructor(
    loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateSceneExtConditionUseCase: UpdateSceneExtConditionUseCase,
    private val generateIconStyleUseCase: GenerateIconStyleUseCase,
    private val loadIconStyleUseCase: LoadIconStyleUseCase,
) : ViewModel() {

    /**
     * Null until the edit scene loads, or when the result carries no data.
     */
    val sceneDetail: StateFlow<NormalScene?> = loadEditSceneUseCase(Unit)
        .map { it.data }
        .stateIn(viewModelScope, whileViewSubscribed, initialValue = null)

    private val _extConditionParams = MutableStateFlow(ExtConditionParams())

    val extConditionParams: StateFlow<ExtConditionParams> = _extConditionParams.asStateFlow()

    /**
     * Each emitted scene replaces the params with the scene's own values; a null scene emits nothing.
     */
    fun loadExtInfo(): Job =
        viewModelScope.launch {
            sceneDetail.collect { scene ->
                scene?.let {
                    _extConditionParams.emit(
                        ExtConditionParams().apply {
                            sceneName = it.name
                            scenePreConditions = it.preConditions
                            displayColor = it.displayColor
                            sceneIcon = it.coverIcon
                            showTop = it.isStickyOnTop
                            bindRoomIds = it.roomIds?.map { roomId -> roomId.toLong() } ?: mutableListOf()
                            conditionMatch = ConditionMatch.getByValue(it.matchType)
                        }
                    )
                }
            }
        }

    /**
     * Each null argument keeps the value already held.
     */
    fun updateExtInfo(
        displayColor: String? = null,
        sceneIcon: String? = null,
        showTop: Boolean? = null,
        roomIds: List<Long>? = null,
        conditionMatch: ConditionMatch? = null,
    ) {
        val curParams = _extConditionParams.value
        _extConditionParams.value = curParams.copy(
            displayColor = displayColor ?: curParams.displayColor,
            sceneIcon = sceneIcon ?: curParams.sceneIcon,
            showTop = showTop ?: curParams.showTop,
            bindRoomIds = roomIds ?: curParams.bindRoomIds,
            conditionMatch = conditionMatch ?: curParams.conditionMatch,
        )
    }

    /**
     * Writes the params held now into the edit scene.
     */
    fun saveExtInfo() {
        viewModelScope.launch {
            updateSceneExtConditionUseCase(_extConditionParams.value)
        }
    }

    /**
     * The icon styles to choose from; a default style is fetched first when none is stored yet.
     * Null when none could be had.
     */
    suspend fun loadIconStyle(): SceneStyle? {
        generateIconStyleUseCase(Unit)
        return loadIconStyleUseCase(Unit).data
    }
}
