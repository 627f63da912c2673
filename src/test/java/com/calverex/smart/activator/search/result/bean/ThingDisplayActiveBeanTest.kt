package com.calverex.smart.activator.search.result.bean

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A device in the search-result list: what it needs to pair and how its state may change. */
@RunWith(RobolectricTestRunner::class)
class ThingDisplayActiveBeanTest {

    private fun found(vararg modes: ThingDeviceActiveModeEnum) = ThingDisplayActiveBean(
        ThingActivatorScanDeviceBean("uuid-1", "Plug", "", supprotActivatorTypeList = modes.toMutableList())
    )

    @Test
    fun aFoundBleWifiDeviceIsAddableAndAsksForWifiAndAToken() {
        val bean = found(ThingDeviceActiveModeEnum.BLE_WIFI, ThingDeviceActiveModeEnum.EZ)
        assertTrue(bean.isAddible())
        assertTrue(bean.isASyncDevice())
        assertTrue(bean.isNeedWifiDevice())
        assertTrue(bean.isNeedToken())
        assertTrue(bean.isBlueToothTypeDevice())
    }

    @Test
    fun aWiredLightningDeviceSupportsOnlyLightningAndNeedsNoWifi() {
        val bean = found(ThingDeviceActiveModeEnum.LIGHTNING, ThingDeviceActiveModeEnum.BLE_WIFI)
        assertTrue(bean.isSupport(ThingDeviceActiveModeEnum.LIGHTNING))
        assertFalse(bean.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI))
        assertFalse(bean.isNeedWifiDevice())
        assertFalse(bean.isBlueToothTypeDevice())
    }

    @Test
    fun aPairedDeviceStaysPairedAndItsProgressResets() {
        val bean = found(ThingDeviceActiveModeEnum.SINGLE_BLE)
        bean.deviceState = ThingDeviceStateEnum.DEVICE_PROCESSING_STATE
        bean.process = 60f
        bean.deviceState = ThingDeviceStateEnum.DEVICE_COMPLETE_STATE
        bean.deviceState = ThingDeviceStateEnum.DEVICE_FAIL_STATE
        assertTrue(bean.isActiveSuccess())
        assertEquals(0f, bean.process, 0f)
    }
}
