/*
 * Connects a cloud disk screen to its model and turns the model's asynchronous replies into view
 * updates. Building the presenter creates the model with the handler inherited from
 * `BasePresenter` and requests the service status right away, so the view must be ready when the
 * presenter is constructed. Each model reply arrives in `handleMessage` as a `Message` whose
 * `what` code selects the branch. An "activated" status reply makes the presenter request capacity
 * and property in turn, and those replies come back as 30003 and 30004. For the replies that carry
 * `arg1`, 0 means success.
 */
package com.calverex.smart.ipc.camera.clouddisk.presenter

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskCapacityBean
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskPropertyBean
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.calverex.smart.ipc.camera.clouddisk.model.CameraCloudDiskModel
import com.calverex.smart.ipc.camera.clouddisk.model.ICameraCloudDiskModel
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView
import com.calverex.smart.ipc.camera.ui.R

class CameraCloudDiskPresenter(
    context: Context?,
    devId: String,
    private var mView: ICameraCloudDiskView
) : BasePresenter(
    context
) {
    /**
     * Set in `init` from a non-null-asserted context, so constructing the presenter with a null
     * context throws.
     */
    private var mContext: Context?
    private var mModel: ICameraCloudDiskModel
    override fun handleMessage(msg: Message): Boolean {
        // Codes that no branch matches are only passed on to the base class below.
        when (msg.what) {
            // cloud storage page url
            30001 -> {
                if (msg.arg1 == 0) {
                    UrlRouterUtils.gotoCloudHybridActivity(msg.obj as String)
                } else {
                    CameraToastUtil.showToast(
                        mContext,
                        R.string.thing_add_wifi_id
                    )
                }
            }
            // cloud disk service status
            30002 -> if (msg.arg1 == 0) {
                val serviceStatus = msg.obj as String
                // Any status string other than these three leaves the view unchanged.
                if ("activated" == serviceStatus) {
                    mView.showActivationCloudDisk()
                    getCloudDiskCapacity()
                    getCloudDiskProperty()
                } else if ("nonactivated" == serviceStatus) {
                    mView.showExpiredCloudDisk()
                } else if ("non-existent" == serviceStatus) {
                    mView.showUnOpenedCloudDisk()
                }
            }
            // cloud disk capacity
            30003 -> {
                val jsonArray = msg.obj as JSONObject
                // If parsing or date formatting throws, the stack trace is printed and the view
                // keeps its previous capacity display.
                try {
                    val bean = JSON.parseObject(
                        jsonArray.toJSONString(),
                        DiskCapacityBean::class.java
                    )
                    val expireData = CameraTimeUtil.parseDateToString(bean.expireData, "yyyy/MM/dd")
                    val usedCapacity = bean.usedCapacity
                    val capacity = bean.capacity
                    val serviceName = bean.serviceName
                    mView.showActivationCloudDiskCapacity(
                        usedCapacity,
                        capacity,
                        serviceName,
                        expireData
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // cloud disk property
            30004 -> {
                val jsonClass = msg.obj as JSONObject
                try {
                    val bean = JSON.parseObject(
                        jsonClass.toJSONString(),
                        DiskPropertyBean::class.java
                    )
                    // The counts are turned into strings here because the view takes them as text.
                    val usedDeviceCount = bean.usedDeviceCount.toString()
                    val deviceCount = bean.deviceCount.toString()
                    val propertyList = bean.propertyList
                    mView.showActivationCloudDiskProperty(
                        usedDeviceCount,
                        deviceCount,
                        propertyList
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // result of setting a sub device's cloud disk property
            30005 -> {
                val bean = msg.obj as DiskSubIdPropertyBean
                // Both outcomes pass the same bean back, so the view can tell which sub device the
                // result belongs to.
                if (msg.arg1 == 0) {
                    mView.setDiskStatus(true, bean)
                } else {
                    mView.setDiskStatus(false, bean)
                }
            }
        }
        // Every message, handled or not, also reaches the base handler.
        return super.handleMessage(msg)
    }

    fun getCloudDiskCapacity() {
        mModel.getCloudDiskCapacity()
    }

    fun getCloudDiskProperty() {
        mModel.getCloudDiskProperty()
    }

    fun gotoCloudStorage() {
        mModel.getCloudStorageUrl()
    }

    /**
     * Note the argument order is reversed when forwarding to the model.
     */
    fun setCloudDiskProperty(
        openStatus: Boolean,
        diskSubIdPropertyBean: DiskSubIdPropertyBean
    ) {
        mModel.setCloudDiskProperty(diskSubIdPropertyBean, openStatus)
    }

    init {
        mContext = context!!
        mModel = CameraCloudDiskModel(context, mHandler, devId)
        // Fired during construction, so the first 30002 reply can arrive as soon as the handler
        // runs.
        mModel.getCloudDiskServiceStatus()
    }
}
