/*
 * Builds the Wi-Fi input hint with a clickable help suffix, and forwards common-service and domain
 * queries to a user aggregation plugin that is resolved lazily.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.api.IQurryDomainCallback
import com.calverex.smart.theme.ThingTheme

// 引导帮助文档链接
fun getWifiGuideContent(): SpannableString {
    val baseWifiDes = getString(R.string.activator_wifi_input_des)
    val totalString = "${baseWifiDes} ${getString(R.string.config_wifi_set_router_help)}"
    val index = baseWifiDes.length
    // When neither string has leading or trailing whitespace, the span runs from the end of the
    // base description to just before the appended trailing space. For example, a 10-character
    // description and a 5-character help text give a 17-character string, and the span covers
    // indices 10 to 15: the separator space plus the help text.
    val spannableString = SpannableString(totalString.trim() + " ")
    spannableString.setSpan(object : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            CommonServiceManager.getHelpUrl { }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ThingTheme.m4
            ds.isUnderlineText = false
        }
    }, index, spannableString.length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    return spannableString
}




/**
 * Resolved on first use by either forwarding function below and reused after that. A by lazy
 * delegate synchronises this first resolution by default.
 */
private val mUserAggregationPlugin: IThingUserAggregationPlugin by lazy {
    PluginManager.service(IThingUserAggregationPlugin::class.java)
}

fun getCommonServices(callback: ICommonConfigCallback) {
    mUserAggregationPlugin.userCommonManager.getCommonServices(callback)
}

fun queryDomainByBizCodeAndKey(bizCode: String, bizKey: String, callback: IQurryDomainCallback) {
    mUserAggregationPlugin.userDomainManager.queryDomainByBizCodeAndKey(bizCode, bizKey, callback)
}
