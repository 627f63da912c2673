/*
 * Serves home scene data by forwarding every call to a ScenePedestalRepository of NormalScene,
 * including the simple scene flow, refreshes, the full and remote lists, and the two tab streams.
 * The repository is fetched once, when the service is built, through the nested Hilt entry point
 * installed in the singleton component. Because of that lookup, the Hilt application component
 * behind MicroContext.getApplication() must already exist before this service is created.
 */
package com.calverex.smart.scene.home.aircraft

import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.aircraft.service.PlugHomeScenePedestalService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

@ThingService("com.calverex.smart.scene.business.aircraft.service.PlugHomeScenePedestalService")
class PlugHomeScenePedestalServiceImpl : PlugHomeScenePedestalService<NormalScene>(){
    /**
     * Initialisers run top to bottom, so this lookup must stay above scenePedestal, which reads
     * it.
     */
    private val sceneHiltEntryPoint: ScenePedestal =
        EntryPointAccessors.fromApplication(MicroContext.getApplication(), ScenePedestal::class.java)

    private val scenePedestal: ScenePedestalRepository<NormalScene> =
        sceneHiltEntryPoint.getScenePedestalRepository()

    override fun getSimpleSceneAll(gid: Long?): Flow<List<NormalScene>> {
        return scenePedestal.getSimpleSceneAll(gid)
    }

    override suspend fun refreshSimpleSceneAll(gid: Long?) {
        scenePedestal.refreshSimpleSceneAll(gid)
    }

    override suspend fun getSceneAll(gid: Long?): List<NormalScene> {
        return scenePedestal.getSceneAll(gid)
    }

    override suspend fun getRemoteSimpleSceneAll(gid: Long?): Result<List<NormalScene>> {
        return scenePedestal.getRemoteSimpleSceneAll(gid)
    }

    /**
     * Both tab members are getters that hand out the repository's own channel and flow unwrapped,
     * so sends and receives go straight to the repository's objects.
     */
    override val internalSceneTab: Channel<Pair<SceneType, Boolean>>
        get() = scenePedestal.internalSceneTab

    override val sceneTab: Flow<Pair<SceneType, Boolean>>
        get() = scenePedestal.sceneTab

    /**
     * Hilt generates the implementation of this interface, and its single method is the only
     * source of the repository here.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScenePedestal {
        fun getScenePedestalRepository(): ScenePedestalRepository<NormalScene>
    }
}
