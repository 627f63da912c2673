/*
 * Logs marketing booth calls through WrapperLog and hands them to the marketingBoothAdapter in
 * MiniAppConfig.config, which does the actual work; nothing is caught.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import android.content.Context
import android.view.ViewGroup

import com.zenlanex.smart.gzlminiapp.smart_api.MiniAppConfig
import com.zenlanex.smart.gzlminiapp.smart_api.WrapperLog
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IMarketingBoothAdapter

internal interface MarketingBoothWrapper : IMarketingBoothAdapter {
    override fun putExpandRequestParams(jssdkVersion: String?,
                                        containerVersion: String?, kitMap: Map<String, String>?) {
        // kitMap is logged through its toString and prints as null when it is absent.
        WrapperLog.d("putExpandRequestParams,jssdkVersion=$jssdkVersion," +
                "containerVersion=$containerVersion,kitMap=$kitMap")
        MiniAppConfig.config.marketingBoothAdapter.putExpandRequestParams(jssdkVersion,
            containerVersion, kitMap)
    }

    override fun showBoothView(
        context: Context, containerView: ViewGroup, devId: String?, groupId: Long?,
        pid: String?, uiId: String, isBoothAccessed: Boolean?,
    ) {
        // The non-null context and containerView go to the adapter but are kept out of the log
        // line, which records only the ids and the flag.
        WrapperLog.d("showBoothView,devId=$devId,groupId=$groupId," +
                "pid=$pid,uiId=$uiId," +
                "isBoothAccessed=$isBoothAccessed")
        MiniAppConfig.config.marketingBoothAdapter.showBoothView(context, containerView, devId, groupId,
            pid, uiId, isBoothAccessed)
    }
}
