package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.clearZigbeeActionGidSid
import com.calverex.smart.scene.business.extensions.getFilterZigbeeActions
import com.calverex.smart.scene.business.extensions.isComplexScene
import com.calverex.smart.scene.business.extensions.isNeedValidate
import com.calverex.smart.scene.business.extensions.isZigbeeLocal
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.core.domain.edit.ExtConditionParams
import com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.getSucceeded
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    val saveEditSceneUseCase: SaveEditSceneUseCase,
    val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    val updateSceneExtConditionUseCase: UpdateSceneExtConditionUseCase,
    val updateSceneEffectScopeUseCase: UpdateSceneEffectScopeUseCase
) : ViewModel() {

    lateinit var lastValidSceneResult: ValidateSceneResultBean
    var localParam: LocalSceneParamBean? = null
    private var isSaveAsZigbeeValidate = false
    private var saveAsScene: NormalScene? = null
    private val _extConditionParams: MutableStateFlow<ExtConditionParams>
    private val _effectScopeParams: MutableStateFlow<EffectScopeParams>

    fun saveAsScene(sceneName: String) = viewModelScope.launch {
        _sceneDetail.value?.let {
            val newScene = NormalScene(it).apply {
                // Clearing the ids makes the copy count as a new scene, since saveScene sends a
                // null or empty id down the create path.
                id = null
                name = sceneName
                coverIcon = _extConditionParams.value.sceneIcon
                displayColor = _extConditionParams.value.displayColor
                // Unset extension values fall back to not pinned and to OR matching.
                stickyOnTop = _extConditionParams.value.showTop ?: false
                matchType = (_extConditionParams.value.conditionMatch
                    ?: ConditionMatch.MATCH_TYPE_OR).type
                roomIds = _extConditionParams.value.bindRoomIds.map { it.toLong().toString() }
            }
            newScene.id = null
            newScene.name = sceneName
            newScene.actions?.forEach { action -> action.id = null }
            newScene.conditions?.forEach { condition -> condition.id = null }
            // A copied automation is saved disabled. Other scene types keep the source's enabled
            // value.
            if (newScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                newScene.enabled = false
            }
            saveAsScene = newScene
            val tempZigbeeActions = newScene.getFilterZigbeeActions()
            // local Zigbee scenes are validated before being saved
            if (newScene.isZigbeeLocal() && newScene.isNeedValidate()) {
                // The copy is checked as a newly created scene, so group and scene ids from the
                // source are cleared first.
                tempZigbeeActions.clearZigbeeActionGidSid()
                val validateResult =
                    getValidator().run(
                        null,
                        newScene.name,
                        ValidateSceneActionEnum.ACTION_CREATE_SCENE,
                        tempZigbeeActions,
                        null
                    )
                isSaveAsZigbeeValidate = true
                solveSaveAsValidateResult(newScene, validateResult)
            } else {
                saveAsSceneToCloud(newScene)
            }
        }

    }

    fun saveEffectScope() = viewModelScope.launch {
        updateSceneEffectScopeUseCase(_effectScopeParams.value)
    }

    fun saveExtension() = viewModelScope.launch {
        updateSceneExtConditionUseCase(_extConditionParams.value)
    }

    open fun saveScene() {
        viewModelScope.launch {
            _sceneDetail.value?.run {
                // A null or empty id means the scene has never been stored, so it is created;
                // otherwise the stored one is edited.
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
            // With no scene loaded nothing is saved and no result is emitted.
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

            // A scene without an id has no stored version, so canSaveWithoutChart is false.
            val oldScene = if (finalScene.id == null) null else {
                loadSimpleSceneUseCase(RelationUtil.getCurrentRelationId() to finalScene.id!!).getData()
            }
            // true when the stored scene is local Zigbee and the edited scene is not made of Zigbee actions only
            val canSaveWithoutChart =
                oldScene != null && (oldScene.isZigbeeLocal() && !finalScene.let {
                    val allActionList = it.actions
                    // A missing action list or a complex scene counts as not Zigbee-only, so the
                    // flag then depends only on the stored scene.
                    if (allActionList == null || it.isComplexScene()) return@let false
                    val tempZigbeeActions = it.getFilterZigbeeActions()
                    // For example, 3 actions with 3 Zigbee actions gives true, which makes the
                    // flag false; 3 actions with 2 Zigbee actions makes it true.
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
            // The result is emitted on failure as well as success; the log above only covers
            // success with data.
            _saveResult.emit(result)
        }
    }
}
