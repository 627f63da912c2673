/*
 * Success may hold null data. Failure uses Nothing, so it fits any ThingResult<T>.
 */
package com.calverex.smart.family.base.bean

sealed class ThingResult<out T> {
    data class Success<T>(val data: T?) : ThingResult<T>()

    data class Failure(val errorCode: String?, val errorMsg: String?) : ThingResult<Nothing>()
}
