/*
 * Base class for native views drawn in a separate layer. It holds the page and view ids and a
 * swappable context wrapper. Its lifecycle callbacks do nothing. Subclasses supply getNativeType
 * and the view itself. The two-argument createView calls the one-argument createView and then
 * notifies the callback. The base change and invoke only check for a missing view, logging or
 * reporting it.
 */
package com.zenlanex.smart.gzlminiapp.core.api.difflayer

import android.content.Context
import android.content.MutableContextWrapper
import android.view.View
import com.zenlanex.smart.gzlminiapp.core.api.difflayer.bean.InvokeParams
import com.zenlanex.smart.gzlminiapp.core.api.difflayer.bean.NativeViewConfig
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIContext
import com.calverex.android.universal.base.TUNIResultUtil
import com.calverex.android.universal.base.ThingPluginResult
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError

/**
 * 独立图层模版
 *
 */
abstract class BaseDiffLayerView(private val ctx: TUNIContext) : IDiffLayerView,
    IDiffLayerPageLifecycle {

    var appContext: Context?
    var pageId: String? = null
    var viewId: String? = null

    /**
     * updateContext replaces only this wrapper's base context, so anything holding the wrapper
     * keeps the same object while the underlying context changes.
     */
    val wrapperContext: MutableContextWrapper

    abstract fun getNativeType(): Int

    init {
        appContext = ctx.context?.applicationContext
        // Falls back to the application context when ctx has no context; if both are null, the
        // wrapper starts with a null base.
        wrapperContext = MutableContextWrapper(ctx.context ?: appContext)
    }

    override fun change(nativeApiData: Map<String, Any>?) {
        // This base version only logs when the view is missing; it applies nothing from
        // nativeApiData.
        if (getView() == null) {
            GZLLog.e("DiffLayerView", "Your native view is null, skip changeProps()")
        }
    }

    override fun updateContext(context: Context?) {
        wrapperContext.baseContext = context
    }

    override fun createView(
        nativeApiData: Map<String, Any>?,
        createCallback: IDiffLayerViewCreateCallback?
    ): View? {
        // createViewSuccess fires whenever the one-argument createView returns, even when the view
        // it returns is null.
        val view = createView(nativeApiData)
        createCallback?.createViewSuccess()
        return view
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun onCreate() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun getConfig(): NativeViewConfig {
        // A fresh config is built on each call from the current viewId and pageId, which stay null
        // until assigned.
        val nativeViewConfig = NativeViewConfig()
        nativeViewConfig.nativeViewId = viewId
        nativeViewConfig.pageId = pageId
        return nativeViewConfig
    }

    /**
     * nativeApiData: {Map<String, Object>}
     * [x]: data: {xx: xx, ...}
     */
    fun getParamsFormNativeApiData(nativeApiData: Map<String, Any>?): Map<String, Any> {
        return try {
            // Returns the nested data map. For example, {"data": {"on": true}} gives {"on": true},
            // while a null argument, a missing key or a non-map value gives an empty map.
            val resultMap = if (nativeApiData?.get(
                    "data"
                ) is Map<*, *>
            ) {
                nativeApiData["data"] as? Map<String, Any>
                    ?: emptyMap()
            } else {
                emptyMap<String, Any>()
            }

            resultMap
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap<String, Any>()
        }
    }

    override fun invoke(
        invokeParams: InvokeParams,
        success: ITUNIChannelCallback<ThingPluginResult<Any>?>?,
        fail: ITUNIChannelCallback<ThingPluginResult<Any>?>?,
    ) {
        val view = getView()
        // A missing view is reported to fail as INTERNAL_ERROR; this base version never calls
        // success.
        if (view == null) {
            TUNIResultUtil.error(
                fail, TUNIPluginError.INTERNAL_ERROR,
                "Missing necessary view, an error may have occurred during call createView()"
            )
        }
    }
}
