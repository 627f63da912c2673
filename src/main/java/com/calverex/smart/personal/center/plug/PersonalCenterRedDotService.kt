/*
 * Tracks red-dot visibility for three single-bit types (message 1, feedback 2, diy home 4) and
 * pushes combined states to observers registered with a bit mask. Each request method fetches or
 * reads one state, then calls dispatchStateChanged. That method stores the state and notifies each
 * observer whose mask covers the changed bit. The observer receives the OR of every stored bit in
 * its mask. Failed requests change nothing.
 */
package com.calverex.smart.personal.center.plug

import android.util.SparseBooleanArray
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.center.plug.api.IPersonalRedDotService
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.personal.center.plug.api.IPersonalRedDotService")
class PersonalCenterRedDotService : IPersonalRedDotService() {
    /**
     * Keyed by the observer lambda itself, so registering the same lambda again replaces its mask;
     * values are type masks such as 3 for message plus feedback.
     */
    private val observers by lazy { hashMapOf<(Boolean) -> Unit, Int>() }
    private val statusMap by lazy { SparseBooleanArray() }
    private val types = arrayOf(1, 2, 4)
    private val business by lazy { RedDotBusiness() }

    private fun dispatchStateChanged(type: Int, status: Boolean) {
        L.d(
            "personal_red_dot", when (type) {
                1 -> "message"
                2 -> "feedback"
                4 -> "diy_home"
                else -> "unknown"
            } + " status change to $status"
        )
        statusMap.put(type, status)
        synchronized(observers) {
            for ((observer, allowTypes) in observers) {
                // An observer gets the change only if its mask holds every bit of type: mask 3
                // with type 2 gives 3 and 2 = 2, so it is told the combined state of bits 1 and 2;
                // type 4 gives 0 and is skipped.
                if ((allowTypes and type) != type) continue
                observer.invoke(getStatusForType(allowTypes))
            }
        }
    }


    // A type mask is shown when any of its single-bit types is shown
    private fun getStatusForType(type: Int): Boolean {
        var status = false
        for (tType in types) {
            if ((tType and type) != tType) {
                continue
            }
            // Bits never dispatched read as false from the SparseBooleanArray.
            status = status or statusMap.get(tType)
        }
        return status
    }

    override fun registerRedDotObserver(type: Int, observer: (Boolean) -> Unit) {
        synchronized(observers) {
            observers[observer] = type
        }
    }

    override fun unregisterRedDotObserver(type: Int, observer: (Boolean) -> Unit) {
        synchronized(observers) {
            // Removal is by lambda only; the type argument is not used.
            observers.remove(observer)
        }
    }

    override fun requestFeedbackNew(callback: ((Int?) -> Unit)?) {
        simpleRequest<Int?>({ business.unReadFeedback(it) }) {
            callback?.invoke(it)
            // A null unread count counts as 0, which hides the feedback dot.
            dispatchStateChanged(2, (it ?: 0) > 0)
        }
    }

    override fun requestMessageNew(callback: ((MessageHasNew?) -> Unit)?) {
        simpleRequest<MessageHasNew>({ business.messageNew(it) }) {
            ThingSecurityPreferenceGlobalUtil.set("message_alarm_has_new", it.isAlarm)
            ThingSecurityPreferenceGlobalUtil.set("message_family_has_new", it.isFamily)
            ThingSecurityPreferenceGlobalUtil.set(
                "message_notification_has_new",
                it.isNotification
            )
            callback?.invoke(it)
            dispatchStateChanged(
                1,
                it.isAlarm or it.isFamily or it.isNotification
            )
        }
    }

    override fun notifyRedDotStatusChanged(type: Int, visible: Boolean) {
        dispatchStateChanged(type, visible)
    }

    override fun requestDiyHomeNew(callback: ((Boolean?) -> Unit)?) {
        dispatchStateChanged(4, PersonalCore.isDiyHomeRedDotShow())
    }

    private inline fun <A> simpleRequest(
        method: (Business.ResultListener<A>) -> Unit,
        crossinline block: (A) -> Unit
    ) {
        method.invoke(object : Business.ResultListener<A> {
            // Failures are dropped: neither the callback nor any observer hears of them.
            override fun onFailure(errorResponse: BusinessResponse?, bizResult: A?, apiName: String?) {
            }

            override fun onSuccess(
                successResponse: BusinessResponse?,
                bizResult: A?,
                apiName: String?,
            ) {
                block(bizResult as A)
            }

        })
    }
}
