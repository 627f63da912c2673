package com.calverex.smart.activator.search.result

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pairing search route: which devices the search page is opened with. */
@RunWith(RobolectricTestRunner::class)
class SearchResultAppTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun route(bundle: Bundle) = SearchResultApp().route(activity, "activator-search-result", bundle, 0)

    @Test
    fun aScannedDeviceThatIsLimitedIsShownAsLimited() {
        val limited = ThingDeviceActiveLimitBean().apply {
            uuid = "uuid-2"
            errorCode = "DEVICE_ALREADY_BIND"
        }
        route(Bundle().apply {
            putSerializable("scan_device_list", arrayListOf(ThingActivatorScanDeviceBean("uuid-1"), ThingActivatorScanDeviceBean("uuid-2")))
            putSerializable("limit_device_list", arrayListOf(limited))
        })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, started.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val shown = started.getSerializableExtra("display_device_list") as List<ThingDisplayActiveBean>
        assertEquals(listOf(null, "DEVICE_ALREADY_BIND"), shown.map { it.errorCode })
    }

    @Test
    fun nothingFoundOpensThePageWithoutADeviceList() {
        route(Bundle().apply { putInt("config_mode", 1) })
        val started = shadowOf(activity).nextStartedActivity
        assertFalse(started.hasExtra("display_device_list"))
        assertEquals(1, started.getIntExtra("config_mode", -1))
    }
}
