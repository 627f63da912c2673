package com.calverex.smart.scene.repository.repository

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.cloud.SmartCloudStandIn
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.commonbiz.relation.api.IRelationInjector
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.scene.core.domain.DeleteSceneParam
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase
import com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase
import com.calverex.smart.scene.core.domain.home.CheckHasNewSceneLogUseCase
import com.calverex.smart.scene.core.domain.log.SceneLogsIncludeLocalListUseCase
import com.calverex.smart.scene.core.domain.log.SceneLogsParam
import com.calverex.smart.scene.core.domain.home.SwitchAutomationParams
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.db.SceneDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A home's scenes through the scene use cases and repositories, against the cloud stand-in: the
 * list is fetched, a tap-to-run scene is run (its lamp gets the data point) or, with its only
 * device offline, not sent; an automation is switched off and a scene deleted.
 */
@RunWith(RobolectricTestRunner::class)
class SceneRepositoryCloudTest {
    private lateinit var cloud: SmartCloudStandIn
    private lateinit var db: SceneDataBase
    private lateinit var repository: DefaultSceneRepository

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MicroContext.init(app)
        MicroServiceManager.getInstance().registerService(AbsRelationService::class.java.name, CurrentHome(7L))
        cloud = SmartCloudStandIn()
            .putHome("{homeId:7,name:'Flat',deviceList:[{devId:'lamp1',name:'Lamp',isOnline:true,dps:{'1':false}}]}")
            .putScenes(7, "[{id:'m1',name:'Good night',ruleGenre:1,actions:[{id:'a1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]}," +
                "{id:'a1',name:'Sunset',ruleGenre:2,enabled:true,conditions:[{entityType:3,entityId:'sunset'}],actions:[]}]")
        ThingSmartNetWork.setApiUrl(cloud.url)
        db = Room.inMemoryDatabaseBuilder(app, SceneDataBase::class.java).build()
        val service = ThingHomeSdk.getSceneServiceInstance()
        repository = DefaultSceneRepository(service, db, app, DefaultScenePedestalRepository(service, db, app))
    }

    @After
    fun tearDown() {
        ThingSmartNetWork.setApiUrl(null)
        db.close()
        cloud.close()
    }

    /** Runs a suspend call off the main thread while the main looper delivers the SDK's answers. */
    private fun <T> await(block: suspend () -> T): T {
        val deferred = GlobalScope.async(Dispatchers.IO) { block() }
        for (i in 0 until 500) {
            if (deferred.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", deferred.isCompleted)
        @Suppress("OPT_IN_USAGE")
        return deferred.getCompleted()
    }

    /** The home's devices as the home SDK caches them once the home is opened. */
    private fun openHome() {
        val done = java.util.concurrent.atomic.AtomicBoolean()
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) = done.set(true)
            override fun onError(errorCode: String?, errorMsg: String?) = done.set(true)
        })
        for (i in 0 until 500) {
            if (done.get()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun homeScenes(): List<NormalScene> =
        (await { repository.getRemoteSimpleSceneAll(7L) } as Result.Success).data

    @Test
    fun homeScenesAreLoadedAndATapToRunSceneRuns() {
        openHome()
        val scenes = homeScenes()
        assertEquals(listOf("Good night", "Sunset"), scenes.map { it.name })
        assertEquals(listOf(SceneType.SCENE_TYPE_MANUAL, SceneType.SCENE_TYPE_AUTOMATION), scenes.map { it.sceneType() })

        val run = await { ExecuteManualUseCase(Dispatchers.IO)(scenes[0].apply { isValidateDevice = true }) }
        assertEquals(ExecuteStatus.EXECUTE_SUCCESS_TYPE, (run as Result.Success).data)
        assertEquals(true, cloud.findDevice("lamp1").getJSONObject("dps").getBoolean("1"))
    }

    @Test
    fun aRunIsReadBackFromTheSceneLog() {
        openHome()
        val logs = DefaultLogRepository(ThingHomeSdk.getSceneServiceInstance(), db)
        val scene = homeScenes()[0]
        await { ExecuteManualUseCase(Dispatchers.IO)(scene) }
        assertEquals(true, (await { CheckHasNewSceneLogUseCase(logs, Dispatchers.IO)(Unit) } as Result.Success).data)

        val page = await { SceneLogsIncludeLocalListUseCase(logs, Dispatchers.IO)(SceneLogsParam(false, 7L, "", 0L)) }
        val runs = (page as Result.Success).data.datas!!
        assertEquals(listOf("m1"), runs.map { it.sceneId })
        assertEquals(ExecuteStatus.EXECUTE_SUCCESS_TYPE.value, runs[0].executeResult)
        assertEquals(false, (await { CheckHasNewSceneLogUseCase(logs, Dispatchers.IO)(Unit) } as Result.Success).data)
    }

    @Test
    fun automationIsSwitchedOffAndASceneDeleted() {
        val switched = await { SwitchAutomationUseCase(repository, Dispatchers.IO)(SwitchAutomationParams("a1", true)) }
        assertEquals(true, (switched as Result.Success).data)
        assertFalse(homeScenes().first { it.id == "a1" }.isEnabled)

        val deleted = await { repository.deleteScene(7L, "m1").single() }
        assertTrue(deleted is Result.Success)
        assertEquals(listOf("a1"), homeScenes().map { it.id })
    }

    @Test
    fun sceneIsDeletedFromTheDetailScreensUseCase() {
        val deleted = await { DeleteSceneUseCase(repository, Dispatchers.IO)(DeleteSceneParam(7L, "a1")).single() }
        assertEquals(true, (deleted as Result.Success).data)
        assertEquals(listOf("m1"), homeScenes().map { it.id })
    }

    @Test
    fun sceneWithOnlyOfflineDevicesIsNotSent() {
        cloud.findDevice("lamp1").put("isOnline", false)
        openHome()
        val scene = homeScenes()[0].apply { isValidateDevice = true }
        val run = await { ExecuteManualUseCase(Dispatchers.IO)(scene) }
        assertEquals(ExecuteStatus.EXECUTE_ALL_OFFLINE, (run as Result.Success).data)
        assertEquals(0, cloud.callCount("thing.m.linkage.rule.trigger"))
    }

    /** The home the user is in, as the relation service would tell it. */
    private class CurrentHome(private val gid: Long) : AbsRelationService() {
        override fun getCurrentGid() = gid
        override fun getCurrentName() = "Flat"
        override fun shiftCurrentRelation(gid: Long, name: String?) {}
        override fun registerRelationShiftObserver(observer: OnRelationChangeObserver?) {}
        override fun unregisterRelationShiftObserver(observer: OnRelationChangeObserver?) {}
        override fun requestCurrentRelationInfo(getter: OnCurrentSpaceGetter?, ignoreCache: Boolean) {}
        override fun cancelRequestCurrentRelationInfo(getter: OnCurrentSpaceGetter?) {}
        override fun initialize() {}
        override fun onLogin() {}
        override fun onLogout() {}
        override fun inject(injector: IRelationInjector?) {}
    }
}
