/*
 * A Hilt view model for the scene home tab that runs use cases in coroutines on viewModelScope and
 * exposes the results as flows. Tab selection, guide banner, swipe-refresh flag, relation id and
 * the new-log red dot are held in StateFlows, and a conflated channel carries the review prompt.
 * Refreshes go through syncNormalData and syncRecommendData. Swipe refresh, device-ready events,
 * scene change messages, gateway updates and relation id changes (via syncSceneData) all trigger
 * them. The register and load methods must be called by the screen, and each call starts a new
 * collector that lives until it is cancelled or viewModelScope ends.
 */
package com.calverex.smart.scene.home.tab

import androidx.annotation.WorkerThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.device.list.api.service.IDeviceDataListener
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.business.aircraft.SceneActionExtPlugUtil
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailParam
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.home.CheckHasNewSceneLogUseCase
import com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase
import com.calverex.smart.scene.core.domain.home.LoadGuideBannerSceneUseCase
import com.calverex.smart.scene.core.domain.home.LoadGuideShownConfig
import com.calverex.smart.scene.core.domain.home.LoadIsSceneListEmpty
import com.calverex.smart.scene.core.domain.home.LoadSceneTabIconMore
import com.calverex.smart.scene.core.domain.home.LoadSceneTabUseCase
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase
import com.calverex.smart.scene.core.domain.home.SwitchAutomationParams
import com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase
import com.calverex.smart.scene.core.domain.home.WriteGuideShownConfig
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListParams
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase
import com.calverex.smart.scene.home.aircraft.SceneHomePlugUtil
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.BannerList
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.successOr
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.util.NightModeUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.text.logDebugBool

/**
 * loadSceneTabIconMore is a plain constructor parameter rather than a property, so it is used only
 * once, to build refreshTabMoreIcon.
 */
@HiltViewModel
class SceneHomeViewModel @Inject constructor(
    private val refreshNormalListUseCase: RefreshNormalListUseCase,
    private val refreshUnifiedRecommendListUseCase: RefreshUnifiedRecommendListUseCase,
    private val switchDbAutomationUseCase: SwitchDbAutomationUseCase,
    private val deleteDbSceneUseCase: DeleteDbSceneUseCase,
    private val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val loadSceneTabUseCase: LoadSceneTabUseCase,
    private val loadGuideShownConfig: LoadGuideShownConfig,
    private val writeGuideShownConfig: WriteGuideShownConfig,
    private val loadIsSceneListEmpty: LoadIsSceneListEmpty,
    loadSceneTabIconMore: LoadSceneTabIconMore,
    private val sceneService: ISceneService,
    internal val checkHasNewSceneLogUsecase: CheckHasNewSceneLogUseCase,
) : ViewModel() {
    /**
     * Fixed here and never changed; exposed for the view to read.
     */
    val maxRefreshFinalDragOffset = 300

    /**
     * Stays null until loadGuideBanner emits, and stays null when the guide config reports the
     * guide as already shown.
     */
    private val _guideBannerList = MutableStateFlow<BannerList?>(null)
    val guideBannerList: StateFlow<BannerList?> = _guideBannerList

    private val _swipeRefreshing = MutableStateFlow(false)
    /**
     * Resolved once during construction; the `as` cast throws if the plug result is not an
     * ISceneTabContainer, and then creating the view model fails.
     */
    private val tabContainer =
        (SceneHomePlugUtil.mPlugSceneHomeApi.sceneTabContainer.result as ISceneTabContainer)

    /**
     * Defaults to automation and is replaced by the first key of homeTabs in iteration order. For
     * example, keys [MANUAL, AUTOMATION] give MANUAL to false. A null or empty map keeps
     * AUTOMATION. The Boolean half is always set to false in this class.
     */
    private val initialTabIndex = MutableStateFlow<Pair<SceneType, Boolean>>(
        SceneType.SCENE_TYPE_AUTOMATION to false
    ).apply {
        tabContainer.homeTabs(SceneViewPagerFragment.homeTabConfig)?.keys?.forEachIndexed { index, type ->
            if (index == 0) {
                this.value = type to false
            }
        }
    }
    /**
     * The same instance as initialTabIndex, so writes here are the tab state readers see.
     */
    internal val _tabIndex: MutableStateFlow<Pair<SceneType, Boolean>> = initialTabIndex
    /**
     * Drops the Boolean half. Because a StateFlow skips values equal to the current one, setting
     * the same pair again does not re-emit.
     */
    val tabIndex = _tabIndex.map { it.first }

    /**
     * CONFLATED keeps only the latest unread value, and receiveAsFlow hands each value to a single
     * collector, so one prompt request is consumed once.
     */
    internal val _showGoogleComment = Channel<Boolean>(Channel.CONFLATED)
    val showGoogleComment = _showGoogleComment.receiveAsFlow()

    val refreshTabMoreIcon: Flow<Result<Boolean>> = loadSceneTabIconMore.invoke(Unit)

    /**
     * The initial value is read synchronously from RelationUtil so readers get a relation id
     * before the upstream emits. Sharing follows whileViewSubscribed.
     */
    val relationId = RelationUtil.relationId.stateIn(
        viewModelScope, whileViewSubscribed, RelationUtil.getRealRelationId()
    )

    val relationPair = RelationUtil.relationPair.stateIn(
        viewModelScope,
        whileViewSubscribed,
        RelationUtil.getRealRelationId() to RelationUtil.getRelationName()
    )

    val swipeRefreshing: StateFlow<Boolean> = _swipeRefreshing

    // deviceDataListener 中 deviceId 对应的是否 ready
    var deviceBeanReadyMap = mutableMapOf<Long, Boolean>()

    /**
     * Stays false until checkHasNewSceneLogRedDot finishes a check.
     */
    private val _curGidHasNewlySceneExecLog = MutableStateFlow(false)

    /**
     * 当前gid下的执行页签下是否有新的日志
     */
    val curGidHasNewlySceneExecLog = _curGidHasNewlySceneExecLog.asStateFlow()

    /**
     * Any exception while reading the UI mode maps to 0, which falls to the light branch. Mode 3
     * defers to the system, so it is true only when the system is in night mode.
     */
    private fun isDarkMode(): Boolean {
        val uiMode = try {
            ThingTheme.getAppUiMode()
        } catch (e: Exception) {
            0
        }
        // 1: dark mode, 3: follow the system setting
        return when (uiMode) {
            1 -> true
            3 -> NightModeUtil.isSystemNightYesMode()
            else -> false
        }
    }

    /**
     * Holds the in-flight check so overlapping calls to checkHasNewSceneLogRedDot return early
     * instead of starting a second query.
     */
    private var checkHasNewLogJob: Deferred<Result<Boolean>>? = null

    /**
     * Field injection happens after construction, so reading this before Hilt fills it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loadGuideBannerSceneUseCase: LoadGuideBannerSceneUseCase

    /**
     * Reads the relation id at call time. The linked-name list refresh runs immediately on the
     * calling thread, without waiting for the launched refresh, and is skipped when the container
     * is null.
     */
    internal fun syncNormalData() {
        viewModelScope.launch {
            refreshNormalListUseCase(RelationUtil.getRealRelationId())
        }

        SceneActionExtPlugUtil.getLightLinkedNameGetterContainer()?.refreshLinkedList()
    }

    /**
     * Returns the folder "images/" and a shimmer file name. The pad and phone branches choose the
     * same names, so the result depends only on dark mode and whether type equals the manual type.
     * For example, the manual type in dark mode gives ("images/", "linkage_shimmer_dark.json"),
     * and any other int gives an intelligence file. A throwable from the pad check selects the
     * phone branch.
     */
    fun getAnimation(type: Int): Pair<String, String> {
        val isPad = try {
            PadWrapperUtil.isPadMode()
        } catch (e: Throwable) {
            false
        }
        val filePath = StringBuilder()
            .append("images/")
        val fileName: String = when {
            isPad -> {
                when {
                    !isDarkMode() -> {
                        when (type) {
                            SceneType.SCENE_TYPE_MANUAL.type -> "linkage_shimmer_light.json"
                            else -> "intelligence_shimmer_light.json"
                        }
                    }

                    else -> {
                        when (type) {
                            SceneType.SCENE_TYPE_MANUAL.type -> "linkage_shimmer_dark.json"
                            else -> "intelligence_shimmer_dark.json"
                        }
                    }
                }
            }

            else -> {
                when {
                    !isDarkMode() -> {
                        when (type) {
                            SceneType.SCENE_TYPE_MANUAL.type -> "linkage_shimmer_light.json"
                            else -> "intelligence_shimmer_light.json"
                        }
                    }

                    else -> {
                        when (type) {
                            SceneType.SCENE_TYPE_MANUAL.type -> "linkage_shimmer_dark.json"
                            else -> "intelligence_shimmer_dark.json"
                        }
                    }
                }
            }
        }
        return filePath.toString() to fileName
    }

    /**
     * Starts the use case and then reads whatever value observe() holds at that moment. The result
     * is true only when that value carries data exactly equal to true; null or non-success values
     * give false.
     */
    fun isSceneListEmpty(currentSceneType: SceneType): Boolean {
        loadIsSceneListEmpty.execute(currentSceneType)
        val result = loadIsSceneListEmpty.observe().value
        return result?.getData() == true
    }

    /**
     * Only drops the stored Deferred; coroutines launched here end because viewModelScope is
     * cancelled when the view model is cleared.
     */
    override fun onCleared() {
        L.d(TAG, "SceneHomeViewModel onCleared")
        checkHasNewLogJob = null
    }

    /**
     *  删除数据库中的场景
     */
    private fun deleteDbScene(sceneId: String) {
        viewModelScope.launch {
            deleteDbSceneUseCase(sceneId)
        }
    }

    /**
     * Always forces a reload of the one scene for the current relation id.
     */
    internal fun loadSceneDetailForce(sceneId: String) {
        viewModelScope.launch {
            loadSceneDetailUseCase(
                LoadSceneDetailParam(
                    relationId = RelationUtil.getRealRelationId(),
                    sceneId = sceneId,
                    isForce = true
                )
            )
        }
    }

    /**
     * The listener is added when the flow is collected and removed when the collector is
     * cancelled, through awaitClose. deviceBeanReadyMap is a field of the view model, so a key
     * marked ready stays marked across re-registrations and never emits again. The result of
     * trySend is ignored.
     */
    private fun registerDeviceBeanReadyFlow(): Flow<Result.Success<Boolean>> = callbackFlow {
        val deviceDataListener = object : IDeviceDataListener {
            @WorkerThread
            override fun onReady(deviceId: String?) {
                L.i(TAG, "onReady $deviceId")
                // The key is the hash of the device id widened to Long. A null id falls back to
                // key 0. Only the first ready event per key emits; later ones for the same key
                // are ignored.
                if (!deviceBeanReadyMap.getOrDefault(deviceId?.hashCode()?.toLong() ?: 0L, false)) {
                    deviceBeanReadyMap[deviceId?.hashCode()?.toLong() ?: 0L] = true
                    trySend(Result.Success(true))
                }
            }

            // Protocol responses are not used; only ready events matter here.
            override fun onResponse(protocol: Int, data: Any?) {

            }

        }
        // With no device data service, nothing is registered and the flow stays silent until
        // cancelled.
        DeviceUtil.deviceDataService?.addDeviceDataListener(deviceDataListener)
        L.i(TAG, "addDeviceDataListener to monitor device data ready.")
        awaitClose {
            L.i(TAG, "removeDeviceDataListener to cancel monitoring device data ready. ")
            DeviceUtil.deviceDataService?.removeDeviceDataListener(deviceDataListener)
        }
    }

    private fun registerSceneChangeMqttFlow(): Flow<SceneChange> = callbackFlow {
        registerSceneChangeMqttProducer()
    }

    /**
     * Updates only the locally stored enabled state of the automation.
     */
    internal fun switchDbAutomation(sceneId: String, enable: Boolean) {
        viewModelScope.launch {
            switchDbAutomationUseCase(SwitchAutomationParams(sceneId, enable))
        }
    }


    @Deprecated(
        "not recommend to use since 5.5.0",
        ReplaceWith("SceneHomePipeLine", "com.calverex.smart.scene.home.SceneHomePipeLine")
    )
    /**
     * debounce(500) handles only the last change after 500 ms with no new one. For example, three
     * messages 100 ms apart lead to one dispatch for the third. Actions not listed are ignored,
     * and calling this twice starts two collectors that handle each change twice.
     */
    fun registerSceneChangeMqttListener() {
        viewModelScope.launch {
            registerSceneChangeMqttFlow().debounce(500).collect { sceneChangeME ->
                sceneChangeME?.let { scene ->
                    L.i(
                        TAG, "=== registerSceneChangeMqttListener $scene"
                    )
                    when (scene.action) {
                        "update_scene", "func_exec" -> {
                            // Both updates and executions reload the single scene, using isForce.
                            loadSceneDetailForce(scene.ruleId)
                        }

                        "create_scene" -> {
                            // A new scene is not fetched singly; the whole normal list is
                            // refreshed instead.
                            syncNormalData()
                        }

                        "del_scene" -> {
                            deleteDbScene(scene.ruleId)
                        }

                        "scene_status" -> {
                            // A null ruleId skips the update. Status 1 enables the automation, and
                            // any other value disables it.
                            scene.ruleId?.let {
                                switchDbAutomation(scene.ruleId, scene.status == 1)
                                L.i(
                                    "SceneHomePlugin",
                                    "Thing-Scene receive scene_status change. sceneId:${scene.ruleId}, status:${scene.status}"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the relation id at call time and uses the "TAB" source for the recommend list.
     */
    internal fun syncRecommendData() {
        viewModelScope.launch {
            refreshUnifiedRecommendListUseCase(RefreshRecommendListParams(RelationUtil.getRealRelationId(), "TAB"))
        }
    }

    /**
     * Returns early while a previous check has not completed. A completed Deferred stays stored,
     * but its isCompleted is true, so the next call proceeds. successOr(false) turns an error into
     * false, which clears the red dot.
     */
    fun checkHasNewSceneLogRedDot() {
        viewModelScope.launch {
            if (checkHasNewLogJob?.isActive == true || checkHasNewLogJob?.isCompleted == false) {
                L.i(TAG, "now is checking new scene log.")
                return@launch
            }
            checkHasNewLogJob = async {
                checkHasNewSceneLogUsecase(Unit)
            }
            val hasNewLog = try {
                checkHasNewLogJob!!.await()
            } catch (e: Exception) {
                L.e(TAG, e.message, e)
                Result.Error(e)
            } finally {
                L.i(TAG, "checkHasNewSceneLogUsecase onComplete.")
            }

            // Skips the emit when this coroutine has been cancelled, for example after the scope
            // ends.
            if (isActive) {
                val hasNewLogValue = hasNewLog.successOr(false)
                _curGidHasNewlySceneExecLog.emit(hasNewLogValue)
                logDebugBool(
                    "_curGidHasNewlySceneExecLog emit ",
                    hasNewLogValue,
                    TAG
                )
            }
        }
    }

    fun loadGuideBanner() {
        viewModelScope.launch {
            // Only load the banner when the guide is known not to have been shown yet
            if (loadGuideShownConfig.invoke(Unit).getData() != false) return@launch
            // The use case data may be null, which leaves or puts the banner list back to null.
            _guideBannerList.emit(loadGuideBannerSceneUseCase.invoke(Unit).getData())
        }
    }

    /**
     * Compares each result with ==, so only a success holding true reselects the tab. A null
     * selectedTab leaves the current tab unchanged. Collection lasts as long as the flow keeps
     * emitting.
     */
    fun loadTabIndex() {
        viewModelScope.launch {
            loadSceneTabUseCase.invoke(Unit)
                .collect { result ->
                    if (result == Result.Success(true)) {
                        val data = tabContainer.selectedTab()
                        L.d(TAG, "selectedTabType ${data?.type}")
                        data?.let {
                            _tabIndex.emit(data to false)
                        }
                    }
                }
        }
    }

    @Deprecated(
        "not recommend to use since 5.5.0",
        ReplaceWith("SceneHomePipeLine", "com.calverex.smart.scene.home.SceneHomePipeLine")
    )
    /**
     * Only SceneUpdate items are handled. relationId is a StateFlow, so the collector that
     * syncSceneData restarts receives the current id at once and runs both syncs a second time.
     */
    fun registerGwSceneUpdateListener() {
        viewModelScope.launch {
            sceneService.loadSceneUpdateFlow()
                .collect {
                    when (it) {
                        is SceneUpdate -> {
                            L.i(TAG, "receive gw scene update.")
                            withContext(Dispatchers.Main) {
                                // UI 相关的操作
                                syncNormalData()
                                syncRecommendData()
                                syncSceneData()
                            }

                        }
                    }
                }
        }
    }

    /**
     * The two refreshes run in sequence: the recommend list starts only after the normal list
     * returns, and the flag goes back to false after both.
     */
    fun onSwipeRefresh() {
        viewModelScope.launch {
            _swipeRefreshing.emit(true)
            refreshNormalListUseCase(RelationUtil.getRealRelationId())
            refreshUnifiedRecommendListUseCase(RefreshRecommendListParams(RelationUtil.getRealRelationId(), "TAB"))
            _swipeRefreshing.emit(false)
        }
    }

    fun refreshDataWhenSaveRecommend() {
        viewModelScope.launch {
            refreshUnifiedRecommendListUseCase(RefreshRecommendListParams(RelationUtil.getRealRelationId(), "TAB"))
        }
    }

    /**
     * debounce(2000) merges bursts of ready devices. For example, events at 0 s, 1.5 s and 3 s
     * lead to one sync at 5 s.
     */
    fun registerDeviceBeanReadyListener() {
        viewModelScope.launch {
            registerDeviceBeanReadyFlow().debounce(2000).collect { deviceReady ->
                L.i(TAG, "deviceReady  $deviceReady current")
                syncNormalData()
            }
        }
    }

    /**
     * Assigning a pair equal to the current one does not notify collectors.
     */
    fun setTabIndex(index: SceneType) {
        _tabIndex.value = index to false
    }

    private var syncSceneJob: Job? = null

    /**
     * Cancelling first keeps a single relation collector. It syncs at once with the current id and
     * again on each distinct change. It never completes on its own and runs until the next call or
     * the end of the scope.
     */
    fun syncSceneData() {
        syncSceneJob?.cancel()
        syncSceneJob = viewModelScope.launch {
            relationId.collect {
                syncNormalData()
                syncRecommendData()
            }
        }
    }

    /**
     * Always stores true; nothing in this class writes false.
     */
    fun writeGuideShownConfig() {
        viewModelScope.launch {
            writeGuideShownConfig.invoke(true)
        }
    }

    companion object {
        private const val TAG = "SceneHomeViewModel"
    }
}
