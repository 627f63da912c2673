/*
 * Runs the screen that turns a camera's access-point (AP) mode on or off. onCreate inflates the
 * layout and binds the views, then creates a CameraAPPresenter, asks it to check the current mode,
 * and registers a receiver for Wi-Fi state and network broadcasts. The presenter reports back
 * through the ICameraAPView callbacks, which switch panel visibility, the status icon and the
 * action button's label. The action button passes the shown SSID and the typed password to the
 * presenter. onDestroy unregisters the receiver and then releases the presenter.
 */
package com.calverex.smart.ipc.ap.activity

import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.event.CameraEventSender
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import com.calverex.smart.ipc.ap.presenter.CameraAPPresenter
import com.calverex.smart.ipc.ap.utils.WifiBroadcastReceiver
import com.calverex.smart.ipc.ap.view.ICameraAPView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.thingmodule_annotation.ThingPageRoute

/**
 * 设备AP热点模式界面
 *
 */
@ThingPageRoute(path = "camera_ap_panel")
class CameraAPActivity : BaseCameraActivity(), ICameraAPView {

    /**
     * Returned by getPageName as this screen's page name.
     */
    private val TAG = "CameraAPActivity"

    /**
     * Root panel, hidden when the device is reported offline and shown again by either mode
     * callback.
     */
    private var mPanelLayout: RelativeLayout? = null

    /**
     * 设备AP模式是否开启状态图标
     */
    private var mImgAPStatus: ImageView? = null

    /**
     * Holds the SSID and password inputs, which are visible only while AP mode is off or has
     * failed to start.
     */
    private var mLayoutUnApModel: LinearLayout? = null
    private var mTxtApOnline: TextView? = null
    private var mTxtApOnlineHint: TextView? = null
    /**
     * Single action button whose label changes with state; its click handler never reads the label
     * and always calls apmodelAction.
     */
    private var mTxtAction: TextView? = null
    private var mTxtSSID: TextView? = null

    private var mImgPasswordShow: ImageView? = null

    private var mETPassword: EditText? = null

    /**
     * Whether the password is shown as plain text, toggled by the eye icon and copied into its
     * selected state.
     */
    private var isShow = false

    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private var wifiReceiver: WifiBroadcastReceiver? = null

    private var mPresenter: CameraAPPresenter? = null

    private fun initView() {
        mPanelLayout = findViewById(R.id.rl_ap_panel)
        mImgAPStatus = findViewById(R.id.img_ap_mode_status)
        mLayoutUnApModel = findViewById(R.id.ll_start_ap_model)
        mTxtAction = findViewById(R.id.camera_ap_action)
        mTxtApOnline = findViewById(R.id.camera_txt_ap_online)
        mTxtApOnlineHint = findViewById(R.id.camera_txt_ap_online_hint)
        // The listener reads mTxtSSID and mETPassword at click time, so assigning them a few lines
        // below still works.
        mTxtAction?.setOnClickListener {
            val ssid = mTxtSSID?.text.toString()
            val password = mETPassword?.text.toString()
            mPresenter?.apmodelAction(ssid, password)
        }
        mTxtSSID = findViewById(R.id.txt_ssid)
        mImgPasswordShow = findViewById(R.id.camera_img_show_password)
        mETPassword = findViewById(R.id.camera_ap_password_et)
        mImgPasswordShow?.setOnClickListener {
            // Only the transformation method changes, so the typed text stays the same while being
            // shown or masked.
            if (isShow) {
                isShow = false
                mETPassword?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                isShow = true
                mETPassword?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            mImgPasswordShow?.isSelected = isShow
        }

    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.ipc_settings_ap_mode)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"))
        setDisplayHomeAsUpEnabled(null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must run before initView, because findViewById finds nothing before a
        // layout is set, which would leave every view field null.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_ap)
        initToolbar()
        initView()
        // The presenter must exist before checkAPModel, whose safe call would otherwise do
        // nothing.
        initPresenter()
        checkAPModel()
        // The receiver is given this activity and listens for Wi-Fi enable or disable and for
        // network connection changes.
        registerWifiReceiver()
    }

    override fun onDestroy() {
        // Pairs with the single registration made in onCreate.
        unregisterReceiver(wifiReceiver)
        mPresenter?.onDestroy()
        super.onDestroy()
    }

    fun registerWifiReceiver() {
        wifiReceiver = WifiBroadcastReceiver(this)
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(wifiReceiver, filter)
    }

    /**
     * Closes the screen only when the presenter's checkAPWifi accepts the reported network info;
     * showWifiLoading is gated by the same check.
     */
    override fun setFinishResult(info: String?) {
        if (mPresenter?.checkAPWifi(info)!!) {
            finish()
        }
    }

    override fun showAPSyncTimeDialog(ssid: String, pwd: String) {
        // Confirming calls enableAPModel with 1 plus the SSID and password passed in; the handler
        // returns true for every click type.
        var dialog = CameraDialogUtil.getInstance().getConfirmDialog(
            this,
            getString(R.string.ipc_settings_ap_sync_hint),
            getString(R.string.ipc_settings_ap_sync_body),
            getString(R.string.thing_confirm),
            true, false
        ) { dialogBuilder, clickType ->
            if (clickType == DialogBuilder.CLICK.TYPE_CONFIRM) {
                mPresenter?.enableAPModel(1, ssid, pwd)
            }
            true
        }
        dialog?.show()
    }

    /**
     * The inputs are hidden and the button is labeled as stop; the status icon is left unchanged.
     */
    override fun showDeviceAPModel() {
        mPanelLayout?.visibility = View.VISIBLE
        mLayoutUnApModel?.visibility = View.GONE
        mTxtApOnline?.visibility = View.VISIBLE
        mTxtApOnline?.setText(R.string.ipc_settings_ap_started)
        mTxtAction?.text = getString(R.string.ipc_settings_ap_stop)
    }

    /**
     * Fills the SSID field with the presenter's value, and the button is labeled as start.
     */
    override fun showDeviceUnAPModel(ssid: String?) {
        mPanelLayout?.visibility = View.VISIBLE
        mTxtSSID?.text = ssid
        mLayoutUnApModel?.visibility = View.VISIBLE
        mTxtAction?.text = getString(R.string.ipc_settings_ap_start)
    }

    /**
     * Rolls the UI back to the not-started state with the offline icon before showing the error
     * dialog.
     */
    override fun showStartDeviceAPModelFail() {
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_offline)
        mLayoutUnApModel?.visibility = View.VISIBLE
        mTxtAction?.text = getString(R.string.ipc_settings_ap_start)
        // The last argument is null, so this activity attaches no handler for the retry or cancel
        // choice.
        var noNetDialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
            getString(R.string.ipc_settings_ap_start_failed),
            getString(R.string.ipc_settings_ap_start_failed_msg),
            getString(R.string.retry),
            getString(R.string.cancel),
            false, false, null
        )
        noNetDialog?.show()
    }

    override fun showStartDeviceAPModelSuccess() {
        mLayoutUnApModel?.visibility = View.GONE
        mTxtApOnline?.visibility = View.VISIBLE
        mTxtApOnline?.setText(R.string.ipc_settings_ap_start_succ)
        mTxtApOnlineHint?.visibility = View.VISIBLE
        // The placeholder in the hint string is filled with the presenter's current SSID;
        // String.format renders a null SSID as the text "null".
        mTxtApOnlineHint?.text = String.format(
            resources.getString(R.string.ipc_settings_ap_start_succ_hint),
            mPresenter?.getSSid()
        )
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_online)
        mTxtAction?.text = getString(R.string.ipc_settings_ap_switch_wifi)

        // Broadcasts the AP Wi-Fi connect success for mDevId, tagged with this activity instance's
        // identity hash.
        CameraEventSender.sendSuccessEvent(
            mDevId,
            CameraNotifyModel.ACTION.IPC_AP_WIFI_CONNECT_SUCCESS, CameraNotifyModel.SUB_ACTION.NONE,
            System.identityHashCode(this)
        )
    }

    /**
     * Mirrors the start failure by restoring the running state, with the online icon and the stop
     * label, before showing the error dialog.
     */
    override fun showStopDeviceAPModelFail() {
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_online)
        mLayoutUnApModel?.visibility = View.GONE
        mTxtAction?.text = getString(R.string.ipc_settings_ap_stop)
        var noNetDialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
            getString(R.string.ipc_settings_ap_stop_failed),
            getString(R.string.ipc_settings_ap_stop_failed_msg),
            getString(R.string.retry),
            getString(R.string.cancel),
            false, false, null
        )
        noNetDialog?.show()
    }

    /**
     * After a stop, the button is labeled as a way back, yet a click still goes to apmodelAction
     * with the current inputs.
     */
    override fun showStopDeviceAPModelSuccess() {
        mLayoutUnApModel?.visibility = View.GONE
        mTxtApOnline?.visibility = View.VISIBLE
        mTxtApOnline?.setText(R.string.ipc_settings_ap_stop_succ)
        mTxtApOnlineHint?.visibility = View.VISIBLE
        mTxtApOnlineHint?.setText(R.string.ipc_settings_ap_stop_succ_hint)
        mTxtAction?.text = getString(R.string.ipc_settings_ap_stop_succ_back)
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_online_close)
    }

    override fun showUnDeviceStatus() {
        // When the device is offline the whole panel is hidden, and the dialog's only button
        // closes the screen.
        mPanelLayout?.visibility = View.GONE
        var failedDialog = CameraDialogUtil.getInstance().getConfirmDialog(this,
            getString(R.string.ipc_settings_ap_offline_title),
            getString(R.string.ipc_settings_ap_offline_body),
            getString(R.string.action_back),
            false, false
        ) { dialogBuilder, clickType ->
            finish()
            true
        }
        failedDialog?.show()
    }

    /**
     * Shows loading only for network info that the presenter's checkAPWifi accepts.
     */
    override fun showWifiLoading(info: String?) {
        if (mPresenter?.checkAPWifi(info)!!) {
            showLoading()
        }

    }

    override fun getPageName(): String {
        return TAG
    }


    private fun checkAPModel() {
        // Delegates to the presenter, and this is a no-op if the presenter was not created.
        mPresenter?.checkAPModel()
    }


    private fun initPresenter() {
        // mDevId is inherited from BaseCameraActivity; the activity itself is passed in two
        // argument positions.
        mPresenter = CameraAPPresenter(this, mDevId, this)
    }

}
