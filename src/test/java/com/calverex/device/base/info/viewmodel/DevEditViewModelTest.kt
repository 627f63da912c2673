package com.calverex.device.base.info.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.api.MicroContext
import com.calverex.smart.cloud.SmartCloudStandIn
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The device/group edit page moving a device or group into a room through the cloud stand-in:
 * the page then shows the new room, and a room the cloud doesn't know leaves the page as it was.
 */
@RunWith(RobolectricTestRunner::class)
class DevEditViewModelTest {
    private lateinit var cloud: SmartCloudStandIn
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        MicroContext.init(app)
        cloud = SmartCloudStandIn().putHome(
            "{homeId:7,name:'Flat',rooms:[{roomId:11,name:'Kitchen'}]," +
                "groupList:[{id:3,name:'Lights',devIds:['lamp1']}]," +
                "deviceList:[{devId:'lamp1',name:'Lamp',productId:'p1',isOnline:true}]}"
        )
        ThingSmartNetWork.setApiUrl(cloud.url)
        var done = false
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) { done = true }
            override fun onError(errorCode: String?, errorMsg: String?) { done = true }
        })
        waitFor { done }
    }

    @After
    fun tearDown() {
        ThingSmartNetWork.setApiUrl(null)
        cloud.close()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun page(intent: Intent): DevEditViewModel {
        val viewModel = DevEditViewModel()
        viewModel.setIntentData(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun aDeviceMovedIntoARoomShowsThatRoom() {
        val viewModel = page(Intent().putExtra("intent_devid", "lamp1"))

        viewModel.setDeviceToRoom(11L, "lamp1", "Kitchen")
        waitFor { viewModel.currentRoomName.value != null }

        assertEquals("Kitchen", viewModel.currentRoomName.value)
        assertEquals(11L, viewModel.currentRoomId.value)
        assertEquals(11L, cloud.findDevice("lamp1").getLongValue("roomId"))
    }

    @Test
    fun aGroupMovedIntoARoomShowsThatRoom() {
        val viewModel = page(
            Intent().putExtra("extra_is_group", true).putExtra("extra_panel_group_id", 3L)
        )

        viewModel.setGroupToRoom(11L, 3L, "Kitchen")
        waitFor { viewModel.currentRoomName.value != null }

        assertEquals("Kitchen", viewModel.currentRoomName.value)
        assertEquals("Kitchen", viewModel.getRoomBean()?.name)
    }

    @Test
    fun aRoomTheCloudDoesNotKnowChangesNothing() {
        val viewModel = page(Intent().putExtra("intent_devid", "lamp1"))

        viewModel.setDeviceToRoom(99L, "lamp1", "Attic")
        waitFor { cloud.callCount("thing.m.room.dev.add") > 0 }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.currentRoomName.value)
        assertEquals(0L, cloud.findDevice("lamp1").getLongValue("roomId"))
    }
}
