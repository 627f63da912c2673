package com.calverex.smart.scene.model.constant

/**
 * Execution state of one action in a scene log.
 */
enum class ExecuteDetailStatus(val value: Int) {
    EXECUTE_STATUS_DEFAULT(-1),
    EXECUTE_STATUS_FAILED(0),
    EXECUTE_STATUS_SUCCESS(1),
    EXECUTE_STATUS_WAITING(2);

    companion object {
        @JvmStatic
        fun getByValue(value: Int?): ExecuteDetailStatus =
            values().firstOrNull { it.value == value } ?: EXECUTE_STATUS_DEFAULT

        /** A status that is already known is itself; null is the default status. */
        @JvmStatic
        fun getByValue(status: ExecuteDetailStatus?): ExecuteDetailStatus =
            status ?: EXECUTE_STATUS_DEFAULT
    }
}
