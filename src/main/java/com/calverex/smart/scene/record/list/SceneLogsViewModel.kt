/*
 * Holds the screen state for a scene's execution log list: paged log rows with a trailing
 * load-more footer, a load-state pair, a loaded scene, and one log's detail results, each exposed
 * as a read-only StateFlow. loadSceneLogs drives paging. It marks the footer REFRESHING, asks the
 * use case for the page after the last loaded row, then rebuilds the list from whatever value is
 * current when the answer arrives. updateLogStatusList rewrites one row's collapse flag in that
 * same list. One-off toast messages (string resource plus style) go through a conflated channel
 * read as a Flow.
 */
package com.calverex.smart.scene.record.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailParam
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.log.SceneLogDetailListParam
import com.calverex.smart.scene.core.domain.log.SceneLogDetailListUseCase
import com.calverex.smart.scene.core.domain.log.SceneLogsIncludeLocalListUseCase
import com.calverex.smart.scene.core.domain.log.SceneLogsParam
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.record.R
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SceneLogsViewModel @Inject constructor(
    private val sceneLogsIncludeLocalListUseCase: SceneLogsIncludeLocalListUseCase,
    private val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val sceneLogDetailListUseCase: SceneLogDetailListUseCase,
) : ViewModel() {

    companion object {
        const val TAG = "SceneLogsViewModel"
    }

    /**
     * Pair of (request running, that request was a load-more). loadSceneLogs sets it to true
     * before the request and false afterwards, except when a load-more is abandoned up front,
     * which leaves it untouched.
     */
    private val _loadState = MutableStateFlow(Pair(false, false))
    val loadState: StateFlow<Pair<Boolean, Boolean>>
        get() = _loadState

    /**
     * Ordered message rows, optionally followed by one row whose type is TYPE_LOAD_MORE that
     * carries the paging status (IDLE, REFRESHING, NO_MORE).
     */
    private val _logStatusList = MutableStateFlow(listOf<LogStatus>())
    val logStatusList: StateFlow<List<LogStatus>>
        get() = _logStatusList

    private val _normalScene = MutableStateFlow<NormalScene?>(null)
    val normalScene: StateFlow<NormalScene?>
        get() = _normalScene

    /**
     * Starts as Result.Loading and is replaced by the raw Result of each getSceneLogDetail call,
     * failures included.
     */
    private val _executeLogDetailList =
        MutableStateFlow<Result<List<ExecuteLogDetail>>>(Result.Loading)
    val executeLogDetailList: StateFlow<Result<List<ExecuteLogDetail>>>
        get() = _executeLogDetailList

    /**
     * CONFLATED keeps only the newest unread message, so trySend never suspends and a toast sent
     * before the last one is collected is replaced.
     */
    private val _logNavigationAction =
        Channel<Pair<Int, ThingCommonToastStyleEnum>>(Channel.CONFLATED)

    val logNavigationAction: Flow<Pair<Int, ThingCommonToastStyleEnum>> =
        _logNavigationAction.receiveAsFlow()

    /**
     * A null id does nothing. A failed lookup, or a success with null data, sends the "scene not
     * exist" alarm toast instead of changing normalScene.
     */
    fun checkSceneAndAutoDetail(sceneId: String?) {
        sceneId ?: return
        viewModelScope.launch {
            val result = loadSceneDetailUseCase.invoke(
                LoadSceneDetailParam(
                    RelationUtil.getRelationId_2(),
                    sceneId
                )
            )
            if (result.succeeded && result.data != null) {
                _normalScene.emit(result.data!!)
            } else {
                _logNavigationAction.trySend(
                    Pair(
                        R.string.thing_scene_not_exist,
                        ThingCommonToastStyleEnum.ALARM
                    )
                )
            }
        }
    }

    /**
     * A null id does nothing. Otherwise the use case result is emitted whatever its outcome, so
     * observers must check success themselves.
     */
    fun getSceneLogDetail(eventId: String?) {
        eventId ?: return
        viewModelScope.launch {
            val result = sceneLogDetailListUseCase(
                SceneLogDetailListParam(
                    RelationUtil.getRelationId_2(),
                    eventId,
                    1
                )
            )
            _executeLogDetailList.emit(result)
        }
    }

    /**
     * Returns the list cut after its last row that is not a footer. For example [A, B, footer]
     * gives [A, B]. A list holding only a footer, or an empty list, makes findLast return null,
     * lastIndexOf gives -1, and the result is empty.
     */
    private fun withoutLoadMoreFooter(logStatus: List<LogStatus>): List<LogStatus> =
        logStatus.lastIndexOf(logStatus.findLast { it.type != LogType.TYPE_LOAD_MORE.value }).let {
            if (it < 0) {
                listOf()
            } else {
                logStatus.slice(0..it)
            }
        }

    /**
     * With loadMore false the list is rebuilt from the first page. With loadMore true the next
     * page is appended after the last message row. Both paths reread the list after the suspend
     * call, so a toggle or refresh made meanwhile is not overwritten with stale rows.
     */
    fun loadSceneLogs(loadMore: Boolean = false) {
        viewModelScope.launch {
            val currentLogStatus = _logStatusList.value
            val filteredCurrentLogStatus = withoutLoadMoreFooter(currentLogStatus)
            if (loadMore) {
                val lastLoadMore = currentLogStatus.findLast { it.type == LogType.TYPE_LOAD_MORE.value }
                // A REFRESHING footer means a page request is already running, and NO_MORE means
                // paging ended. Skipping here keeps two appends from racing. A refresh is never
                // skipped.
                if (lastLoadMore?.loadMoreStatus == LoadMoreStatus.NO_MORE
                    || lastLoadMore?.loadMoreStatus == LoadMoreStatus.REFRESHING
                ) {
                    L.e(TAG, "Abandon load more.")
                    return@launch
                }
            }
            _loadState.emit(Pair(true, loadMore))
            if (loadMore) {
                // Swaps the footer for a REFRESHING one before the request starts, which is the
                // state the guard above checks on the next call.
                val copyList = currentLogStatus.toMutableList()
                copyList.findLast { it.type == LogType.TYPE_LOAD_MORE.value }?.let { copyList.remove(it) }
                copyList.add(LogStatus().apply {
                    type = LogType.TYPE_LOAD_MORE.value
                    loadMoreStatus = LoadMoreStatus.REFRESHING
                })
                _logStatusList.emit(copyList)
            }
            //page on from the last loaded log
            val lastFilteredCurrentLogStatus = filteredCurrentLogStatus.lastOrNull()
            // The paging cursor is the eventId and execTime of the last message row. A refresh, or
            // a load-more on a list with no message rows, sends an empty id and time 0.
            val eventId: String = if (loadMore) {
                lastFilteredCurrentLogStatus?.eventId ?: ""
            } else ""
            val time: Long = if (loadMore && lastFilteredCurrentLogStatus != null) {
                lastFilteredCurrentLogStatus.execTime
            } else 0
            val result = sceneLogsIncludeLocalListUseCase.invoke(
                SceneLogsParam(
                    loadMore,
                    RelationUtil.getRelationId_2(),
                    eventId,
                    time
                )
            )
            // The list may have changed while the request ran, so the latest value is used below.
            val latestLogStatus = _logStatusList.value
            // Recomputed from the latest list because the request suspended. Both the failure path
            // and the staleness check below use this value, not the snapshot taken before the
            // request.
            val latestFilteredLogStatus = withoutLoadMoreFooter(latestLogStatus)
            if (!result.succeeded) {
                _logNavigationAction.trySend(
                    Pair(
                        R.string.get_data_failure,
                        ThingCommonToastStyleEnum.ALARM
                    )
                )
                // On a failed page, the footer of the latest list is set back to IDLE so the
                // user can retry. A failed refresh leaves the list unchanged.
                if (loadMore) {
                    // Built from the latest list, so rows changed during the request are kept.
                    // Only the footer is replaced.
                    val mutableList = latestLogStatus.toMutableList()
                    mutableList.findLast { it.type == LogType.TYPE_LOAD_MORE.value }?.let { mutableList.remove(it) }
                    mutableList.add(LogStatus().apply {
                        type = LogType.TYPE_LOAD_MORE.value
                        loadMoreStatus = LoadMoreStatus.IDLE
                    })
                    _logStatusList.emit(mutableList)
                }
            } else if (loadMore && latestFilteredLogStatus.lastOrNull()?.eventId != lastFilteredCurrentLogStatus?.eventId) {
                // The list was replaced by a refresh, so this page no longer follows its last row.
                L.e(TAG, "Drop outdated load more page.")
            } else {
                //start mapping logStatusList
                val arrayList = mutableListOf<LogStatus>()

                val datas = result.data?.datas
                //the previous last item is no longer the last one once new data arrives
                if (loadMore) {
                    // Keeps the existing message rows. When the new page has items, the old final
                    // row is rebuilt with isLastData false rather than changed in place, so the
                    // list emitted earlier keeps its original row.
                    arrayList.addAll(latestFilteredLogStatus.mapIndexed { index, logStatus ->
                        if (!datas.isNullOrEmpty() && index == latestFilteredLogStatus.size - 1) {
                            LogStatus(
                                month = logStatus.month,
                                day = logStatus.day,
                                weekend = logStatus.weekend,
                                type = logStatus.type,
                                executeResult = logStatus.executeResult,
                                execResultMsg = logStatus.execResultMsg,
                                sceneId = logStatus.sceneId,
                                executeMessage = logStatus.executeMessage,
                                date = logStatus.date,
                                execTime = logStatus.execTime,
                                eventId = logStatus.eventId,
                                runMode = logStatus.runMode,
                                actionExecuteLogs = logStatus.actionExecuteLogs,
                                isCollapse = logStatus.isCollapse,
                                isLastData = false
                            )
                        } else {
                            logStatus
                        }
                    })
                }
                //map data models
                val models = datas?.mapIndexed { index, executeLogItem ->
                    //scene on click collapse, if it is load more, resolve the origin collapse status
                    val collapse: Boolean = if (loadMore) {
                        // Looks the item up by eventId in the latest list so a row the user
                        // already expanded stays expanded. Items not found there default to
                        // collapsed.
                        val collapseStatus =
                            latestLogStatus.find { it.eventId == executeLogItem.eventId }
                        collapseStatus?.isCollapse ?: true
                    } else {
                        //first loading, default to collapse
                        true
                    }
                    // Only the final item of this page gets isLastData true. For example a page of
                    // 3 marks index 2.
                    LogStatus(
                        executeLogItem,
                        LogType.TYPE_MESSAGE.value,
                        collapse,
                        index == datas.size - 1
                    )
                } ?: listOf()

                L.d(
                    "$TAG"
                    ,"$coroutineContext Thread: ${Thread.currentThread()} add result data: $models"
                )
                // On a refresh arrayList starts empty, so the previous rows are discarded and only
                // this page remains.
                arrayList.addAll(models)
                if (models.isNotEmpty()) {
                    //change load more status
                    arrayList.findLast { it.type == LogType.TYPE_LOAD_MORE.value }?.let { arrayList.remove(it) }
                    arrayList.add(LogStatus().apply {
                        type = LogType.TYPE_LOAD_MORE.value
                        // A page shorter than 10 is taken as the end of the data. For example 7
                        // items give NO_MORE and 10 items give IDLE.
                        loadMoreStatus = if (models.size < 10)
                            LoadMoreStatus.NO_MORE else LoadMoreStatus.IDLE
                    })
                } else if (loadMore) {
                    //Toast has no more data
                    _logNavigationAction.trySend(
                        Pair(
                            R.string.thing_home_tip_refresh_over,
                            ThingCommonToastStyleEnum.SUCCESS
                        )
                    )
                    // An empty page on load-more replaces the footer with NO_MORE, so later
                    // load-more calls are abandoned by the guard. An empty refresh adds no footer
                    // and leaves the list empty.
                    arrayList.findLast { it.type == LogType.TYPE_LOAD_MORE.value }?.let { arrayList.remove(it) }
                    arrayList.add(LogStatus().apply {
                        type = LogType.TYPE_LOAD_MORE.value
                        loadMoreStatus = LoadMoreStatus.NO_MORE
                    })
                }
                // Reached on a successful, still-current result. Failures and dropped outdated
                // pages emit their own list or nothing.
                _logStatusList.emit(arrayList)
                L.i("$TAG","$coroutineContext Thread: ${Thread.currentThread()} _logStatusList emit $arrayList")
            }
            // Runs on the failure, outdated and success paths alike, so the running flag is
            // cleared for every request that got past the guard.
            _loadState.emit(Pair(false, loadMore))
        }
    }

    /**
     * If no row has the given eventId nothing is emitted. Otherwise only the first matching row's
     * collapse flag changes.
     */
    fun updateLogStatusList(eventId: String, collapse: Boolean) {
        viewModelScope.launch {
            val copyList = _logStatusList.value.toMutableList()
            val logStatus = copyList.find { it.eventId == eventId }
            if (logStatus != null) {
                // The row is rebuilt instead of mutated, so the list value emitted earlier still
                // holds its old row and a new, unequal list reaches the StateFlow.
                val copyLogStatus = LogStatus(
                    month = logStatus.month,
                    day = logStatus.day,
                    weekend = logStatus.weekend,
                    type = logStatus.type,
                    executeResult = logStatus.executeResult,
                    execResultMsg = logStatus.execResultMsg,
                    sceneId = logStatus.sceneId,
                    executeMessage = logStatus.executeMessage,
                    date = logStatus.date,
                    execTime = logStatus.execTime,
                    eventId = logStatus.eventId,
                    runMode = logStatus.runMode,
                    actionExecuteLogs = logStatus.actionExecuteLogs,
                    isCollapse = collapse,
                    isLastData = logStatus.isLastData
                )
                val index = copyList.indexOf(logStatus)
                copyList[index] = copyLogStatus
                val result = copyList.toList()
                // The value is assigned directly rather than through emit; on a MutableStateFlow
                // both only replace the current value.
                _logStatusList.value = result
            }
        }
    }

}
