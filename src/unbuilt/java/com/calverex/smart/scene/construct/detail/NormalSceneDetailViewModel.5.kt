package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.core.domain.action.LoadSupportAction
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailParam
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

const val TAG = "EditScene"

@HiltViewModel
class NormalSceneDetailViewModel @Inject constructor(
    val updateEditSceneUseCase: UpdateEditSceneUseCase,
    val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val loadSupportAction: LoadSupportAction,
) : ViewModel() {

    private val _generateNameOnce: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var editSceneAutoInitJob: Job? = null

    /**
     * 判断 actions 列表中是否存在当前不支持的 action，用于决定是否提示更新
     */
    suspend fun isShowUpdateTip(actions: List<SceneAction>?): Boolean {
        // A null or empty list needs no update prompt, so supported actions are not queried.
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
        // No id means a new scene is being created; otherwise the existing scene is loaded from
        // the cloud.
        if (sceneId.isNullOrEmpty()) {
            editSceneAutoInitJob = viewModelScope.launch {
                // collectLatest drops work on an older emission once a newer one arrives.
                loadEditSceneUseCase.invoke(Unit).collectLatest(editSceneCollector)
            }
            viewModelScope.launch {
                loadEditStatusConditionsUseCase.invoke(Unit)
                    .collect(sceneStatusCollector)
            }
            viewModelScope.launch {
                // 通过 usecase 获取到场景信息(如果没有则自动创建一个)
                getEditSceneUseCase.execute(Unit)
                val editScene = getEditSceneUseCase.observe().value
                L.d(TAG, "editScene in repo is null? ${editScene == null}")
                // Falls back to a fresh NormalScene when the repository holds none.
                var newScene = editScene?.getData() ?: NormalScene()
                initCreateNormalScene(newScene)
                // Only the exact value "63A993" is replaced with the default colour; any other
                // colour is kept.
                newScene.displayColor = if (newScene.displayColor == "63A993") getDefaultDisplayColor() else newScene.displayColor
                newScene.coverIcon = newScene.coverIcon?: getDefaultDisplayIcon()

                newScene.roomIds =  newScene.roomIds ?: mutableListOf()

                // For manual and automation scenes, ruleGenre is set to match sceneType(); other
                // types keep their value.
                newScene.ruleGenre = when {
                    newScene.sceneType() == SceneType.SCENE_TYPE_MANUAL -> SceneType.SCENE_TYPE_MANUAL.type
                    newScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION -> SceneType.SCENE_TYPE_AUTOMATION.type
                    else -> newScene.ruleGenre
                } 
                // The default name is applied only to a blank name, and only while
                // _generateNameOnce is false.
                if (newScene.name.isNullOrBlank() && _generateNameOnce.value.not()) { // 默认没名字的话，给默认名字
                    val defaultName = MicroContext.getApplication().resources.getString(R.string.scene_create_smart)
                    newScene.name = defaultName
                    L.i(TAG, "use default name: ${newScene.name}")
                }

                // If the result equals the repository scene, only the extra fields are pushed;
                // otherwise the whole scene is stored.
                if (newScene == editScene?.getData()) {
                    updateSceneExtCondition(
                        name = newScene.name,
                        displayColor = newScene.displayColor,
                        coverIcon = newScene.coverIcon,
                        sticky = if (SceneType.SCENE_TYPE_MANUAL != newScene.sceneType()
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
                loadSceneDetailUseCase.invoke(LoadSceneDetailParam(RelationUtil.relationId, sceneId)).let {
                    val originScene = it.getData()
                    // If the cloud returns no scene, the repository is not updated, but collection
                    // below still starts.
                    if (originScene != null) {
                        L.d(TAG, "loadSceneDetailUseCase from cloud, it.data: ${JSON.toJSONString(originScene)}")
                        initEditNormalScene(originScene)
                        updateEditSceneUseCase.invoke(originScene)
                    }
                }

                // This runs in the same coroutine, so collection starts only after the load and
                // update finish.
                loadEditSceneUseCase.invoke(Unit).collectLatest(sceneDetailCollector)
            }
            viewModelScope.launch {
                loadEditStatusConditionsUseCase.invoke(Unit)
                    .collect(statusConditionsCollector)
            }
        }
    }

}
