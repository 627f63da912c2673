package com.calverex.smart.thingsmart_device_detail.api

/** The answer of one of the device detail services' cloud calls. */
interface IResultCallback<T> {
    fun onError(errorCode: String?, errorMessage: String?)

    fun onSuccess(result: T?)
}
