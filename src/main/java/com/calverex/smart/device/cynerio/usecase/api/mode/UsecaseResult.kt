/*
 * Sealed use-case outcome: Success holds data, Error holds an exception, Loading carries nothing.
 */
package com.calverex.smart.device.cynerio.usecase.api.mode

sealed class UsecaseResult<out T> {
    data class Success<out T>(val data: T) : UsecaseResult<T>()
    data class Error(val exception: Exception) : UsecaseResult<Nothing>()
    object Loading : UsecaseResult<Nothing>()
}
