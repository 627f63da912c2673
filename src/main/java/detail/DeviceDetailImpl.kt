/*
 * Queries backend features for device and group details: share ownership lookup and removal,
 * product manual visibility, mall access, share permission, the remote-control switch and
 * third-party voice control entries. Each method builds ApiParams from a name held on DetailApi,
 * adds post fields and dispatches through that same DetailApi object, which decodes the response
 * into the class passed beside the listener. Because everything runs inside apiNames?.apply, a
 * null apiNames turns each call into a no-op with no callback.
 */
package detail

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean
import com.calverex.smart.device.group.IDeviceDetailManager

import java.util.ArrayList

class DeviceDetailImpl: IDeviceDetailManager {
    /**
     * This object also executes the requests. onDestroy forwards to it but keeps the reference, so
     * later calls still reach the same instance.
     */
    var apiNames: DetailApi? = DetailApi()

    override fun getShareGroupSourceInfo(groupId: Long, listener: Business.ResultListener<ShareInfoBean>) {
        apiNames?.apply {
            // This uses the same API as getShareDevSourceInfo, which sends resType "device"
            // instead. Only resType "device_group" and the Long id mark the resource as a group.
            // No session requirement is set, unlike the feature-check calls below.
            val businessApi = ApiParams(sharerResownerFindApi, "1.0").apply {
                putPostData("resId", groupId)
                putPostData("resType", "device_group")
            }
            asyncRequest(businessApi, ShareInfoBean::class.java, listener)
        }
    }

    override fun removeShareGroup(groupId: Long, listener: Business.ResultListener<Boolean>) {
        apiNames?.apply {
            val businessApi = ApiParams(sharerRemoveResApi, "1.0").apply {
                putPostData("resId", groupId)
                putPostData("resType", "device_group")
            }
            // The result is reduced to a Boolean through asyncRequestBoolean rather than decoded
            // into a bean.
            asyncRequestBoolean(businessApi, listener)
        }
    }

    override fun isContainProductSpecification(productId: String, listener: Business.ResultListener<InstructionBean>) {
        apiNames?.apply {
            val businessApi = ApiParams(instructionsEntranceVisibleApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("pid", productId)
            }
            asyncRequest(businessApi, InstructionBean::class.java, listener)
        }
    }

    override fun isSupportMall(countryCode: String, productId: String, listener: Business.ResultListener<RecommendGoodsBean>) {
        apiNames?.apply {
            val businessApi = ApiParams(mallAppSiteAccessApi, "1.0").apply {
                setSessionRequire(true)
                // The three fields are nested in one map and serialized with fastjson, so the
                // server receives a single "input" post field holding a JSON string, e.g.
                // {"site":"US","pid":"p1","type":1}. Key order may vary because the map is a
                // HashMap.
                val input = hashMapOf<String, Any?>().apply {
                    put("site", countryCode)
                    put("pid", productId)
                    put("type", 1)
                }
                putPostData("input", JSON.toJSONString(input))
            }
            asyncRequest(businessApi, RecommendGoodsBean::class.java, listener)
        }
    }


    override fun isSupportShareByDeviceId(deviceId: String, listener: Business.ResultListener<Int>) {
        apiNames?.apply {
            // This is the only request in this class sent at version 2.0. Here resType is the
            // number 1, while the sharer APIs send a string.
            val businessApi = ApiParams(shareResourcesPermitApi, "2.0").apply {
                setSessionRequire(true)
                putPostData("resId", deviceId)
                putPostData("resType", 1)
            }
            // javaPrimitiveType supplies the primitive int class, so the response is decoded as an
            // integer.
            asyncRequest(businessApi, Int::class.javaPrimitiveType, listener)
        }
    }

    override fun onDestroy() {
        apiNames?.onDestroy()
    }

    override fun isSupportRemoteControlByDeviceId(deviceId: String, listener: Business.ResultListener<Boolean>) {
        apiNames?.apply {
            val businessApi = ApiParams(virtualSubDeviceShowSwitchApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("devId", deviceId)
            }
            // The response is decoded with the primitive boolean class and delivered to the
            // listener as a Boolean.
            asyncRequest(businessApi, Boolean::class.javaPrimitiveType, listener)
        }
    }

    override fun getShareDevSourceInfo(deviceId: String, listener: Business.ResultListener<ShareInfoBean>) {
        apiNames?.apply {
            val businessApi = ApiParams(sharerResownerFindApi, "1.0").apply {
                putPostData("resId", deviceId)
                putPostData("resType", "device")
            }
            asyncRequest(businessApi, ShareInfoBean::class.java, listener)
        }
    }

    override fun getThirdControlList(listener: Business.ResultListener<ArrayList<ThirdControlInnerBean>>) {
        apiNames?.apply {
            val businessApi = ApiParams(voiceThirdPartyInfoApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("source", 1)
            }
            asyncArrayList(businessApi, ThirdControlInnerBean::class.java, listener)
        }
    }
}
