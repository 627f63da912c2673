/*
 * Implements the device sharing interface by mapping each operation to one asynchronous request
 * through ShareBusinessClient. Results are delivered only to the caller's listener. Requests carry
 * their fields in one of two shapes: flat post fields added with putPostData, or a single "param"
 * field holding a JSON string built with fastjson. The shape and keys are fixed per method, and
 * several parameters go out under different key names. The JSON keys, not the Kotlin parameter
 * names, define what the server receives.
 */
package share

import app.bluetooth.receiver.TextJoiner
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.share.IDeviceShareManager
import com.calverex.smart.device.share.bean.AcceptShareRequestBean
import com.calverex.smart.device.share.bean.ShareDeviceLinkResultBean
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean
import com.calverex.smart.device.share.bean.ShareShortLinkResult
import com.calverex.smart.device.share.bean.SharedUserInfoListBean
import com.calverex.smart.device.share.bean.ShortLinkScanBean

class ShareManagerImpl : IDeviceShareManager {
    /**
     * Every call uses ?., so a null client turns each method into a no-op that never invokes its
     * listener.
     */
    @JvmField
    var business: ShareBusinessClient? = ShareBusinessClient()

    override fun acceptSharedDevice(
        request: AcceptShareRequestBean,
        resultListener: Business.ResultListener<Boolean>,
    ) {
        // The whole request bean is serialized by JSON.toJSONString and sent as one "param" value
        // through TextJoiner.createParams, with the API name and version passed alongside.
        business?.asyncRequest(
            TextJoiner.createParams(
                "thing.m.sharing.member.accept",
                "2.0",
                "param",
                JSON.toJSONString(request)
            ),
            Boolean::class.java,
            resultListener,
        )
    }

    override fun checkDeviceIsSupportShare(
        resId: String,
        resType: Int,
        resultListener: Business.ResultListener<Boolean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.share.resources.permit", "3.0").apply {
                // Among the ApiParams built directly in this class, this is the only one that sets
                // sessionRequire; the others keep the default.
                sessionRequire = true
                putPostData("resId", resId)
                putPostData("resType", resType)
            },
            Boolean::class.java,
            resultListener,
        )
    }

    override fun createShareLink(
        resId: String,
        resType: Int,
        userId: Long,
        accessLevel: Int,
        key: Int,
        resultListener: Business.ResultListener<ShareDeviceLinkResultBean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.sharing.resource.member.link.create", "1.0").apply {
                // userId is sent as "groupId", accessLevel as "shareSource" and key as
                // "shareCount". For example, userId 42 becomes "groupId":42 inside the param
                // string.
                putPostData("param", JSONObject().apply {
                    put("resId", resId)
                    put("resType", resType)
                    put("groupId", userId)
                    put("shareSource", accessLevel)
                    put("shareCount", key)
                }.toString())
            },
            ShareDeviceLinkResultBean::class.java,
            resultListener,
        )
    }

    override fun deleteSharedContact(
        hideUserId: String,
        resultListener: Business.ResultListener<Boolean>,
    ) {
        business?.asyncRequest(
            ApiParams("m.life.group.sharing.member.hide", "1.0").apply {
                // Sent as a flat post field, not wrapped in a JSON param.
                putPostData("hideUserId", hideUserId)
            },
            Boolean::class.java,
            resultListener,
        )
    }

    override fun onDestroy() {
        business?.onDestroy()
    }

    override fun parseSharedDeviceLinkResult(
        shortCode: String,
        resultListener: Business.ResultListener<ShareShortLinkResult>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.sharing.link.attribute.get", "1.0").apply {
                putPostData("code", shortCode)
            },
            ShareShortLinkResult::class.java,
            resultListener,
        )
    }

    override fun parseShortLinkScanResult(
        code: String,
        resultListener: Business.ResultListener<ShortLinkScanBean>,
    ) {
        // Both parse methods send the scanned text under "code", but to different endpoints and
        // versions, and they yield different result beans.
        business?.asyncRequest(
            ApiParams("thing.m.qrcode.parse", "5.0").apply {
                putPostData("code", code)
            },
            ShortLinkScanBean::class.java,
            resultListener,
        )
    }

    override fun queryDeviceSharedUserList(
        resId: String,
        resType: Int,
        offset: Int,
        limit: Int,
        resultListener: Business.ResultListener<SharedUserInfoListBean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.sharing.resource.member.page", "1.0").apply {
                // offset is sent as "page" and limit as "pageSize" with no conversion, so offset 0
                // with limit 20 goes out as page 0, pageSize 20.
                putPostData("param", JSONObject().apply {
                    put("resId", resId)
                    put("resType", resType)
                    put("page", offset)
                    put("pageSize", limit)
                }.toString())
            },
            SharedUserInfoListBean::class.java,
            resultListener,
        )
    }

    override fun queryShareDeviceContactListByPage(
        offset: Int,
        limit: Int,
        resultListener: Business.ResultListener<ShareDevicesContactListResultBean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.sharing.resource.member.relation.page", "1.0").apply {
                // Uses the same paging keys as queryDeviceSharedUserList, but sends no resId or
                // resType.
                putPostData("param", JSONObject().apply {
                    put("page", offset)
                    put("pageSize", limit)
                }.toString())
            },
            ShareDevicesContactListResultBean::class.java,
            resultListener,
        )
    }

    override fun querySharedCount(
        resId: String,
        resType: Int,
        resultListener: Business.ResultListener<Long>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.sharing.resource.surplus.count", "1.0").apply {
                // Sent as flat fields, even though the same resId/resType pair goes inside the
                // JSON param string in the link and paging calls.
                putPostData("resId", resId)
                putPostData("resType", resType)
            },
            Long::class.java,
            resultListener,
        )
    }

    override fun updateSharedDeadline(
        resultId: Long,
        resId: String,
        resType: Int,
        shareMode: Int,
        endTime: Long,
        resultListener: Business.ResultListener<Boolean>,
    ) {
        business?.asyncRequest(
            ApiParams("thing.m.sharing.resource.member.update", "1.0").apply {
                putPostData("param", JSONObject().apply {
                    // resultId is sent under "relationId". endTime is passed through exactly as
                    // given, with no unit conversion here.
                    put("relationId", resultId)
                    put("resId", resId)
                    put("resType", resType)
                    put("shareMode", shareMode)
                    put("endTime", endTime)
                }.toString())
            },
            Boolean::class.java,
            resultListener,
        )
    }
}
