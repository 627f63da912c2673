/*
 * Translates share items and ShareType values into the integer channel codes stored on
 * BaseShareChannel objects, and back. convertToInnerShareChannelList wraps each ShareItemBean in
 * an InnerShareChannelBean carrying its title, icon, theme flag and the code from
 * convertToShareChannel; getShareChannelType reads that code back, and getShareTypeByChannel
 * decodes it through getCommonChannelMap.
 */
package com.calverex.smart.sharedevice.utils

import android.content.Context

import com.calverex.smart.sharedevice.api.bean.BaseShareChannel
import com.calverex.smart.sharedevice.bean.channel.InnerShareChannelBean
import com.calverex.smart.sharemanager.bean.ShareItemBean
import com.calverex.smart.sharemanager.constant.ShareType

class ChannelShareHelper {

    companion object {
        @JvmStatic
        fun convertToInnerShareChannelList(
            context: Context,
            beanList: MutableList<ShareItemBean>?
        ): ArrayList<BaseShareChannel> {
            // A null list yields an empty list, never null.
            if (beanList == null) {
                return ArrayList(1)
            }

            // mapTo keeps the input order and fills a list sized to the input.
            return beanList.mapTo(ArrayList(beanList.size)) {
                val shareChannel: BaseShareChannel = InnerShareChannelBean()
                shareChannel.setTitle(context.getString(it.stringId))
                shareChannel.setIconRes(it.drawableId)
                shareChannel.setShareChannel(convertToShareChannel(it.type))
                shareChannel.setFollowByTheme(it.isFollowByTheme)
                shareChannel
            }
        }

        // Share channel codes: 2 WeChat, 3 SMS, 4 e-mail, 5 copy, 6 more.
        @JvmStatic
        fun getCommonChannelMap() = mapOf (
            2 to ShareType.TYPE_WX,
            3 to  ShareType.TYPE_SMS,
            4 to ShareType.TYPE_EMAIL,
            5 to ShareType.TYPE_COPY,
            6 to ShareType.TYPE_MORE,
        )

        /**
         * Any type besides the four listed becomes 6, which getCommonChannelMap decodes as
         * TYPE_MORE, so such a type does not come back as itself.
         */
        private fun convertToShareChannel(type: ShareType): Int {
            return when (type) {
                ShareType.TYPE_EMAIL -> 4
                ShareType.TYPE_SMS -> 3
                ShareType.TYPE_WX -> 2
                ShareType.TYPE_COPY -> 5
                else -> 6
            }
        }

        @JvmStatic
        fun getShareTypeByChannel(channel: Int): ShareType? {
            val commonChannelMap = getCommonChannelMap()
            // Codes outside 2–6, such as 0 or 7, give null; the map is rebuilt on each call.
            if (!commonChannelMap.containsKey(channel)) {
                return  null
            }
            return commonChannelMap[channel]
        }
        @JvmStatic
        fun getShareChannelType(shareChannel: BaseShareChannel): Int{
            // Channels that are not InnerShareChannelBean count as 6.
            return if (shareChannel is InnerShareChannelBean) {
                shareChannel.getShareChannel()
            } else {
                6
            }
        }

        @JvmStatic
        fun isInnerShareChannel(channel: BaseShareChannel): Boolean {
            return channel is InnerShareChannelBean
        }
    }
}
