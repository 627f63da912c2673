/*
 * Serves panel translations through IPanelI18n. updateI18n converts the request into a device
 * object and runs I18nUpdateModel only when I18nDownloadChecker reports that a download is needed;
 * otherwise it reports success at once. getI18nMap reads a cached translation file and parses it
 * into a map of maps. It looks for the file first under the device cache key and then under the
 * product code, both with the request's i18n time.
 */
package com.calverex.smart.panel.i18n.sdk

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.optimus.annotation.ThingOptimusService
import com.calverex.smart.optimus.sdk.AbstractOptimusManager
import com.calverex.smart.panel.i18n.I18nDownloadChecker
import com.calverex.smart.panel.i18n.I18nFileHelper
import com.calverex.smart.panel.i18n.api.IPanelI18n
import com.calverex.smart.panel.i18n.api.model.I18nRequestParam
import com.calverex.smart.panel.i18n.toDeviceDO
import com.calverex.smart.panel.i18n.sdk.model.I18nUpdateModel
import java.io.File

@ThingOptimusService(value = IPanelI18n::class)
class PanelI18nManager : AbstractOptimusManager(), IPanelI18n {

    override fun updateI18n(requestParam: I18nRequestParam, listener: IThingResultCallback<Any>) {
        val device = requestParam.toDeviceDO()
        if (I18nDownloadChecker.needsDownload(device)) {
            I18nUpdateModel().update(device, listener)
        } else {
            // No result value is carried, so success is reported with a placeholder object.
            listener.onSuccess(Any())
        }
    }

    override fun getI18nMap(requestParam: I18nRequestParam): Map<String, Map<String, Any>> {
        // A null or empty product id returns an empty map without touching the file system.
        if (requestParam.productId.isNullOrEmpty()) {
            return emptyMap()
        }
        val device = requestParam.toDeviceDO()
        var file = File(I18nFileHelper.getFilePath(device.getCacheKey(), requestParam.i18nTime))
        // This falls back to the product-code path only when the cache-key file is absent.
        if (!file.exists()) file = File(I18nFileHelper.getFilePath(device.getProductCode(), requestParam.i18nTime))

        // readText throws when neither file exists, so that case and any parse error both end in
        // an empty map. A top-level value that does not cast to Map, including a JSON null, also
        // yields an empty map.
        val i18n: Map<String, Map<String, Any>> = runCatching {
            JSON.parseObject(file.readText(), Map::class.java)
        }.fold(
            onSuccess = {
                it as? Map<String, Map<String, Any>> ?: emptyMap()
            },
            onFailure = {
                emptyMap()
            }
        )
        return i18n
    }

    override fun init(context: Context?) {
    }

    override fun version(): String {
        return "4.4.0-feature-anonymize-4.4.0-SNAPSHOT"
    }

    override fun identifier(): Any {
        return 6
    }
}
