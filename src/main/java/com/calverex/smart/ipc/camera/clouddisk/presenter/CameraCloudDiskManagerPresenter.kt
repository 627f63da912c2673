package com.calverex.smart.ipc.camera.clouddisk.presenter

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.ipc.camera.clouddisk.model.CameraCloudDiskManagerModel
import com.calverex.smart.ipc.camera.clouddisk.model.ICameraCloudDiskManagerModel
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskManagerView
import com.calverex.smart.ipc.camera.ui.R

/**
 * The cloud disk service management page: asks for the service's state when built and shows its
 * name, state and expiry; renewing or checking the orders opens the cloud storage pages. Model
 * results come as messages: 30001 the page's address, 30002 the service's state (arg1 0: success).
 */
class CameraCloudDiskManagerPresenter(
    context: Context,
    devId: String,
    private val mView: ICameraCloudDiskManagerView
) : BasePresenter(context) {
    private val mContext: Context = context
    private val mModel: ICameraCloudDiskManagerModel = CameraCloudDiskManagerModel(context, mHandler, devId)

    init {
        mModel.getCloudDiskServiceStatus()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            30001 -> if (msg.arg1 == 0) {
                UrlRouterUtils.gotoCloudHybridActivity(msg.obj as String)
            } else {
                CameraToastUtil.showToast(mContext, R.string.thing_add_wifi_id)
            }
            30002 -> {
                val result = msg.obj as? JSONObject
                if (msg.arg1 == 0 && result != null) {
                    val status = when (result.getString("ServedStatus")) {
                        "activated" -> R.string.ipc_cloud_disk_service_activated
                        "nonactivated" -> R.string.ipc_cloud_disk_service_expired
                        else -> R.string.ipc_cloud_disk_service_unactivated
                    }
                    val expiredTime = result.getLongValue("expiredTime")
                    mView.showCloudDiskService(
                        status,
                        result.getString("serveName") ?: "",
                        if (expiredTime > 0) CameraTimeUtil.parseDateToString(expiredTime, "yyyy/MM/dd") else ""
                    )
                } else {
                    mView.showFailureCloudDisk()
                }
            }
        }
        return super.handleMessage(msg)
    }

    /** Opens the cloud storage page (to renew the service). */
    fun gotoCloudStorage() {
        mModel.getCloudStorageUrl("")
    }

    /** Opens the cloud storage's order page. */
    fun gotoCloudStorageOrder() {
        mModel.getCloudStorageUrl(ORDER_PAGE)
    }

    override fun onDestroy() {
        mModel.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val ORDER_PAGE = "order"
    }
}
