package com.calverex.smart.control.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.control.R
import com.calverex.smart.control.utils.CmdUtils
import com.calverex.smart.control.utils.Event
import com.calverex.smart.widget.common.dialog.ThingCommonDialog

/**
 * Binds a Bluetooth sub-device to a gateway through the cloud, so that it can work in a
 * multi-control group. Each answer is posted once as an Event: the bound device's id on success,
 * the cloud's message on failure.
 */
class BleGatewayViewModel : ViewModel() {

    val bindFailLiveData = MutableLiveData<Event<String>>()
    val bindSuccessLiveData = MutableLiveData<Event<String>>()

    private val business = Business()

    fun bleToGateWay(gwId: String, devId: String) {
        val params = ThingApiParams(API_BLE_BIND_GATEWAY, "1.0")
        params.setSessionRequire(true)
        params.setGid(CmdUtils.getGId())
        params.putPostData("gwId", gwId)
        params.putPostData("devId", devId)
        business.asyncRequestBoolean(params, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                bindFailLiveData.value = Event(bizResponse?.errorMsg ?: "")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                bindSuccessLiveData.value = Event(devId)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        business.onDestroy()
    }

    companion object {
        const val API_BLE_BIND_GATEWAY = "thing.m.device.ble.gateway.bind"
    }
}

/** Tells that binding to the gateway failed, with the cloud's message when it gave one. */
fun showDevMeshError(context: Context, error: String) {
    ThingCommonDialog.Builder(context)
        .setMessage(if (error.isEmpty()) context.resources.getString(R.string.thing_control_bind_gateway_fail) else error)
        .setPositiveButton(context.resources.getString(R.string.thing_confirm))
        .show()
}
