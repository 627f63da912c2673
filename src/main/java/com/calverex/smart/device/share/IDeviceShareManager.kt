package com.calverex.smart.device.share

import androidx.annotation.Keep

import com.calverex.smart.android.network.Business
import com.calverex.smart.device.share.bean.AcceptShareRequestBean
import com.calverex.smart.device.share.bean.ShareDeviceLinkResultBean
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean
import com.calverex.smart.device.share.bean.ShareShortLinkResult
import com.calverex.smart.device.share.bean.SharedUserInfoListBean
import com.calverex.smart.device.share.bean.ShortLinkScanBean

/**
 * Device sharing service, including sharing and receiving sharing
 */
@Keep
interface IDeviceShareManager {

    /**
     * These are three separate groups of plain Int values. SHARE_SOURCE_* is the channel a share
     * goes out through, SHARE_MODE_* says whether shareEndTime applies, and SHARED_BY_* says
     * whether resId names a device or a device group. The values overlap across groups: 1 is QQ,
     * LIMIT and DEVICE, 2 is WECHAT and DEVICE_GROUP, and 0 is ACCOUNT and FOREVER. Because they
     * overlap, the compiler cannot catch a constant from the wrong group, such as
     * SHARE_SOURCE_WECHAT passed as shareType; it silently means a device group. Note that
     * SHARE_SOURCE_ACCOUNT is 0, below the other sources. With SHARE_MODE_FOREVER, the
     * shareEndTime passed to updateSharedDeadline has no end to describe.
     */
    companion object {
        /**
         * QQ
         */
        const val SHARE_SOURCE_QQ = 1

        /**
         * Wechat
         */
        const val SHARE_SOURCE_WECHAT = 2

        /**
         * message
         */
        const val SHARE_SOURCE_SMS = 3

        /**
         * mail box
         */
        const val SHARE_SOURCE_MAILBOX = 4

        /**
         * copy
         */
        const val SHARE_SOURCE_COPY = 5

        /**
         * other
         */
        const val SHARE_SOURCE_OTHER = 6

        /**
         * accounts
         */
        const val SHARE_SOURCE_ACCOUNT = 0


        /**
         * long-term effectiveness
         */
        const val SHARE_MODE_FOREVER = 0

        /**
         * effective duration
         */
        const val SHARE_MODE_LIMIT = 1

        /**
         * share a single device
         */
        const val SHARED_BY_DEVICE = 1

        /**
         * share device groups
         */
        const val SHARED_BY_DEVICE_GROUP = 2
    }

    /**
     * Create a shareable link
     *
     * @param resId resource id, device id or device group id
     * @param shareType SHARED_BY_DEVICE/SHARED_BY_DEVICE_GROUP
     * @param groupId group id
     * @param shareSource one of the SHARE_SOURCE_* values
     * @param shareCount The number of shares, invitees
     * @param listener result share link
     */
    fun createShareLink(
        resId: String,
        shareType: Int,
        groupId: Long,
        shareSource: Int,
        shareCount: Int,
        listener: Business.ResultListener<ShareDeviceLinkResultBean>
    )


    /**
     * Parse the shared device link
     *
     * @param shortCode short link code
     * @param listener result
     */
    fun parseSharedDeviceLinkResult(
        shortCode: String, listener: Business.ResultListener<ShareShortLinkResult>
    )


    /**
     * Parse the shared link and obtain relevant verification information for acceptance or refusal
     *
     * @param code short link code
     * @param listener result
     */
    fun parseShortLinkScanResult(
        code: String, listener: Business.ResultListener<ShortLinkScanBean>
    )


    /**
     * Accept the sharing
     *
     * @param request accept request
     * @param listener result
     */
    fun acceptSharedDevice(
        request: AcceptShareRequestBean, listener: Business.ResultListener<Boolean>
    )


    /**
     * Query the number of shared personnel
     *
     * @param resId resource id, device id or device group id
     * @param shareType SHARED_BY_DEVICE/SHARED_BY_DEVICE_GROUP
     * @param listener result the number of shared personnel
     */
    fun querySharedCount(
        resId: String, shareType: Int, listener: Business.ResultListener<Long>
    )


    /**
     * Query the shared user list according to ID and type
     *
     * @param resId resource id's: device id or device group id
     * @param shareType SHARED_BY_DEVICE/SHARED_BY_DEVICE_GROUP
     * @param page Current page number
     * @param pageSize number of items per page
     * @param listener result Shared user list
     */
    fun queryDeviceSharedUserList(
        resId: String,
        shareType: Int,
        page: Int,
        pageSize: Int,
        listener: Business.ResultListener<SharedUserInfoListBean>
    )


    /**
     * Set shared expiration time
     *
     * @param relationId relation id
     * @param resId resource id
     * @param shareType SHARED_BY_DEVICE/SHARED_BY_DEVICE_GROUP
     * @param shareMode SHARE_MODE_FOREVER/SHARE_MODE_LIMIT
     * @param shareEndTime share end time or valid period
     * @param listener result
     */
    fun updateSharedDeadline(
        relationId: Long,
        resId: String,
        shareType: Int,
        shareMode: Int,
        shareEndTime: Long,
        listener: Business.ResultListener<Boolean>
    )


    /**
     * Check whether the device supports sharing
     */
    fun checkDeviceIsSupportShare(resId: String, shareType: Int,listener: Business.ResultListener<Boolean>)


    /**
     * Query the list of share contacts by page
     *
     * @param page page number
     * @param pageSize number of items per page
     * @param listener result
     */
    fun queryShareDeviceContactListByPage(page: Int, pageSize: Int, listener: Business.ResultListener<ShareDevicesContactListResultBean>)


    /**
     * Delete a shared contact
     *
     * @param hideUserId hidden user ID
     */
    fun deleteSharedContact(hideUserId: String, listener: Business.ResultListener<Boolean>)


    /**
     * Unlike the other operations, this takes no listener, so it reports no result to the caller.
     */
    fun onDestroy()
}
