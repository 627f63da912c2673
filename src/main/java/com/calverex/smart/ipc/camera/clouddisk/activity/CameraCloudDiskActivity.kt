/*
 * Shows the cloud disk service state for the device in mDevId and lets the user turn cloud disk
 * use on or off per sub-device. The presenter is created last in onCreate and reports back through
 * the ICameraCloudDiskView callbacks, which switch between the unopened or expired panel, the
 * opened panel, or neither. In the opened panel, the callbacks fill in the service name, capacity,
 * expiry and channel usage, and hand the sub-device list to the adapter. A switch toggle in that
 * list goes to the presenter as setCloudDiskProperty, and its result comes back through
 * setDiskStatus, which reloads the property list.
 */
package com.calverex.smart.ipc.camera.clouddisk.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.view.ProgressView
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.ipc.camera.clouddisk.adapter.CameraCloudDiskDevicesAdapter
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.calverex.smart.ipc.camera.clouddisk.presenter.CameraCloudDiskPresenter
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import java.util.Locale

/**
 * @Description: 产品云盘服务界面
 */
@ThingPageRoute(path = "camera_cloud_disk")
class CameraCloudDiskActivity : BaseCameraActivity(), ICameraCloudDiskView {
    private var mProgressView: ProgressView? = null
    private var mCloudDiskImgServiceStatus: ImageView? = null
    private var mCloudDiskTxtServiceStatusTitle: TextView? = null
    private var mCloudDiskTxtServiceStatusContent: TextView? = null
    private var mClouddiskBtnBuy: TextView? = null
    private var mUnOpenedFrameLayout: FrameLayout? = null
    private var mOpenedFrameLayout: LinearLayout? = null
    private var mClouddiskTxtServiceName: TextView? = null
    private var mClouddiskTxtCapacity: TextView? = null
    private var mClouddiskTxtExpiredTime: TextView? = null
    private var mCloudDiskTxtLeftChanel: TextView? = null
    private var mCloudDiskRecyclerDevices: RecyclerView? = null
    /**
     * Stays null when mDevId is null, and every use goes through a safe call, so in that case
     * toggles, refreshes and the buy button do nothing.
     */
    private var mCloudDiskPresenter: CameraCloudDiskPresenter? = null
    private var mClouddiskSubDeviceAdapter: CameraCloudDiskDevicesAdapter? = null
    private val TAG = "CameraCloudDiskActivity"

    override fun getPageName(): String {
        return TAG
    }

    /**
     * Goes through the companion dispatchCloudStorageClick so that opening cloud storage and
     * recording the click for analytics happen in one place; it is attached to the buy button only
     * in the unopened and expired states.
     */
    private var clickListener: View.OnClickListener =
        View.OnClickListener { view -> dispatchCloudStorageClick(this, view) }

    private fun initAdapter() {
        mClouddiskSubDeviceAdapter = CameraCloudDiskDevicesAdapter(this)
        mClouddiskSubDeviceAdapter!!.setOncheckedChangeListener(object :
            CameraCloudDiskDevicesAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(
                isChecked: Boolean,
                bean: DiskSubIdPropertyBean?
            ) {
                // Toggles for a null bean are dropped; otherwise the new checked state and the
                // bean go to the presenter, whose answer later arrives in setDiskStatus.
                if (bean != null) {
                    mCloudDiskPresenter?.setCloudDiskProperty(
                        isChecked,
                        bean
                    )
                }
            }
        })
        // Turning off change animations means a row rebinds in place when the list is refreshed
        // after a toggle; the cast requires the recycler's item animator to be a
        // SimpleItemAnimator.
        mCloudDiskRecyclerDevices?.layoutManager = LinearLayoutManager(this)
        (mCloudDiskRecyclerDevices?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        mCloudDiskRecyclerDevices?.adapter = mClouddiskSubDeviceAdapter
    }

    private fun initPresenter() {
        // The presenter is only built when a device id is present, and it receives this activity
        // both as context and as the view it reports to.
        mDevId?.let { devId ->
            mCloudDiskPresenter = CameraCloudDiskPresenter(this, devId, this)
        }
    }

    private fun initView() {
        mCloudDiskImgServiceStatus = findViewById(R.id.cloud_disk_img_service_status)
        mCloudDiskTxtServiceStatusTitle = findViewById(R.id.cloud_disk_txt_service_title)
        mCloudDiskTxtServiceStatusContent = findViewById(R.id.cloud_disk_txt_service_content)
        mClouddiskBtnBuy = findViewById(R.id.cloud_disk_btn_buy)
        mUnOpenedFrameLayout = findViewById(R.id.camera_cloud_disk_unopend)
        mOpenedFrameLayout = findViewById(R.id.camera_cloud_disk_opend)
        mProgressView = findViewById(R.id.camera_cloud_disk_storage_pv)
        mClouddiskTxtServiceName = findViewById(R.id.camera_cloud_disk_txt_service_name)
        mClouddiskTxtCapacity = findViewById(R.id.camera_cloud_disk_capacity)
        mClouddiskTxtExpiredTime = findViewById(R.id.camera_cloud_disk_txt_expired_data)
        // Tapping the expiry text opens the cloud disk manager screen for the same device.
        mClouddiskTxtExpiredTime?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                gotoActivity(
                    CameraCloudDiskManagerActivity
                        .getGotoCameraCloudDiskManagerActivityIntent(mDevId, this@CameraCloudDiskActivity)
                )
                // The analytics click is recorded after the navigation call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        mCloudDiskTxtLeftChanel = findViewById(R.id.camera_cloud_disk_txt_left_ch)
        mCloudDiskRecyclerDevices = findViewById(R.id.camera_cloud_disk_rv_devices)
        // Must run after the recycler view is looked up above, because initAdapter sets the layout
        // manager, animator flag and adapter on it.
        initAdapter()
    }

    override fun initToolbar() {
        super.initToolbar()
        title = getString(R.string.ipc_cloudstorage_title)
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_cloud_disk)
        // Views are bound before the presenter is created, so any view callback from the presenter
        // finds its views in place.
        initToolbar()
        initView()
        initPresenter()
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mCloudDiskPresenter?.onDestroy()
        super.onDestroy()
    }

    override fun setDiskStatus(success: Boolean, diskSubIdPropertyBean: DiskSubIdPropertyBean) {
        // Only the "DEVICE_OVERRUN" error code shows the limit dialog; the success flag is not
        // read, and the property list is reloaded in every case so the switches show the state the
        // presenter reports.
        if ("DEVICE_OVERRUN" == diskSubIdPropertyBean.errorLocalCode) {
            showOverLimitDialog()
        }
        mCloudDiskPresenter?.getCloudDiskProperty()
    }

    override fun showActivationCloudDisk() {
        mUnOpenedFrameLayout?.visibility = View.GONE
        mOpenedFrameLayout?.visibility = View.VISIBLE
        // The buy button's listener is cleared once the service is active.
        mClouddiskBtnBuy?.setOnClickListener(null)
    }

    override fun showActivationCloudDiskCapacity(
        usedCapacity: String,
        capacity: String,
        serviceName: String,
        expireData: String
    ) {
        mClouddiskTxtServiceName?.text = serviceName
        // The usage string is built from used and total capacity, each passed through
        // translateSpaceGB and joined with "/".
        mClouddiskTxtCapacity?.text =
            String.format(getString(R.string.ipc_cloud_disk_usage_data), IPCCameraUtils.translateSpaceGB(usedCapacity) + "/" +
                    IPCCameraUtils.translateSpaceGB(capacity))
        mClouddiskTxtExpiredTime?.text =
            String.format(getString(R.string.ipc_cloud_disk_expired_data), expireData)
        try {
            // For example, used "512" and capacity "1024" give 0.5, formatted as "0.50" and set as
            // 0.5f; a non-numeric string throws, is caught, and the progress bar keeps its
            // previous value.
            val progress: Double = (usedCapacity.toDouble() / capacity.toDouble())
            // Fixed locale so the formatted value can be parsed back as a float
            val strProgress = String.format(Locale.US, "%.2f", progress)
            mProgressView?.setProgress(
                strProgress.toFloat()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showActivationCloudDiskProperty(
        usedDeviceCount: String,
        deviceCount: String,
        propertyList: List<DiskSubIdPropertyBean>
    ) {
        // Reuses the capacity usage format with a device count pair, so 2 of 4 channels shows as
        // "2/4" inside that text.
        mCloudDiskTxtLeftChanel?.text =
            String.format(getString(R.string.ipc_cloud_disk_usage_data), "$usedDeviceCount/$deviceCount")
        // The adapter receives the full property list from the presenter in a single update.
        mClouddiskSubDeviceAdapter?.updateData(propertyList)
    }

    /**
     * The expired state differs from the unopened state only in the image and texts shown; both
     * re-attach the buy listener.
     */
    override fun showExpiredCloudDisk() {
        mUnOpenedFrameLayout?.visibility = View.VISIBLE
        mOpenedFrameLayout?.visibility = View.GONE
        mCloudDiskImgServiceStatus?.setImageResource(R.drawable.cloud_disk_expired)
        mCloudDiskTxtServiceStatusTitle?.setText(R.string.ipc_cloud_disk_service_expired)
        mCloudDiskTxtServiceStatusContent?.setText(R.string.ipc_cloud_disk_service_expired_hint)
        mClouddiskBtnBuy?.setOnClickListener(clickListener)
    }

    /**
     * Both panels are hidden, leaving neither status nor capacity visible.
     */
    override fun showFailureCloudDisk() {
        mUnOpenedFrameLayout?.visibility = View.GONE
        mOpenedFrameLayout?.visibility = View.GONE
    }

    override fun showOverLimitDialog() {
        // Confirm dialog with a failure title, the channel-limit message and a single confirm
        // label; the last argument passes no listener.
        val dialog = CameraDialogUtil.getInstance().getConfirmDialog(
            this, getString(R.string.fail),
            getString(R.string.ipc_errmsg_cloud_disk_limit_ch), getString(R.string.thing_confirm), false, false,
            null
        )
        // The dialog utility may return null, in which case nothing is shown.
        dialog?.show()
    }

    override fun showUnOpenedCloudDisk() {
        mUnOpenedFrameLayout?.visibility = View.VISIBLE
        mOpenedFrameLayout?.visibility = View.GONE
        mCloudDiskImgServiceStatus?.setImageResource(R.drawable.cloud_disk_service_close)
        mCloudDiskTxtServiceStatusTitle?.setText(R.string.ipc_cloud_disk_service_unactivated)
        mCloudDiskTxtServiceStatusContent?.setText(R.string.ipc_cloud_disk_service_unactivated_hint)
        mClouddiskBtnBuy?.setOnClickListener(clickListener)
    }

    companion object {
        /**
         * Takes the activity explicitly so the click handler field can call it from the companion;
         * the presenter call is skipped when there is no presenter.
         */
        @JvmStatic
        fun dispatchCloudStorageClick(cameraCloudDiskActivity: CameraCloudDiskActivity, view: View?) {
            cameraCloudDiskActivity.mCloudDiskPresenter?.gotoCloudStorage()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
