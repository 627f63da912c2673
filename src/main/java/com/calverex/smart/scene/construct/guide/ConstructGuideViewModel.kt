/*
 * Backs the guided screen for building a scene: it exposes the scene being edited, recommendations
 * for the current relation, the condition types to offer and the action list as state flows, and
 * it reports click outcomes as one-shot navigation events. On creation it starts loading all
 * conditions and refreshing the security switch. A condition click first checks that the current
 * home supports the condition, then checks the create limit, then sends one event saying where to
 * go. The limit flags stay false until loadSceneCreateLimit has finished, so clicks before that
 * are never blocked by the limit. Choosing type 99 also switches the action list to its manual
 * form and writes a type-99 condition into the edited scene.
 */
package com.calverex.smart.scene.construct.guide

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.aircraft.SceneConditionExtPlugUtil
import com.calverex.smart.scene.business.extensions.generateConstructActionList
import com.calverex.smart.scene.business.extensions.defaultConditionMap
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.detail.ConditionItemNavigation
import com.calverex.smart.scene.core.getSceneType
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneCreateLimitUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.data
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * <p>
 *     这是主要用于指引建造自动化类场景的 ViewModel
 * </p>
 */
@HiltViewModel
class ConstructGuideViewModel @Inject constructor(
    loadRecommendListUseCase: LoadRecommendListUseCase,
    loadConditionItemUseCase: LoadConditionItemUseCase,
    loadExtendConditionItemUseCase: LoadExtendConditionItemUseCase,
    private val loadConditionAllUseCase: LoadConditionAllUseCase,
    private val refreshSecuritySwitchUsecase: RefreshSecuritySwitchUseCase,
    private val loadSceneCreateLimitUseCase: LoadSceneCreateLimitUseCase,
    loadEditSceneUseCase: LoadEditSceneUseCase,
    internal val updateEditConditionUseCase: UpdateEditConditionUseCase,
    private val clearEditSceneUseCase: ClearEditSceneUseCase,
    @ApplicationContext context: Context,
    private val loadSupportConditionType: LoadSupportConditionType,
) : ViewModel() {
    //自动场景是否超过上限
    var automationLimit: Boolean = false

    //手动场景是否超过上限
    var manualLimit: Boolean = false

    /**
     * The two loads run in separate coroutines, so they proceed concurrently and neither waits for
     * the other.
     */
    init {
        viewModelScope.launch {
            // Sends the current relation id paired with the Fahrenheit setting, both read once at
            // creation.
            loadConditionAllUseCase(RelationUtil.currentRelationId to ConfigUtil.isFahrenheit)
        }
        viewModelScope.launch {
            refreshSecuritySwitchUsecase(Unit)
        }
    }

    /**
     * Holds only the data of each load result and starts as null.
     */
    val editScene: StateFlow<NormalScene?> = loadEditSceneUseCase(Unit)
        .map { it.data }
        .stateIn(viewModelScope, whileViewSubscribed, initialValue = null)

    /**
     * Starts from the current relation id, then follows later changes from
     * RelationUtil.relationId.
     */
    private val relationId = RelationUtil.relationId.stateIn(
        viewModelScope, whileViewSubscribed, RelationUtil.currentRelationId
    )

    val recommendList: StateFlow<List<RecommendScene>> = relationId
        .flatMapLatest {
            // flatMapLatest drops the load for an older relation id when a new one arrives; a
            // result with null data becomes an empty list.
            loadRecommendListUseCase(it).map { result -> result.data ?: emptyList() }
        }
        .stateIn(viewModelScope, whileViewSubscribed, emptyList())


    /**
     * CONFLATED keeps only the newest undelivered event, so trySend never suspends and a second
     * click can replace an unread first event.
     */
    private val _navigationOnConditionClick =
        Channel<ConditionItemNavigation>(Channel.CONFLATED)

    /**
     * receiveAsFlow hands each event to a single collector only.
     */
    val navigationOnConditionClick = _navigationOnConditionClick.receiveAsFlow()

    /**
     * 将 99 类型（手动场景）单独挑选出来
     */
    val extConditionItemList = defaultConditionMap
        .filterKeys { it in listOf(99) }
        .values.toList()

    /**
     * Built with false at start and by clearEdit; createManualCondition rebuilds it with true.
     */
    internal val _actionItemList =
        MutableStateFlow<List<ActionItem>>(generateConstructActionList(false))

    val actionItemList: StateFlow<List<ActionItem>> = _actionItemList

    /**
     * Effective types of the offered conditions, rebuilt on each conditionItemList emission. It
     * stays empty until the first emission, so before then every condition counts as supported.
     */
    var internalConditionItemList: MutableList<Int> = mutableListOf()
        private set

    val conditionItemList: StateFlow<List<ConditionItem>> = combine(
        loadConditionItemUseCase(Unit),
        loadExtendConditionItemUseCase(Unit)
    ) { conditionItemResult, extendConditionResult ->
        internalConditionItemList.clear()
        // Type 99 is left out here because extConditionItemList offers it on its own.
        val conditionList = (conditionItemResult.data ?: emptyList()).filterNot {
            it == 99
        }.toMutableList()
        // Type 10 is offered only when the device supports geofencing.
        if (MapUtil.isSupportGeofence(context)) {
            // 添加地理围栏条件
            conditionList.add(10)
        }
        // filterKeys keeps the iteration order of defaultConditionMap, not the order of
        // conditionList, so adding 10 last does not put it last.
        val mutableList = defaultConditionMap.filterKeys {
            it in conditionList
        }.values.toMutableList()
        // Extended conditions always come after the built-in ones.
        mutableList.addAll(extendConditionResult.data ?: emptyList())
        // An extended item counts by its entityType as an Int; otherwise its type is used. This is
        // the same rule as in checkIsSupportConditionType.
        internalConditionItemList.addAll(mutableList.map {
            it.extendItem?.entityType?.toInt() ?: it.type
        })
        // The plug-in container may replace the list; if it is absent or returns null, the list
        // stays as built. The recorded types come from the list before this step.
        SceneConditionExtPlugUtil.mConditionListContainer?.getSceneConditionList(mutableList)
            ?: mutableList
    }.stateIn(viewModelScope, whileViewSubscribed, emptyList())

    /**
     * 检查当前场景创建是否达到上限
     * @param conditionType: 条件类型
     */
    private fun checkCreateLimit(conditionType: Int): Boolean {
        // Type 99 checks manualLimit and every other type checks automationLimit. A toast event is
        // sent only when the checked flag is true, and the if/else value itself is discarded.
        val isReachLimit = if (conditionType == 99) {
            if (manualLimit)
                _navigationOnConditionClick.trySend(
                    ConditionItemNavigation.NavigationToToast(
                        R.string.thing_scene_touch_max_count_limit
                    )
                )
            else
                null
            manualLimit
        } else {
            if (automationLimit)
                _navigationOnConditionClick.trySend(
                    ConditionItemNavigation.NavigationToToast(
                        R.string.thing_scene_auto_max_count_limit
                    )
                )
            else
                null
            automationLimit
        }
        return isReachLimit
    }

    /**
     * 检查当前家庭下是否支持该条件类型，内置条件类型之外的一律视为支持
     */
    private suspend fun checkIsSupportConditionType(conditionItem: ConditionItem): Boolean {
        val conditionType =
            conditionItem.extendItem?.entityType?.toInt() ?: conditionItem.type
        // Types outside the offered list are treated as supported without a query.
        if (!internalConditionItemList.contains(conditionType)) return true
        // A result with null data counts as not supported.
        return loadSupportConditionType(Unit).data?.contains(conditionType) ?: false
    }

    /**
     *  生成当前构建中的【手动场景】条件
     */
    private fun createManualCondition(conditionItem: ConditionItem) {
        viewModelScope.launch {
            // Any type other than 99 does nothing here.
            if (conditionItem.type == 99) {
                _actionItemList.value = generateConstructActionList(
                    true
                )
                val sceneCondition = SceneCondition()
                sceneCondition.entityType = 99
                // The condition goes in paired with null.
                updateEditConditionUseCase(sceneCondition to null)
            }
        }
    }

    fun clearEdit() {
        viewModelScope.launch {
            // The action list returns to its non-manual form before the edited scene is cleared.
            _actionItemList.value =
                generateConstructActionList(false)
            clearEditSceneUseCase(Unit)
        }
    }

    /**
     * 点击条件项【天气】【人体存在】等
     */
    fun clickConditionType(conditionItem: ConditionItem) {
        // The body runs in a coroutine because the support check suspends.
        viewModelScope.launch {
            // 对条件类型检查当前家庭下是否有支持该条件的设备，若否则不允许创建
            if (!checkIsSupportConditionType(conditionItem)) {
                _navigationOnConditionClick.trySend(
                    ConditionItemNavigation.NavigationToToast(
                        R.string.scene_not_support_condition_type
                    )
                )
                // A rejected condition skips both the limit check and the analytics event.
                return@launch
            }
            // 对场景上限进行检查
            val conditionType = conditionItem.type
            // checkCreateLimit returns true when the limit is reached; in that case its toast is
            // the only event sent.
            if (!checkCreateLimit(conditionType)) {
                // Logs the click with a position taken from the scene type of the condition.
                AnalysisUtil.eventMap(
                    "thing_3i3h1yt4hyn6agp70qf37iq0bf0uh7sh",
                    LinkedHashMap<String, String>().apply {
                        put(
                            "position",
                            getSceneType(conditionType)
                        )
                    }
                )
                // 判定当前选择的条件类型，分情况进行导航
                when (conditionType) {
                    // createManualCondition starts its own coroutine, so this navigation event may
                    // be sent before the condition has been written.
                    99 -> {
                        //手动按钮需要创建对象
                        createManualCondition(conditionItem)
                        _navigationOnConditionClick.trySend(
                            ConditionItemNavigation.NavigationToSaveManual(
                                conditionItem
                            )
                        )
                    }

                    // Goes to extended condition creation.
                    32768 -> {
                        _navigationOnConditionClick.trySend(
                            ConditionItemNavigation.NavigationToCreateExtendCondition(
                                conditionItem
                            )
                        )
                    }

                    else -> {
                        // Every other type goes to the ordinary condition editor.
                        _navigationOnConditionClick.trySend(
                            ConditionItemNavigation.NavigationToCreateCondition(
                                conditionItem
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 读取当前场景创建是否达到上限
     */
    fun loadSceneCreateLimit() {
        viewModelScope.launch {
            // When the result has no data, both parts are null, which leaves both flags false.
            val (autoLimit, manual) = loadSceneCreateLimitUseCase(
                RelationUtil.currentRelationId
            ).data ?: Pair(null, null)
            // Comparing with true turns null into false, so only an explicit true blocks creation.
            automationLimit = autoLimit == true
            manualLimit = manual == true
        }
    }
}
