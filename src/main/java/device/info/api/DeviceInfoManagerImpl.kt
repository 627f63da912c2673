/*
 * Issues device info queries (Matter authorization by uuid, mesh sub-device info and plain device
 * info) as session-requiring requests through one DeviceInfoApiNames instance. Each reply is
 * parsed into the bean type its listener expects. Requests are skipped without calling the
 * listener when infoApis is null, and onDestroy forwards to that same instance.
 */
package device.info.api

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.info.DeviceInfoBean
import com.calverex.smart.device.info.DeviceMatterInfoBean
import com.calverex.smart.device.info.IDeviceInfoManager

class DeviceInfoManagerImpl : IDeviceInfoManager {

    var infoApis: DeviceInfoApiNames? = DeviceInfoApiNames()

    override fun queryDeviceMatterInfo(
        uuid: String,
        listener: Business.ResultListener<DeviceMatterInfoBean>
    ) {
        infoApis?.let {
            // The uuid is the only post field, and the reply is parsed as a DeviceMatterInfoBean.
            val apiParams = ApiParams(it.matterDeviceAuthApi, "1.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("uuid", uuid)
            it.asyncRequest(apiParams, DeviceMatterInfoBean::class.java, listener)
        }
    }

    override fun queryMeshSubDeviceInfo(
        meshId: String,
        deviceId: String,
        listener: Business.ResultListener<DeviceInfoBean>
    ) {
        infoApis?.let {
            // Sub-device lookups need both meshId and devId and use version 2.1, yet they parse
            // into the same DeviceInfoBean as queryDeviceInfo.
            val apiParams = ApiParams(it.subDeviceInfoApi, "2.1")
            apiParams.isSessionRequire = true
            apiParams.putPostData("meshId", meshId)
            apiParams.putPostData("devId", deviceId)
            it.asyncRequest(apiParams, DeviceInfoBean::class.java, listener)
        }
    }

    override fun queryDeviceInfo(
        deviceId: String,
        listener: Business.ResultListener<DeviceInfoBean>
    ) {
        infoApis?.let {
            // Only devId is sent, with version 4.1 of the device info API.
            val apiParams = ApiParams(it.deviceInfoApi, "4.1")
            apiParams.isSessionRequire = true
            apiParams.putPostData("devId", deviceId)
            it.asyncRequest(apiParams, DeviceInfoBean::class.java, listener)
        }
    }

    override fun onDestroy() {
        infoApis?.onDestroy()
    }
}
