package com.calverex.smart.messagepush.service.notify

import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.impl.NotifyType

/**
 * Decides whether a notification is forwarded again, tracking the last forwarded post time per
 * notification key.
 */
class NotifyFilterHelper {

    private var cacheMap: MutableMap<String, Long> = mutableMapOf()

    @Synchronized
    fun allowSendToDevice(sbn: StatusBarNotification, pair : Pair<String?, NotifyType>, ongoingValidPeriod : Long): Boolean {
        // Empty content is never forwarded and is not recorded, so a later non-empty post with the
        // same key still counts as first.
        if (TextUtils.isEmpty(pair.first)) {
            return false
        }
        val key = generateKey(sbn)
        L.d(SystemNotifyService.TAG, "allowSendToDevice key:$key, sbn.key:${sbn.key}")
        return if (!cacheMap.containsKey(key)) {
            cacheMap[key] = sbn.postTime
            true
        } else if (ongoingValidPeriod == 0L){
            false
        } else {
            val value = cacheMap[key]
            if (value != null) {
                // Both values are epoch milliseconds. With a period of 60000 and a post time of
                // 1000, the key is allowed again once the clock passes 61000.
                if ((System.currentTimeMillis() - value) > ongoingValidPeriod) {
                    cacheMap[key] = sbn.postTime
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    @Synchronized
    fun postNotifyRemoved(sbn: StatusBarNotification?) {
        if (sbn == null)
            return
        L.d(SystemNotifyService.TAG, "postNotifyRemoved key:${generateKey(sbn)}, sbn.key:${sbn.key}")
        // Dropping the entry lets a reposted notification with the same key pass as new.
        cacheMap.remove(generateKey(sbn))
    }


    private fun generateKey(sbn: StatusBarNotification): String {
        return sbn.key
    }
}
