/*
 * Stores past map search results in a secure shared preference as one JSON array string, newest
 * first. Each public method only queues a static task on the IO pool, so it returns before the
 * work is done. Each task then reads or rewrites the stored list and reports through resultSuccess
 * with a code naming the operation.
 */
package com.calverex.smart.map.mvp.model

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.sec.storage.ThingSecuritySharePreference
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.map.bean.ThingSearchAddressResult

/**
 *@Description 地图搜索地址 model 的抽象实现
 **/
abstract class BaseMapSearchAddressModel(
    ctx: Context,
    handler: SafeHandler
) : BaseModel(ctx, handler), IMapSearchAddressModel {

    /**
     *@Description 用于缓存搜索记录的 sp
     **/
    private val sp by lazy {
        // Created lazily, so the preference is first opened inside whichever queued task runs
        // first.
        ThingSecuritySharePreference(ctx, HISTORY_SP_NAME)
    }

    /**
     *@Description 解析历史搜索记录
     *@return 返回值不可能为 null
     **/
    private fun parseHistoryRecords(): MutableList<ThingSearchAddressResult> {
        val ret = mutableListOf<ThingSearchAddressResult>()
        val json = sp.getStringValue(HISTORY_SP_KEY, "")
        try {
            // A null result from parseArray is skipped by let, so nothing stored gives an empty
            // list.
            JSON.parseArray(json, ThingSearchAddressResult::class.java)
                ?.let {
                    ret.addAll(it)
                }
        } catch (t: Throwable) {
            // Bad JSON is only logged, so callers see an empty history instead of an error.
            L.d(TAG, "在解析搜索记录时，json 字符串反序列化为数组时发生异常：${t.localizedMessage}", t)
        }
        return ret
    }

    /**
     * Returns at once; the list arrives later through resultSuccess.
     */
    override fun getHistoryRecords() {
        // 通过线程池获取历史记录
        ThreadEnv.io().execute { getHistoryRecordsTask(this) }
    }

    override fun addHistoryRecord(result: ThingSearchAddressResult) {
        ThreadEnv.io().execute { addHistoryRecordTask(this, result) }
    }

    override fun clearHistoryRecords() {
        ThreadEnv.io().execute { clearHistoryRecordsTask(this) }
    }

    companion object {
        /**
         *@Description 当前 class 的 TAG
         **/
        private const val TAG = "BaseMapSearchAddressModel"

        /**
         *@Description 用于缓存历史搜索记录的 sp 的 name
         **/
        private const val HISTORY_SP_NAME = "map_search_address_history"

        /**
         *@Description 历史搜索记录在 sp 中的 key
         **/
        private const val HISTORY_SP_KEY = "records"

        /**
         *@Description 获取历史搜索记录的耗时任务
         **/
        private fun getHistoryRecordsTask(mode: BaseMapSearchAddressModel) {
            // Reports success even when parsing failed; in that case the list is empty.
            mode.parseHistoryRecords().let {
                // 1：获取历史记录成功
                mode.resultSuccess(1, it)
            }
        }

        /**
         *@Description 添加一条历史记录
         **/
        private fun addHistoryRecordTask(
            mode: BaseMapSearchAddressModel,
            result: ThingSearchAddressResult
        ) {
            mode.parseHistoryRecords().let { origin ->
                // 去重
                origin.removeAll {
                    // Duplicates match on name, address and both coordinates, with poiID ignored.
                    // A matching old entry is removed before the new one goes to index 0, so the
                    // place moves to the top instead of appearing twice.
                    it.name == result.name
                            && it.address == result.address
                            && it.latitude == result.latitude
                            && it.longitude == result.longitude
                }
                // 将最新的记录添加至数组头部
                origin.add(0, result)
                // 保存至 sp
                mode.sp.putStringValue(HISTORY_SP_KEY, JSON.toJSONString(origin))
                // 3：添加历史记录成功
                mode.resultSuccess(3, origin)
            }
        }

        /**
         *@Description 清空所有记录
         **/
        private fun clearHistoryRecordsTask(mode: BaseMapSearchAddressModel) {
            // Calls clear on the whole preference rather than removing only the records key; the
            // result carries no list.
            mode.sp.clear()
            // 2：清空历史记录成功
            mode.resultSuccess(2, null)
        }
    }

}
