package com.calverex.smart.call.module.api.ui

import com.calverex.smart.call.module.api.bean.ThingCall

/** A call screen as the call module drives it: the call shown and changes to it. */
interface ICallInterface {
    fun setCall(call: ThingCall?)

    fun getCall(): ThingCall?

    /** The other side's state changed (call.targetState). */
    fun callUpdate(call: ThingCall)

    fun callStart(call: ThingCall)

    /** The other side cancelled before the call was taken. */
    fun callCancel(call: ThingCall)

    fun setListener(listener: ICallInterfaceListener?)

    fun getListener(): ICallInterfaceListener?

    /** The call rang out without an answer. */
    fun timeout()
}
