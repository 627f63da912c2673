/*
 * Inline helpers that run a callback only when a ThingResult is the matching subclass.
 */
package com.calverex.smart.family.base.bean

// 扩展成功的数据处理
inline fun <T> ThingResult<T>.onSuccess(success: (data: T) -> Unit) {
    if (this is ThingResult.Success<*>) {
        // The nullable data is cast to T unchecked before it is passed on.
        success(this.data as T)
    }
}

// 判断是否成功
inline fun <T> ThingResult<T>.isSuccess(): Boolean {
    return this is ThingResult.Success<*>
}

// 扩展失败的数据处理
inline fun <T> ThingResult<T>.onFailure(failure: (errorCode: String?, errorMsg: String?) -> Unit) {
    if (this is ThingResult.Failure) {
        // Both fields are passed as they are and may be null.
        failure(this.errorCode, this.errorMsg)
    }
}
