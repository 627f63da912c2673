package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager

import com.calverex.smart.plugin.tuniaiassistantmanager.bean.HistoryReq
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistory

/**
 * The AI assistant's history store: rows of the current home, read in pages or grouped per
 * request, and purged by age, home or request.
 */
interface IAIDBManager {
    fun clearOneMonthData(): Int

    fun deleteTextAndSkill(primaryId: Long): Int

    fun getListPage(req: HistoryReq): MutableList<Map<String, Any>>

    fun insert(data: ThingAIHistory): Long?

    fun queryHistoryGroupByRequestId(size: Int, primaryId: Long, channels: MutableList<String?>?, sessions: MutableList<String?>?): MutableList<MutableList<ThingAIHistory>>

    fun update(obj: ThingAIHistory)

    fun clearByHomeId(homeId: Long): Int

    fun getById(primaryId: Long): ThingAIHistory?

    fun queryTopHistoryByRequestId(requestId: String): ThingAIHistory
}
