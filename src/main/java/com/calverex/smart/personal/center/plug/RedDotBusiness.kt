/*
 * Wraps two remote queries for badge state that both need a session: one for new messages, parsed
 * into MessageHasNew, and one for the unread feedback count, parsed as a primitive int. Each
 * result arrives asynchronously through the caller's ResultListener.
 */
package com.calverex.smart.personal.center.plug

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.home.sdk.bean.MessageHasNew

class RedDotBusiness : Business() {

    fun messageNew(listener: ResultListener<MessageHasNew>) {
        val apiParams: ThingApiParams = ApiParams("thing.m.msg.new", "1.0")
        // Marks the call as requiring a logged-in session.
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, MessageHasNew::class.java, listener)
    }

    fun unReadFeedback(listener: ResultListener<Int?>) {
        val apiParams: ThingApiParams = ApiParams("thing.council.feedback.unread.count", "1.0")
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, Int::class.javaPrimitiveType, listener)
    }
}
