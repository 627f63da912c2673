/*
 * Holds the three API names that DeviceInfoManagerImpl sends, with request methods inherited from
 * Business.
 */
package device.info.api

import com.calverex.smart.android.network.Business

class DeviceInfoApiNames: Business() {

    val deviceInfoApi = "thing.m.device.get"
    val subDeviceInfoApi = "thing.m.device.sub.get"
    val matterDeviceAuthApi = "m.life.app.matter.device.auth"
}
