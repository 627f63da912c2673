package com.calverex.smart.panel.i18n.sdk

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.panel.i18n.I18nFileHelper
import com.calverex.smart.panel.i18n.I18nRequestBusiness
import com.calverex.smart.panel.i18n.api.IPanelI18n
import com.calverex.smart.panel.i18n.api.model.I18nRequestParam
import com.calverex.smart.panel.i18n.toDeviceDO
import java.io.File

/**
 * Where callers get the panel texts from. The tables are fetched from the cloud once per product
 * version and i18n time and kept as a file (I18nFileHelper's layout); later reads come from it.
 */
object ThingPanelI18nEntrance {

    private val instance: IPanelI18n = CachedPanelI18n()

    @JvmStatic
    fun getInstance(): IPanelI18n = instance

    private class CachedPanelI18n : IPanelI18n {

        override fun updateI18n(requestParam: I18nRequestParam, listener: IThingResultCallback<Any>) {
            val productId = requestParam.productId
            if (productId.isNullOrEmpty()) {
                listener.onError("-1", "productId is empty")
                return
            }
            val file = File(I18nFileHelper.getFilePath(requestParam.toDeviceDO().getCacheKey(), requestParam.i18nTime))
            if (file.exists()) {
                listener.onSuccess(file)
                return
            }
            I18nRequestBusiness().requestI18n(productId, requestParam.productVer, object : Business.ResultListener<String> {
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    if (bizResult.isNullOrEmpty()) {
                        listener.onError(bizResponse?.errorCode ?: "-1", "empty i18n")
                        return
                    }
                    runCatching {
                        file.parentFile?.mkdirs()
                        file.writeText(bizResult)
                    }.onSuccess {
                        listener.onSuccess(file)
                    }.onFailure {
                        listener.onError("-1", it.message)
                    }
                }

                override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    listener.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }
            })
        }

        override fun getI18nMap(requestParam: I18nRequestParam): Map<String, Map<String, Any>> {
            if (requestParam.productId.isNullOrEmpty()) {
                return emptyMap()
            }
            val file = File(I18nFileHelper.getFilePath(requestParam.toDeviceDO().getCacheKey(), requestParam.i18nTime))
            @Suppress("UNCHECKED_CAST")
            return runCatching {
                JSON.parseObject(file.readText(), Map::class.java) as? Map<String, Map<String, Any>>
            }.getOrNull() ?: emptyMap()
        }
    }
}
