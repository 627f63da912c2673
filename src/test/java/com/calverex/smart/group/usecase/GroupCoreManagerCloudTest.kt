package com.calverex.smart.group.usecase

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.group_usecase_api.core.model.IProxyGroupModel
import com.calverex.group_usecase_api.core.result.CommonGroupResult
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.MeshGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.api.MicroContext
import com.calverex.smart.cloud.SmartCloudStandIn
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Making and changing device groups through the group use cases against the cloud stand-in: a
 * Wi-Fi group of two lamps is made and holds them, the devices offered are those of the lamps'
 * product, and a mesh group whose mesh can't be reached reports every device as failed.
 */
@RunWith(RobolectricTestRunner::class)
class GroupCoreManagerCloudTest {
    private lateinit var cloud: SmartCloudStandIn

    @Before
    fun setUp() {
        MicroContext.init(ApplicationProvider.getApplicationContext<Application>())
        cloud = SmartCloudStandIn().putHome(
            "{homeId:7,name:'Flat',rooms:[],groupList:[{id:3,name:'Mesh lights',groupType:1,meshId:'m1',devIds:['lamp1']}]," +
                "deviceList:[{devId:'lamp1',name:'Lamp 1',productId:'p1',isOnline:true}," +
                "{devId:'lamp2',name:'Lamp 2',productId:'p1',isOnline:true}," +
                "{devId:'plug1',name:'Plug',productId:'p2',isOnline:true}]}"
        )
        ThingSmartNetWork.setApiUrl(cloud.url)
        ThingGroupCoreKit.setRelationId(7L)
        openHome()
    }

    @After
    fun tearDown() {
        ThingSmartNetWork.setApiUrl(null)
        cloud.close()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openHome() {
        var done = false
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) { done = true }
            override fun onError(errorCode: String?, errorMsg: String?) { done = true }
        })
        waitFor { done }
    }

    /** Runs one model call and gives the last result it reported (progress first, then the end). */
    private fun results(call: (IThingDataCallback<IGroupResult>) -> Unit, end: (IGroupResult) -> Boolean): List<IGroupResult> {
        val seen = ArrayList<IGroupResult>()
        var error: String? = null
        call(object : IThingDataCallback<IGroupResult> {
            override fun onSuccess(result: IGroupResult?) { result?.let { seen.add(it) } }
            override fun onError(errorCode: String?, errorMessage: String?) { error = errorCode }
        })
        waitFor { error != null || seen.any(end) }
        assertEquals(null, error)
        return seen
    }

    private fun lamps() = listOf("lamp1", "lamp2").map { ThingGroupCoreKit.getDeviceBean(it)!! }

    @Test
    fun aWifiGroupOfTwoLampsIsMadeAndHoldsThem() {
        val builder = GroupBuilder.Builder().setDevId("lamp1").setProductId("p1").build()
        builder.groupName = "Hall lights"
        builder.allSelectedBeans = lamps()
        val model = GroupCoreManager.newGroupInstance(GroupType.COMMON, builder)

        val end = results({ model.createGroup(it) }) { it is CommonGroupResult }.last() as CommonGroupResult

        assertTrue(end.groupId > 0)
        openHome()
        val group = ThingHomeSdk.getDataInstance().getGroupBean(end.groupId)!!
        assertEquals("Hall lights", group.name)
        assertEquals(listOf("lamp1", "lamp2"), group.devIds)
    }

    @Test
    fun onlyDevicesOfTheLampsProductAreOffered() {
        val builder = GroupBuilder.Builder().setDevId("lamp1").setProductId("p1").build()
        val model: IGroupModel = GroupCoreManager.newGroupInstance(GroupType.COMMON, builder)
        var offered: List<GroupDeviceDetailBean>? = null
        model.queryDevices(object : IThingDataCallback<List<GroupDeviceDetailBean>> {
            override fun onSuccess(result: List<GroupDeviceDetailBean>?) { offered = result }
            override fun onError(errorCode: String?, errorMessage: String?) {}
        })
        waitFor { offered != null }
        assertEquals(listOf("lamp1", "lamp2"), offered!!.map { it.deviceBean.devId })
    }

    @Test
    fun nothingChosenDifferentlyMeansNothingToSave() {
        val builder = GroupBuilder.Builder().setGroupId(3L).setMeshId("m1").build()
        val model = GroupCoreManager.newGroupInstance(GroupType.MESH, builder)
        builder.allSelectedBeans = listOf(ThingGroupCoreKit.getDeviceBean("lamp1")!!)
        assertTrue((model as IProxyGroupModel).isDataEmpty)
    }

    @Test
    fun aMeshGroupWithoutItsMeshReportsEveryDeviceFailed() {
        val builder = GroupBuilder.Builder().setGroupId(3L).setMeshId("m1").build()
        builder.allSelectedBeans = lamps().subList(1, 2)
        val model = GroupCoreManager.newGroupInstance(GroupType.MESH, builder)

        val end = results({ model.saveGroup(it) }) { it is MeshGroupResult }.last() as MeshGroupResult

        // lamp2 was to be added and lamp1 taken out; neither could be reached.
        assertEquals(listOf("lamp2", "lamp1"), end.meshGroupFailList.map { it.devId })
        openHome()
        assertEquals(listOf("lamp1"), ThingHomeSdk.getDataInstance().getGroupBean(3L)!!.devIds)
    }
}
