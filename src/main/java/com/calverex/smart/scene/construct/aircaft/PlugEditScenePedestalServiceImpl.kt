/*
 * Serves the plug-facing scene editing service by forwarding every member to one of two
 * repositories fetched from Hilt. In-progress edit state and the action and condition edits go to
 * EditScenePedestalRepository. Saving and fetching scenes go to ScenePedestalRepository. No state
 * is kept here: hasChange and the scene flows are read and written straight through. This means
 * all callers of this object share whatever the repository instance holds. Parameter names are
 * mapped on the way, for example homeId to relationId.
 */
package com.calverex.smart.scene.construct.aircaft

import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.aircraft.service.PlugEditScenePedestalService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@ThingService("com.calverex.smart.scene.business.aircraft.service.PlugEditScenePedestalService")
class PlugEditScenePedestalServiceImpl : PlugEditScenePedestalService<SceneCondition, SceneAction, NormalScene>() {
    /**
     * Two entry points: one per repository, each exposing a single binding, so each field below
     * can fetch its own repository.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EditScenePedestal {
        val editScenePedestalRepository: EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScenePedestal {
        val scenePedestalRepository: ScenePedestalRepository<NormalScene>
    }

    /**
     * Initialized eagerly at construction from MicroContext's application, so Hilt's application
     * component must already exist when this service is created.
     */
    private val editSceneHiltEntryPoint =
        EntryPointAccessors.fromApplication(
            MicroContext.getApplication(),
            EditScenePedestal::class.java
        )

    private val sceneHiltEntryPoint =
        EntryPointAccessors.fromApplication(
            MicroContext.getApplication(),
            ScenePedestal::class.java
        )

    /**
     * Captured once here; later calls reuse these instances, not a fresh lookup.
     */
    private val editScenePedestal = editSceneHiltEntryPoint.editScenePedestalRepository
    private val scenePedestal = sceneHiltEntryPoint.scenePedestalRepository

    /**
     * Reads and writes go straight to the repository, so a change flag set by any holder of that
     * repository is seen here, and vice versa.
     */
    override var hasChange: Boolean
        get() = editScenePedestal.hasChange
        set(value) {
            editScenePedestal.hasChange = value
        }
    /**
     * Same repository state exposed twice: the mutable flow lets plug code push a scene directly,
     * and editScene is the read-only view to observe.
     */
    override val internalEditScene: MutableStateFlow<NormalScene?>
        get() = editScenePedestal.internalEditScene
    override val editScene: StateFlow<NormalScene?>
        get() = editScenePedestal.editScene
    override val nameEvent: Flow<Result<NormalScene>>
        get() = editScenePedestal.nameEvent

    override fun setEditScene(scene: NormalScene?) {
        editScenePedestal.setEditScene(scene = scene)
    }

    /**
     * index is nullable and forwarded unchanged; what a null index means is decided by the
     * repository.
     */
    override fun updateAction(sceneActions: List<SceneAction>, index: Int?) {
        editScenePedestal.updateAction(sceneActions = sceneActions, index = index)
    }

    override fun updateActionList(sceneActions: List<SceneAction>) {
        editScenePedestal.updateActionList(sceneActions = sceneActions)
    }

    override fun sortAction(sortActions: List<SceneAction>) {
        editScenePedestal.sortAction(sortActions = sortActions)
    }

    override fun removeAction(action: SceneAction) {
        editScenePedestal.removeAction(action = action)
    }

    override fun updateCondition(sceneConditions: SceneCondition, index: Int?) {
        editScenePedestal.updateCondition(sceneConditions = sceneConditions, index = index)
    }

    override fun removeCondition(condition: SceneCondition) {
        editScenePedestal.removeCondition(condition = condition)
    }

    /**
     * needSortDev is passed as the repository's update argument and homeId as relationId; a null
     * result comes back unchanged to the caller.
     */
    override suspend fun saveEditScene(
        needSortDev: Boolean?,
        homeId: Long?,
        sceneBean: NormalScene
    ): NormalScene? {
        return scenePedestal.saveEditScene(
            update = needSortDev,
            relationId = homeId,
            scene = sceneBean
        )
    }

    override suspend fun saveScene(homeId: Long?, sceneBean: NormalScene): NormalScene? {
        return scenePedestal.saveScene(relationId = homeId, scene = sceneBean)
    }

    override suspend fun getSceneDetail(
        homeId: Long?,
        sceneId: String,
        isRefresh: Boolean
    ): NormalScene? {
        // isRefresh is forwarded as breakLocal, the repository's switch for bypassing its local
        // copy.
        return scenePedestal.getSceneDetail(
            relationId = homeId,
            sceneId = sceneId,
            breakLocal = isRefresh
        )
    }

    /**
     * Like getSceneDetail, the three lookups below differ only in which repository method serves
     * them; none takes a refresh flag.
     */
    override suspend fun getSimpleScene(
        homeId: Long?,
        sceneId: String
    ): NormalScene? {
        return scenePedestal.getSimpleScene(
            relationId = homeId,
            sceneId = sceneId
        )
    }

    override suspend fun getSceneDetailData(
        homeId: Long?,
        sceneId: String
    ): NormalScene? {
        return scenePedestal.getSceneDetailData(
            relationId = homeId,
            sceneId = sceneId
        )
    }

    override suspend fun getSceneDetailFromNet(
        homeId: Long?,
        sceneId: String
    ): NormalScene? {
        return scenePedestal.getSceneDetailFromNet(
            relationId = homeId,
            sceneId = sceneId
        )
    }
}
