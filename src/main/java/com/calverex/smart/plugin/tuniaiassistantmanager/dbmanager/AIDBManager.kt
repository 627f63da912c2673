/*
 * Stores and reads the AI assistant chat history through a Room DAO, as one manager per user hash
 * from Utils that deletes records older than thirty days each time it is constructed. Most queries
 * are scoped to the current home id. getListPage fetches a page, reverses it, and lets mergeSkill
 * attach the related records that share each entry's requestId and source, grouped by type.
 * queryHistoryGroupByRequestId filters records by channel and session lists, then groups them by
 * requestId. deleteTextAndSkill removes every row of an exchange, not only the one record.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.HistoryReq
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistory
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistoryDao
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils

class AIDBManager private constructor(context: Context) : IAIDBManager {
    companion object {
        @Volatile
        private var instance: AIDBManager? = null

        /**
         * Holds the user hash the current instance was built for; when Utils reports a different
         * hash, the next getInstance call builds a new manager.
         */
        private var userIdMD5: String? = null

        fun getInstance(context: Context): AIDBManager {
            // The lock is taken when no instance exists or the user hash has changed. Either
            // case leads to construction.
            if (instance == null || userIdMD5 != Utils.getUserIdMD5()) {
                synchronized(this) {
                    if (instance == null || userIdMD5 != Utils.getUserIdMD5()) {
                        instance = AIDBManager(context)
                        userIdMD5 = Utils.getUserIdMD5()
                    }
                }
            }
            // The non-null assertion holds because every path that reaches here has either found
            // an instance or just assigned one.
            return instance!!
        }
    }

    /**
     * getDatabase caches per user hash too, so a manager rebuilt after a user switch opens that
     * user's database file.
     */
    private val appDatabase: ThingAIDatabase = ThingAIDatabase.getDatabase(context)
    private val historyDao: ThingAIHistoryDao = appDatabase.textDao()

    init {
        // The purge runs on every construction, so on first access and after each user switch, on
        // whatever thread called getInstance.
        clearOneMonthData()
    }

    private fun mergeSkill(textList: MutableList<ThingAIHistory>?): MutableList<Map<String, Any>> {
        val resultList: MutableList<Map<String, Any>> = mutableListOf()
        textList?.forEach { text ->
            val map: LinkedHashMap<String, Any> = linkedMapOf()
            // The record sits under its own type; if a related group has the same type, the loop
            // below replaces this entry with that group's list.
            map[text.type!!] = text
            //按 requestId 查询同来源的其余记录，并按 type 分组
            val typeSkillMap : LinkedHashMap<String,Any> = linkedMapOf()
            if (text.requestId != null) {
                val skillList = historyDao.getOtherFinishByRequestId(Utils.getCurrentHomeId(), text.requestId!!)
                skillList?.forEach {
                    // Only rows from the same source are merged; rows that share the requestId but
                    // come from another source are left out.
                    if (it.source == text.source){
                        // Example: related rows of types A, B, A give a map of this record's type
                        // to the record, plus A to [first, third] and B to [second].
                        val list : MutableList<ThingAIHistory> =  if (typeSkillMap[it.type!!] != null){
                            (typeSkillMap[it.type!!]) as MutableList<ThingAIHistory>
                        }else{
                            mutableListOf()
                        }
                        list.add(it)
                        typeSkillMap[it.type!!] = list
                    }
                }
            }
            typeSkillMap.forEach { entry ->
                map[entry.key] = entry.value
            }
            resultList.add(map)
        }
        return resultList
    }


    override fun clearOneMonthData(): Int {
        L.i(Utils.TAG,"AIDBManager.clearOneMonthData")
        // Thirty days is 2,592,000,000 ms, which exceeds Int's maximum of 2,147,483,647, so the
        // Long literal keeps the product from overflowing.
        val oneMonthAgo: Long = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000)
        val deleteBeforeTime = historyDao.clearBeforeTime(oneMonthAgo)
        return deleteBeforeTime
    }

    override fun deleteTextAndSkill(primaryId: Long): Int {
        L.i(Utils.TAG,"AIDBManager.deleteTextAndSkill primaryId=$primaryId")
        val history = historyDao.getById(primaryId)
        // A missing record, or one without requestId or source, returns 0, the same as deleting
        // nothing.
        if(history==null) {
            return 0
        }

        if(history.requestId == null || history.source == null) {
            return 0
        }
        // Deletes every row in the current home with this requestId and source, so the sent text
        // and its replies go together.
        val deleteBy =  historyDao.deleteBy(
            Utils.getCurrentHomeId(),
            history.requestId!!,
            history.source!!
        )
        return deleteBy
    }

    override fun getListPage(req: HistoryReq): MutableList<Map<String, Any>> {
        L.i(Utils.TAG,"AIDBManager.getListPage req=$req")
        val textList: MutableList<ThingAIHistory>
        // A request without a type uses the default-type query; otherwise the type is passed
        // through as a filter.
        if (req.type == null) {
            textList =  historyDao.getListPageDefaultType(Utils.getCurrentHomeId(),req.size,req.primaryId,req.requestId,req.channel)
        } else {
            textList =  historyDao.getListPage(Utils.getCurrentHomeId(),req.size,req.primaryId,req.requestId,req.type,req.channel)
        }
        // The page is reversed before merging, so the result is in the opposite order to the
        // DAO's.
        val listPage = textList.reversed().toMutableList()
        return  mergeSkill(listPage)
    }

    override fun insert(data: ThingAIHistory): Long? {
        L.i(Utils.TAG,"AIDBManager insert  $data")
        return historyDao.insert(data)
    }

    override fun queryHistoryGroupByRequestId(size: Int,primaryId: Long,channels:MutableList<String?>?,sessions:MutableList<String?>?): MutableList<MutableList<ThingAIHistory>> {
        val result = mutableListOf<MutableList<ThingAIHistory>>()
        val sortedMap = mutableMapOf<String?, MutableList<ThingAIHistory>>()

        val queryHistoryById =
            historyDao.queryHistoryById(size, primaryId, Utils.getCurrentHomeId())
        queryHistoryById?.forEach {
            //每条片数据判断渠道、会话是否匹配
            var channelResult = false
            var channelIntegerResult = false
            var sessionResult = false
            var sessionIntegerResult = false
            //渠道或会话未同时指定时不做筛选
            if (channels.isNullOrEmpty() || sessions.isNullOrEmpty()) {
                channelResult = true
                sessionResult = true
            }
            // A null entry needs this separate check: firstOrNull below would find that null entry
            // and return it, which the != null test reads as no match.
            if (channels?.contains(null) == true && it.channel == null) {
                channelIntegerResult = true
            }
            channelIntegerResult =
                channels?.firstOrNull { string -> string == it.channel } != null || channelIntegerResult
            if (sessions?.contains(null) == true && it.session == null) {
                sessionIntegerResult = true
            }
            sessionIntegerResult =
                sessions?.firstOrNull { string -> string == it.session } != null || sessionIntegerResult

            channelResult = channelIntegerResult || channelResult
            sessionResult = sessionIntegerResult || sessionResult
            if (channelResult && sessionResult) {
                // Records with a null requestId all end up in one group under the null key.
                val list = sortedMap[it.requestId] ?: mutableListOf()
                list.add(it)
                sortedMap[it.requestId] = list
            }
        }
        // mutableMapOf keeps insertion order, so groups come out in the order their first record
        // appeared in the query result.
        sortedMap.entries.forEach { entry ->
            result.add(entry.value)
        }
        return result

    }

    override fun update(obj: ThingAIHistory) {
        L.i(Utils.TAG,"AIDBManager update  $obj")
        historyDao.update(obj)
    }

    /**
     * Unlike the other queries, this uses the caller's homeId rather than the current home.
     */
    override fun clearByHomeId(homeId: Long): Int = historyDao.clearByHomeId(homeId)

    override fun getById(primaryId: Long): ThingAIHistory? = historyDao.getById(primaryId)

    override fun queryTopHistoryByRequestId(requestId: String): ThingAIHistory {
        return historyDao.getSingleSendByRequestId(Utils.getCurrentHomeId(), requestId)
    }
}
