package com.zenlanex.smart.gzlminiapp.core.api.difflayer

import com.zenlanex.smart.gzlminiapp.anno.difflayer.DLCMethod
import com.zenlanex.smart.gzlminiapp.core.api.difflayer.bean.InvokeParams
import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIContext
import com.calverex.android.universal.base.ThingPluginResult
import kotlin.reflect.full.declaredFunctions

abstract class BaseDiffLayerViewModule(ctx: TUNIContext) : BaseDiffLayerView(ctx) {

    override fun invoke(
        invokeParams: InvokeParams,
        success: ITUNIChannelCallback<ThingPluginResult<Any>?>?,
        fail: ITUNIChannelCallback<ThingPluginResult<Any>?>?,
    ) {
        // The base check reports a missing view to fail; dispatch stops here in that case.
        super.invoke(invokeParams, success, fail)
        if (getView() == null) return

        // Call every declared @DLCMethod function whose name matches the requested API.
        this::class.declaredFunctions.filter {
            it.annotations.any { annotation ->
                annotation is DLCMethod
            }
        }.filter { function ->
            function.name == invokeParams.apiName
        }.forEach { method ->
            method.call(this, invokeParams.params)
        }
    }

}
