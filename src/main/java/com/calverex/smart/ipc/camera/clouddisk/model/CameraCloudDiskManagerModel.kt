/*
 * Fetches a device's cloud storage service status and builds the address of its cloud storage
 * page, and reports each outcome to the BaseModel handler as a message. Both requests go through
 * one CloudDiskBusiness instance. Each listener posts a message whose code identifies the request,
 * 30002 for status and 30001 for the address. The message's first argument is 0 on success and 1
 * on failure. The device bean is looked up once, at construction, and supplies the address's query
 * values. After onDestroy releases the business object, later requests are skipped and send no
 * message.
 */
package com.calverex.smart.ipc.camera.clouddisk.model

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.bean.CloudUrlBean
import com.calverex.smart.camera.base.utils.FamilyManagerUtils
import com.calverex.smart.ipc.camera.clouddisk.business.CloudDiskBusiness
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.utils.MessageUtil
import java.util.Locale

class CameraCloudDiskManagerModel(ctx: Context?, handler: SafeHandler?, mDevId: String?) :
    BaseModel(ctx, handler), ICameraCloudDiskManagerModel {

    /**
     * Set to null in onDestroy. Each request calls it through ?., so a request made after that
     * sends nothing back.
     */
    private var mCameraClouddiskBusiness: CloudDiskBusiness? = CloudDiskBusiness()

    /**
     * Read once here. If the lookup returns null, getCloudStorageUrl reports failure whenever an
     * address list arrives.
     */
    private var mDeviceBean: DeviceBean? = ScanHelperUtils.getDeviceBean(mDevId)

    private var mDevId: String? = mDevId

    /**
     * Sent as the storage type in the service status query. getNVR_TYPE returns it.
     */
    private val NVR_TYPE = "nvrStor"

    fun getNVR_TYPE(): String {
        return NVR_TYPE
    }

    override fun onDestroy() {
        mCameraClouddiskBusiness?.onDestroy()
        mCameraClouddiskBusiness = null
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
                    bizResponse: BusinessResponse?, result: JSONObject?, apiName: String?
                ) {
                    // The whole JSON reply is forwarded without parsing. Any exception while
                    // building or sending that message is turned into a failure message with the
                    // same code.
                    try {
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                30002,
                                0,
                                result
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

    override fun getCloudStorageUrl(param: String) {
        mCameraClouddiskBusiness?.getCloudStorageUrl(object :
            Business.ResultListener<ArrayList<CloudUrlBean>> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                result: ArrayList<CloudUrlBean>?,
                errorMsg: String?
            ) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        30001,
                        1
                    )
                )
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                urlBeans: ArrayList<CloudUrlBean>?,
                s: String?
            ) {
                // A null list sends no message, so the receiver hears nothing in that case.
                if (urlBeans == null) {
                    return
                }
                // Only the first bean keyed ipc supplies the host. If no bean has that key, the
                // address stays empty before the path and query are added.
                var fullUrl = ""
                for (bean in urlBeans) {
                    if ("ipc" == bean.key) {
                        fullUrl = "https://".plus(bean.appDomain)
                        break
                    }
                }

                if (!TextUtils.isEmpty(param)) {
                    if (!fullUrl.endsWith("/")) {
                        fullUrl = "$fullUrl/"
                    }
                    fullUrl = fullUrl.plus(param)
                }

                // The query carries the device's uuid and id, the default locale's language code
                // and the current home id. Without a device bean, a 30001 failure is sent instead
                // of an address.
                if (mDeviceBean != null) {
                    fullUrl = fullUrl + "?instanceId=" + mDeviceBean?.uuid + "&deviceId=" + mDeviceBean?.devId + "&lang=" + Locale.getDefault().language + "&homeId=" + FamilyManagerUtils.getCurrentHomeId()
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            30001,
                            0,
                            fullUrl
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
        })
    }
}
