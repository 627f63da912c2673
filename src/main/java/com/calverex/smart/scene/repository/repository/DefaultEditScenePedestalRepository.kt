/*
 * Keeps one scene under edit in a StateFlow, with its status conditions split into a second flow
 * that is edited on its own and rebuilt from the scene by resetEditStatusConditions. Most edits
 * copy the current list, change the copy, and publish a new NormalScene built from the old one;
 * sortAction instead changes the current scene's actions in place. Action and condition edits set
 * hasChange, and the update methods also send the new scene to nameEvent. Before setEditScene,
 * edits start from a blank NormalScene.
 */
package com.calverex.smart.scene.repository.repository

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.StatusConditions
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.automationTypeArray
import com.calverex.smart.scene.model.constant.pushTypeArray
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class DefaultEditScenePedestalRepository @Inject constructor():EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> {

    companion object {
        const val EDIT_SCENE_TAG = "EditScene"
    }

    /**
     * True only for a "ruleLightTrigger" action whose extraProperty is non-empty and holds both
     * "lightTrigger" and "roomID". updateAction uses this so such actions are added next to
     * existing light triggers instead of replacing them.
     */
    fun isLightSceneActionFromMiniApp(sceneAction: SceneAction): Boolean {
        val extraProperty = sceneAction.extraProperty
        return if (extraProperty != null && extraProperty.isNotEmpty()) {
            sceneAction.actionExecutor == "ruleLightTrigger" &&
                    sceneAction.extraProperty.containsKey("lightTrigger") &&
                    sceneAction.extraProperty.containsKey("roomID")
        } else {
            false
        }
    }

    private val _editScene = MutableStateFlow<NormalScene?>(null)
    override val editScene: StateFlow<NormalScene?> = _editScene

    override val internalEditScene: MutableStateFlow<NormalScene?>
        get() = _editScene

    private val _editStatusConditions = MutableStateFlow<StatusConditions<SceneCondition>?>(null)
    override val editStatusConditions: StateFlow<StatusConditions<SceneCondition>?> = _editStatusConditions

    /**
     * A conflated channel keeps only the latest scene, so trySend does not wait for a receiver and
     * a slow collector skips intermediate scenes. With receiveAsFlow, each value goes to just one
     * collector.
     */
    private val _updateNameEvent = Channel<Result<NormalScene>>(Channel.CONFLATED)
    override val nameEvent: Flow<Result<NormalScene>> = _updateNameEvent.receiveAsFlow()

    /**
     * Set by every action and condition edit, including failed removals, and cleared only by
     * setEditScene(null). Status condition edits never touch it.
     */
    override var hasChange = false

    /**
     * A non-null scene leaves hasChange as it was. The status conditions get their own
     * StatusConditions wrapper, which is null when the scene or its statusConditions is null.
     */
    override fun setEditScene(scene: NormalScene?) {
        if(scene == null) hasChange = false
        _editScene.value = scene
        _editStatusConditions.value = scene?.statusConditions?.let {
            StatusConditions<SceneCondition>(it)
        }
        L.d(EDIT_SCENE_TAG, "hasChange: $hasChange, setEditScene: ${JSON.toJSONString(_editScene.value)}")
    }

    /**
     * Assigns to the current scene object instead of publishing a new one, so collectors of
     * editScene are not given a new value. An empty list changes nothing but still sets hasChange.
     */
    override fun sortAction(sortActions: List<SceneAction>) {
        L.d(EDIT_SCENE_TAG, "sortAction")
        hasChange = true
        if(sortActions.isNotEmpty() == true) _editScene.value?.actions = sortActions
    }

    /**
     * Index null or -1 appends every given action. A valid index replaces that slot with the first
     * action only. Any other index, such as 5 on a three-item list or -2, appends only the first
     * action.
     */
    override fun updateAction(sceneActions: List<SceneAction>, index: Int?) {
        L.d(EDIT_SCENE_TAG, "updateAction")
        hasChange = true
        val editScene = _editScene.value
        val list =  editScene?.actions?.toMutableList() ?: mutableListOf()
        when {
            index == null ||  index == -1 -> {
                when {
                    // Only the first matching branch runs, and only when every new action is in
                    // one category. Mixed lists remove nothing. Because all() is true on an empty
                    // list, an empty sceneActions takes the first branch and strips all push-type
                    // actions.
                    list.isNotEmpty() == true -> {
                        when {
                            sceneActions.all { it.actionExecutor in pushTypeArray} == true -> list.removeAll { it.actionExecutor in pushTypeArray }
                            sceneActions.all { it.actionExecutor == "ruleTrigger"} == true -> list.removeAll { it.actionExecutor == "ruleTrigger" }
                            // 小程序玩法不需要判断是否需要移除之前的玩法，可以同时存在
                            sceneActions.all { it.actionExecutor == "ruleLightTrigger" && !isLightSceneActionFromMiniApp(it) } == true -> list.removeAll { it.actionExecutor == "ruleLightTrigger" }
                            sceneActions.all { it.actionExecutor in automationTypeArray } == true -> list.removeAll { it.actionExecutor in automationTypeArray }
                            sceneActions.all { it.actionExecutor == "armedState"} == true -> list.removeAll { it.actionExecutor == "armedState" }
                        }
                    }
                }
                list.addAll(sceneActions)
            }
            index >-1 && list.isNotEmpty() && (list.size-1)>= index -> {
                list[index] = sceneActions[0]
            }
            else -> {
                list.add(sceneActions[0])
            }
        }
        // A scene created from nothing starts unpinned. Copying through the constructor gives the
        // StateFlow a new object to emit.
        val scene = if (editScene == null)  NormalScene().apply { isStickyOnTop = false } else NormalScene(editScene)
        scene.actions = list
        _editScene.value = scene
        _updateNameEvent.trySend(Result.Success(scene))
    }

    override fun updateActionList(sceneActions: List<SceneAction>) {
        L.d(EDIT_SCENE_TAG, "updateActionList")
        hasChange = true
        val editScene = _editScene.value
        val scene = if (editScene == null)  NormalScene().apply { isStickyOnTop = false } else NormalScene(editScene)
        scene.actions = sceneActions
        _editScene.value = scene
        _updateNameEvent.trySend(Result.Success(scene))
    }

    /**
     * Replacing at a valid index keeps the slot's old condType and leaves ruleGenre and
     * isStickyOnTop as they were. Any other index appends the condition and derives the scene type
     * from it.
     */
    override fun updateCondition(sceneConditions: SceneCondition, index: Int?) {
        L.d(EDIT_SCENE_TAG, "updateCondition")
        hasChange = true
        val editScene = _editScene.value
        val list = editScene?.conditions?.toMutableList() ?: mutableListOf()
        var ruleGenre = editScene?.ruleGenre ?: 0
        var isStickyOnTop = editScene?.isStickyOnTop ?: false
        if(index !=null && index > -1 && list.isNotEmpty() && (list.size-1)>= index){
            list[index].condType?.let { sceneConditions.setCondType(it.toInt()) }
            list[index] = sceneConditions
        } else {
            // Only one entityType 10 condition is kept, so earlier ones are dropped before the new
            // one is added.
            if(sceneConditions.entityType == 10){
                val filterList = list.filter { it?.entityType == 10 }
                if(filterList.isNotEmpty()){
                    list.removeAll(filterList)
                }
            }
            // Appending a type 99 condition makes the scene manual and pinned. Appending anything
            // else makes it automation and unpinned, even if a type 99 condition is already
            // present. For example, adding a type 5 condition after a lone type 99 one switches
            // the scene to automation.
            if(sceneConditions.entityType == 99){
                ruleGenre = SceneType.SCENE_TYPE_MANUAL.type
                isStickyOnTop = true
            } else {
                ruleGenre = SceneType.SCENE_TYPE_AUTOMATION.type
                isStickyOnTop = false
            }
            list.add(sceneConditions)
        }
        val scene = if (editScene == null)  NormalScene() else NormalScene(editScene)
        scene.conditions = list
        scene.ruleGenre = ruleGenre
        scene.isStickyOnTop = isStickyOnTop
        _editScene.value = scene
        _updateNameEvent.trySend(Result.Success(scene))
    }

    override fun updateStatusCondition(
        statusConditions: SceneCondition,
        index: Int?
    ) {
        val editStatusConditions = _editStatusConditions.value
        val list = editStatusConditions?.conditions?.toMutableList() ?: mutableListOf()
        L.d(
            EDIT_SCENE_TAG,
            "updateStatusCondition, isWeather: ${statusConditions.entityType in listOf(3, 16)}, index: $index"
        )
        // A non-negative index past the end changes nothing, but a new wrapper is still published.
        // A null or negative index appends. Unlike updateCondition, this neither sets hasChange
        // nor sends a name event.
        if(index != null && index > -1){
            if((list.size-1) >= index){
                list[index].condType?.let { statusConditions.setCondType(it.toInt()) }
                list[index] = statusConditions
            }
        } else {
            list.add(statusConditions)
        }
        // Publishing a fresh wrapper rather than mutating the old one gives collectors a new
        // object. The identity hashes are logged so the old and new wrappers can be compared.
        val scene = StatusConditions<SceneCondition>(list)
        L.d(EDIT_SCENE_TAG, "updateStatusCondition, ori: ${Integer.toHexString(System.identityHashCode(_editStatusConditions.value))}, copy: ${Integer.toHexString(System.identityHashCode(scene))}")
        _editStatusConditions.value = scene
    }

    /**
     * Removal matches by equals and takes only the first match. When nothing matches, the method
     * logs and returns without publishing, though hasChange is already true. No name event is
     * sent.
     */
    override fun removeAction(action: SceneAction) {
        L.d(EDIT_SCENE_TAG, "removeAction")
        hasChange = true
        val editScene = _editScene.value
        val list = editScene?.actions?.toMutableList() ?: mutableListOf()
        if(!list.remove(action)) {
            L.e(EDIT_SCENE_TAG, "removeAction: ${action.id} | ${action.actionDisplay ?: action.entityName} failed.")
            return
        }
        val scene = if (editScene == null) NormalScene().apply { isStickyOnTop = false } else NormalScene(editScene)
        scene.actions = list
        _editScene.value = scene
    }

    override fun removeCondition(condition: SceneCondition) {
        L.d(EDIT_SCENE_TAG, "removeCondition")
        hasChange = true
        val editScene = _editScene.value
        val list = editScene?.conditions?.toMutableList() ?: mutableListOf()
        var isRemoved = list.remove(condition)
        var ruleGenre = editScene?.ruleGenre ?: 0
        var isStickyOnTop = editScene?.isStickyOnTop ?: false
        if(!isRemoved) {
            L.e(EDIT_SCENE_TAG, "removeCondition:  ${condition.id} | ${condition.exprDisplay ?: condition.entityName} failed.")
            return
        }
        // Removal only changes the scene type when the remaining list is empty or holds a single
        // type 99 condition. In that case the scene becomes manual and pinned; otherwise the
        // previous ruleGenre and pin state stay. For example, removing the timer from [timer, type
        // 99] leaves a manual, pinned scene.
        if (list.size == 0 || (list.size == 1 && list[0].entityType == 99)){
            isStickyOnTop = true
            ruleGenre = SceneType.SCENE_TYPE_MANUAL.type
        }
        val scene = if (editScene == null) NormalScene() else NormalScene(editScene)
        scene.conditions = list
        scene.ruleGenre = ruleGenre
        scene.isStickyOnTop = isStickyOnTop
        _editScene.value = scene
    }

    /**
     * Mirrors removeCondition on the separate status list, but never changes hasChange, ruleGenre
     * or the pin state.
     */
    override fun removeStatusCondition(statusConditions: SceneCondition) {
        L.d(EDIT_SCENE_TAG, "removeStatusCondition")
        val editStatusConditions = _editStatusConditions.value
        val list = editStatusConditions?.conditions?.toMutableList() ?: mutableListOf()
        val isRemoved = list.remove(statusConditions)
        if(!isRemoved) {
            L.e(EDIT_SCENE_TAG, "removeStatusCondition:  ${statusConditions.id} | ${statusConditions.exprDisplay ?: statusConditions.entityName} failed.")
            return
        }
        val scene = StatusConditions<SceneCondition>(list)
        L.d(EDIT_SCENE_TAG, "removeStatusCondition, ori: ${Integer.toHexString(System.identityHashCode(_editStatusConditions.value))}, copy: ${Integer.toHexString(System.identityHashCode(scene))}")
        _editStatusConditions.value = scene
    }

    /**
     * Discards any pending status condition edits by rebuilding them from the scene's own
     * statusConditions. The result is null when the scene or its list is null.
     */
    override fun resetEditStatusConditions() {
        _editStatusConditions.value = _editScene.value?.statusConditions?.let {
            StatusConditions(it)
        }
        L.d(EDIT_SCENE_TAG, "resetEditStatusConditions: ${JSON.toJSONString(_editStatusConditions.value)}")
    }

}
