/*
 * Implements the device accessory manager. Each method builds named, versioned ApiParams and hands
 * them, with the caller's listener, to an AccessoriesApi instance that runs the request
 * asynchronously. Delete reports a Boolean, and listing decodes the response into AccessoryBean
 * items.
 */
package accessories

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.accessories.IDeviceAccessoriesManager
import com.calverex.smart.device.accessories.bean.AccessoryBean

class DeviceAccessoriesImpl : IDeviceAccessoriesManager {
    /**
     * This field is nullable and mutable, because every method runs inside business?.apply. If it
     * is set to null, each call skips the request and the listener is never invoked.
     */
    var business: AccessoriesApi? = AccessoriesApi()

    override fun deleteDeviceFitting(deviceId: String, mac: String, bizType: Int, listener: Business.ResultListener<Boolean>) {
        business?.apply {
            val api = ApiParams("thing.m.device.fittings.single.delete", "1.0")
            api.putPostData("devId", deviceId)
            api.putPostData("key", mac)
            api.putPostData("bizType", bizType)
            asyncRequestBoolean(api, listener)
        }
    }

    override fun onDestroy() {
        business?.onDestroy()
    }

    override fun queryDeviceFittingList(deviceId: String, listener: Business.ResultListener<java.util.ArrayList<AccessoryBean>>) {
        business?.apply {
            val api = ApiParams("thing.m.device.fittings.list", "1.0")
            api.putPostData("devId", deviceId)
            asyncArrayList(api, AccessoryBean::class.java, listener)
        }
    }
}
