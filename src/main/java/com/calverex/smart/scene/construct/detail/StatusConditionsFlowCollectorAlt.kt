/*
 * Does the same work as StatusConditionsFlowCollector: logs each status-condition result as JSON
 * and passes its conditions, or null without data, to the view model's status conditions flow.
 */
package com.calverex.smart.scene.construct.detail

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.StatusConditions
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import kotlinx.coroutines.flow.FlowCollector

/**
 * Usable directly as the collector argument of a flow's collect.
 */
internal class StatusConditionsFlowCollectorAlt(private val viewModel: NormalSceneDetailViewModel) : FlowCollector<Result<StatusConditions<SceneCondition>>> {
    override suspend fun emit(value: Result<StatusConditions<SceneCondition>>) {
        L.i("EditScene", "loadEditStatusConditionsUseCase on collect, it.data: ${JSON.toJSONString(value.data)}")
        viewModel._statusConditions.emit(value.data?.conditions)
    }
}
