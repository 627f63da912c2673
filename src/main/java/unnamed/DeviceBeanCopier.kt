/*
 * Copies a DeviceBean by turning it into JSON and parsing it back. If that throws, the error is
 * logged and the original instance is returned, so the caller gets the same object, not a copy.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.bean.DeviceBean

fun copyDeviceBean(originDeviceBean: DeviceBean): DeviceBean {
    return try {
        JSON.parseObject(JSON.toJSON(originDeviceBean).toString(), DeviceBean::class.java)
    } catch (t: Throwable) {
        loge("deviceBeanTransform error ,${t.localizedMessage}")
        originDeviceBean
    }
}

fun copyDeviceBeanWithUuid(originDeviceBean: DeviceBean, uuid: String?): DeviceBean {
    val copy = copyDeviceBean(originDeviceBean)
    // A null or empty uuid leaves the copied uuid as it is.
    if (!TextUtils.isEmpty(uuid)) copy.uuid = uuid
    return copy
}
