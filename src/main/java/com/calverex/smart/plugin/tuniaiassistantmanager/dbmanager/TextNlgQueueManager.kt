/*
 * Buffers streamed NLG text in memory, joining chunks per home id and requestId in a process-wide
 * map of concurrent maps. Callers append each chunk with addMidText, read the joined text with
 * getTotalText and drop it with removeText. Nothing is persisted, and an entry stays until it is
 * removed.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils
import com.tencent.liteav.beauty.g_2
import java.util.concurrent.ConcurrentHashMap

object TextNlgQueueManager {
    //每个 homeId 对应 requestId -> text nlg 文本
    private val textQueueMap = ConcurrentHashMap<Long,ConcurrentHashMap<String,String>>()

    /**
     * 按 homeId、requestId 追加每次 text nlg 回调的分片文本
     * **/
    fun addMidText(homeId:Long?,requestId:String?,midText:String?){
        // Calls with any null argument are ignored without any effect.
        if (homeId == null || requestId == null || midText == null) return
        val  text: ConcurrentHashMap<String,String> = textQueueMap[homeId] ?: ConcurrentHashMap()
        // Chunks are joined in call order: "he" then "llo" is stored as "hello".
        text.put(requestId, (text.get(requestId) ?: "") + midText)
        // Writing the inner map back is what registers it when it was created here for this home's
        // first chunk.
        textQueueMap[homeId] = text
        L.d(Utils.TAG, "addMidText end text = ${textQueueMap[homeId]}")
    }

    /**
     * 获取当前 homeId 当前 nlg 所有片
     * **/
    fun getTotalText(homeId:Long?,requestId:String?): String? {
        // Null ids or an unknown home give an empty string, while a known home without this
        // requestId gives null.
        if (homeId == null || requestId == null) return ""
        val totalText = textQueueMap[homeId] ?: return ""
        L.d(Utils.TAG, "getTotalText text = $totalText")
        return totalText[requestId]
    }

    /**
     * 清理 homeId 下 requestId 对应的文本
     * **/
    fun removeText(homeId:Long?,requestId:String?) {
        if (homeId == null || requestId == null) return
        g_2.v("removeText requestId = ",requestId , Utils.TAG)
        val totalText = textQueueMap[homeId] ?: return
        totalText.remove(requestId)
    }

    /**
     * 获取 homeId 对应的 text 缓存
     * **/
    fun getTotalTextMap(homeId:Long?): ConcurrentHashMap<String,String>? {
        if (homeId == null) return null
        // Returns the stored inner map itself, so changes a caller makes to it change the buffer.
        return textQueueMap[homeId]
    }
}
