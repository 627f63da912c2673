package com.calverex.smart.scene.model.log

import com.calverex.smart.scene.model.constant.ExecuteDetailStatus
import java.io.Serializable

/**
 * The execution record of one action of a scene run.
 */
data class ExecuteLogDetail(
    var actionId: String? = null,
    var actionEntityId: String? = null,
    var actionEntityName: String? = null,
    var executeTime: String? = null,
    var errorCode: String? = null,
    private var status: Int = ExecuteDetailStatus.EXECUTE_STATUS_DEFAULT.value,
    var errorMsg: String? = null,
    var actionEntityUrl: String? = null,
    var actionExecutor: String? = null,
    var detail: List<LogDetail>? = null,
    /** The action as the log shows it, e.g. "Light: on". */
    var actionDisplay: String? = null,
) : Serializable {
    val execStatus: ExecuteDetailStatus
        get() = ExecuteDetailStatus.getByValue(status)
}
