/*
 * Adapts a Business.ResultListener for lists of GroupDeviceRespBean to an IThingResultCallback for
 * lists of GroupDeviceBean. On success, each response entry becomes a GroupDeviceBean whose
 * deviceBean is looked up by devId through the IThingDevicePlugin service, with the checked,
 * product and online values copied over. A null result produces an empty list, so the success
 * callback never receives null. On failure, the response's error code and message (or nulls when
 * the response is null) go to onError.
 */
package device.group.api

import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.GroupDeviceBean

import java.util.ArrayList

/**
 * @描述: 群组 设备结果监听
 */
class GroupDeviceResultListener(val callback: IThingResultCallback<List<GroupDeviceBean>>) :
    Business.ResultListener<ArrayList<GroupDeviceRespBean>> {

    override fun onSuccess(response: BusinessResponse?, bizResult: ArrayList<GroupDeviceRespBean>?, apiName: String?) {
        val devResBean: List<GroupDeviceBean>? =
            bizResult?.map { groupDevicePanel ->
                GroupDeviceBean().apply {
                    // The device object is fetched from the plugin service once per entry, keyed
                    // by the entry's devId.
                    deviceBean = PluginManager.service(IThingDevicePlugin::class.java).thingSmartDeviceInstance.getDev(groupDevicePanel.devId)
                    isChecked = groupDevicePanel.isChecked
                    productId = groupDevicePanel.productId
                    isOnline = groupDevicePanel.isDevOnline
                }
            }?.toList()
        if (devResBean != null) callback.onSuccess(devResBean) else callback.onSuccess(ArrayList())
    }

    override fun onFailure(response: BusinessResponse?, bizResult: ArrayList<GroupDeviceRespBean>?, apiName: String?) {
        callback.onError(response?.errorCode, response?.errorMsg)
    }
}
