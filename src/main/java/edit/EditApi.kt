/*
 * Holds the remote API names that DeviceEditImpl uses. As a Business subclass, it also executes
 * the requests built from them.
 */
package edit

import com.calverex.smart.android.network.Business

class EditApi : Business() {
    val deviceInfoApi = "thing.m.device.info.get"

    val localDeviceInfoApi = "thing.m.app.local.device.info"

    val iconResetApi = "thing.m.device.icon.reset"

    val groupIconUpdateApi = "thing.m.device.group.icon.update"

    val deviceUpdateApi = "thing.m.device.update"

    val productDefaultImageListApi = "thing.m.product.default.image.list"
}
