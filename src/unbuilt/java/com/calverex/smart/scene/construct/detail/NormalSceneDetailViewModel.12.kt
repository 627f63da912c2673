package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.core.domain.edit.ExtConditionParams
import com.calverex.smart.scene.core.domain.edit.SortActionsUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase
import com.calverex.smart.scene.core.domain.home.SwitchAutomationParams
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.result.getData
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import text.LogMessages

/**
 * 联动编辑ViewModel
 */
@HiltViewModel
class NormalSceneDetailViewModel @Inject constructor(
    /**
     * 标签更新用例
     */
    val updateSceneExtConditionUseCase: UpdateSceneExtConditionUseCase,
    /**
     * 开关用例
     */
    val switchAutomationUseCase: SwitchAutomationUseCase,
    /**
     * 执行动作顺序排序用例
     */
    val sortActionsUseCase: SortActionsUseCase,
) : ViewModel() {

    companion object {
        internal const val TAG = "EditScene"
    }

    /**
     * 当前联动
     */
    internal val _curNormalScene = MutableStateFlow(NormalSceneWrapper())

    /**
     * 页面结束通道
     */
    private val _navigationToFinish = Channel<Boolean>()

    /**
     * 更新扩展条件参数
     */
    private val _extConditionParams = MutableStateFlow(ExtConditionParams())

    /**
     * 更新场景生效信息参数
     */
    private val _effectScopeParams = MutableStateFlow(EffectScopeParams())

    /**
     * 执行动作列表排排序
     */
    fun sortActions(sortActions: List<SceneAction>) {
        viewModelScope.launch {
            sortActionsUseCase(sortActions)
        }
    }

    /**
     * 启用停用
     */
    fun switchEnable(sceneId: String) {
        viewModelScope.launch {
            switchAutomationUseCase(SwitchAutomationParams(sceneId, false)).apply {
                if (getData() == true) {
                    AfterMarketUtils.logI(
                        LogMessages.start("Automation: "),
                        sceneId,
                        " enable succeed.",
                        TAG
                    )
                }
                // The finish signal is sent whether or not the switch succeeded; only the log
                // depends on the result. The channel is rendezvous, so trySend delivers only if a
                // receiver is already waiting, and otherwise the signal is dropped.
                _navigationToFinish.trySend(true)
            }
        }
    }

    /**
     * 更新自动化
     * @param delayedTime 延迟时间(秒)，负数表示清除
     */
    fun updateEditCondition(delayedTime: Int = 0) = viewModelScope.launch {
        _curNormalScene.coroutineUpdate(this@NormalSceneDetailViewModel) {
            // If the scene has no pre-condition, nothing is updated.
            scenePreCondition?.apply {
                val delayDuration = when {
                    delayedTime > 0 -> {
                        (delayedTime * 1000).toDouble()
                    }

                    delayedTime < 0 -> {
                        0.0
                    }

                    else -> {
                        this.delayDuration
                    }
                }

                this.delayDuration = delayDuration
            }
        }
    }

    /**
     * 更新生效日期
     */
    fun updateEffectScope(
        scenePreConditions: List<PreCondition>? = null,
        statusConditionMatch: ConditionMatch? = null,
    ) {
        viewModelScope.launch {
            val curParams = _effectScopeParams.value
            // A new instance is emitted rather than editing curParams in place, because
            // MutableStateFlow skips a value equal to the current one.
            val newParams = EffectScopeParams()
            newParams.run {
                // A null argument keeps the current value, so no field can be cleared to null
                // here. statusConditions is always carried over unchanged.
                this.scenePreConditions = scenePreConditions ?: curParams.scenePreConditions
                this.statusConditionMatch =
                    statusConditionMatch ?: curParams.statusConditionMatch
                this.statusConditions = curParams.statusConditions
            }

            _effectScopeParams.emit(newParams)
        }
    }

    /**
     * 更新扩展信息参数
     */
    fun updateExtInfo(
        sceneName: String? = null,
        scenePreConditions: List<PreCondition>? = null,
        displayColor: String? = null,
        sceneIcon: String? = null,
        showTop: Boolean? = null,
        roomIds: List<Long>? = null,
        conditionMatch: ConditionMatch? = null,
    ) {
        viewModelScope.launch {
            val curParams = _extConditionParams.value
            // Same merge rule: each null argument keeps the value already held in
            // _extConditionParams.
            val newParams = ExtConditionParams()
            newParams.run {
                this.sceneName = sceneName ?: curParams.sceneName
                this.scenePreConditions = scenePreConditions ?: curParams.scenePreConditions
                this.displayColor = displayColor ?: curParams.displayColor
                this.sceneIcon = sceneIcon ?: curParams.sceneIcon
                this.showTop = showTop ?: curParams.showTop
                this.bindRoomIds = roomIds ?: curParams.bindRoomIds
                this.conditionMatch = conditionMatch ?: curParams.conditionMatch
            }

            _extConditionParams.emit(newParams)
        }
    }

    /**
     * 联动标签
     */
    fun updateSceneExtCondition(
        sceneName: String? = null,
        scenePreConditions: List<PreCondition>? = null,
        displayColor: String? = null,
        sceneIcon: String? = null,
        showTop: Boolean? = null,
        bindRoomIds: List<Long> = listOf(),
        conditionMatch: ConditionMatch? = null,
    ) {
        viewModelScope.launch {

            // Arguments are passed as given, without merging with _extConditionParams. Omitted
            // fields go as null and room ids as an empty list.
            updateSceneExtConditionUseCase(
                ExtConditionParams(
                    sceneName,
                    scenePreConditions,
                    displayColor,
                    sceneIcon,
                    showTop,
                    bindRoomIds,
                    conditionMatch
                )
            )
        }
    }
}
