package com.calverex.smart.camera.wifiswitch.activity

import android.os.Bundle
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.stencil.base.activity.BaseActivity

/**
 * Base of the camera Wi-Fi switch pages: the current camera theme, the camera's id
 * (extra_camera_uuid) and closing the whole switch flow at once.
 */
abstract class BaseWifiActivity : BaseActivity() {

    lateinit var mDevId: String

    override fun isUseCustomTheme(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(CameraUIThemeUtils.getCurrentThemeResId())
        super.onCreate(savedInstanceState)
        mDevId = intent.getStringExtra("extra_camera_uuid") ?: ""
        OPEN.add(this)
    }

    override fun onDestroy() {
        OPEN.remove(this)
        super.onDestroy()
    }

    /** Closes every page of the Wi-Fi switch flow. */
    fun finishWifiActivity() {
        for (page in OPEN.toList()) page.finish()
    }

    companion object {
        private val OPEN = mutableListOf<BaseWifiActivity>()
    }
}
