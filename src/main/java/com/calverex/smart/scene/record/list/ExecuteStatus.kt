package com.calverex.smart.scene.record.list

/**
 * The result of one scene run as the log reports it in executeResult.
 */
enum class ExecuteStatus(val value: Int) {
    EXECUTE_FAILURE_TYPE(0),
    EXECUTE_SUCCESS_TYPE(1),
    EXECUTE_RUNNING_TYPE(2)
}
