package com.calverex.smart.scene.core.domain.home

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
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.db.SceneDataBase
import com.calverex.smart.scene.repository.repository.DefaultExtRepository
import com.calverex.smart.scene.repository.repository.DefaultScenePedestalRepository
import com.calverex.smart.scene.repository.repository.DefaultSceneRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scenes of one device (the device scenes screen's list), from the home's scenes fetched
 * from the cloud stand-in: only the scenes that drive the device or watch it are given.
 */
@RunWith(RobolectricTestRunner::class)
class LoadSceneAllListUseCaseTest {
    private lateinit var cloud: SmartCloudStandIn
    private lateinit var db: SceneDataBase
    private lateinit var useCase: LoadSceneAllListUseCase

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MicroContext.init(app)
        MicroServiceManager.getInstance().registerService(AbsRelationService::class.java.name, CurrentHome(7L))
        cloud = SmartCloudStandIn()
            .putHome("{homeId:7,name:'Flat',deviceList:[{devId:'lamp1',name:'Lamp',isOnline:true,dps:{'1':false}}," +
                "{devId:'fan1',name:'Fan',isOnline:true,dps:{'1':false}}]}")
            .putScenes(7, "[{id:'m1',name:'Good night',ruleGenre:1,actions:[{id:'a1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}}]}," +
                "{id:'a1',name:'Hot day',ruleGenre:2,enabled:true,conditions:[{entityType:1,entityId:'fan1'}],actions:[]}," +
                "{id:'a2',name:'Sunset',ruleGenre:2,enabled:true,conditions:[{entityType:3,entityId:'sunset'}],actions:[]}]")
        ThingSmartNetWork.setApiUrl(cloud.url)
        db = Room.inMemoryDatabaseBuilder(app, SceneDataBase::class.java).build()
        val service = ThingHomeSdk.getSceneServiceInstance()
        val repository = DefaultSceneRepository(service, db, app, DefaultScenePedestalRepository(service, db, app))
        useCase = LoadSceneAllListUseCase(repository, DefaultExtRepository(service), Dispatchers.IO)
        openHome()
        await { repository.getRemoteSimpleSceneAll(7L) }
    }

    @After
    fun tearDown() {
        ThingSmartNetWork.setApiUrl(null)
        db.close()
        cloud.close()
    }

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

    private fun scenesOf(deviceId: String?, groupId: String? = null) =
        (await { useCase(deviceId to groupId) } as Result.Success).data.map { it.name }

    @Test
    fun aDeviceHasTheScenesThatDriveOrWatchIt() {
        assertEquals(listOf("Good night"), scenesOf("lamp1"))
        assertEquals(listOf("Hot day"), scenesOf("fan1"))
    }

    @Test
    fun aDeviceNotInTheHomeHasNoScenes() {
        assertEquals(emptyList<String>(), scenesOf("gone1"))
        assertEquals(emptyList<String>(), scenesOf(null))
    }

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
