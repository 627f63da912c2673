/*
 * Helpers for UsecaseResult: getData returns a Success payload or null, and isSuccess also rejects
 * null data.
 */
@file:JvmName("UsecaseResultKt")

package com.calverex.smart.device.cynerio.usecase.api.mode

fun <T> UsecaseResult<out T>.getData(): T? {
    val successData = this as? UsecaseResult.Success
    return successData?.data
}

/**
 * Success(null) counts as not successful here, although getData would return null for it without
 * complaint.
 */
fun UsecaseResult<*>.isSuccess() :Boolean =  this is UsecaseResult.Success<*> && this.data != null
