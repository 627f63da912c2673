/*
 * Runs a screen that scans for the sub-devices of one gateway, whose id is read from the launching
 * intent. Once the views are bound, the ripple animation and the gateway scan start. The presenter
 * then reports back through showScanResult, showScanError, showScanFailureMsg and startScanAgain.
 * Each reported device with a rectangle is added as an inflated card placed by that rectangle. The
 * complete button hands the presenter's device list to the search result route. Leaving the screen
 * by back, the toolbar icon or completion also stops the ripple and the scan.
 */
package com.calverex.smart.activator.panel.search.sub.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.activator.panel.search.R
import com.calverex.smart.activator.panel.search.presenter.DefaultBaseActivityImplWithPresenter
import com.calverex.smart.activator.panel.search.sub.help.SubDeviceConfigHelpListActivity
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.viewutil.RippleView
import com.calverex.smart.activator.ui.kit.viewutil.TimeoutPopupWindow
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil

class SubDeviceConfigSearchActivity :
    DefaultBaseActivityImplWithPresenter<SubDeviceConfigSearchPresenter>(),
    TimeoutPopupWindow.OnClickTimeoutListener, Contract.View {

    private var tvConfigSeeHelp: TextView? = null
    private var btnComplete: Button? = null
    private var rlRectContainer: RelativeLayout? = null
    private var tvConfigFreeTip: TextView? = null
    private var imgBackPress: ImageView? = null
    private var mRippleView: RippleView? = null

    /**
     * Gateway id taken from the intent extra; while it is null, the scan start and the pid support
     * query are skipped by their let blocks.
     */
    private var mGatewayId: String? = null

    companion object {
        /**
         * Extra key written by actionStart and read back by getGatewayIdByIntent.
         */
        private const val GATEWAY_ID = "gateway_id"

        /**
         * Uploads an entry-type event of "panel" before launching; a null id is still put as the
         * extra, leaving the screen without a gateway.
         */
        fun actionStart(ctx: Context, s: String?) {
            ThingActivatorEventPointsUploadKit.getInstance()
                .eventEntryTypeUpload("panel")
            val intent = Intent(ctx, SubDeviceConfigSearchActivity::class.java)
            intent.putExtra(GATEWAY_ID, s)
            ctx.startActivity(intent)
        }
    }

    private fun getDevicePidSupport() {
        mGatewayId?.let {
            mPresenter?.getDevicePidSupport(it)
        }
    }

    private fun getRoomInfoAndPidSupport() {
        // Pid support is requested only when the presenter reports at least one room, and a
        // missing presenter counts as zero rooms.
        if (getRoomCount() > 0) {
            getDevicePidSupport()
        }
    }

    /**
     * The animation starts even when there is no gateway id, but the scan call itself needs one.
     */
    private fun startSearchConfig() {
        mRippleView?.startRippleAnimation()
        mGatewayId?.let {
            mPresenter?.startScanGWSubDevice(it)
        }
    }

    private fun stopSearchConfig() {
        mRippleView?.stopRippleAnimation()
        mPresenter?.stopScanGWSubDevice()
    }

    override fun initData() {
        getGatewayIdByIntent()

        // The room and pid lookup runs only when the boolean resource enables room selection for
        // sub-devices.
        if (resources.getBoolean(R.bool.is_support_sub_devices_select_room)) {
            getRoomInfoAndPidSupport()
        }
    }

    override fun initEvent() {
        tvConfigSeeHelp?.setOnClickListener {
            SubDeviceConfigHelpListActivity.actionStart(this@SubDeviceConfigSearchActivity,
                mGatewayId)
        }
        // Opens the result page with the presenter's current device list and its room support
        // flag, then stops the scan; if the list is null, only the stop happens.
        btnComplete?.setOnClickListener {
            val deviceBeanList = mPresenter?.getMDeviceList()
            deviceBeanList?.let { list ->
                RouterOperator.goToSearchResult(this, list, mPresenter!!.isSubDevicesSupportRoom()
                )
            }
            stopSearchConfig()
        }
        // The toolbar's left icon stops scanning before closing the screen, and the returned icon
        // view is kept in imgBackPress.
        imgBackPress = setDisplayLeftFirstIcon {
            stopSearchConfig()
            finish()
        }
    }

    override fun initSystemBarColor() {
        CommonUtil.initSystemBarColor(
            this, ThingTheme.b2, true,
            ThingTheme.isLightColor(ThingTheme.b2)
        )
    }

    override fun initTitle() {
        initToolbar()
        setTitle(R.string.config_sub_device_search_config_title)
        hideTitleBarLine()
    }

    override fun initView() {
        tvConfigSeeHelp = findViewById(R.id.tvConfigSeeHelp)
        btnComplete = findViewById(R.id.btnComplete)
        rlRectContainer = findViewById(R.id.rlRectContainer)
        tvConfigFreeTip = findViewById(R.id.tvConfigFreeTip)
        mRippleView = findViewById(R.id.mRippleView)
        // Scanning starts as soon as the views are bound, so the ripple view must be looked up
        // before this call.
        startSearchConfig()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The scan is stopped after the default back handling has run.
        stopSearchConfig()
    }

    override fun showScanError() {
        stopSearchConfig()
        // The timeout popup is shown only while the activity is not finishing; this activity is
        // its listener, so "try again" reaches onClickTryAgain.
        if (!isFinishing) {
            TimeoutPopupWindow.show(this,
                getString(R.string.thing_activator_lightning_device_timeout_content), this
            )
        }
    }

    override fun showScanFailureMsg(errMsg: String) {
        // Confirming the dialog closes the screen, while cancelling leaves it open.
        FamilyDialogUtils.showConfirmDialog(
            this,
            "",
            errMsg,
            getString(R.string.got_it),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    finish()
                }

                override fun onCancelClick() {
                }

            })
    }

    override fun showScanResult(configBean: DeviceScanConfigBean, rect: Rect?, totalSize: Int) {
        // With no rectangle no card is added, but the tip text is still updated; for example, a
        // totalSize of 3 is formatted into the success tip as 3.
        rect?.let {
            val viewParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            val view: View =
                View.inflate(this, R.layout.config_item_free_device, null)
            val imgFreeDevice: SimpleDraweeView = view.findViewById(R.id.config_scan_img)
            val tvFreeDevice: TextView = view.findViewById(R.id.tv_config_scan_name)
            // The icon and the name keep the layout's defaults when the bean's values are empty.
            if (!TextUtils.isEmpty(configBean.deviceConfigIcon)) {
                imgFreeDevice.setImageURI(configBean.deviceConfigIcon)
            }
            if (!TextUtils.isEmpty(configBean.deviceConfigName)) {
                tvFreeDevice.text = configBean.deviceConfigName
            }
            // Margins are in pixels: rect.left 120 and rect.top 80 give margins of 130, 80, 10 and
            // 0.
            viewParams.setMargins(rect.left + 10, rect.top, 10, 0)

            rlRectContainer?.addView(view, viewParams)
            // Once a card has been placed, the complete button is shown and the help link is
            // hidden.
            btnComplete?.visibility = View.VISIBLE
            tvConfigSeeHelp?.visibility = View.GONE
        }
        tvConfigFreeTip?.text =
            String.format(getString(R.string.config_sub_device_search_config_success_tip)
                , totalSize)
    }

    private fun getGatewayIdByIntent() {
        mGatewayId = intent.getStringExtra(GATEWAY_ID)
    }

    /**
     * Falls back to zero when the presenter has not been created yet.
     */
    private fun getRoomCount(): Int = mPresenter?.getRoomCount() ?: 0

    override fun getLayoutId(): Int = R.layout.config_activity_sub_device_config_search

    override fun initPresenter() {
        // The presenter is given this activity as both of its constructor arguments.
        mPresenter = SubDeviceConfigSearchPresenter(this, this)
    }

    /**
     * A retry from the timeout popup and a rescan request from the presenter both restart the
     * ripple and the gateway scan.
     */
    override fun onClickTryAgain() {
        startSearchConfig()
    }

    override fun startScanAgain() {
        startSearchConfig()
    }
}
