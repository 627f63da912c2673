/*
 * Reads and updates device display data: product icon lists, basic and local device info, icon
 * reset, group icon and device name or icon updates. Each method assembles ApiParams, mostly from
 * names stored on EditApi, and runs it through that same EditApi object. That object decodes the
 * response into the class passed beside the listener: ProductImageBean lists, raw fastjson
 * JSONObject, String or Boolean. A null apiNames makes every call return without a request or a
 * callback.
 */
package edit

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.edit.IDeviceEditManager
import com.calverex.smart.device.edit.bean.ProductImageBean

import java.util.ArrayList

class DeviceEditImpl: IDeviceEditManager {
    var apiNames: EditApi? = EditApi()

    override fun getDeviceIconListByPID(productId: String, listener: Business.ResultListener<ArrayList<ProductImageBean>>) {
        apiNames?.apply {
            // The API name is written inline here instead of being taken from EditApi. Neither
            // icon list call sets a session requirement.
            val businessApi = ApiParams("m.life.product.config.image.list", "1.0").apply {
                putPostData("productId", productId)
            }
            asyncArrayList(businessApi, ProductImageBean::class.java, listener)
        }
    }

    override fun getDeviceDefaultIconList(productId: String, listener: Business.ResultListener<ArrayList<ProductImageBean>>) {
        apiNames?.apply {
            val businessApi = ApiParams(productDefaultImageListApi, "1.0").apply {
                putPostData("productId", productId)
            }
            asyncArrayList(businessApi, ProductImageBean::class.java, listener)
        }
    }

    override fun onDestroy() {
        apiNames?.onDestroy()
    }

    override fun uploadGroupIcon(groupId: Long, fileName: String, listener: Business.ResultListener<String>) {
        apiNames?.apply {
            val businessApi = ApiParams(groupIconUpdateApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("groupId", groupId)
                putPostData("icon", fileName)
            }
            asyncRequest(businessApi, String::class.java, listener)
        }
    }

    override fun getDeviceLocalInfo(deviceId: String, listener: Business.ResultListener<JSONObject>) {
        apiNames?.apply {
            val businessApi = ApiParams(localDeviceInfoApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("devId", deviceId)
            }
            // The response stays an untyped JSONObject, so callers read the fields they need
            // themselves.
            asyncRequest(businessApi, JSONObject::class.java, listener)
        }
    }

    override fun getDeviceBasicInfo(deviceId: String, listener: Business.ResultListener<JSONObject>) {
        apiNames?.apply {
            val businessApi = ApiParams(deviceInfoApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("devId", deviceId)
            }
            // The result is kept as a raw JSONObject, the same as getDeviceLocalInfo.
            asyncRequest(businessApi, JSONObject::class.java, listener)
        }
    }

    override fun resetDefaultIcon(deviceId: String, listener: Business.ResultListener<JSONObject>) {
        apiNames?.apply {
            val businessApi = ApiParams(iconResetApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("devId", deviceId)
            }
            // The reset response is also passed back unparsed as a JSONObject.
            asyncRequest(businessApi, JSONObject::class.java, listener)
        }
    }

    override fun uploadDeviceNameAndIcon(deviceId: String, deviceName: String, fileName: String, listener: Business.ResultListener<String>) {
        apiNames?.apply {
            // Version 1.3.1 is shared with uploadDeviceNameAndIconForLocalFile. The two methods
            // build identical parameters and differ only in decoding the result as String or
            // Boolean.
            val businessApi = ApiParams(deviceUpdateApi, "1.3.1").apply {
                setSessionRequire(true)
                putPostData("devId", deviceId)
                // An empty name or file name leaves that field out, so one call can send only the
                // name, only the icon, or neither.
                if (!deviceName.isNullOrEmpty()) {
                    putPostData("name", deviceName)
                }
                if (!fileName.isNullOrEmpty()) {
                    // substring(1) drops the first character before sending, e.g. "/a.png" becomes
                    // "a.png". The empty check above keeps substring away from an empty string,
                    // where it would throw.
                    putPostData("icon", fileName.substring(1))
                }
            }
            asyncRequest(businessApi, String::class.java, listener)
        }
    }

    override fun uploadDeviceNameAndIconForLocalFile(deviceId: String, deviceName: String, fileName: String, listener: Business.ResultListener<Boolean>) {
        apiNames?.apply {
            val businessApi = ApiParams(deviceUpdateApi, "1.3.1").apply {
                setSessionRequire(true)
                putPostData("devId", deviceId)
                if (!deviceName.isNullOrEmpty()) {
                    putPostData("name", deviceName)
                }
                if (!fileName.isNullOrEmpty()) {
                    // The file name gets the same first-character trim as in
                    // uploadDeviceNameAndIcon.
                    putPostData("icon", fileName.substring(1))
                }
            }
            // The primitive boolean class is requested here, unlike the String decoding in the
            // method above.
            asyncRequest(businessApi, Boolean::class.javaPrimitiveType, listener)
        }
    }
}
