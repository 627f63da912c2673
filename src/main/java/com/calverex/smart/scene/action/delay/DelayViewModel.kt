/*
 * Keeps the delay a scene action waits for as an observable (hours, minutes, seconds) triple and
 * persists edits to it. The triple is filled either straight from a SceneAction or by collecting
 * the edit scene and picking the action at a given index. Both paths split the stored total
 * minutes into hours and minutes. Saving writes the action into the edit scene when the biz type
 * is public, then reports it as a one-element JSON list to the RN router services.
 */
package com.calverex.smart.scene.action.delay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DelayViewModel @Inject constructor(
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateEditActionUseCase: UpdateEditActionUseCase
) : ViewModel() {

    // 延迟数据状态
    private val _delayData = MutableStateFlow(Triple(0, 1, 0)) // hours, minutes, seconds
    /**
     * Starts at 0 h 1 min 0 s until a delay action is applied; callers read this read-only view,
     * while only this class writes it.
     */
    val delayData: StateFlow<Triple<Int, Int, Int>> = _delayData

    /**
     * 更新延迟数据
     */
    fun updateDelayData(delayData: SceneAction) {
        // Actions with any other executor are ignored and leave the current value unchanged.
        if (delayData.actionExecutor == "delay") {
            // executorProperty holds total minutes, and a missing or non-numeric value becomes 0;
            // for example, minutes 135 and seconds 20 become (2, 15, 20).
            val minutes =
                (delayData.executorProperty["minutes"]?.toString()?.toIntOrNull() ?: 0)
            val seconds =
                (delayData.executorProperty["seconds"]?.toString()?.toIntOrNull() ?: 0)

            _delayData.value = Triple(
                minutes / 60,        // hours
                minutes % 60,        // minutes
                seconds              // seconds
            )
        }
    }

    /**
     * 加载延迟数据
     */
    fun loadDelayData(index: Int? = null) {
        viewModelScope.launch {
            // Collects every emission of the edit scene, so each later emission with a valid index
            // overwrites the triple, including a value set earlier by updateDelayData.
            loadEditSceneUseCase(Unit).collect { result ->
                val scene = result.getData()
                // A null or out-of-range index, or a scene without actions, leaves the triple
                // untouched; the lower bound rejects -1 explicitly.
                scene?.actions?.let { actions ->
                    if (index != null && index > -1 && index < actions.size) {
                        val actionData = actions[index]
                        // List entries may be null; the safe call treats a null entry as a
                        // non-delay action.
                        if (actionData?.actionExecutor == "delay") {
                            val minutes =
                                (actionData.executorProperty["minutes"]?.toString()?.toIntOrNull()
                                    ?: 0)
                            val seconds =
                                (actionData.executorProperty["seconds"]?.toString()?.toIntOrNull()
                                    ?: 0)

                            _delayData.emit(
                                Triple(
                                    minutes / 60,        // hours
                                    minutes % 60,        // minutes
                                    seconds              // seconds
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存延迟动作
     */
    @JvmOverloads
    fun saveDelayAction(
        delayAction: SceneAction,
        index: Int,
        isPublicBizType: Boolean = true
    ) {
        viewModelScope.launch {
            // When isPublicBizType is false the edit scene is not updated, but the RN callbacks
            // below still fire.
            if (isPublicBizType) {
                updateEditActionUseCase(Pair(listOf(delayAction), index))
            }
            // 处理RN回调
            MicroServiceUtil.rnRouterService?.callbackSuccess(
                "key_create_action_router",
                JSON.toJSONString(listOf(delayAction))
            )
            // Both the create and edit keys are notified on both router services, four callbacks
            // in total with the same JSON list; a null service is skipped.
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                "key_create_action_router",
                JSON.toJSONString(listOf(delayAction))
            )
            MicroServiceUtil.rnRouterService?.callbackSuccess(
                "key_edit_action_router",
                JSON.toJSONString(listOf(delayAction))
            )
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                "key_edit_action_router",
                JSON.toJSONString(listOf(delayAction))
            )

        }
    }
}
