package com.calverex.smart.messagepush.stock

/**
 * Error codes and messages of the stock sync, as (code, message) pairs.
 */
object StockConstant {
    val ERROR_CODE_UNKNOWN_ERROR = Pair(-1, "Unknown error")
    val ERROR_CODE_TIMEOUT = Pair(1001, "The device did not answer in time")
    val ERROR_CODE_SYNCHRONIZING = Pair(1002, "The device is synchronizing stocks")
    val ERROR_CODE_DEVICE_REPORT_DATE_EXCEPTION = Pair(1003, "The device reported invalid data")
    val ERROR_CODE_SYNC_STOCKS_MD5_VALIDATION_FAILED = Pair(1004, "The stock list check failed")
    val ERROR_CODE_SYNC_STOCKS_STORAGE_LIMIT_EXCEEDED = Pair(1005, "The device cannot hold so many stocks")
    val ERROR_CODE_ADD_STOCK_STORAGE_LIMIT_EXCEEDED = Pair(1006, "The device cannot hold another stock")
    val ERROR_CODE_DELETE_STOCK_DATA_NOT_FOUND = Pair(1007, "The stock to delete is not on the device")
    val ERROR_CODE_SORT_STOCKS_DATA_NOT_FOUND = Pair(1008, "A stock to sort is not on the device")

    fun errorCodeUnknownErrorCode(): Int = ERROR_CODE_UNKNOWN_ERROR.first

    fun errorCodeUnknownErrorMsg(): String = ERROR_CODE_UNKNOWN_ERROR.second

    fun errorCodeTimeoutErrorCode(): Int = ERROR_CODE_TIMEOUT.first

    fun errorCodeTimeoutErrorMsg(): String = ERROR_CODE_TIMEOUT.second

    fun errorCodeSynchronizingCode(): Int = ERROR_CODE_SYNCHRONIZING.first

    fun errorCodeSynchronizingMsg(): String = ERROR_CODE_SYNCHRONIZING.second
}
