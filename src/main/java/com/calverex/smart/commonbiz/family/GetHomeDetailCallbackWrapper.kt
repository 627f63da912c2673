/*
 * Wraps a home-detail callback so that every result reaches the original callback, while a list of
 * first-result observers is notified only on the first success. Errors go only to the original
 * callback.
 */
package com.calverex.smart.commonbiz.family

import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver
import com.calverex.smart.commonbiz.api.family.IThingHomeResultCallbackEx
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback

/**
 * 将 [List<GetHomeDetailFirstResultObserver>] 转换到 [IThingHomeResultCallbackEx]
 *
 * 这样，在第一次回调之后，[GetHomeDetailFirstResultObserver] 就只被触发一次
 *
 * @property origin 原始回调，监听后续的数据变化。
 *
 * @param callbacks 只会触发一次的回调，实际参数类型为 [GetHomeDetailFirstResultObserver]
 */
internal class GetHomeDetailCallbackWrapper(
    private val origin: IThingHomeResultCallback,
    callbacks: List<GetHomeDetailFirstResultObserver>,
) : IThingHomeResultCallbackEx() {

    /**
     * 首次触发回调，实际是 [GetHomeDetailFirstResultObserver]
     */
    private var callback: OneShotCallback? = OneShotCallback(callbacks)

    override fun onSuccess(bean: HomeBean, isLoadFromLocalCache: Boolean) {
        // Only an extended callback receives the local-cache flag; a plain callback gets just the
        // bean.
        if (origin is IThingHomeResultCallbackEx) {
            origin.onSuccessEx(bean, isLoadFromLocalCache)
        } else {
            origin.onSuccess(bean)
        }
        callback?.onSuccess(bean, isLoadFromLocalCache)
        // Clearing after the first success makes later successes skip the observers. An error
        // leaves it set, so the observers still fire on the first later success.
        callback = null
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        origin.onError(errorCode, errorMsg)
    }
}
