/*
 * Shows a device's cloud storage service name, status and expiry date, with one entry for checking
 * orders and one for renewing. onCreate sets the layout, builds the toolbar, binds the text views
 * and their click handlers, and then creates a presenter with this activity as its view. The
 * presenter sends data back through showCloudDiskService. Each tap is passed to the presenter and
 * then reported to the click tracking helper. The companion builds the Intent that opens this
 * screen for a given device id.
 */
package com.calverex.smart.ipc.camera.clouddisk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.ipc.camera.clouddisk.presenter.CameraCloudDiskManagerPresenter
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskManagerView
import com.calverex.smart.ipc.camera.ui.R

class CameraCloudDiskManagerActivity : BaseCameraActivity(), ICameraCloudDiskManagerView {
    /**
     * Also returned as the page name by getPageName.
     */
    private val TAG = "CameraCloudDiskManagerActivity"

    /**
     * Created in initPresenter, the last step of onCreate. Every use goes through ?., so a tap
     * made before the presenter exists does nothing.
     */
    private var mCloudDiskManagerPresenter: CameraCloudDiskManagerPresenter? = null

    private var mClouddiskTxtServiceName: TextView? = null

    private var mClouddiskTxtServiceStatus: TextView? = null

    private var mClouddiskTxtExpiredTime: TextView? = null

    private var mCloudDiskTxtOrderCheck: TextView? = null
    private var mCloudDiskTxtOrderRenew: TextView? = null

    // Opens the cloud storage page when the renew entry is tapped
    private var clickListener: View.OnClickListener = View.OnClickListener { view ->
        mCloudDiskManagerPresenter?.gotoCloudStorage()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getPageName(): String {
        return TAG
    }

    private fun initView() {
        mClouddiskTxtServiceName = findViewById(R.id.camera_cloud_disk_txt_service_name)
        mClouddiskTxtServiceStatus = findViewById(R.id.camera_cloud_disk_txt_service_status)
        mClouddiskTxtExpiredTime = findViewById(R.id.camera_cloud_disk_txt_expried_date)
        mCloudDiskTxtOrderCheck = findViewById(R.id.camera_cloud_disk_txt_order_check)
        // Order check uses its own inline listener, while renew shares clickListener. Both call
        // the presenter first and then record the click.
        mCloudDiskTxtOrderCheck?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                mCloudDiskManagerPresenter?.gotoCloudStorageOrder()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        mCloudDiskTxtOrderRenew = findViewById(R.id.camera_cloud_disk_txt_renew)
        mCloudDiskTxtOrderRenew?.setOnClickListener(clickListener)
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.ipc_cloud_disk_service_manage))
        // parseColor throws IllegalArgumentException if this fixed hex string is malformed.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"))
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and initView, because both look up views
        // inside it.
        setContentView(R.layout.activity_camera_cloud_disk_manager)
        initToolbar()
        initView()
        initPresenter()
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears the activity down.
        mCloudDiskManagerPresenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * serviceStatus is a string resource id that getString resolves. The name and expiry date are
     * shown exactly as passed in.
     */
    override fun showCloudDiskService(serviceStatus: Int, serveName: String, expiredTime: String) {
        mClouddiskTxtServiceName?.setText(serveName)
        mClouddiskTxtServiceStatus?.setText(getString(serviceStatus))
        mClouddiskTxtExpiredTime?.setText(expiredTime)
    }

    override fun showFailureCloudDisk() {
    }


    private fun initPresenter() {
        mCloudDiskManagerPresenter =
            CameraCloudDiskManagerPresenter(this, mDevId, this@CameraCloudDiskManagerActivity)
    }


    companion object {
        fun getGotoCameraCloudDiskManagerActivityIntent(
            devId: String,
            context: Context
        ): Intent {
            val intent = Intent(context, CameraCloudDiskManagerActivity::class.java)
            // The device id is stored under the extra key extra_camera_uuid. The caller starts the
            // returned Intent itself.
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

}
