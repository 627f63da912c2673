/*
 * Builds the action list for a scene detail each time a Result of actions arrives and publishes it
 * through the view model. Fixed entries are placed around a copy of the original list, and the
 * Result's actions go last. internalActionList is then refilled with one key per action, and the
 * list is emitted to _actionItemList, possibly transformed first by an extension container.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.business.aircraft.SceneActionExtPlugUtil
import com.calverex.smart.scene.business.extensions.getAIAction
import com.calverex.smart.scene.business.extensions.getArmedStateAction
import com.calverex.smart.scene.business.extensions.getBatchControlAction
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.successOr

import kotlinx.coroutines.flow.FlowCollector

internal class ActionItemListCollector(
    private val viewModel: NormalSceneDetailViewModel,
    private val oriActionList: MutableList<ActionItem>,
    private val isManual: Boolean
) : FlowCollector<Result<List<ActionItem>>> {

    override suspend fun emit(value: Result<List<ActionItem>>) {
        // Cleared first so keys from an earlier emission do not pile up with the new ones.
        viewModel.internalActionList.clear()
        // A failed or empty Result adds no actions, but the fixed entries are still built and
        // emitted.
        val valueList = value.data ?: emptyList()
        // This is a copy of oriActionList; the later add and addAll calls leave the caller's list
        // untouched.
        var actions = oriActionList.toMutableList()

        // A non-success from the use case falls back to false, so no armed-state entry is added.
        val isArmConditionSupport = viewModel.loadSecuritySwitchUsecase(Unit).successOr(false)
        if (isArmConditionSupport) {
            // hasArAction is true only when the loaded scene detail already holds an action whose
            // executor is armedState; a null detail or action list counts as false.
            val arAction = viewModel._sceneDetail.value
                ?.actions?.firstOrNull { it.actionExecutor == "armedState" }
            val hasArAction = arAction != null
            actions = actions.toMutableList().apply {
                // Index 0 puts the armed-state entry before every original action.
                add(0, getArmedStateAction(isManual, hasArAction))
            }
        }
        if (ConfigUtil.isBatchControlDeviceOpen) {
            // Only the first dpIssue action gets a batch-control entry, placed directly after it.
            val dpIssueAction = actions.firstOrNull { item -> item.actionType == "dpIssue" }
            if (dpIssueAction != null) {
                val index = actions.indexOf(dpIssueAction)
                if (index >= 0) {
                    val batchControlAction = getBatchControlAction(isManual, false)
                    actions.add(index + 1, batchControlAction)
                }
            }
        }
        if (viewModel.isAiChatEnabled()) {
            val aiAction = getAIAction(isManual)
            // The AI entry follows the original actions and precedes the Result's actions;
            // original [A(dpIssue), B] plus Result [C], with all features on, yields [armed, A,
            // batch, B, AI, C].
            actions.add(aiAction)
        }
        actions.addAll(valueList)
        // Keys follow the list order before any extension transform: the extendItem's
        // actionExecutor when present, otherwise the actionType.
        viewModel.internalActionList.addAll(actions.map { if (it.extendItem != null) it.extendItem!!.actionExecutor else it.actionType })

        viewModel._actionItemList.emit(
            SceneActionExtPlugUtil.mActionListContainer?.getSceneActionList(actions)
                ?: actions
        )
    }
}
