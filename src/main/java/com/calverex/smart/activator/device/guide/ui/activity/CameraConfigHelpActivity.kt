package com.calverex.smart.activator.device.guide.ui.activity

import android.os.Bundle
import android.view.View
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.activity.BaseActivity

/** Help for camera QR-code pairing: how to hold the phone for the camera to read the code. */
class CameraConfigHelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activator_activity_camera_config_help)
        findViewById<ThingCommonToolbar>(R.id.toolbar).addLeftAction(
            ToolbarBean(ToolbarActionType.Icon, ToolbarIcon.BACK.resId, View.OnClickListener { finish() })
        )
    }

    override fun getPageName(): String = "CameraConfigHelpActivity"
}
