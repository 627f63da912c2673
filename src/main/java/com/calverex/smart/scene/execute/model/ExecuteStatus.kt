package com.calverex.smart.scene.execute.model

/**
 * Outcome of running a scene. The first three values are the run results a scene log reports
 * (failed, succeeded, still running); the last two stop a run before it is sent: every device
 * action's device was removed, or every one is offline.
 */
enum class ExecuteStatus(val value: Int) {
    EXECUTE_FAILURE_TYPE(0),
    EXECUTE_SUCCESS_TYPE(1),
    EXECUTE_RUNNING_TYPE(2),
    EXECUTE_ALL_REMOVE(3),
    EXECUTE_ALL_OFFLINE(4),
}
