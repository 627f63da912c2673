/*
 * Fans one home-detail success out to a list of observers and ignores errors; it has no once-only
 * guard of its own.
 */
package com.calverex.smart.commonbiz.family

import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver
import com.calverex.smart.commonbiz.api.family.IThingHomeResultCallbackEx
import com.calverex.smart.home.sdk.bean.HomeBean

/**
 * 只触发一次的回调列表
 * @property callbacks List<GetHomeDetailFirstResultObserver>
 */
internal class OneShotCallback(
    private val callbacks: List<GetHomeDetailFirstResultObserver>
) : IThingHomeResultCallbackEx() {

    /**
     * Observers run in list order, each with the same bean and cache flag.
     */
    override fun onSuccess(bean: HomeBean, isLoadFromLocalCache: Boolean) {
        callbacks.forEach { it.onResult(bean, isLoadFromLocalCache) }
    }

    /**
     * 失败时不做任何处理
     */
    override fun onError(errorCode: String?, errorMsg: String?) {
    }
}
