package com.calverex.smart.device_detail

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.api.MicroContext
import com.calverex.smart.cloud.SmartCloudStandIn
import com.calverex.smart.device_detail.utils.DeviceDetailConstant
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device detail page of a home's lamp: its cells come from the page config and the header names the lamp. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {
    private lateinit var cloud: SmartCloudStandIn

    @Before
    fun setUp() {
        MicroContext.init(ApplicationProvider.getApplicationContext<Application>())
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(ApplicationProvider.getApplicationContext())
        cloud = SmartCloudStandIn().putHome(
            "{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true}]}"
        )
        ThingSmartNetWork.setApiUrl(cloud.url)
        var done = false
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) { done = true }
            override fun onError(errorCode: String?, errorMsg: String?) { done = true }
        })
        for (i in 0 until 500) {
            if (done) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        ThingSmartNetWork.setApiUrl(null)
        cloud.close()
    }

    @Test
    fun theHeaderNamesTheDevice() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceDetailActivity::class.java)
            .putExtra(DeviceDetailConstant.EXTRA_PANEL_DEV_ID, "lamp1")
            .putExtra(DeviceDetailConstant.EXTRA_PANEL_GROUP_ID, -1L)
        val activity = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.binding.rvRecyclerDeviceInfo
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val name = activity.findViewById<TextView>(R.id.tv_panel_device_name_tv)
        assertEquals("Desk lamp", name.text.toString())
    }
}
