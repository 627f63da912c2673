/*
 * Loads and caches a camera's playback recording pieces per day and its recorded days per month,
 * and chooses which piece to play. A request for a day goes through getPlaybackDataByDay, which
 * either queries the camera's day slices directly or uses PlayBackDataQueryHelper and merges
 * fragment and event lists with TimePieceTool, storing the result in a day cache. getTimePiece
 * then picks the starting piece: currentTimePieceBean first, then the piece around mStartPlayTime,
 * then the first piece. getNextTimePiece steps forward through the cached day. Each public query
 * runs on the io thread and delivers its result on the ui thread, and calendar data uses a
 * separate month cache.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import android.text.TextUtils
import androidx.annotation.IntRange
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.Attaches.Promise.Resolve
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.base.utils.getDPCurrentValue
import com.calverex.smart.camera.base.utils.isDPSupport
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean
import com.calverex.smart.camera.panelimpl.playback.model.tool.PlayBackDataQueryHelper
import com.calverex.smart.camera.panelimpl.playback.model.tool.TimePieceTool
import com.calverex.smart.camera.panelimpl.util.CalendarUtils
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean
import java.util.concurrent.ConcurrentHashMap

/**
 * mStartPlayTime is in seconds and acts as a one-shot seek target that getTimePiece consumes and
 * resets to 0.
 */
class CamPlaybackTimePieceRepository(
    val devId: String?,
    val mThingSmartCamera: IThingSmartCameraP2P<Any>?,
    var mStartPlayTime: Int,
) : BaseRepository() {

    companion object {
        private const val TAG = "PlaybackTimePieceRepos"
    }

    /**
     * Built on first use; onDestroy reads it too, so a repository that never queried creates a
     * helper only to destroy it.
     */
    private val queryHelper: PlayBackDataQueryHelper by lazy {
        PlayBackDataQueryHelper(mThingSmartCamera)
    }

    /**
     * Day string currently shown, set by initStartPlayTime in yyyyMMdd form or by
     * getPlaybackDataByDay from its argument or today's date; day-cache reads use it as the key.
     */
    private var currentPlaybackDay: String? = null

    val currentPlayDay: String?
        get() = currentPlaybackDay


    /**
     * Null until the day cache holds a list under the current day string, which includes the time
     * before any day is chosen.
     */
    val currentPlaybackData: List<TimePieceBean>?
        get() = getPlaybackDataByDayFromCache(currentPlayDay)

    /**
     * Recorded days per month, read with the year followed by a two-digit month; a successful
     * deleteByDay empties it so the next calendar request queries the camera again.
     */
    private val mBackCalendarDataCache = ConcurrentHashMap<String, List<String>>()

    /**
     * Time pieces per day, written under the camera's dayKey when a result arrives.
     * ConcurrentHashMap rejects null keys, so reads go through getPlaybackDataByDayFromCache,
     * which returns null for a null day.
     */
    private val mBackDataDayCache = ConcurrentHashMap<String?, List<TimePieceBean>>()


    /**
     * Piece being played; this class only reads it and sets it to null, so any non-null value is
     * set by the caller. While it is set and the day cache is not empty, a getPlaybackDataByDay
     * call with byChoose false returns it without a query.
     */
    var currentTimePieceBean: TimePieceBean? = null

    init {
        // Only a positive start time sets the day here, so a repository built with 0 leaves
        // currentPlaybackDay null until a day is requested.
        if (mStartPlayTime > 0) {
            initStartPlayTime(mStartPlayTime)
        }
    }

    fun initStartPlayTime(@IntRange(from = 0) startPlayTime: Int) {
        if (startPlayTime > 0) {
            // The start time is multiplied by 1000 because the formatter takes milliseconds;
            // values of 0 or below leave both the day and mStartPlayTime unchanged.
            val day = CameraTimeUtil.parseDateToString(startPlayTime * 1000L, "yyyyMMdd")
            currentPlaybackDay = day
            mStartPlayTime = startPlayTime
        }
    }

    /**
     * 获取支持事件录像片段的事件详情
     */
    fun getEventInfoList(): Async<MutableList<PlayBackSupportEventBean>?> {
        // The device bean is read on the calling thread; only the promise body runs on the io
        // thread.
        val deviceBean = ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(devId)

        return Async.action(object : Promise<MutableList<PlayBackSupportEventBean>?>() {
            override fun call(resolve: Resolve<MutableList<PlayBackSupportEventBean>?>) {
                // Null is resolved both when event filtering is unsupported and when the helper
                // reports failure, so callers get null rather than an empty list for "no event
                // list".
                if (isSupportEventFilter()) {
                    val eventValue = deviceBean.getDPCurrentValue(
                        "recoding_event_list",
                        String::class.java
                    )

                    queryHelper.queryEventInfo(eventValue) { success, events ->
                        L.i(TAG, "getEventInfoList: success=$success $events")
                        if (success) {
                            resolve.resolve(events)
                        } else {
                            resolve.resolve(null)
                        }
                    }
                } else {
                    resolve.resolve(null)
                }
            }

        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }


    fun getPlaybackDataByDay(
        mDay: String?,
        byChoose: Boolean,
        isSupportEventTimePiece: Boolean,
        filterEvents: List<PlayBackSupportEventBean>?
    ): Async<PlayBackDataQueryResult<TimePieceBean?>?> {
        L.i(TAG, "getPlaybackDataByDay: $mDay byChoose=$byChoose")

        val static = object : Promise<PlayBackDataQueryResult<TimePieceBean?>?>() {
            override fun call(resolve: Resolve<PlayBackDataQueryResult<TimePieceBean?>?>) {
                // Shortcut when byChoose is false: if a piece is already selected and any day is
                // cached, the current piece comes back as a success without a camera query, and
                // mDay and currentPlaybackDay are left alone.
                if (!byChoose && currentTimePieceBean != null && !mBackDataDayCache.isEmpty()) {
                    val result = PlayBackDataQueryResult<TimePieceBean?>(
                        true,
                        false,
                        !mBackDataDayCache.isEmpty(),
                        currentTimePieceBean != null,
                        currentTimePieceBean
                    )
                    resolve.resolve(result)
                } else {
                    // A null or empty day falls back to today's date in the device's time zone, so
                    // currentPlaybackDay is non-null from here on.
                    currentPlaybackDay = if (TextUtils.isEmpty(mDay)) {
                        CalendarUtils.getCurrentDayString(CameraTimeUtil.getTimeZone(devId))
                    } else {
                        mDay
                    }

                    // Without event support, only fragment slices are fetched from the camera;
                    // with it, the helper returns fragment and event lists for the day, given
                    // filterEvents.
                    if (!isSupportEventTimePiece) {
                        getFragmentTimePieceOnly(currentPlaybackDay, byChoose, resolve)
                    } else {
                        queryHelper.startQuery(currentPlaybackDay, filterEvents) { result ->
                            if (byChoose) {
                                deleteCurrentTimePieceBean()
                            }
                            if (result.isSuccess()) {
                                L.i(TAG, "filterEvents:$filterEvents")
                                // Any non-null filterEvents, even an empty list, puts
                                // parseTimePiece into filter mode.
                                val filter = filterEvents != null
                                parseTimePiece(
                                    result.fragmentTimeList,
                                    filter,
                                    result.eventTimeList,
                                    resolve
                                )
                            } else {
                                // On helper failure the first argument is false and the previously
                                // selected piece is passed back unchanged.
                                val data = PlayBackDataQueryResult<TimePieceBean?>(
                                    false,
                                    false,
                                    !mBackDataDayCache.isEmpty(),
                                    currentTimePieceBean != null,
                                    this@CamPlaybackTimePieceRepository.currentTimePieceBean
                                )
                                resolve.resolve(data)
                            }
                        }
                    }
                }
            }
        }

        return Async.action(static).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * 获取从API查询的录像片段
     */
    private fun getFragmentTimePieceOnly(
        mDay: String?,
        byChoose: Boolean,
        resolve: Resolve<PlayBackDataQueryResult<TimePieceBean?>?>
    ) {
        // mDay is split into year, month and day because the camera's slice query takes them
        // separately.
        val year = CalendarUtils.getYear(mDay)
        val month = CalendarUtils.getMonth(mDay)
        val day = CalendarUtils.getDay(mDay)
        L.i(TAG, "getFragmentTimePieceOnly: $year $month $day")
        mThingSmartCamera?.queryRecordTimeSliceByDay(
            year,
            month,
            day,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    // Parsing, caching and piece selection all sit inside the try, so an exception
                    // from any of them becomes a result with false as its first argument instead
                    // of leaving the callback unresolved.
                    try {
                        val timeBean = JSON.parseObject(data, RecordInfoBean::class.java)
                        // A null bean or a count of 0 is reported as an empty day, with true as
                        // the second argument; otherwise the items are cached only when the list
                        // is not empty.
                        if (timeBean != null && timeBean.count != 0) {
                            val tempTimeList = timeBean.items
                            if (tempTimeList.isNullOrEmpty().not()) {
                                // The list is written under the camera's dayKey but looked up
                                // below under currentPlaybackDay, so the found branch runs only
                                // when those two strings match.
                                mBackDataDayCache[mThingSmartCamera!!.dayKey] = tempTimeList
                            }

                            if (byChoose) {
                                deleteCurrentTimePieceBean()
                            }
                            // With no list under the current day the result is still a success,
                            // but it carries the previously selected piece, which may be null.
                            if (mBackDataDayCache.containsKey(currentPlaybackDay)) {
                                val bean = getTimePiece(getPlaybackDataByDayFromCache(currentPlaybackDay!!))
                                val resultBean = PlayBackDataQueryResult(
                                    true,
                                    false,
                                    !mBackDataDayCache.isEmpty(),
                                    currentTimePieceBean != null,
                                    bean
                                )
                                resolve.resolve(resultBean)
                            } else {
                                L.e(TAG, "getFragmentTimePieceOnly: not found")
                                val bean = PlayBackDataQueryResult(
                                    true,
                                    false,
                                    !mBackDataDayCache.isEmpty(),
                                    currentTimePieceBean != null,
                                    currentTimePieceBean
                                )
                                resolve.resolve(bean)
                            }
                        } else {
                            L.e(TAG, "getFragmentTimePieceOnly: is empty")
                            if (byChoose) {
                                deleteCurrentTimePieceBean()
                            }
                            val bean = PlayBackDataQueryResult(
                                true,
                                true,
                                !mBackDataDayCache.isEmpty(),
                                currentTimePieceBean != null,
                                currentTimePieceBean
                            )
                            resolve.resolve(bean)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        L.i(TAG, "timeBean params error " + e.message)
                        val data = PlayBackDataQueryResult(
                            false,
                            false,
                            !mBackDataDayCache.isEmpty(),
                            currentTimePieceBean != null,
                            currentTimePieceBean
                        )
                        resolve.resolve(data)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    L.e(TAG, "getFragmentTimePieceOnly: is Failure")
                    // On a camera error a chosen day still loses its current piece, and the result
                    // has false as its first argument.
                    if (byChoose) {
                        deleteCurrentTimePieceBean()
                    }
                    val data = PlayBackDataQueryResult(
                        false,
                        false,
                        !mBackDataDayCache.isEmpty(),
                        currentTimePieceBean != null,
                        currentTimePieceBean
                    )
                    resolve.resolve(data)
                }
            }
        )
    }

    /**
     * Turns the helper's fragment and event lists into the day's playable list. An empty fragment
     * list is reported as an empty day before any merging. Otherwise events are reduced with
     * filterEventRecord, and filterTimes combines them with the fragments, with true passed in
     * filter mode.
     */
    private fun parseTimePiece(
        timePiecesFromSdk: List<TimePieceBean>,
        isEventFilter: Boolean,
        eventTimeList: List<TimePieceBean>,
        resolve: Resolve<PlayBackDataQueryResult<TimePieceBean?>?>
    ) {
        L.e(TAG, "parseTimePiece withFilter =" + isEventFilter)

        if (timePiecesFromSdk.isEmpty()) {
            L.e(TAG, "parseTimePiece: fragmentTimeList is empty")
            val dataBean = PlayBackDataQueryResult(
                true,
                true,
                !mBackDataDayCache.isEmpty(),
                currentTimePieceBean != null,
                currentTimePieceBean
            )
            resolve.resolve(dataBean)
        } else {
            L.i(TAG, "parseTimePiece: eventTimeList=$eventTimeList")
            L.i(TAG, "parseTimePiece: fragmentTimeList=$timePiecesFromSdk")

            val tool = TimePieceTool()
            // filterEventRecord is skipped for an empty event list, which goes to filterTimes as
            // it is.
            val finalEventList: List<TimePieceBean> = if (eventTimeList.isNotEmpty()) {
                tool.filterEventRecord(eventTimeList)
            } else eventTimeList


            val realTimePieces = if (isEventFilter) {
                tool.filterTimes(timePiecesFromSdk, finalEventList, true)
            } else {
                tool.filterTimes(timePiecesFromSdk, finalEventList)
            }

            L.i(TAG, "parseTimePiece realTimePieces=$realTimePieces")
            // An empty merged list is reported like an empty fragment list: a success with the
            // empty flag set and nothing cached.
            if (realTimePieces.isEmpty()) {
                L.e(TAG, "parseTimePiece: realTimePieces is empty")
                val dataBean = PlayBackDataQueryResult(
                    true,
                    true,
                    !mBackDataDayCache.isEmpty(),
                    currentTimePieceBean != null,
                    currentTimePieceBean
                )
                resolve.resolve(dataBean)
            } else {
                // The merged list replaces any list cached for this dayKey. When the camera or
                // its dayKey is null, nothing is cached.
                mThingSmartCamera?.dayKey?.let { mBackDataDayCache[it] = realTimePieces }
                // Same lookup rule as the direct query: the new piece is chosen only if a list is
                // cached under currentPlaybackDay; otherwise the old selection is returned.
                if (mBackDataDayCache.containsKey(currentPlaybackDay)) {
                    val bean = getTimePiece(getPlaybackDataByDayFromCache(currentPlaybackDay!!))
                    val dataBean = PlayBackDataQueryResult(
                        true,
                        false,
                        !mBackDataDayCache.isEmpty(),
                        currentTimePieceBean != null,
                        bean
                    )
                    resolve.resolve(dataBean)
                } else {
                    L.e(TAG, "getFragmentTimePieceOnly: not found")
                    val bean = PlayBackDataQueryResult(
                        true,
                        false,
                        !mBackDataDayCache.isEmpty(),
                        currentTimePieceBean != null,
                        currentTimePieceBean
                    )
                    resolve.resolve(bean)
                }
            }

        }
    }


    /**
     * Returns currentTimePieceBean whenever it is set, and also when the list is null or empty.
     * Otherwise, a piece found for mStartPlayTime starts at that second if the second lies within
     * startTime..endTime, or else at its startTime. With no start time or no found piece, the
     * first piece starts at its startTime. Example: a start time of 1200 and a found piece of
     * 1000..1600 give playTime 1200, while a found piece of 1300..1600 gives 1300.
     */
    private fun getTimePiece(timePieceBeans: List<TimePieceBean>?): TimePieceBean? {
        var bean = currentTimePieceBean
        L.i(TAG, "getTimePiece: currentTimePieceBean=$bean mStartPlayTime=$mStartPlayTime")
        if (timePieceBeans != null && timePieceBeans.isNotEmpty() && bean == null) {
            if (mStartPlayTime > 0) {
                val timePieceBean = TimePieceTool.binarySearch(timePieceBeans, mStartPlayTime)
                if (timePieceBean != null) {
                    val seekPos = mStartPlayTime
                    // Both bounds are inclusive, so a seekPos equal to startTime or endTime is
                    // kept as it is.
                    if (seekPos < timePieceBean.startTime || seekPos > timePieceBean.endTime) {
                        // playTime is set on the bean taken from the list, so the value stays on
                        // that object inside mBackDataDayCache.
                        timePieceBean.playTime = timePieceBean.startTime
                    } else {
                        timePieceBean.playTime = seekPos
                    }
                    L.i(TAG, "getTimePiece: found timePieceBean by startPlayTime$mStartPlayTime")
                    bean = timePieceBean
                }
            }
            if (bean == null) {
                bean = timePieceBeans[0]
                bean.playTime = bean.startTime
            }
            // Reset after the first pick from a non-empty list, whether or not the search found a
            // piece, so later picks take the first piece instead of seeking again. The chosen
            // piece is only returned, not stored in currentTimePieceBean.
            mStartPlayTime = 0
        }
        return bean
    }

    fun onDestroy() {
        queryHelper.onDestroy()
    }

    /**
     * Resolves Result(true, next piece) with playTime at its start, Result(false, null) when the
     * current piece is last or the current day's list is missing or empty, and Result(true, null)
     * when the current piece is not found. Example: with three cached pieces and the current piece
     * matching the third startTime, index becomes 3, which equals the size, so the end is
     * reported.
     */
    fun getNextTimePiece(): Async<Result<Boolean, TimePieceBean?>> {
        return Async.action(object : Promise<Result<Boolean, TimePieceBean?>>() {
            override fun call(resolve: Resolve<Result<Boolean, TimePieceBean?>>) {
                // The position is found in the list under dayKey, but the next piece is taken from
                // the list under currentPlaybackDay, so the index is only meaningful when both
                // keys name the same list.
                val timePieceBeans = getPlaybackDataByDayFromCache(mThingSmartCamera?.dayKey)

                // index of the piece after the current one, -1 when the current piece is not cached
                var index = -1
                if (timePieceBeans != null && timePieceBeans.isNotEmpty() && currentTimePieceBean != null) {
                    for (i in timePieceBeans.indices) {
                        // Pieces are matched by startTime alone, so the first piece with the
                        // current start time fixes the position.
                        if (timePieceBeans[i].startTime == currentTimePieceBean!!.startTime) {
                            index = i + 1
                            break
                        }
                    }
                }
                L.d(TAG, "nextTimePieceListIndexOf $index")
                if (index != -1) {
                    val playbackDataByDayFromCache =
                        getPlaybackDataByDayFromCache(currentPlaybackDay!!)

                    if (playbackDataByDayFromCache.isNullOrEmpty()) {
                        resolve.resolve(Result(false, null))
                        return
                    }

                    if (index >= playbackDataByDayFromCache.size) {
                        L.i(TAG, "playNextPiece end")
                        resolve.resolve(Result(false, null))
                    } else {
                        val timePieceBean = playbackDataByDayFromCache[index]
                        timePieceBean.playTime = timePieceBean.startTime
                        resolve.resolve(Result(true, timePieceBean))
                    }
                } else {
                    resolve.resolve(Result(true, null))
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * With the piece cleared, the next getTimePiece picks by start time or takes the first piece,
     * and the getPlaybackDataByDay shortcut is off.
     */
    fun deleteCurrentTimePieceBean() {
        currentTimePieceBean = null
    }

    /**
     * The camera gets two callbacks. A failure in either resolves false, and only a success of the
     * second resolves true and empties the month cache; a success of the first does nothing. The
     * day cache is not touched.
     */
    fun deleteByDay(day: String?): Async<Boolean> {
        return Async.action(object : Promise<Boolean>() {
            override fun call(resolve: Resolve<Boolean>) {
                mThingSmartCamera?.deletePlaybackDataByDay(day, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {}

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(false)
                    }
                }, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(true)
                        mBackCalendarDataCache.clear()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(false)
                    }
                })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    //todo 不在这里缓存
    fun getPlaybackDataByDayFromCache(day: String?): List<TimePieceBean>? = day?.let { mBackDataDayCache[it] }

    /**
     * Months below 10 are zero-padded in the key, so month 3 ends in "03" and month 11 in "11". A
     * cached month is answered at once. Otherwise the camera is queried, its answer is stored
     * under the camera's monthKey and read back under this key. Success and failure both resolve
     * with the whole month cache and this month's dates, which are empty when nothing is cached.
     */
    fun getPlayBackCalendarDataFromMonth(curYear: Int, curMonth: Int): Async<PlayBackMonthDataBean> {
        return Async.action(object : Promise<PlayBackMonthDataBean>() {
            override fun call(resolve: Resolve<PlayBackMonthDataBean>) {
                val currentMonthStr = curYear.toString() + if (curMonth < 10) {
                    "0" + curMonth
                } else curMonth.toString()
                if (mBackCalendarDataCache.containsKey(currentMonthStr)) {
                    resolve.resolve(
                        PlayBackMonthDataBean(
                            mBackCalendarDataCache,
                            getPlayBackDates(
                                curYear,
                                curMonth,
                                mBackCalendarDataCache[currentMonthStr]
                            )
                        )
                    )
                } else {
                    mThingSmartCamera?.queryRecordDaysByMonth(
                        curYear,
                        curMonth,
                        object : OperationDelegateCallBack {
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                                // A null parse result leaves the cache unchanged, and the dates
                                // are then built from whatever is already cached for this month.
                                val monthDays = JSON.parseObject(data, MonthDays::class.java)
                                if (monthDays != null) {
                                    val monthKey: String = mThingSmartCamera!!.monthKey
                                    mBackCalendarDataCache.put(monthKey, monthDays.dataDays)
                                }
                                val resultBean = PlayBackMonthDataBean(
                                    mBackCalendarDataCache,
                                    getPlayBackDates(
                                        curYear,
                                        curMonth,
                                        mBackCalendarDataCache[currentMonthStr]
                                    )
                                )
                                resolve.resolve(resultBean)
                            }

                            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                                L.e(TAG, "getPlayBackCalendarDataFromMonth: $errCode")
                                val resultBean = PlayBackMonthDataBean(
                                    mBackCalendarDataCache,
                                    getPlayBackDates(
                                        curYear, curMonth,
                                        mBackCalendarDataCache[currentMonthStr]
                                    )
                                )
                                resolve.resolve(resultBean)
                            }
                        })
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * Builds one PlayBackDateBean per day string, with year and month as unpadded numbers, so
     * month 3 is passed as "3", unlike the cache key. Null or empty input gives an empty list.
     */
    fun getPlayBackDates(
        curYear: Int,
        curMonth: Int,
        days: List<String>?
    ): MutableList<PlayBackDateBean> {
        val playbackDateBeans = mutableListOf<PlayBackDateBean>()
        if (!days.isNullOrEmpty()) {
            for (dataDay in days) {
                playbackDateBeans.add(
                    PlayBackDateBean(
                        curYear.toString(),
                        curMonth.toString(),
                        dataDay
                    )
                )
            }
        }
        return playbackDateBeans
    }

    /**
     * True only when the device supports the "recoding_event_list" data point and its current
     * value is a non-empty string; getEventInfoList uses this to decide whether to query events.
     */
    fun isSupportEventFilter(): Boolean {
        val deviceBean = ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(devId)
        var support = deviceBean.isDPSupport("recoding_event_list")
        L.e(TAG, "isSupportEventFilter: $support")
        if (support) {
            val value = deviceBean.getDPCurrentValue(
                "recoding_event_list",
                String::class.java
            )
            if (value.isNullOrEmpty()) {
                support = false
            }
            L.e(TAG, "isSupportEventFilter: value=$value")
        }
        return support
    }

    /**
     * Only the day cache is cleared; the month cache and currentTimePieceBean keep their values.
     */
    fun clearBackDataDayCache() {
        mBackDataDayCache.clear()
    }
}
