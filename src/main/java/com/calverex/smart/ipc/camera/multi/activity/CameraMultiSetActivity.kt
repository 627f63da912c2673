/*
 * Shows one settings screen with a single switch for the multi-view wake-up option. The switch
 * state is stored as a boolean under "camera_multi_wakeup_set" in the "ipc_multi_wakeup"
 * preferences and is rewritten on every toggle. When nothing has been stored yet, the switch
 * starts on.
 */
package com.calverex.smart.ipc.camera.multi.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.camera.utils.SharedPreferencesUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.stencil.base.activity.BaseActivity

class CameraMultiSetActivity : BaseActivity() {
    private var mDevId: String? = null
    private var wakeTitleTxt: TextView? = null
    private var wakeSwitchBtn: SwitchButton? = null
    private var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private fun initView() {
        wakeTitleTxt = findViewById(R.id.menu_list_title)
        wakeTitleTxt?.setText(R.string.ipc_multi_view_settings_wake_up)
        wakeSwitchBtn = findViewById(R.id.sb_switch)
        sharedPreferencesUtil = SharedPreferencesUtil(this, "ipc_multi_wakeup")
        // The listener is attached before the stored value is applied below, so the value is
        // restored through `setCheckedNoEvent` instead of `setChecked`.
        wakeSwitchBtn?.setOnCheckedChangeListener { view, isChecked ->
            sharedPreferencesUtil?.putBooleanValue("camera_multi_wakeup_set", isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The `!!` relies on the assignment just above.
        val wakeUp = sharedPreferencesUtil!!.getBooleanValue("camera_multi_wakeup_set", true)
        wakeSwitchBtn?.setCheckedNoEvent(wakeUp)
    }

    override fun initToolbar() {
        if (mToolBar == null) mToolBar = findViewById(R.id.toolbar_top_view)
        setTitle(R.string.activity_title_setting)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"))
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before `setContentView` so the layout is inflated with it, and the
        // toolbar is set up before the views that the layout provides.
        setTheme(R.style.newCameraTheme)
        setContentView(R.layout.camera_activity_mutil_set)
        initToolbar()
        initView()
    }

    override fun isAdaptTheme(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return ""
    }
}
