/*
 * Shows a full-window page anchored to the bottom where the user picks a wired or a wireless way,
 * and returns that choice to the caller as an activity result. openPage starts it for result with
 * request code 528. Each choice, and the toolbar close, sets result code 528 with one boolean
 * extra and then leaves the page. The caller can tell the outcomes apart only by the extras:
 * use_wired_type true or false, or cancel_choose true.
 */
package com.calverex.smart.activator.search.result.ui

import android.view.View
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.search.result.databinding.ActivatorActivityBleWiredChooseTypeBinding
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

class BleWiredWifiChooseTypeActivity : BaseActivity() {

    companion object {
        private const val TAG = "BlueWiredWifiChooseType"
        /**
         * A null activity is logged and ignored, so no page starts.
         */
        fun openPage(activity: Activity?){
            if (null == activity){
                loge("activity == null ", TAG)
                return
            }
            BaseActivityUtils.startActivityForResult(activity, Intent(activity, BleWiredWifiChooseTypeActivity::class.java),
                528,
                3
                , false)

        }
    }

    /**
     * Bound in onCreate, which must happen before the toolbar setup and initView read it.
     */
    private lateinit var mRootView: ActivatorActivityBleWiredChooseTypeBinding

    private fun initView() {
        // The same listener type serves both rows and the toolbar close; each instance gets this
        // activity and an index of 0, 1 or 2.
        mRootView.lvWiredWay.setOnClickListener(BleWiredWifiChooseTypeClickListener(this, 0))
        mRootView.lvWirelessWay.setOnClickListener(BleWiredWifiChooseTypeClickListener(this, 1))
    }

    fun onWiredClicked(view: View) {
            Intent().apply {
                putExtra("use_wired_type", true)
                // Result code 528 is the same for every outcome, so only the extras distinguish
                // wired, wireless and cancel.
                setResult(528, this)
                BaseActivityUtils.back(this@BleWiredWifiChooseTypeActivity,
                    3
                )
            }
    }

    fun onWirelessClicked(view: View) {
            Intent().apply {
                putExtra("use_wired_type", false)
                setResult(528, this)
                BaseActivityUtils.back(this@BleWiredWifiChooseTypeActivity, 3)
            }
    }

    fun onCloseClicked(view: View) {
                    Intent().apply {
                        // A cancel result carries only cancel_choose; use_wired_type is absent
                        // from it.
                        putExtra("cancel_choose", true)
                        setResult(528, this)
                        BaseActivityUtils.back(this@BleWiredWifiChooseTypeActivity, 3)
                    }
    }

    // 重新设置尺寸
    private fun reSize() {
        // Zero decor padding with MATCH_PARENT width and height sizes the window to the full
        // screen, and Gravity.BOTTOM anchors it to the bottom edge.
        window.decorView.setPadding(0, 0, 0, 0)
        val p = window.attributes
        p.height = WindowManager.LayoutParams.MATCH_PARENT
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.gravity = Gravity.BOTTOM
        window.attributes = p
        CommonUtil.initSystemBarColor(this, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView = ActivatorActivityBleWiredChooseTypeBinding.inflate(layoutInflater)
        setContentView(mRootView.root)
        mRootView.toolbar.addRightAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                BleWiredWifiChooseTypeClickListener(this, 2)
            )
        )
        // Window resizing runs after setContentView, and initView runs after binding so that
        // mRootView is already initialized.
        reSize()
        initView()
    }
    override fun getPageName(): String {
        return TAG
    }


}
