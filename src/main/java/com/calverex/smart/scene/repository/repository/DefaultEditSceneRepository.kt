/*
 * Forwards scene-editing operations to an EditScenePedestalRepository and exposes its editScene,
 * editStatusConditions and nameEvent flows and its hasChange flag as they are. Only the two
 * extension-field updates do work here. Each one reads the current edit scene, marks hasChange,
 * and builds a copy through the NormalScene copy constructor. It then lays the non-null arguments
 * over that copy and stores it back through internalEditScene.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.StatusConditions
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository
import com.calverex.smart.scene.repository.api.EditSceneRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultEditSceneRepository @Inject constructor(
    private val editScenePedestalRepository: EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>
) : EditSceneRepository {

    override val editScene: StateFlow<NormalScene?>
        get() = editScenePedestalRepository.editScene

    override val editStatusConditions: StateFlow<StatusConditions<SceneCondition>?>
        get() = editScenePedestalRepository.editStatusConditions

    override val nameEvent: Flow<Result<NormalScene>>
        get() = editScenePedestalRepository.nameEvent

    override fun setEditScene(scene: NormalScene?) {
        editScenePedestalRepository.setEditScene(scene)
    }

    /**
     * index is passed through unchanged, so how a null index is handled is decided by the
     * pedestal.
     */
    override fun updateAction(sceneActions: List<SceneAction>, index: Int?) {
        editScenePedestalRepository.updateAction(sceneActions, index)
    }

    override fun updateActionList(sceneActions: List<SceneAction>) {
        editScenePedestalRepository.updateActionList(sceneActions)
    }

    /**
     * Reads and writes go straight to the pedestal's flag, so this repository never keeps its own
     * copy of it.
     */
    override var hasChange: Boolean
        get() = editScenePedestalRepository.hasChange
        set(value) {
            editScenePedestalRepository.hasChange = value
        }

    override fun removeAction(action: SceneAction) {
        editScenePedestalRepository.removeAction(action)
    }

    override fun sortAction(sortActions: List<SceneAction>) {
        editScenePedestalRepository.sortAction(sortActions)
    }

    override fun updateCondition(sceneConditions: SceneCondition, index: Int?) {
        editScenePedestalRepository.updateCondition(sceneConditions, index)
    }

    override fun removeCondition(condition: SceneCondition) {
        editScenePedestalRepository.removeCondition(condition)
    }

    override fun updateStatusCondition(statusConditions: SceneCondition, index: Int?) {
        editScenePedestalRepository.updateStatusCondition(statusConditions, index)
    }

    override fun removeStatusCondition(statusCondition: SceneCondition) {
        editScenePedestalRepository.removeStatusCondition(statusCondition)
    }

    override fun resetEditStatusConditions() {
        editScenePedestalRepository.resetEditStatusConditions()
    }

    override fun updateExtCondition(
        name: String?,
        preConditions: List<PreCondition>?,
        displayColor: String?,
        coverIcon: String?,
        isStickyOnTop: Boolean?,
        bindRoomIds: List<Long>,
        conditionMatch: ConditionMatch?
    ) {
        // The cast throws ClassCastException if the pedestal holds a non-null scene of another
        // type, and a null scene leads to a fresh default NormalScene below. hasChange is set to
        // true even when every argument is null.
        val editScene = editScenePedestalRepository.internalEditScene.value as NormalScene?
        editScenePedestalRepository.hasChange = true
        // Working on a copy and assigning it back replaces the held value instead of changing the
        // object that flow collectors may already hold.
        val normalScene = editScene?.let { NormalScene(it) } ?: NormalScene()
        normalScene.coverIcon = coverIcon ?: editScene?.coverIcon
        normalScene.name = name ?: editScene?.name
        normalScene.displayColor = displayColor ?: editScene?.displayColor
        normalScene.preConditions = preConditions ?: editScene?.preConditions
        // Null arguments keep the current value. Sticky falls back to false, and the match type
        // falls back to MATCH_TYPE_OR, only when the scene has no value either.
        normalScene.isStickyOnTop = isStickyOnTop ?: (editScene?.isStickyOnTop ?: false)
        normalScene.matchType = conditionMatch?.type ?: (editScene?.matchType ?: ConditionMatch.MATCH_TYPE_OR.type)
        // Unlike the other fields, room ids are always replaced: bindRoomIds [12, 34] becomes
        // ["12", "34"], and an empty list clears the scene's rooms.
        val roomIdList = ArrayList<String>(bindRoomIds.size)
        bindRoomIds.forEach {
            roomIdList.add(it.toString())
        }
        normalScene.roomIds = roomIdList
        L.d(
            EDIT_SCENE_TAG,
            "updateExtCondition name: ${normalScene.name}, roomIds: ${normalScene.roomIds}, isStickyOnTop: ${normalScene.isStickyOnTop}"
        )
        // The scene is published last, so observers of internalEditScene see only the fully built
        // copy.
        editScenePedestalRepository.internalEditScene.value = normalScene
    }

    /**
     * Follows the same read, copy, overlay and store steps as updateExtCondition, but only for the
     * effect-scope fields, and it also sets hasChange even when every argument is null.
     */
    override fun updateEffectScope(
        preConditions: List<PreCondition>?,
        conditionMatch: ConditionMatch?,
        statusConditions: List<SceneCondition>?
    ) {
        val editScene = editScenePedestalRepository.internalEditScene.value as NormalScene?
        editScenePedestalRepository.hasChange = true
        val normalScene = editScene?.let { NormalScene(it) } ?: NormalScene()
        normalScene.preConditions = preConditions ?: editScene?.preConditions
        // Writes subMatchType, which is kept apart from the matchType set by updateExtCondition,
        // with the same fallback to MATCH_TYPE_OR.
        normalScene.subMatchType = conditionMatch?.type ?: (editScene?.subMatchType
            ?: ConditionMatch.MATCH_TYPE_OR.type)
        // A non-null list is copied into a new ArrayList, so later changes to the caller's list do
        // not reach the scene, while null keeps the current status conditions.
        normalScene.statusConditions = statusConditions?.let { ArrayList<SceneCondition>(it) } ?: editScene?.statusConditions
        L.d("EditScene", "updateEffectScope subMatchType: ${normalScene.subMatchType}, statusConditions: ${normalScene.statusConditions?.size}")
        editScenePedestalRepository.internalEditScene.value = normalScene
    }

    companion object {
        private const val EDIT_SCENE_TAG = "EditScene"
    }
}
