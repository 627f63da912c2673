/*
 * Runs the cloud disk requests for one device: capacity, node properties, service status, the
 * storage page address, and switching a node on or off. Each result is reported to the BaseModel
 * handler as a message. Every request goes through one shared CloudDiskBusiness and uses its own
 * message code: 30001 address, 30002 status, 30003 capacity, 30004 properties, 30005 node switch.
 * The first argument is 0 on success and 1 on failure, and the payload, when there is one, goes in
 * the object. The device bean is looked up once at construction. After onDestroy, requests are
 * skipped and send nothing.
 */
package com.calverex.smart.ipc.camera.clouddisk.model

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.bean.CloudUrlBean
import com.calverex.smart.camera.base.utils.FamilyManagerUtils
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.calverex.smart.ipc.camera.clouddisk.business.CloudDiskBusiness
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.utils.MessageUtil
import java.util.Locale

class CameraCloudDiskModel(ctx: Context?, handler: SafeHandler?, mDevId: String?) :
    BaseModel(ctx, handler), ICameraCloudDiskModel {


    /**
     * Set to null in onDestroy. Each call uses ?., so a request made after that sends no message
     * back.
     */
    private var mCameraClouddiskBusiness: CloudDiskBusiness? = CloudDiskBusiness()

    /**
     * Resolved once from the id. A null bean makes getCloudStorageUrl report failure instead of an
     * address.
     */
    private var mDeviceBean: DeviceBean? = ScanHelperUtils.getDeviceBean(mDevId)

    private var mDevId: String? = mDevId

    /**
     * Passed as the storage type to the service status query. getNVR_TYPE returns it.
     */
    private val NVR_TYPE = "nvrStor"

    override fun onDestroy() {
        mCameraClouddiskBusiness?.onDestroy()
        mCameraClouddiskBusiness = null
    }

    override fun getCloudDiskCapacity() {
        mCameraClouddiskBusiness?.getCloudDiskCapacity(
            mDevId,
            object : Business.ResultListener<JSONObject> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    result: JSONObject?,
                    apiName: String?
                ) {
                    // The raw capacity reply is passed on as it is, including when it is null, and
                    // the receiver parses it.
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30003,
                            0,
                            result
                        )
                    )
                }

                override fun onFailure(
                    businessResponse: BusinessResponse?,
                    result: JSONObject?,
                    errorMsg: String?
                ) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30003,
                            1
                        )
                    )
                }
            })
    }

    override fun getCloudDiskProperty() {
        mCameraClouddiskBusiness?.getCloudDiskProperty(
            mDevId,
            object : Business.ResultListener<JSONObject> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    json: JSONObject?,
                    s: String?
                ) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30004,
                            1
                        )
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    result: JSONObject?,
                    apiName: String?
                ) {

                    // Like capacity, the property reply is forwarded whole for the receiver to
                    // parse.
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30004,
                            0,
                            result
                        )
                    )
                }
            }
        )
    }

    override fun getCloudDiskServiceStatus() {
        mCameraClouddiskBusiness?.queryCloudStorageServiced(
            mDevId,
            NVR_TYPE,
            object : Business.ResultListener<JSONObject> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    json: JSONObject?,
                    s: String?
                ) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30002,
                            1
                        )
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    result: JSONObject?,
                    apiName: String?
                ) {
                    // An exception thrown while reading the field or sending the message becomes
                    // the failure message with the same code.
                    try {
                        // Only the ServedStatus string is sent, not the whole reply. A null result
                        // gives a null status, not a failure.
                        val serviedStatus = result?.getString("ServedStatus")
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                30002,
                                0,
                                serviedStatus
                            )
                        )
                    } catch (e: Exception) {
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                30002,
                                1
                            )
                        )
                    }
                }
            }
        )
    }

    override fun getCloudStorageUrl() {
        mCameraClouddiskBusiness?.getCloudStorageUrl(object :
            Business.ResultListener<ArrayList<CloudUrlBean>> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                cloudUrlBeans: ArrayList<CloudUrlBean>?,
                s: String?
            ) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        30001,
                        1
                    )
                )
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                cloudUrlBeans: ArrayList<CloudUrlBean>?,
                s: String?
            ) {
                var cloudStorageUrl = ""
                // Inside let, a null list sends no message at all.
                cloudUrlBeans?.let {
                    for (bean in it) {
                        if ("ipc" == bean.key) {
                            cloudStorageUrl = "https://".plus(bean.appDomain)
                            break
                        }
                    }
                    // The query adds the uuid, device id, default locale language and current home
                    // id. A missing device bean sends a failure even though the list arrived.
                    if (mDeviceBean != null) {
                        cloudStorageUrl =
                            cloudStorageUrl + "?instanceId=" + mDeviceBean?.uuid + "&deviceId=" + mDeviceBean?.devId + "&lang=" + Locale.getDefault().language + "&homeId=" + FamilyManagerUtils.getCurrentHomeId()
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                30001,
                                0,
                                cloudStorageUrl
                            )
                        )
                    } else {
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                30001,
                                1
                            )
                        )
                    }
                }
            }
        })
    }

    fun getNVR_TYPE(): String {
        return NVR_TYPE
    }

    /**
     * Asks the server to switch the node named by the bean's nodeId to openStatus. The same bean
     * object comes back in the 30005 message either way, so the receiver can tell which node the
     * result concerns.
     */
    override fun setCloudDiskProperty(
        diskSubIdPropertyBean: DiskSubIdPropertyBean,
        openStatus: Boolean
    ) {
        mCameraClouddiskBusiness?.setCloudDiskChildSatus(
            mDevId,
            diskSubIdPropertyBean.nodeId,
            openStatus,
            object : Business.ResultListener<JSONObject> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    result: JSONObject?,
                    errorMsg: String?
                ) {
                    // On failure the bean is sent unchanged, so its openStatus still holds the
                    // value it had before the request.
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30005,
                            1,
                            diskSubIdPropertyBean
                        )
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    result: JSONObject?,
                    apiName: String?
                ) {
                    // The caller's bean is changed in place. openStatus takes the requested value,
                    // and errorLocalCode takes the reply's errorCode, which is null when the reply
                    // or that field is absent.
                    diskSubIdPropertyBean.openStatus = openStatus
                    val errorCode = result?.getString("errorCode")
                    diskSubIdPropertyBean.errorLocalCode = errorCode
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30005,
                            0,
                            diskSubIdPropertyBean

                        )
                    )
                }
            })

    }
}
