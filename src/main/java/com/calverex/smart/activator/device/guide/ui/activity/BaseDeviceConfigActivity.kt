package com.calverex.smart.activator.device.guide.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.base.HBaseActivity
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean

/**
 * Base of the pairing pages that show one step at a time under a toolbar (the camera QR code, the
 * device QR scan): the step shown is a fragment in the page's frame, and the toolbar's back
 * button leaves the page.
 */
abstract class BaseDeviceConfigActivity : HBaseActivity<BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_device_config

    override fun initWidget() {
        super.initWidget()
        findViewById<ThingCommonToolbar>(R.id.toolbar).addLeftAction(
            ToolbarBean(ToolbarActionType.Icon, ToolbarIcon.BACK.resId, View.OnClickListener { onBackButtonClick() })
        )
    }

    /** Shows the step in the page's frame, in place of the one shown. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame, fragment)
            .commitAllowingStateLoss()
    }

    /** The toolbar's back button: the page closes. */
    open fun onBackButtonClick() {
        finish()
    }
}
